/*
 * Shows the user's meal orders as five swipeable list pages under a tab strip that carries a badge
 * on each tab. The inner adapter builds each page fragment, initView wires the adapter to the
 * pager and the strip, and the back arrow and the hardware key share one exit rule based on the
 * "from" intent extra. Badge counts arrive in onBusinessResponse with type 10, requested by
 * updateData whenever an EventBus GoodsOrderNotify asks for a reload. The bus registration made in
 * onCreate is undone in onDestroy, so these events are handled only while the activity exists.
 */
package com.alnorex.manji.ui.service;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alnorex.manji.entity.GoodsOrderNotify;
import com.alnorex.manji.model.UserCenterModel;
import com.alnorex.manji.ui.goods.OrderRoomCountInfo;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.kotlin.base.utils.ActivityTaskManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFoodActivity extends BaseActivity implements IBusinessResponseListener<String> {
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private ImageView iv_back;
    private TextView tv_title;
    /**
     * Replaced in initView by the intent extra; a missing extra gives null rather than "", which
     * TextUtils.isEmpty treats the same way.
     */
    private String from = "";

    private UserCenterModel model;
    /**
     * Assigned only in getItem, each of these holds the most recent fragment built for its page.
     */
    ServiceAllFragment fragment1;
    ServiceObligationFragment fragment2;
    ServiceAccountPaidFragment fragment3;
    ServiceComplectFragment fragment4;
    ServiceEvaluatedFragment fragment5;



    /**
     * Position i pairs title[i] with a fragment, and onBusinessResponse uses the same positions, 1
     * to 4, as badge indices.
     */
    class myPagerAdapter extends FragmentStatePagerAdapter{

         String[] title = {"全部","待付款","待接单","待完成","待评价"};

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
        // Every page gets the same argument 4, and getItem runs only when the FragmentManager
        // holds no fragment for that position.
        switch (position){
            case 0:
                fragment1 = ServiceAllFragment.newInstance(4);
                return fragment1;
            case 1:
                fragment2 = ServiceObligationFragment.newInstance(4);
                return fragment2;

            case 2:
                fragment3 = ServiceAccountPaidFragment.newInstance(4);
                return fragment3;

            case 3:
                fragment4 = ServiceComplectFragment.newInstance(4);
                return fragment4;

            case 4:
                fragment5 = ServiceEvaluatedFragment.newInstance(4);
                return fragment5;


        }

        // Only reached for a position outside 0 to 4, which getCount never allows.
        return null;
    }
}


@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the bus stops delivering to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
        }

@Override
public int getLayoutId(){
        return R.layout.activity_food_service;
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
        // With five pages, a limit of 5 keeps every page alive once it has been created, so
        // switching tabs does not rebuild a list.
        pager.setOffscreenPageLimit(5);
        tabs=(PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextSize((int)getResources().getDimension(R.dimen.sp_15));
        tabs.setShouldExpand(true);
        tabs.setTextColor(Color.parseColor("#333333"));
        tv_title.setText("我的点餐");
        setListener();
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
        // Same exit rule as the back arrow in AddListener, so the hardware key and the on-screen
        // arrow behave alike.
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
        // Type 10 is the request code that updateData passes to OrderFoodCount. For example,
        // payment=2 and confirm=0 give setShow(1,true) and setShow(2,false).
        switch(type){
        case 10:
        Gson gson=new Gson();
        OrderRoomCountInfo info=gson.fromJson(result,OrderRoomCountInfo.class);
        OrderRoomCountInfo.DatasBean datasBean=info.getDatas();
        // With no datas object, the badges keep whatever they last showed.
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
        break;
        }
        }

/**
 * Does not call super, so nothing from the superclasses is written into outState.
 */
@Override
public void onSaveInstanceState(Bundle outState){
        }


/**
 * 我的点餐订单数量刷新
 */
        @Subscribe(threadMode=ThreadMode.ASYNC)
        public void updateData(GoodsOrderNotify goodsOrderNotify){
        // ASYNC mode runs this handler on a background thread, so the count request starts off the
        // main thread; events without the reload flag change nothing.
        if(goodsOrderNotify.isSeviceReload()){
        model.OrderFoodCount(10,this);
        }
        }


@Override
protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        }
        }
