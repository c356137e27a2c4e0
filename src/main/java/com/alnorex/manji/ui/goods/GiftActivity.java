/*
 * Lists the gifts for an activity and opens the detail for a tapped entry. activityId and
 * articleId come from the intent, defaulting to -1. A real articleId chooses the specified-gift
 * request; otherwise the full-gift request is sent. Both use request code 10. A GiftBean reply
 * with code 1 replaces the adapter's list; any other code shows its description as a toast.
 */
package com.alnorex.manji.ui.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.GiftAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.GiftBean;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品
 */
public class GiftActivity extends BaseTaskManagerActivity implements View.OnClickListener, IBusinessResponseListener<String> {

    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView mRecyclerView;
    private GiftAdapter mAdapter;
    private Context mContext;
    private GiftBean data;
    private List<GiftBean.DatasBean> datas;
    private MyGoodsModel model;
    private AlertDialog dialog;
    /**
     * -1 marks an extra that was not passed; only articleId is tested against it.
     */
    private long activityId = -1L;
    private long articleId = -1L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        // initView must run before initData, because the request uses the ids, model and dialog
        // that initView sets up.
        initView();
        setListener();
        initData();
    }

    public void initView() {
        mContext = this;
        datas = new ArrayList<>();
        model = new MyGoodsModel(mContext);
        dialog = new SpotsDialog(mContext);
        activityId = getIntent().getLongExtra("activityId", -1L);
        articleId = getIntent().getLongExtra("articleId", -1L);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("赠品");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only when the reply arrives.
        mAdapter = new GiftAdapter(mContext, datas);
        // listener is a field initializer, so it already exists when initView runs inside
        // onCreate.
        mAdapter.setOnRecycleViewClickListener(listener);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setListener() {
        ivBack.setOnClickListener(this);
    }

    public void initData() {
        // For example, articleId 5 with activityId 2 asks for the gifts specified for that
        // article. Without an articleId extra, only activityId is sent.
        if (articleId != -1) {//指定商品赠品
            model.ShopGoodsActivitySpecifyGiftListGet(10, this, activityId, articleId, dialog);
        } else {//满额赠品
            model.ShopGoodsActivityFullGiftListGet(10, this, activityId, dialog);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        Gson gson = new Gson();
        switch (type) {
            case 10:
                // Kept in a field because the item click listener reads its entries by position.
                data = gson.fromJson(result, GiftBean.class);
                if (data.getCode() == 1) {
                    datas = data.getDatas();
                    mAdapter.setList(datas);
                } else {
                    ToastUtil.INSTANCE.toast(data.getDesc());
                }
                break;
        }
    }

    OnRecycleViewClickListener listener = new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // The position indexes data's own list, the same list handed to the adapter. A from
            // value other than 1 or 2 does nothing.
            int from = data.getDatas().get(postion).getFrom();
            switch (from) {
                case 1:
                    startActivity(new Intent(GiftActivity.this, NewGoodsDetailActivity.class).putExtra("id", (long) data.getDatas().get(postion).getID()));
                    break;
                case 2:
                    // GiftDetailsActivity reads giftId with getLongExtra, so the value is put as a
                    // long. An int extra would read back as the -1 default.
                    startActivity(new Intent(GiftActivity.this, GiftDetailsActivity.class).putExtra("giftId", (long) data.getDatas().get(postion).getID()));
                    break;
            }
        }
    };
}
