/*
 * Shows a dialog listing the order's goods. On creation it sizes itself to full width at the
 * bottom of the screen, totals the quantities for the header text and fills a ListView with
 * NewSurePayItemsAdapter. The goods list is read only in onCreate, so it must be non-null by the
 * time the dialog is first shown.
 */
package com.alnorex.manji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.NewSurePayItemsAdapter;
import com.alnorex.manji.entity.OrderGoodsSureBeans;
import com.kotlin.base.common.GlideRequests;

import java.util.List;

/**
 * 确认订单页的商品清单：底部弹出，列出店铺下全部商品及件数
 */
public class GoodsListDialog extends Dialog {
    private final List<OrderGoodsSureBeans.DataBean.GoodsListBean> goodsList;

    public GoodsListDialog(Context context, GlideRequests requests, List<OrderGoodsSureBeans.DataBean.GoodsListBean> goodsList) {
        super(context, R.style.CustomDialog);
        this.goodsList = goodsList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_list);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width with wrapped height, so the sheet spans the screen and grows only as tall as
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header counts pieces, not lines: goods with quantities 2 and 3 give "共5件".
        int count = 0;
        for (OrderGoodsSureBeans.DataBean.GoodsListBean goods : goodsList)
            count += goods.getQuantity();
        ((TextView) findViewById(R.id.tv_goods_count)).setText("共" + count + "件");
        ((ListView) findViewById(R.id.lv_goods)).setAdapter(new NewSurePayItemsAdapter(getContext(), goodsList, 0));
        findViewById(R.id.iv_goods_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the dialog; nothing is reported back.
                dismiss();
            }
        });
    }
}
