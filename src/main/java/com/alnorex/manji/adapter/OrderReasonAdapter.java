/*
 * Shows cancel-order reasons, each row with its text and a check image. A row's colour and image
 * visibility follow the bean's own select flag, so the caller changes the selection by updating
 * the beans and refreshing. setUI fills a row from the bean at its position, and getLayoutId names
 * the row layout.
 */
package com.alnorex.manji.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseCommAdapter;
import com.alnorex.manji.base.BaseViewHolder;
import com.alnorex.manji.entity.CancelOrderBean;

import java.util.List;

public class OrderReasonAdapter extends BaseCommAdapter<CancelOrderBean> {
    List<CancelOrderBean> array ;
    boolean state = false ;
    public OrderReasonAdapter(List<CancelOrderBean> datas,boolean state) {
        super(datas);
        this.array=datas;
        this.state = state;
    }

    @Override
    protected void setUI(BaseViewHolder holder, int position, Context context) {
        CancelOrderBean bean = getItem(position);
        TextView view = (TextView) holder.getItemView(R.id.text);
        ImageView imagView = (ImageView) holder.getItemView(R.id.image);
        view.setText(bean.getText());

        // Both branches set the colour and the visibility, so a reused row does not keep another
        // reason's selected look.
        if (bean.isSelect()){
            view.setTextColor(ContextCompat.getColor(context,R.color.huadong));
            imagView.setVisibility(View.VISIBLE);
        }else {
            view.setTextColor(ContextCompat.getColor(context,R.color.defalutTxt));
            imagView.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_order_reason_item;
    }

}
