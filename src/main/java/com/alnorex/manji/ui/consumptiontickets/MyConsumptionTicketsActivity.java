/*
 * Hosts the user's coupons as two pager tabs and marks the second tab when the server reports
 * unused coupons. initView builds the pager and tab strip, then asks UserCenterModel for counts
 * under request type 10. onBusinessResponse parses that reply as OrderRoomCountInfo and toggles
 * the tab-1 marker from its NoUse count. nityfiAll repeats the same count request so the marker
 * can be refreshed later. Back handling depends on the from extra: "pay" closes every activity and
 * reopens the main screen with index 4, and an empty value just finishes.
 */
package com.alnorex.manji.ui.consumptiontickets;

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

/**
 * 我的消费券
 */
public class MyConsumptionTicketsActivity extends BaseActivity implements IBusinessResponseListener<String> {

    private ImageView iv_back;
    private TextView right_txt;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    UserCenterModel model;
    /**
     * Empty or null means back simply finishes; "pay" means back returns to the main screen; other
     * non-empty values make back do nothing.
     */
    private String from = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_consumption_tickets;
    }

    @Override
    public void initView() {

        model = new UserCenterModel(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        right_txt = (TextView) findViewById(R.id.right_txt);
        // Any exception while reading the extra is swallowed, leaving from as the empty string.
        try {
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
        }

        pager = (ViewPager) findViewById(R.id.consump_viewpager);
        pager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 covers both tabs, so switching between them does not rebuild either page.
        pager.setOffscreenPageLimit(2);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#333333"));
        // Type 10 tags this request so onBusinessResponse can recognise its reply.
        model.OrderVirtualCount(10, this);
        setListener();
    }

    private void setListener() {
        iv_back.setOnClickListener(this);
        right_txt.setOnClickListener(this);
    }

    @Override
    public void AddListener(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("pay")) {
                    // The whole activity stack is cleared first; the new Intent uses
                    // MainActivity's canonical class name as an action string, so it resolves only
                    // through an intent filter declaring that action.
                    ActivityTaskManager.INSTANCE.closeAllActivity();
                    Intent intent = new Intent(MainActivity.class.getCanonicalName());
                    intent.putExtra("index", 4);
                    startActivity(intent);
                }
            } else {
                finish();
            }
        } else if (id == R.id.right_txt) {
            Intent i = new Intent(this, AboutTiketActivity.class);
            startActivity(i);
        }
    }

    @Override
    public void onKeydown() {
        // Same branching as the back arrow in AddListener.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("pay")) {
                ActivityTaskManager.INSTANCE.closeAllActivity();
                Intent intent = new Intent(MainActivity.class.getCanonicalName());
                intent.putExtra("index", 4);
                startActivity(intent);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        if (type == 10) {
            Gson gson = new Gson();
            OrderRoomCountInfo info = gson.fromJson(result, OrderRoomCountInfo.class);
            OrderRoomCountInfo.DatasBean datas = info.getDatas();
            if (datas != null) {
                // Example: a NoUse of 3 shows the marker on tab 1 and a NoUse of 0 hides it; a
                // null datas leaves the marker as it was.
                if (datas.getNoUse() > 0) {
                    tabs.setShow(1, true);
                } else {
                    tabs.setShow(1, false);
                }
            }

        }
    }

    /**
     * The override writes nothing into outState, so nothing is stored for recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    NoUseFragment fragment1;
    UseFragment fragment2;

    /**
     * Creates a new fragment for each page the pager asks for and titles the pages from the title
     * array.
     */
    class myPagerAdapter extends FragmentStatePagerAdapter {

        String[] title = {"全部订单", "未使用"};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 2, so only positions 0 and 1 reach this switch and the null return
            // is not hit by the pager.
            switch (position) {
                case 0:
                    fragment1 = NoUseFragment.newInstance();
                    return fragment1;
                case 1:
                    fragment2 = UseFragment.newInstance();
                    return fragment2;
            }
            return null;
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

    /**
     * Sends the type-10 count request again so the tab marker reflects the current unused count.
     */
    public void nityfiAll() {
        model.OrderVirtualCount(10, this);
    }

}
