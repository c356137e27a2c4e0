/*
 * Shows a shop's full list of authorized brands in a three-column grid. The list, the shop name
 * and the self-operated flag come from the launching Intent's extras. onCreate binds the views and
 * reads the extras before initView builds the adapter, because the adapter and the header text
 * both need them. Tapping a brand opens ShopAuthorizeBrandActivity with that brand's logo.
 */
package com.alnorex.manji.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.LicensingAdapter;
import com.alnorex.manji.entity.ShopGoodsBaseBean;
import com.alnorex.manji.logic.shop.activity.ShopAuthorizeBrandActivity;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺授权品牌 -更多
 */
public class MoreBrandActivity extends BaseTaskManagerActivity implements View.OnClickListener, LicensingAdapter.OnItemClickListener{

    private LicensingAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Context mContext;

    private ImageView iv_back;

    private TextView tv_title;
    private TextView tv_note;

    private List<ShopGoodsBaseBean.DatasBean.BrandListBean> data;

    private String shopName="";
    /**
     * 0 is also the fallback that getIntExtra returns when the caller sends no "isSelfOperated"
     * extra.
     */
    private int isSelfOperated=0;//是否自营 1自营 0否

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_brand);
        mContext = this;
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        iv_back = findViewById(R.id.iv_back);

        tv_title = findViewById(R.id.tv_title);
        tv_note = findViewById(R.id.tv_note);

        data = new ArrayList<>();
        // Callers must pass the list under "data", as ShopIntroductionActivity's "more" link does,
        // because initView calls data.size() on it.
        data = (List<ShopGoodsBaseBean.DatasBean.BrandListBean>) getIntent().getSerializableExtra("data");
        shopName = getIntent().getStringExtra("shopName");
        isSelfOperated = getIntent().getIntExtra("isSelfOperated",0);
        setListener();
        initView();
    }

    private void setListener() {
        iv_back.setOnClickListener(this);
    }

    private void initView() {
        tv_title.setText("店铺授权品牌");
        // Example: shop name "A" with 8 brands gives "A共有8个授权品牌:".
        tv_note.setText(""+shopName+"共有"+data.size()+"个授权品牌:");

        // This screen uses the four-argument constructor with true; ShopIntroductionActivity
        // builds the same adapter with three arguments.
        mAdapter = new LicensingAdapter(this,isSelfOperated,data,true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void click(int isSelfOperated, String logo) {
        startActivity(new Intent(this, ShopAuthorizeBrandActivity.class).putExtra("icon",logo));
    }
}
