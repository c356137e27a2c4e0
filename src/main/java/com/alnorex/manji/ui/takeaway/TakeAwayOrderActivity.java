/*
 * Hosts five takeaway order lists in a ViewPager under a tab strip and shows badges on tabs 1 to 4
 * from per-state counts fetched through UserCenterModel with request code 10. The fragments call
 * notifAll after their own replies, so the counts are fetched again and the badges follow their
 * changes. Both the back icon and the back key share one exit rule: when started with the "from"
 * extra "pay", it closes all tracked activities and starts MainActivity with index 4; with no
 * extra, it just finishes.
 */
package com.alnorex.manji.ui.takeaway;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.model.UserCenterModel;
import com.alnorex.manji.ui.goods.OrderRoomCountInfo;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.EmptyUtils;

public class TakeAwayOrderActivity extends BaseActivity implements IBusinessResponseListener<String> {


    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private TextView tv_title;
    UserCenterModel model;
    TakeAwayAllFragment fragment1;
    TakeAwayObligationsFragment fragment2;
    TakeAwayAccountPaidFragment fragment3;
    TakeAwayDistributionFragment fragment4;
    TakeAwayEvaluateFragment fragment5;

    /*跳转判断*/
    private String from = "";
    private ImageView iv_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_away_order;
    }

    @Override
    public void initView() {
        model=new UserCenterModel(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        try {
            // The extra may be absent and leave from null; the later TextUtils.isEmpty checks
            // treat null the same as an empty string.
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {

        }
        pager = (ViewPager) findViewById(R.id.take_away_viewpager);
        pager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        // A limit of 5 with five pages keeps every other page alive, so switching tabs does not
        // destroy their views.
        pager.setOffscreenPageLimit(5);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextSize((int) getResources().getDimension(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#333333"));
        tv_title.setText("我的外卖");
        // The reply arrives in onBusinessResponse case 10 and sets the initial tab badges.
        model.OrderDistributionCount(10,this);
        setListener();
    }

    private void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void AddListener(View V) {
        switch (V.getId()) {
            case R.id.iv_back:
                if(!TextUtils.isEmpty(from)){
                    if(from.equals("pay")){
                        ActivityTaskManager.INSTANCE.closeAllActivity();
                        // An implicit intent whose action is MainActivity's canonical class name,
                        // carrying index 4.
                        Intent it = new Intent(MainActivity.class.getCanonicalName());
                        it.putExtra("index",
                                4);
                        startActivity(it);
                    }
                }else{
                    finish();
                }

                break;
        }
    }

    @Override
    public void onKeydown() {
        if(!TextUtils.isEmpty(from)){
            if(from.equals("pay")){
                ActivityTaskManager.INSTANCE.closeAllActivity();
                Intent it = new Intent(MainActivity.class.getCanonicalName());
                it.putExtra("index",
                        4);
                startActivity(it);
            }
        }else{
            finish();
        }
    }

    /**
     * The title array fixes the page count at 5. getItem builds a new fragment each time the pager
     * asks for one and stores it in the matching field; positions outside 0 to 4 return null.
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {
        String[] title = {"全部", "待付款", "待接单", "配送中", "待评价"};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment1 = TakeAwayAllFragment.newInstance();
                    fragment = fragment1;
                    break;
                case 1:
                    fragment2 = TakeAwayObligationsFragment.newInstance();
                    fragment = fragment2;
                    break;
                case 2:
                    fragment3 = TakeAwayAccountPaidFragment.newInstance();
                    fragment = fragment3;
                    break;
                case 3:
                    fragment4 = TakeAwayDistributionFragment.newInstance();
                    fragment = fragment4;
                    break;
                case 4:
                    fragment5 = TakeAwayEvaluateFragment.newInstance();
                    fragment = fragment5;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        switch (type) {
            // Tab 0 never gets a badge; tabs 1 to 4 follow the payment, confirm, delivery and
            // evaluation counts, and each badge is shown only for a count above zero.
            case 10://获取新的个数展示
                Gson gson = new Gson();
                OrderRoomCountInfo owner = gson.fromJson(result, OrderRoomCountInfo.class);
                OrderRoomCountInfo.DatasBean datas = owner.getDatas();
                // A reply without Datas leaves every badge as it was.
                if(datas==null){
                    return;
                }
                if(EmptyUtils.INSTANCE.isNotEmpty(datas)){
                    if (datas.getPayment()>0){
                        tabs.setShow(1,true);
                    }else{
                        tabs.setShow(1,false);
                    }

                    if (datas.getConfirm()>0){
                        tabs.setShow(2,true);
                    }else{
                        tabs.setShow(2,false);
                    }

                    if (datas.getDelivery()>0){
                        tabs.setShow(3,true);
                    }else{
                        tabs.setShow(3,false);
                    }

                    if (datas.getEvaluation()>0){
                        tabs.setShow(4,true);
                    }else{
                        tabs.setShow(4,false);
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
    /**
     * Called by the fragments after successful replies; it reissues the count request with code
     * 10, so the badges are updated through onBusinessResponse.
     */
    public void notifAll(){

        model.OrderDistributionCount(10,this);
    }

}
