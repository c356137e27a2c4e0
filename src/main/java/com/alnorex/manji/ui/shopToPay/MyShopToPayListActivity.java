/*
 * Hosts a five-tab pager of shop payment orders (all, pending payment, completed, returned,
 * cancelled) and serves as the callback target for its page fragments. The pager adapter creates
 * each page, keeps it in fragment1 to fragment5 and registers this activity as OnSubscript,
 * OnOrderChange or both. Pages report row counts through stateChange, which turns a tab strip
 * marker on or off. Pages report order changes through onChange, which tells the affected pages to
 * reload. The back button and the back key share one exit rule, which depends on the "from" extra
 * read in initView.
 */
package com.alnorex.manji.ui.shopToPay;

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

import com.alnorex.manji.R;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.kotlin.base.utils.ActivityTaskManager;

public class MyShopToPayListActivity extends BaseActivity implements OnSubscript, OnOrderChange {

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private ImageView iv_back;
    /**
     * These hold the pages that getItem created. onChange calls into them directly, so a page must
     * already exist before an order change is reported.
     */
    AllShopToPayFragment fragment1;
    PendingShopToPayFragment fragment2;
    CompleteShopToPayFragment fragment3;
    BackShopToPayFragment fragment4;
    CancelShopToPayFragment fragment5;
    /**
     * Starts as "" and is then replaced by the "from" extra, which is null when absent.
     * TextUtils.isEmpty treats null and empty the same way.
     */
    private String from = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_to_pay_list;
    }
    

    @Override
    public void onBusinessResponse(String result, int type) {
    	
    }

    @Override
    public void initView() {
        iv_back=(ImageView) findViewById(R.id.iv_back);
        // Any exception while reading the extra is swallowed, and from keeps whatever value it had
        // before.
        try {
            from=getIntent().getStringExtra("from");
        }catch (Exception e){
        }
        //添加适配器
        pager = (ViewPager) findViewById(R.id.shoptopay_viewpager);
        pager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        // There are five pages, so a limit of 5 keeps every page created and retained. That sets
        // fragment2 to fragment5 before onChange can use them.
        pager.setOffscreenPageLimit(5);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        // getDimension returns the size in pixels as a float; the cast truncates any fraction.
        tabs.setTextSize((int) getResources().getDimension(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#333333"));
        setListener();
    }

    private void setListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (!TextUtils.isEmpty(from)){
                    if (from.equals("pay")){
                        ActivityTaskManager.INSTANCE.closeAllActivity();
                        // An Intent built from a String is an action intent, so MainActivity must
                        // declare an intent filter with its canonical class name as the action.
                        Intent i = new Intent(MainActivity.class.getCanonicalName());
                        i.putExtra("index", 4);
                        startActivity(i);
                    }
                }else {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onKeydown() {
        if (!TextUtils.isEmpty(from)){
            if (from.equals("pay")){
                ActivityTaskManager.INSTANCE.closeAllActivity();
                Intent i = new Intent(MainActivity.class.getCanonicalName());
                i.putExtra("index", 4);
                startActivity(i);
            }
        }else {
            finish();
        }
    }

    @Override
    public void stateChange(int position, int data) {
        if (data > 0)
            tabs.setShow(position, true);
        else
            tabs.setShow(position, false);
    }

    @Override
    public void onChange(int type) {
        switch (type){
            case 1:
                fragment2.notifyData();
                fragment5.notifyData();
                break;
            case 2:
                fragment3.notifyData();
                fragment4.notifyData();
                fragment5.notifyData();
                break;
            case 3:
                fragment3.notifyData();
                fragment4.notifyData();
                fragment5.notifyData();
                break;
            case 4:
                fragment3.notifyData();
                fragment4.notifyData();
                fragment5.notifyData();
                break;
        }
    }

    /**
     * Left empty and without a call to super, so nothing, including view and fragment state, is
     * written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 定义一个内部类，用于填充将要被viewpager管理的页面
     *
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        String[] title = {"全部", "待付款", "已完成", "已退单", "已取消"};

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragment1 = AllShopToPayFragment.getInstance();
                    fragment1.setOnOrderChange(MyShopToPayListActivity.this);
                    return fragment1;

                case 1:
                    fragment2 = PendingShopToPayFragment.getInstance();
                    fragment2.setOnSubscript(MyShopToPayListActivity.this);
                    fragment2.setOnOrderChange(MyShopToPayListActivity.this);
                    return fragment2;
                case 2:
                    fragment3=CompleteShopToPayFragment.getInstance();
                    fragment3.setOnSubscript(MyShopToPayListActivity.this);
                    return fragment3;
                case 3:
                    fragment4 = BackShopToPayFragment.getInstance();
                    fragment4.setOnSubscript(MyShopToPayListActivity.this);
                    return fragment4;
                case 4:
                    fragment5 = CancelShopToPayFragment.getInstance();
                    fragment5.setOnSubscript(MyShopToPayListActivity.this);
                    return fragment5;
                default:
                    // Only reached for a position outside 0 to 4, which getCount never allows.
                    return null;
            }
        }
        @Override
        public int getCount() {
            // The tab count comes from the title array, so a new tab needs both a title and a case
            // in getItem.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
