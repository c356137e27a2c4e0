/*
 * A two-page pager for one shop: the first page lists orders, the second lists refund (after-sale)
 * orders, and a PagerSlidingTabStrip labels the pages. onCreate runs initView, setListener and
 * initData in that order, because setListener uses views and the tab strip that initView looks up.
 * The header switches between a title with a magnifier icon and a search box with a cancel text.
 * Leaving the first page collapses the search box and hides the icon. Back, from the view or the
 * key, finishes with result 0.
 */
package com.alnorex.manji.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.SendOrderViewPagerAdapter;
import com.alnorex.manji.fragment.SendAllOrderFragment;
import com.alnorex.manji.logic.order.fragment.AfterSaleListFragment;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.PagerSlidingTabStrip;
import com.kotlin.base.ui.activity.BaseTaskManagerFragmentAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 发单页面
 */
@Route(path = "/order/send_order")
public class SendOrderActivity extends BaseTaskManagerFragmentAct implements View.OnClickListener {

    private Context mContext;
    private PagerSlidingTabStrip tabs;
    /**
     * Labels are matched by index with listFragment: 0 orders, 1 refunds.
     */
    private String[] title = {"订单", "退单"};
    private List<Fragment> listFragment = new ArrayList<Fragment>();
    private SendAllOrderFragment sendAllOrderFragment;
    private AfterSaleListFragment sendBackOrderFragment;


    private SendOrderViewPagerAdapter fragmentAdapter;

    private ViewPager pager;
    private ImageView iv_back;
    private ImageView im_search;
    private TextView tv_center;
    private TextView tv_right;
    private EditText et_seach;
    private RelativeLayout rl_seach;

    /**
     * -1 is passed to both fragments when the launcher gives no "shopId".
     */
    private int shopId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);
        initView();
        setListener();
        initData();
    }


    public void initView() {
        mContext = this;

        // Read before initFragment, because both newInstance calls take shopId.
        shopId = getIntent().getIntExtra("shopId",-1);

        iv_back = findViewById(R.id.back);
        im_search = findViewById(R.id.im_search);
        tv_center = findViewById(R.id.tv_center);
        tv_right = findViewById(R.id.tv_right);
        et_seach = findViewById(R.id.et_seach);
        rl_seach = findViewById(R.id.rl_seach);

        // Must run before setAdapter, because it is what builds fragmentAdapter.
        initFragment();
        pager = findViewById(R.id.my_goods_viewpager);
        pager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        pager.setOffscreenPageLimit(2);
        tabs = findViewById(R.id.tabs);
        tabs.setViewPager(pager);

        // getDimension returns pixels as a float, and the cast cuts off any fraction.
        tabs.setTextSize((int) getResources().getDimension(R.dimen.sp_15));
        tabs.setTextColor(Color.parseColor("#333333"));
    }

    public void initFragment() {

        sendAllOrderFragment = SendAllOrderFragment.Companion.newInstance(1,shopId);
        sendBackOrderFragment = AfterSaleListFragment.Companion.newInstance(1,shopId,1);



        listFragment.add(sendAllOrderFragment);
        listFragment.add(sendBackOrderFragment);


        fragmentAdapter = new SendOrderViewPagerAdapter(getSupportFragmentManager(), listFragment, title);

    }

    public void setListener() {
        iv_back.setOnClickListener(this);
        im_search.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        //搜索框 的 监听
        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action jumps to the orders page; returning false leaves the event to
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommUtil.changeKeybroad(mContext, SendOrderActivity.this);
                    pager.setCurrentItem(0);

                }
                return false;
            }
        });


        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 hides the keyboard and restores the title header.
                if (position != 0) {
                    hideKeyBoard();
                    tv_center.setVisibility(View.VISIBLE);
                    rl_seach.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                    // The next line sets the icon to GONE, so away from page 0 the icon ends up
                    // hidden.
                    im_search.setVisibility(View.VISIBLE);
                    im_search.setVisibility(View.GONE);
                } else {
                    // Back on page 0 only the icon returns; the search box stays collapsed until
                    // the icon is tapped.
                    im_search.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // 0 is the value of Activity.RESULT_CANCELED.
            setResult(0);
            finish();
        } else if (id == R.id.im_search) { //小放大镜点击
            et_seach.requestFocus();
            // toggleSoftInput shows the keyboard when it is hidden, so the focused search box can
            // be typed into straight away.
            InputMethodManager inputMethodManager = (InputMethodManager) et_seach.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // Swaps the title for the search box and cancel text; tv_right reverses this swap.
            tv_center.setVisibility(View.GONE);
            rl_seach.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            im_search.setVisibility(View.GONE);
        } else if (id == R.id.tv_right) { //搜索框
            //直接点取消
            tv_center.setVisibility(View.VISIBLE);
            rl_seach.setVisibility(View.GONE);
            tv_right.setVisibility(View.GONE);
            im_search.setVisibility(View.VISIBLE);
            CommUtil.changeKeybroad(mContext, this);
        }
    }

    public void hideKeyBoard() {
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to use, and the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed and gives the same result 0 as the back view.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(0);
            finish();
            return true;
        }


        // All other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
