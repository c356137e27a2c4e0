/*
 * Shows the user's hotel orders as six swipeable list pages, five status lists plus a refund list,
 * under a tab strip that carries a badge on each tab. The inner adapter builds each page fragment,
 * initView wires the adapter to the pager and the strip and asks for the badge counts at once, and
 * onBusinessResponse applies those counts when the type-10 reply arrives. Later refreshes come
 * from EventBus GoodsOrderNotify events handled by updateData between registration in onCreate and
 * unregistration in onDestroy. The back arrow and the hardware key share one exit rule based on
 * the "from" intent extra.
 */
package com.alnorex.manji.ui.service;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.model.UserCenterModel;
import com.alnorex.manji.ui.goods.GoodsChargebacklFragment;
import com.alnorex.manji.ui.goods.OrderRoomCountInfo;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.kotlin.base.utils.ActivityTaskManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyServiceActivity extends BaseActivity implements IBusinessResponseListener<String> {


    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Replaced in initView by the intent extra, where a missing extra gives null;
     * TextUtils.isEmpty treats null the same as the empty default.
     */
    private String from = "";

    private UserCenterModel model;
    /**
     * Assigned only in getItem, each of these holds the last fragment built for its page.
     */
    ServiceAllFragment fragment1;
    ServiceObligationFragment fragment2;
    ServiceAccountPaidFragment fragment3;
    ServiceComplectFragment fragment4;
    ServiceEvaluatedFragment fragment5;
    GoodsChargebacklFragment fragment6;



    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager; position i pairs
     * title[i] with a fragment, and positions 1 to 5 double as badge indices.
     */
    class myPagerAdapter extends FragmentPagerAdapter{

         String[] title = {"全部","待付款","待接单","待完成","待评价","退款"};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
        return title.length;
        }

    @Override
    public CharSequence getPageTitle(int position){
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The five status pages all get argument 3, while the refund page at position 5 is a
        // GoodsChargebacklFragment built with argument 2.
        switch (position){
            case 0:
                fragment1 = ServiceAllFragment.newInstance(3);
                return fragment1;
            case 1:
                fragment2 = ServiceObligationFragment.newInstance(3);
                return fragment2;

            case 2:
                fragment3 = ServiceAccountPaidFragment.newInstance(3);
                return fragment3;

            case 3:
                fragment4 = ServiceComplectFragment.newInstance(3);
                return fragment4;

            case 4:
                fragment5 = ServiceEvaluatedFragment.newInstance(3);
                return fragment5;
            case 5:
                fragment6 = GoodsChargebacklFragment.newInstance(2);
                return fragment6;

        }

        // Only reached for a position outside 0 to 5, which getCount never allows.
        return null;
    }
}


@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy so that delivery stops once the activity is
        // destroyed.
        EventBus.getDefault().register(this);
        }

@Override
public int getLayoutId(){
        return R.layout.activity_my_service;
        }

@Override
public void initView(){
        model = new UserCenterModel(this);
        iv_back=findViewById(R.id.iv_back);
        tv_title=findViewById(R.id.tv_title);
        try{
        from=getIntent().getStringExtra("from");
        }catch(Exception e){

        }
        pager=(ViewPager)findViewById(R.id.vPager);
        pager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        // Seven is more than the six pages, so all pages stay alive once they have been created.
        pager.setOffscreenPageLimit(7);
        tabs=(PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextSize((int)getResources().getDimension(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#333333"));
        setListener();
        tv_title.setText("我的酒店");
        // The first badge request is made here, after tabs is assigned, because onBusinessResponse
        // writes to tabs when the reply comes back.
        model.OrderRoomCount(10,this);
        }

private void setListener(){
        iv_back.setOnClickListener(this);
        }

@Override
public void AddListener(View v){
        switch(v.getId()){
        case R.id.iv_back:
        if(!TextUtils.isEmpty(from)){
        // When the user came from payment, this closes every tracked activity and starts an intent
        // whose action is MainActivity's canonical class name, with the extra index set to 4.
        if(from.equals("pay")){
            ActivityTaskManager.INSTANCE.closeAllActivity();
        Intent intent2
        =new Intent(MainActivity.class.getCanonicalName());
        intent2.putExtra("index",4);
        startActivity(intent2);
        }

        }else{
        finish();
        }
        break;

        }
        }


/**
 * 拦截实体键盘按钮事件
 */
        @Override
        public void onKeydown(){
        // Same exit rule as the back arrow, so both exits behave alike.
        if(!TextUtils.isEmpty(from)){
        if(from.equals("pay")){
        ActivityTaskManager.INSTANCE.closeAllActivity();
        Intent intent2
        =new Intent(MainActivity.class.getCanonicalName());
        intent2.putExtra("index",4);
        startActivity(intent2);
        }

        }else{
        finish();
        }
        }

@Override
public void onBusinessResponse(String result,int type){
        // Type 10 matches the request code passed to OrderRoomCount. For example,
        // getRefundService()=1 with evaluation=0 gives setShow(5,true) and setShow(4,false).
        switch(type){
        case 10:
        Gson gson=new Gson();
        OrderRoomCountInfo info=gson.fromJson(result,OrderRoomCountInfo.class);
        OrderRoomCountInfo.DatasBean datasBean=info.getDatas();
        // With no datas object, the badges keep their previous state.
        if(datasBean==null)return;
        if(datasBean.getPayment()>0){
        tabs.setShow(1,true);
        }else{
        tabs.setShow(1,false);
        }
        if(datasBean.getConfirm()>0){
        tabs.setShow(2,true);
        }else{
        tabs.setShow(2,false);
        }
        if(datasBean.getComplete()>0){
        tabs.setShow(3,true);
        }else{
        tabs.setShow(3,false);
        }
        if(datasBean.getEvaluation()>0){
        tabs.setShow(4,true);
        }else{
        tabs.setShow(4,false);
        }
        // Only this screen has a sixth tab, so the refund badge at index 5 is set here and not on
        // the meal screen.
        if(datasBean.getRefundService()>0){
        tabs.setShow(5,true);
        }else{
        tabs.setShow(5,false);
        }
        break;
        }
        }

/**
 * 我的酒店订单数量刷新
 */
        @Subscribe(threadMode=ThreadMode.ASYNC)
        public void updateData(GoodsOrderNotify goodsOrderNotify){
        // Runs on a background thread under ASYNC mode; events without the reload flag leave the
        // badges untouched.
        if(goodsOrderNotify.isSeviceReload()){
        model.OrderRoomCount(10,this);
        }
        }


@Override
protected void onDestroy(){
        super.onDestroy();
        // Unregisters after super.onDestroy, so events can still arrive during the superclass's
        // teardown.
        EventBus.getDefault().unregister(this);
        }
}
