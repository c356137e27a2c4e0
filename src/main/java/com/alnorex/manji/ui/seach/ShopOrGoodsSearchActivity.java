/*
 * Hosts a two-page search screen: page 0 is a SearchGoodsFragment and page 1 a SeachShopFragment,
 * reached by swiping the ViewPager or by tapping one of two header tabs. initview copies the
 * launch intent's extras into fields, and the adapter later packs those fields into each
 * fragment's argument Bundle, so the extras have to be read before the adapter builds a page. Tab
 * taps and the page-change listener apply the same header styling, and the first arrival on page 1
 * calls the shop fragment's initData once. Each onResume asks the model for the cart count, and
 * onBusinessResponse turns the reply into the cart badge.
 */
package com.alnorex.manji.ui.seach;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.entity.UsersGoodsCartCountBean;
import com.alnorex.manji.entity.search.SearchScreenData;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.ui.activity.BaseActivity;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.zbar.lib.MipcaActivityCapture;

/**
 * Registered with ARouter under this path, so callers can open it through the router as well as
 * with an explicit Intent.
 */
@Route(path = "/goods/ShopOrGoodsSearchActivity")
public class ShopOrGoodsSearchActivity extends BaseActivity implements View.OnClickListener, IBusinessResponseListener<String> {
    private ImageView back;
    private ImageView index_card;
    private ViewPager view_pager;
    private RelativeLayout rl_good;
    private RelativeLayout rl_shop;
    private RelativeLayout rl_indexseach;
    protected TextView et_seach;
    private TextView tv_shangpin;
    private TextView tv_shangjia;
    private View shop_line;
    private View good_line;
    private ImageView iv_qr;
    protected ImageView ivBackTop;
    private TextView shopcar_dian;
    // 标记文本信息
    private String seachStr = "";
    /**
     * Page to open, counted from 1: the default 1 selects page 0 and 2 selects page 1 through
     * setCurrentItem(type - 1).
     */
    private int type = 1;
    private String from = "";
    /**
     * Parsed from a String extra rather than an int one, then passed as an int to both fragments
     * and to the router call; 0 when the extra is absent.
     */
    private Integer menuId = 0;
    /**
     * Also parsed from a String extra; stays 0 when none is given.
     */
    private int tag;
    /**
     * Set only when the adapter creates page 0 or 1, so both stay null until then and every use
     * checks for null first.
     */
    private SearchGoodsFragment fragment1;
    private SeachShopFragment fragment2;
    /**
     * Sends the cart-count request in onResume; the reply comes back through this activity's
     * onBusinessResponse.
     */
    private MyGoodsModel model;
    private SearchScreenData screenData;
    private String brandId;
    private String mSearchType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_or_goods_seach1);
        initview();
    }

    protected ImageView mTrackView;
    /**
     * Lets the shop fragment's initData run only on the first arrival at page 1, whether that
     * comes from a tab tap or a swipe; both paths clear it.
     */
    private boolean isClickShop = true; //是否是第一次点击了商家

    /**
     * Forwarded only to the goods fragment.
     */
    private int pageType = 0; //页面类型

    /**
     * 初始化布局
     */
    private void initview() {
        model = new MyGoodsModel(ShopOrGoodsSearchActivity.this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        rl_indexseach = findViewById(R.id.rl_indexseach);
        rl_indexseach.setOnClickListener(this);

        index_card = (ImageView) findViewById(R.id.shop_car);
        index_card.setOnClickListener(this);
        view_pager = findViewById(R.id.view_pager);
        tv_shangpin = (TextView) findViewById(R.id.tv_shangpin);
        tv_shangjia = (TextView) findViewById(R.id.tv_shangjia);
        rl_good = (RelativeLayout) findViewById(R.id.rl_good);
        shopcar_dian = findViewById(R.id.tv_shopcar_dian);
        rl_good.setOnClickListener(this);
        rl_shop = (RelativeLayout) findViewById(R.id.rl_shop);
        rl_shop.setOnClickListener(this);
        shop_line = findViewById(R.id.shop_line);
        good_line = findViewById(R.id.good_line);
        iv_qr = (ImageView) findViewById(R.id.iv_qr);
        et_seach = (TextView) findViewById(R.id.et_seach);
        mTrackView = findViewById(R.id.mTrackView);
        ivBackTop = findViewById(R.id.back_top);

        iv_qr.setOnClickListener(this);

        // These extras are read before setAdapter because getItem copies the resulting fields into
        // the fragment arguments.
        if (getIntent().hasExtra("seach")) {
            seachStr = getIntent().getStringExtra("seach");
        }
        from = getIntent().getStringExtra("from");
        et_seach.setText(seachStr);
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 1);
        }
        if (getIntent().hasExtra("menuId")) {
            menuId = Integer.valueOf(getIntent().getStringExtra("menuId"));
        } else {
            menuId = 0;
        }

        if (getIntent().hasExtra("tag")) {
            tag = Integer.valueOf(getIntent().getStringExtra("tag"));
        }
        // With no keyword, the box hints with the "hotSearch" value stored in SPUtil, or shows
        // nothing if that value is unset.
        if (TextUtils.isEmpty(seachStr)) {
            et_seach.setHint(SPUtil.INSTANCE.getString("hotSearch", ""));
        }
        // A screen filter's showword replaces the text shown in the box, but seachStr is unchanged
        // and still goes to the fragments as "key".
        if (getIntent().hasExtra("screen")) {
            screenData = (SearchScreenData) getIntent().getSerializableExtra("screen");
            if (EmptyUtils.INSTANCE.isNotEmpty(screenData.getShowword())) {
                et_seach.setText(screenData.getShowword());
            }
        }

        if (getIntent().hasExtra("pageType")) {
            pageType = getIntent().getIntExtra("pageType", 0);
        }

        mSearchType = getIntent().getStringExtra("searchType");

        // 设置适配器
        view_pager.setAdapter(new MyViewPager(getSupportFragmentManager()));

        // The listener is added before setCurrentItem so that starting on page 1 runs
        // onPageSelected and styles the shop tab; ViewPager reports no selection change when the
        // target is already page 0.
        view_pager.addOnPageChangeListener(listener);

        view_pager.setCurrentItem(type - 1);

        // Requires a logged-in user through CommUtil.isLogon(..., true); both pages open
        // CollectActivity with type 2.
        mTrackView.setOnClickListener(v -> {
            if (CommUtil.isLogon(ShopOrGoodsSearchActivity.this, true)) {
                if (view_pager.getCurrentItem() == 0) {
                    startActivity(new Intent(ShopOrGoodsSearchActivity.this, CollectActivity.class).putExtra("type", 2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (view_pager.getCurrentItem() == 1) {
                    startActivity(new Intent(ShopOrGoodsSearchActivity.this, CollectActivity.class).putExtra("type", 2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        //回到顶部
        ivBackTop.setOnClickListener(v -> {
            // Scrolls whichever fragment is on screen back to its first item, and does nothing for
            // a page whose fragment has not been created yet.
            if (view_pager.getCurrentItem() == 0 && fragment1 != null) {
                fragment1.scrollToPosition(0);
            } else if (view_pager.getCurrentItem() == 1 && fragment2 != null) {
                fragment2.scrollToPosition(0);
            }
        });
    }

    /**
     * Filled from the "categoryIds" extra inside getItem; empty when that extra is absent.
     */
    private String categoryIds = "";

    /**
     * ViewPager适配器
     */
    class MyViewPager extends FragmentPagerAdapter {

        public MyViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // brandId and categoryIds are read again from the intent each time a page is created,
            // so a recreated fragment gets the same values.
            if (getIntent().hasExtra("brandId")) {
                brandId = getIntent().getStringExtra("brandId");
            } else {
                brandId = "";
            }
            if (getIntent().hasExtra("categoryIds")) {
                categoryIds = getIntent().getStringExtra("categoryIds");
            } else {
                categoryIds = "";
            }
            Bundle args;
            // Both pages get the same keyword, tag, menuId, categories, brand, search type and
            // screen filter; only the goods page also gets from and pageType.
            switch (position) {
                case 0:
                    fragment1 = new SearchGoodsFragment();
                    args = new Bundle();
                    args.putInt("tag", tag);
                    args.putString("key", seachStr);
                    args.putString("categoryIds", categoryIds);
                    args.putInt("menuId", menuId);
                    args.putString("from", from);
                    args.putString("searchType", mSearchType);
                    args.putString("brandId", brandId);
                    args.putInt("pageType", pageType);
                    args.putSerializable("screen", screenData);
                    fragment1.setArguments(args);
                    return fragment1;
                case 1:
                    // 通过Bundle传值
                    fragment2 = new SeachShopFragment();
                    args = new Bundle();
                    args.putInt("tag", tag);
                    args.putInt("menuId", menuId);
                    args.putString("key", seachStr);
                    args.putString("categoryIds", categoryIds);
                    args.putString("searchType", mSearchType);
                    args.putString("brandId", brandId);
                    args.putSerializable("screen", screenData);
                    fragment2.setArguments(args);
                    return fragment2;
                case 2:
                    return null;
            }
            return null;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so getItem is never asked for position 2.
            return 2;
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.shop_car) {
            // An empty session id sends the user to the login screen instead of the cart.
            String SessionID = CommonUtil.INSTANCE.getSessionId();
            if (!TextUtils.isEmpty(SessionID)) {
                startActivity(new Intent(ShopOrGoodsSearchActivity.this, NewShoppingCartActivity.class));
            } else {
                startActivity(new Intent(ShopOrGoodsSearchActivity.this, UserLoginActivity.class));
            }
        } else if (id == R.id.iv_qr) {
            Intent mipca = new Intent(ShopOrGoodsSearchActivity.this, MipcaActivityCapture.class);
            startActivity(mipca);
        } else if (id == R.id.rl_good) {
            // When this changes the page, onPageSelected also fires and applies the same styling
            // again.
            view_pager.setCurrentItem(0);
            tv_shangpin.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.imagepicker_black));
            tv_shangjia.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.qianhui));
            good_line.setBackgroundColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.huadong));
            good_line.setVisibility(View.VISIBLE);
            shop_line.setVisibility(View.GONE);
        } else if (id == R.id.rl_shop) {
            // This check runs before setCurrentItem(1) fires onPageSelected, which then finds the
            // flag already cleared, so initData runs once.
            if (isClickShop) {
                isClickShop = false;
                if (fragment2 != null)
                    fragment2.initData();
            }

            view_pager.setCurrentItem(1);
            tv_shangjia.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.imagepicker_black));
            tv_shangpin.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.qianhui));
            shop_line.setBackgroundColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.huadong));
            shop_line.setVisibility(View.VISIBLE);
            good_line.setVisibility(View.GONE);
        } else if (id == R.id.rl_indexseach) {
            // When launched with from "seach", the caller gets RESULT_OK and this screen closes
            // back to it; otherwise a new search screen is opened through the router with the
            // current menuId and tag, and this one then closes.
            if ("seach".equals(from)) {
                setResult(RESULT_OK);
            } else {
                RouteUtils.INSTANCE.searchActivity("", "", menuId, 1, tag).navigation();
            }
            finish();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {

        Gson gson = new Gson();
        // Only reply type 0 is handled, which is the cart count requested in onResume; inside this
        // method the int parameter hides the type field.
        if (type == 0) {
            UsersGoodsCartCountBean usersGoodsCartCountBean = gson.fromJson(result, UsersGoodsCartCountBean.class);
            // The badge changes only when code is 1; any other code leaves it as it was.
            if (usersGoodsCartCountBean.getCode() == 1) {
                //显示小点
                String data = usersGoodsCartCountBean.getData();
                if (data != null) {
                    // Counts are capped at "99+": 150 shows "99+", 7 shows "7", and 0 or less
                    // hides the badge.
                    int num = Integer.parseInt(data);
                    if (num > 0) {
                        if (num > 99) {
                            shopcar_dian.setText("99+");
                        } else {
                            shopcar_dian.setText(data);
                        }
                        shopcar_dian.setVisibility(View.VISIBLE);

                    } else {
                        shopcar_dian.setVisibility(View.GONE);
                    }
                } else {
                    shopcar_dian.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Keeps the header in step with swipes; its two styling branches match the rl_good and rl_shop
     * click handlers.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int position) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tv_shangpin.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.imagepicker_black));
                    tv_shangjia.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.qianhui));
                    good_line.setBackgroundColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.huadong));
                    good_line.setVisibility(View.VISIBLE);
                    shop_line.setVisibility(View.GONE);
                    break;
                case 1:
                    if (isClickShop) {
                        isClickShop = false;
                        if (fragment2 != null)
                            fragment2.initData();
                    }

                    tv_shangjia.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.imagepicker_black));
                    tv_shangpin.setTextColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.qianhui));
                    shop_line.setBackgroundColor(ContextCompat.getColor(ShopOrGoodsSearchActivity.this, R.color.huadong));
                    shop_line.setVisibility(View.VISIBLE);
                    good_line.setVisibility(View.GONE);
                    break;
                case 2:

                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge picks up cart changes made elsewhere,
        // such as in the cart screen opened from here.
        model.UsersGoodsCartCount(0, ShopOrGoodsSearchActivity.this);
    }
}
