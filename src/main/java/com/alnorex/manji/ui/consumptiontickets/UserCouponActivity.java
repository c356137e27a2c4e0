/*
 * Hosts three voucher fragments, of types 1, 2 and 3, in a ViewPager under a tab strip. It keeps
 * the first tab title showing a count that arrives over EventBus. The activity registers for
 * events in initView and unregisters in onDestroy. After each successful load the type 1 fragment
 * posts a SendNotUsedCoupon, and onMessageEvent then rebuilds the titles on the main thread.
 */
package com.alnorex.manji.ui.consumptiontickets;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.SendOrderViewPagerAdapter;
import com.alnorex.manji.views.PagerSlidingTabStrip;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/UserCenter/user_coupon_activity")
public class UserCouponActivity extends FragmentActivity {

    UserConponFragment fragment1;
    UserConponFragment fragment2;
    UserConponFragment fragment3;
    private TextView mTextTitle;
    private ImageView mImageBack;
    private PagerSlidingTabStrip tabs;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager pager;
    private SendOrderViewPagerAdapter mPageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_consumptions);
        initView();
    }

    public void initView() {
        // Titles are matched to pages by position, so their order must follow the order the
        // fragments are added below.
        String[] title = {"未使用", "已使用", "已过期"};
        // Registration happens before the pager gets its adapter, so the activity is already
        // listening when the first fragment reply posts its count.
        EventBus.getDefault().register(this);
        mTextTitle = (TextView) findViewById(R.id.tv_title);
        mTextTitle.setText("优惠券");
        fragment1 = new UserConponFragment(1);
        fragment2 = new UserConponFragment(2);
        fragment3 = new UserConponFragment(3);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.consump_viewpager);
        // A limit of 2 keeps both neighbours of any page, which covers all three fragments, so
        // each keeps its loaded list while the tabs change.
        pager.setOffscreenPageLimit(2);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mPageAdapter = new SendOrderViewPagerAdapter(getSupportFragmentManager(), fragments, title);
        pager.setAdapter(mPageAdapter);
        tabs.setViewPager(pager);
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendNotUsedCoupon event) {
        // Only the first title carries the count; a sum of 4 puts 4 in parentheses after the first
        // label, and the other two stay fixed.
        String[] title = {"未使用(" + event.getSum() + ")", "已使用", "已过期"};
        mPageAdapter.setTitle(title);
        // The strip is bound to the pager again so it reads the new titles from the adapter.
        tabs.setViewPager(pager);
    }
}
