/*
 * Builds a promotion page: a two-column XRecyclerView of shops whose header holds a countdown
 * timer and a horizontal goods list. onCreate sets the layout itself, then wires the views and
 * header in initView and attaches the two adapters in initData. The adapters are created empty
 * here. The only click handled is the back button, which finishes the page.
 */
package com.alnorex.manji.ui.platformactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MoreSupriseGoodsAdapter;
import com.alnorex.manji.adapter.MoreSupriseShopAdapter;
import com.alnorex.manji.views.widget.GoodsDetailTimerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kotlin.base.ui.activity.BaseTaskManagerActivity;

public class MoreSurprisesActivity extends BaseTaskManagerActivity implements View.OnClickListener{

    private TextView title;
    private ImageView back;
    private XRecyclerView reclShop;
    private RecyclerView reclGoods;
    private GoodsDetailTimerView timer;
    private MoreSupriseGoodsAdapter goodsAdapter;
    private MoreSupriseShopAdapter shopAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_surprise);
        // initView must run first, because initData sets adapters on the recycler views that
        // initView looks up.
        initView();
        initData();
    }

    private void initView(){
        title = findViewById(R.id.tv_title);
        title.setText("全心为你  更多惊喜");
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);

        reclShop = findViewById(R.id.recl_shop);
        reclShop.setLayoutManager(new GridLayoutManager(this,2));
        // Paging and pull-to-refresh are both switched off, so the list shows only what the
        // adapter holds.
        reclShop.setLoadingMoreEnabled(false);
        reclShop.setPullRefreshEnabled(false);
        // Inflated with a null parent, so the header's own root layout parameters are not applied.
        LinearLayout headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_more_surprise_headview,null);
        // The header scrolls with the shop grid, carrying the timer and goods list above the
        // shops.
        reclShop.addHeaderView(headView);

        // The timer and goods list live in the header, so they are found through headView rather
        // than the activity.
        timer = headView.findViewById(R.id.timer);
        // getDimension returns pixels as a float, cut down to an int here.
        timer.setTxtSize((int) getResources().getDimension(R.dimen.sp_13));
        timer.setTxtColor(Color.WHITE);
        timer.setMyBackgroundResource(R.drawable.goodsdetail_timer_bg_black);
        timer.setMColor(Color.BLACK);
        timer.setHidedays(true);
        reclGoods = headView.findViewById(R.id.recl_goods);
        // The goods list scrolls sideways and is not reversed.
        reclGoods.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));

    }

    private void initData(){
        goodsAdapter = new MoreSupriseGoodsAdapter();
        reclGoods.setAdapter(goodsAdapter);

        shopAdapter = new MoreSupriseShopAdapter();
        reclShop.setAdapter(shopAdapter);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
