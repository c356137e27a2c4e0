/*
 * Shows a shop's voucher page. The header comes from Intent extras: name, logo, score and counts.
 * An optional promotion banner opens NewBusinessDiscountActivity, and three tabs page between
 * GrouponFragment instances, each given the shopId and a type number. It extends FragmentActivity
 * rather than BaseActivity, so onCreate sets the layout and calls initView itself.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnorex.manji.R;
import com.alnorex.manji.ui.subpages.fooddrink.fragment.GrouponFragment;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.GlideUtils;

public class NewGrouponActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * The voucher pager of this activity.
     */
    private ViewPager mPager;

    private ImageView back;
    private LinearLayout more_business_discount_btn;//促销的LinearLayout
    private TextView act_sub_title, act_title, act_summary;
    private TextView tv_title;

    //商户详细信息
    private TextView booking_top_fenshu_tv;
    private RoundOrRectangleImageView head_img;
    private TextView head_name;
    private TextView head_sub_title;
    private String shopName, Logo;
    private int Score, OrderCount, ReviewTimes;

    private PagerSlidingTabStrip tabs;
    /**
     * Stays -1 when the extra is missing. This value goes to every fragment and to the discount
     * screen.
     */
    private int shopId=-1;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_groupon);
        initView();
    }

    public void initView(){
        context = this;
        shopId = getIntent().getIntExtra("shopId", -1);
        shopName = getIntent().getStringExtra("shopName");
        Logo = getIntent().getStringExtra("Logo");
        // These -1 defaults are printed as they are, so a missing Score shows "-1".
        Score = getIntent().getIntExtra("Score", -1);
        OrderCount = getIntent().getIntExtra("OrderCount", -1);
        ReviewTimes = getIntent().getIntExtra("ReviewTimes", -1);

        booking_top_fenshu_tv = (TextView)findViewById(R.id.booking_top_fenshu_tv);
        head_img = (RoundOrRectangleImageView)findViewById(R.id.head_img);
        head_name = (TextView)findViewById(R.id.head_name);
        head_sub_title = (TextView)findViewById(R.id.head_sub_title);

        tv_title = (TextView)findViewById(R.id.tv_title);
        String Name = getIntent().getStringExtra("shopName");
        tv_title.setText("" + Name);
        head_name.setText("" + Name);
        back = (ImageView)findViewById(R.id.iv_back);
        mPager = (ViewPager)findViewById(R.id.vPager);
        tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        // The adapter has to be in place before tabs.setViewPager, because the strip builds its
        // tabs from getCount and getPageTitle.
        mPager.setAdapter(new myPagerAdapter(getSupportFragmentManager()));
        more_business_discount_btn = (LinearLayout)findViewById(R.id.more_business_discount_btn);
        more_business_discount_btn.setOnClickListener(this);
        act_sub_title = (TextView)findViewById(R.id.act_sub_title);
        act_summary = (TextView)findViewById(R.id.act_summary);
        act_title = (TextView)findViewById(R.id.act_title);

        String activitSubTitle = getIntent().getStringExtra("activitSubTitle");
        String activitTitle = getIntent().getStringExtra("activitTitle");
        String activitSummary = getIntent().getStringExtra("activitSummary");

        // The banner is shown only for a non-empty subtitle. act_summary receives the title extra
        // and act_title receives the summary extra.
        if(activitSubTitle != null && !activitSubTitle.equals("")){
            more_business_discount_btn.setVisibility(View.VISIBLE);
            act_sub_title.setText(activitSubTitle);
            act_summary.setText(activitTitle);
            act_title.setText(activitSummary);
        }
        // With three pages and a limit of 3, every fragment stays alive once it has been created.
        mPager.setOffscreenPageLimit(3);
        tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        tabs.setViewPager(mPager);
        // getDimension returns pixels, and the cast drops the fraction.
        tabs.setTextSize((int)getResources().getDimension(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#333333"));

        booking_top_fenshu_tv.setText(Score + "");
        GlideUtils.INSTANCE.display(context, Logo, head_img, R.drawable.ic_default, R.drawable.ic_default);
        head_sub_title.setText("消费人数：" + OrderCount + "人     " + ReviewTimes + "人评价");
        setListener();
    }

    private void setListener() {
        back.setOnClickListener(this);
    }

    /**
     * Leaves the bundle empty and does not call super, so no fragment or view state is saved for a
     * later recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Tab positions map to the type argument as 0 → 0, 1 → 2 and 2 → 1, in the same order as the
     * title array.
     */
    class myPagerAdapter extends FragmentPagerAdapter {

        String[] title = { "全部","套餐券", "消费券",};

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {

                case 0:
                    return GrouponFragment.newInstance(shopId, 0);
                 case 1:
                    return GrouponFragment.newInstance(shopId, 2);
                case 2:
                    return  GrouponFragment.newInstance(shopId, 1);

                default:
                    // This branch is not reached, because getCount limits positions to 0–2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            // The count comes from the title array, so the array and the switch in getItem have to
            // stay the same length.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return title[i];
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.more_business_discount_btn) {
            // Passes on the shop id and name and asks for type 0.
            Intent intent = new Intent(NewGrouponActivity.this, NewBusinessDiscountActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", getIntent().getStringExtra("shopName"));
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }
}
