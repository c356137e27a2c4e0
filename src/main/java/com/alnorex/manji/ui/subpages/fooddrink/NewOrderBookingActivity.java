/*
 * Builds a shop's ordering screen: a header filled from intent extras, a pager of food-ordering,
 * table-booking and review fragments, a bottom cart bar, and a popup that lists the cart. The
 * fragments report cart changes through broadcasts. mBroadcastReceiver passes them to the add and
 * remove methods, which update the static cacheData list, the unit count careNum and the running
 * price, then refresh the labels in both the bar and the popup. Edits made in the popup travel
 * back to the fragments as broadcasts. Checkout stays blocked until a DATA_REQUEST_SUCCESS
 * broadcast brings an open time that isInOpenShop accepts. onCreate must run its setup steps in
 * order, because each step uses views or fields that an earlier step created.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.MyFragmentPagerAdapter;
import com.alnorex.manji.adapter.NewShopFoodCareAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewBookingBean;
import com.alnorex.manji.entity.NewOrderTakeEntity;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.entity.ShopActivityBusinessInfo;
import com.alnorex.manji.entity.TakeAwayShopDetailData;
import com.alnorex.manji.entity.TakeAwayShopDetailJson;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.subpages.fooddrink.fragment.NewBookingFragment;
import com.alnorex.manji.ui.subpages.fooddrink.fragment.NewDueFoodFragment;
import com.alnorex.manji.ui.subpages.fooddrink.fragment.NewMoreEvaluationFragment;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles two kinds of events: model responses through onBusinessResponse, and clicks on the cart
 * bar, the popup and the discount button through onClick. Tab clicks and the back button go to the
 * separate listener field instead.
 */
public class NewOrderBookingActivity extends FragmentActivity implements IBusinessResponseListener<String>, View.OnClickListener {

    private Button next, popupWindow_next;
    private ImageView back, shopCart, iv_shopcare, popupWindow_shopCart;
    private TextView title, tv_table_fee, popupWindow_tv_table_fee, popupWindow_tv_num, popupWindow_tv_price;
    private TextView booking_top_fenshu_tv;
    private View contentView;
    private TextView tv_diancan;
    private TextView tv_dingzuo;
    private TextView tvComplect;
    private TextView tv_pinglun;
    private TextView tvEvaluated;
    /**
     * Static, so every instance of this activity shares it. Each onCreate overwrites it with the
     * "shopId" extra, or with -1 when the extra is missing. It is then used for the detail
     * request, the discount and balance screens, and Constant.SHOPID.
     */
    public static int shopId;
    private String shopName, Logo;
    private int Score, OrderCount, ReviewTimes;
    /**
     * Index of the tab that is currently highlighted. setPageText reads it to turn the previous
     * tab black and then replaces it, and isShowFee reads it to decide whether the table fee
     * shows.
     */
    private int currIndex = 0;
    private String articleJson = "";
    /**
     * Static so that the static setViewPageParams can reach it. initViewPager assigns it, and
     * onDestroy clears it only when it still belongs to the instance being destroyed.
     */
    private static ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private RoundOrRectangleImageView head_img;
    private TextView head_name, head_sub_title;
    /**
     * Static badge that shows the cart count. onDestroy clears it under the same ownership check
     * as mPager.
     */
    public static TextView tv_num;
    private TextView tv_price;
    /**
     * Cart lines shared by the receiver callbacks, the popup adapter and isChooses. It is static
     * and is replaced by a new empty list in every findViewById, so each new instance starts with
     * an empty cart.
     */
    public static List<NewShopFoodData> cacheData;
    private InScrollListView cacheShopcare;
    private LinearLayout claerAll, container, more_business_discount_btn;
    private Context context;
    private PopupWindow popupWindow;
    private TextView act_sub_title, act_title, act_summary;
    private int index = 0;
    /**
     * time and cood keep the last non-empty values from the detail response. When a later response
     * leaves them empty, these values are written to the preferences instead.
     */
    private String time = "";
    private String cood = "";
    private List balance_list = new ArrayList();
    private SubpagesModel model;
    /**
     * Start page from the "page" extra. It is -1 when the extra is missing, and 1 asks for the
     * second page.
     */
    private int page_tag = 0;
    /**
     * Counts units, not lines. Each add broadcast or popup plus raises it by one, and each removal
     * lowers it by one. While it is zero the cart popup will not open and checkout is refused.
     */
    private int careNum = 0;
    private LinearLayout shopping_cart_layout;
    private NewShopFoodCareAdapter foodadapter;
    /**
     * Running cart total. Each add or remove changes it by one unit price, passed through
     * CommUtil.doubleCount.
     */
    private double price = 0.00;
    private Resources resources;
    /**
     * IsBookFood and IsBookTable are 1 when the shop supports food ordering or table booking. They
     * decide which pages exist, which tab labels show, and which checkout path runs.
     */
    private int IsBookFood = 0;
    private int IsBookTable = 0;
    private AlertDialog dialog;
    /**
     * Gates checkout. It is false until isInOpenShop accepts mOpenTime, so it also stays false
     * until a DATA_REQUEST_SUCCESS broadcast has arrived.
     */
    private boolean stateBalance = false;
    private String mOpenTime = "";
    private RelativeLayout popupWindow_rl_bottom;
    private LinearLayout popupWindow_all_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_order_booking);
        resources = this.getResources();
        context = this;
        // The extras are read first because initWidth sends shopId in the detail request and sets
        // shopName as the title.
        page_tag = getIntent().getIntExtra("page", -1);
        shopId = getIntent().getIntExtra("shopId", -1);
        shopName = getIntent().getStringExtra("shopName");
        Logo = getIntent().getStringExtra("Logo");
        Score = getIntent().getIntExtra("Score", -1);
        OrderCount = getIntent().getIntExtra("OrderCount", -1);
        ReviewTimes = getIntent().getIntExtra("ReviewTimes", -1);
        IsBookFood = getIntent().getIntExtra("IsBookFood", 0);
        IsBookTable = getIntent().getIntExtra("IsBookTable", 0);
        initWidth();
        // The order matters. initView uses views from findViewById. setListener needs the popup
        // buttons that initView finds. initViewPager calls setPageText, which touches the bar and
        // the popup fee label. The receiver is registered last, after every view it updates
        // exists.
        findViewById();
        initView();
        setListener();
        initViewPager();
        registerBoradcastReceiver();
    }

    private void findViewById() {

        tv_diancan = (TextView) findViewById(R.id.tv_diancan);
        tv_dingzuo = (TextView) findViewById(R.id.tv_dingzuo);
        tv_pinglun = (TextView) findViewById(R.id.tv_pinglun);
        booking_top_fenshu_tv = (TextView) findViewById(R.id.booking_top_fenshu_tv);
        shopping_cart_layout = (LinearLayout) findViewById(R.id.shopping_cart_layout);
        container = (LinearLayout) findViewById(R.id.container);
        more_business_discount_btn = (LinearLayout) findViewById(R.id.more_business_discount_btn);
        shopCart = (ImageView) findViewById(R.id.img_shopcart);
        tv_num = (TextView) findViewById(R.id.tv_num);
        next = (Button) findViewById(R.id.bt_next);
        tv_table_fee = (TextView) findViewById(R.id.tv_table_fee);
        act_sub_title = (TextView) findViewById(R.id.act_sub_title);
        act_title = (TextView) findViewById(R.id.act_title);
        act_summary = (TextView) findViewById(R.id.act_summary);
        iv_shopcare = (ImageView) findViewById(R.id.iv_shopcare);

        head_img = (RoundOrRectangleImageView) findViewById(R.id.head_img);
        head_name = (TextView) findViewById(R.id.head_name);
        head_sub_title = (TextView) findViewById(R.id.head_sub_title);
        tv_price = (TextView) findViewById(R.id.tv_price);

        // Replaces the shared static list, which discards any cart left by an earlier instance.
        cacheData = new ArrayList<>();
    }

    private void initViewPager() {
        mPager = new ViewPager(this);
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();

        Fragment food = NewDueFoodFragment.newInstance();
        Fragment booking = NewBookingFragment.newInstance();
        // The page list depends on the flags. Both set gives [food, booking, reviews]. Food only
        // gives [food, reviews], hides tv_pinglun and relabels tv_dingzuo as reviews, so tab index
        // 1 opens reviews. Booking only gives [booking, reviews] and relabels tv_diancan as
        // booking. Neither set leaves only the reviews page.
        Fragment moreEvaluation = NewMoreEvaluationFragment.newInstance();
        //要不就是都没法则谁都不显示,也可能两个都支持

        if (IsBookFood == 1 && IsBookTable == 1) {
            fragmentsList.add(food);
            fragmentsList.add(booking);
        } else {
            if (IsBookFood == 1) {
                fragmentsList.add(food);
                tv_pinglun.setVisibility(View.GONE);
                tv_dingzuo.setText("评价");
            }
            if (IsBookTable == 1) {
                fragmentsList.add(booking);
                tv_pinglun.setVisibility(View.GONE);
                tv_diancan.setText("订位");
                tv_dingzuo.setText("评价");
            }
        }


        fragmentsList.add(moreEvaluation);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // setPageText(page_tag) applies the highlight directly. A page_tag of -1 matches no case
        // in the switch, so no tab is highlighted and currIndex becomes -1.
        if (page_tag == 1) {
            mPager.setCurrentItem(1);
        } else {
            mPager.setCurrentItem(0);
        }
        setPageText(page_tag);

        // With booking only, the pages are [booking, reviews]. Without this, page_tag 1 would open
        // reviews instead of booking.
        if (IsBookTable == 1 && IsBookFood == 0) {
            mPager.setCurrentItem(0);
        }
        // Keeps one neighbouring page on each side alive, so a fragment's cart state survives
        // switching to the next tab.
        mPager.setOffscreenPageLimit(1);
    }

    /**
     * Only works while an instance is alive, because initViewPager sets mPager and onDestroy may
     * clear it.
     */
    public static void setViewPageParams(LinearLayout.LayoutParams params) {
        mPager.setLayoutParams(params);
    }

    /**
     * 初始化标题栏并请求商家详情
     */
    private void initWidth() {
        // Starts the shop detail request with type 10. onBusinessResponse case 10 handles the
        // result and dismisses this same dialog.
        dialog = new SpotsDialog(this);
        model = new SubpagesModel(context);
        model.ShopDistributionDetail(10, this, shopId, dialog);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText(shopName);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(listener);
    }

    /**
     * 初始化控件对象
     */
    private void initView() {
        // Score, OrderCount and ReviewTimes show -1 when their extras are missing.
        booking_top_fenshu_tv.setText(Score + "");
        GlideUtils.INSTANCE.display(context, Logo, head_img, R.drawable.ic_default, R.drawable.ic_default);
        head_name.setText(shopName);
        head_sub_title.setText("消费人数：" + OrderCount + "人     " + ReviewTimes + "人评价");

        // The popup content is inflated once, and every popup that selectShopCart creates reuses
        // it. It repeats the bar's ids (tv_num, bt_next, img_shopcart and so on), so lookups on
        // contentView return the popup's copies, not the bar's.
        contentView = LayoutInflater.from(context).inflate(R.layout.ll_select_diancai_shopcart, null);

        cacheShopcare = (InScrollListView) contentView.findViewById(R.id.ll_shopcare_cache);
        claerAll = (LinearLayout) contentView.findViewById(R.id.rl_clearshopcare);
        popupWindow_shopCart = (ImageView) contentView.findViewById(R.id.img_shopcart);
        popupWindow_tv_num = (TextView) contentView.findViewById(R.id.tv_num);
        popupWindow_next = (Button) contentView.findViewById(R.id.bt_next);
        popupWindow_tv_table_fee = (TextView) contentView.findViewById(R.id.tv_table_fee);
        popupWindow_tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        popupWindow_rl_bottom = (RelativeLayout) contentView.findViewById(R.id.rl_bottom);
        popupWindow_all_lay = (LinearLayout) contentView.findViewById(R.id.all_lay);

        // The adapter holds the same cacheData list, so cart changes show after steList refreshes
        // it.
        foodadapter = new NewShopFoodCareAdapter(cacheData, context);
        cacheShopcare.setAdapter(foodadapter);

        ViewGroup.LayoutParams para = popupWindow_all_lay.getLayoutParams();
        // Sets the popup body to two thirds of the screen height. For example, a 1920px screen
        // gives 3840 / 3 = 1280px.
        para.height = (ScreenUtils.INSTANCE.getScreenHeight(context) * 2) / 3;
        popupWindow_all_lay.setLayoutParams(para);
    }


    /**
     * 设置点击事件监听器
     */
    private void setListener() {
        tv_diancan.setOnClickListener(listener);
        tv_dingzuo.setOnClickListener(listener);
        tv_pinglun.setOnClickListener(listener);

        // popupWindow_next has the same id as next (bt_next), so both checkout buttons reach the
        // same branch of onClick. rl_bottom is the popup's bottom bar and closes the popup.
        more_business_discount_btn.setOnClickListener(this);
        next.setOnClickListener(this);
        popupWindow_next.setOnClickListener(this);
        shopping_cart_layout.setOnClickListener(this);
        popupWindow_rl_bottom.setOnClickListener(this);
    }

    /**
     * 文本的颜色变色
     *
     * @param tag 选中的页面序号
     */
    public void setPageText(int tag) {
        // Turns the previous tab (currIndex) black and highlights the chosen one. For example,
        // going from 0 to 2 blackens tv_diancan and colours tv_pinglun. The cart bar shows on page
        // 0, hides on page 2, and shows on page 1 only when both modes exist, since otherwise page
        // 1 is the reviews page.
        switch (tag) {
            case 0:
                shopping_cart_layout.setVisibility(View.VISIBLE);
                if (currIndex == 1) {
                    tv_dingzuo.setTextColor(resources.getColor(R.color.black));
                } else if (currIndex == 2) {
                    tv_pinglun.setTextColor(resources.getColor(R.color.black));
                } else if (currIndex == 3) {
                    tvComplect.setTextColor(resources.getColor(R.color.black));
                } else if (currIndex == 4) {
                    tvEvaluated.setTextColor(resources.getColor(R.color.black));
                }
                tv_diancan.setTextColor(resources.getColor(R.color.huadong));
                tv_table_fee.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (IsBookTable == 1 && IsBookFood == 1) {
                    shopping_cart_layout.setVisibility(View.VISIBLE);
                } else {
                    shopping_cart_layout.setVisibility(View.GONE);
                }
                if (currIndex == 0) {
                    tv_diancan.setTextColor(resources.getColor(R.color.black));
                } else if (currIndex == 2) {
                    tv_pinglun.setTextColor(resources.getColor(R.color.black));
                }
                tv_dingzuo.setTextColor(resources.getColor(R.color.huadong));
                tv_table_fee.setVisibility(View.GONE);
                break;
            case 2:
                shopping_cart_layout.setVisibility(View.GONE);
                if (currIndex == 0) {
                    tv_diancan.setTextColor(resources.getColor(R.color.black));
                } else if (currIndex == 1) {
                    tv_dingzuo.setTextColor(resources.getColor(R.color.black));
                }
                tv_pinglun.setTextColor(resources.getColor(R.color.huadong));
                tv_table_fee.setVisibility(View.GONE);
                break;
        }
        // currIndex must change before isShowFee runs, because the fee's visibility depends on the
        // new tab.
        currIndex = tag;
        isShowFee();
    }


    /**
     * Tab clicks only move the pager. The pager's onPageSelected then calls setPageText, so the
     * highlight follows. Index 2 only reaches a page when all three pages exist.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_diancan) {
                index = 0;
                mPager.setCurrentItem(index);
            } else if (id == R.id.tv_dingzuo) {
                index = 1;
                mPager.setCurrentItem(index);
            } else if (id == R.id.tv_pinglun) {
                index = 2;
                mPager.setCurrentItem(index);
            } else if (id == R.id.iv_back) {
                finish();
            }
        }
    };



    /**
     * 每个按钮对应的操作事件
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.shopping_cart_layout) {
            // With an empty cart a toast is shown instead, so selectShopCart never opens an empty
            // list.
            if (careNum != 0) {
                selectShopCart(shopping_cart_layout);
            } else {
                ToastUtil.INSTANCE.toast("购物车空空如也，先加点东西吧！");
            }
        } else if (id == R.id.more_business_discount_btn) {
            startActivity(new Intent(NewOrderBookingActivity.this, NewBusinessDiscountActivity.class).putExtra("shopId", shopId).putExtra("shopName", shopName).putExtra("type", 1));
        } else if (id == R.id.bt_next) {
            // Checkout tests in this order: the shop is open, the cart is not empty, and a session
            // id is present (without one, the login screen opens). If the shop supports only one
            // mode, the balance screen opens directly. If it supports both, isChooses must find
            // both order and booking lines, or it shows its own dialog.
            if (stateBalance) {
                if (careNum != 0) {
                    if (CommonUtil.INSTANCE.getSessionId().equals("")) {
                        startActivity(new Intent(NewOrderBookingActivity.this, UserLoginActivity.class));
                    } else {
                        if (IsBookTable == 0 || IsBookFood == 0) {
                            Constant.SHOPID = shopId;
                            startActivity(new Intent(NewOrderBookingActivity.this, NewOrderBalanceActivity.class).putExtra("shopId", shopId).putExtra("shopName", shopName).putExtra("type", 1));
                        } else {
                            if (isChooses()) {
                                Constant.SHOPID = shopId;
                                startActivity(new Intent(NewOrderBookingActivity.this, NewOrderBalanceActivity.class).putExtra("shopId", shopId).putExtra("shopName", shopName).putExtra("type", 1));
                            }
                        }
                    }
                } else {
                    ToastUtil.INSTANCE.toast("购物车没有东西！");
                }
            } else {
                // The opening-time toast appears only after isInOpenShop has put the closed label
                // on the button. Before any open time arrives, a click does nothing.
                if (next.getText().toString().equals("暂未营业")) {
                    ToastUtil.INSTANCE.toast("店铺营业时间为：" + mOpenTime);
                }
            }
        } else if (id == R.id.rl_bottom) {
            // The bottom bar can be clicked before any popup exists, so the null check is needed.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made at the end of onCreate.
        unregisterReceiver(mBroadcastReceiver);
        // A newer instance may already have replaced the statics. Comparing each view's context
        // with this keeps the newer instance's references in place.
        if (mPager != null && mPager.getContext() == this) {
            mPager = null;
        }
        if (tv_num != null && tv_num.getContext() == this) {
            tv_num = null;
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {
        // Only type 10 is handled. It dismisses the loading dialog, and when the state is 1 it
        // copies the detail fields into SPUtil. For Time and cood, an empty response value stores
        // the last non-empty one, which starts as "". Any other state shows the server message.
        Gson gson = new Gson();
        switch (type) {
            case 10:
                XLog.e("TEST", "外卖商家详情" + result);
                dialog.dismiss();
                TakeAwayShopDetailJson json = gson.fromJson(result, TakeAwayShopDetailJson.class);
                if (json.getState() == 1) {
                    TakeAwayShopDetailData da = json.getDatas();
                    SPUtil.INSTANCE.putInt("DistributionTime", da.getDistributionTime());
                    SPUtil.INSTANCE.putString("StartPrice", Double.toString(da.getStartPrice()));
                    SPUtil.INSTANCE.putString("AttributeFee", Double.toString(da.getAttributeFee()));
                    SPUtil.INSTANCE.putString("Address", da.getAddress());
                    SPUtil.INSTANCE.putString("Mobile", da.getMobile());
                    if (TextUtils.isEmpty(da.getTime())) {
                        SPUtil.INSTANCE.putString("Time", time);
                    } else {
                        time = da.getTime();
                        SPUtil.INSTANCE.putString("Time", da.getTime());
                    }
                    if (TextUtils.isEmpty(da.getCoord())) {
                        SPUtil.INSTANCE.putString("cood", cood);
                    } else {
                        cood = da.getCoord();
                        SPUtil.INSTANCE.putString("cood", da.getCoord());
                    }
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
                break;

            default:
                break;
        }

    }

    /**
     * 点击顶部小购物车弹出框.
     */
    private void selectShopCart(View v) {
        // Refreshes the list and attaches shopCartlistener before showing the popup. Both must be
        // set again each time because popupWindow is created anew on each call.
        foodadapter.steList(cacheData);
        foodadapter.setonAdapterOnclick(shopCartlistener);
        // Clear-all sets each line's count to 0 and resets the badges, icons and price labels.
        // GoodsCartCleared then empties the list and broadcasts. On an empty list the loop body
        // does not run, so only GoodsCartCleared's resets take effect.
        claerAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int j = 0; j < cacheData.size(); j++) {
                    cacheData.get(j).setCarCount(0);
                    shopCart.setImageResource(R.drawable.shopcare_unpress);
                    popupWindow_shopCart.setImageResource(R.drawable.shopcare_unpress);
                    tv_num.setVisibility(View.GONE);
                    popupWindow_tv_num.setVisibility(View.GONE);
                    careNum = 0;
                    price = 0.00;
                    tv_num.setText(careNum + "");
                    popupWindow_tv_num.setText(careNum + "");
                    tv_price.setText(price + "");
                    popupWindow_tv_price.setText(price + "");
                }
                GoodsCartCleared(2, shopId);
                popupWindow.dismiss();
            }
        });

        // A tap on the content area outside the rows closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // The two -1 sizes are MATCH_PARENT, so the popup covers the whole screen. Passing true
        // makes it focusable.
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setAnimationStyle(R.style.mystyle);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, 0, ScreenUtils.INSTANCE.getScreenWidth(context), ScreenUtils.INSTANCE.getScreenHeight(context));

    }

    /**
     * Runs after the caller has changed price and cacheData, and only refreshes the display. For
     * example, careNum 2 becomes 3, and both badges and both price labels show the new values.
     */
    public void addShoppingCart() {
        tv_num.setVisibility(View.VISIBLE);
        popupWindow_tv_num.setVisibility(View.VISIBLE);
        careNum = careNum + 1;
        tv_num.setText(careNum + "");
        popupWindow_tv_num.setText(careNum + "");
        tv_price.setText(price + "");
        popupWindow_tv_price.setText(price + "");
        shopCart.setImageResource(R.drawable.shopcare_press);
        popupWindow_shopCart.setImageResource(R.drawable.shopcare_press);
    }

    /**
     * At zero the badges hide and both cart icons switch back to the unpressed image. Otherwise
     * they stay visible with the new count.
     */
    public void removeShoppingCart() {
        tv_num.setVisibility(View.VISIBLE);
        popupWindow_tv_num.setVisibility(View.VISIBLE);
        careNum = careNum - 1;
        tv_num.setText(careNum + "");
        popupWindow_tv_num.setText(careNum + "");
        if (careNum == 0) {
            shopCart.setImageResource(R.drawable.shopcare_unpress);
            popupWindow_shopCart.setImageResource(R.drawable.shopcare_unpress);
            tv_num.setVisibility(View.GONE);
            popupWindow_tv_num.setVisibility(View.GONE);
        }
        tv_price.setText(price + "");
        popupWindow_tv_price.setText(price + "");

    }

    /**
     * Resets the count, the price and the list, then broadcasts CLEAN_SHOPPING_CAR so that
     * receivers of that action can reset their own quantities.
     */
    public void GoodsCartCleared(int type, int shopId) {
        tv_num.setVisibility(View.GONE);
        popupWindow_tv_num.setVisibility(View.GONE);
        careNum = 0;
        price = 0.00;
        tv_num.setText(careNum + "");
        popupWindow_tv_num.setText(careNum + "");
        cacheData.clear();

        Intent mIntent = new Intent("com.alnorex.manji.CLEAN_SHOPPING_CAR");
        sendBroadcast(mIntent);
    }

    /**
     * The receiver listens for six actions: add, remove, detail add, detail remove, order data
     * ready, and booking data ready.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.ADD_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.RMOVE_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.DATA_REQUEST_SUCCESS");
        myIntentFilter.addAction("com.alnorex.manji.BOOKING_DATA_REQUEST_SUCCESS");
        // On API 33 and later it passes the not-exported flag, which stops other apps from sending
        // these actions to the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mBroadcastReceiver, myIntentFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }

    /**
     * Context.RECEIVER_NOT_EXPORTED（API 33）
     */
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    /**
     * 点单
     *
     * @param intent
     */
    public void addShoppingCartOrderData(Intent intent, int type) {
        // Each broadcast stands for one unit. A line with a matching ID takes the sender's current
        // number. For example, ID 7 at price 10 with number 2 sets that line's count to 2, adds 10
        // to price and raises careNum by 1. An unknown ID adds a new line with that number and the
        // given type.
        NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean data = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent
                .getSerializableExtra("data");
        boolean isAdd = true;
        int len = cacheData.size();
        for (int i = 0; i < len; ++i) {
            if (cacheData.get(i).getID() == data.getID()) {
                cacheData.get(i).setCarCount(data.getNumber());
                isAdd = false;
            }
        }

        if (isAdd) {
            NewShopFoodData bean = new NewShopFoodData();
            bean.setID(data.getID());
            bean.setTitle(data.getTitle());
            bean.setPrice(data.getPrice());
            bean.setCarCount(data.getNumber());
            bean.setType(type);
            cacheData.add(bean);
        }

        price = CommUtil.doubleCount(price + data.getPrice());
        addShoppingCart();
    }

    /**
     * 订位
     *
     * @param intent
     */
    public void addShoppingCartBookingData(Intent intent, int type) {
        // Works like the order version, except that a new booking line always starts with a count
        // of 1 instead of the reported number.
        NewBookingBean.DatasBean.ProductListBean dataBooking = (NewBookingBean.DatasBean.ProductListBean) intent
                .getSerializableExtra("data");
        boolean isAddBooking = true;
        int len = cacheData.size();

        for (int i = 0; i < len; ++i) {
            if (cacheData.get(i).getID() == dataBooking.getID()) {
                cacheData.get(i).setCarCount(dataBooking.getNumber());
                isAddBooking = false;
            }
        }

        if (isAddBooking) {
            NewShopFoodData bean = new NewShopFoodData();
            bean.setID(dataBooking.getID());
            bean.setTitle(dataBooking.getTitle());
            bean.setPrice(dataBooking.getPrice());
            bean.setCarCount(1);
            bean.setType(type);
            cacheData.add(bean);
        }

        price = CommUtil.doubleCount(price + dataBooking.getPrice());
        addShoppingCart();
    }

    /**
     * A reported number of 0 drops the line, and any other number is copied onto it. The price
     * always drops by one unit price, and careNum by one.
     */
    public void removeShoppingCartOrderData(Intent intent, int type) {
        NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean data = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent
                .getSerializableExtra("data");

        for (int i = 0; i < cacheData.size(); ++i) {
            if (cacheData.get(i).getID() == data.getID()) {
                if (data.getNumber() == 0) {
                    cacheData.remove(i);
                } else {
                    cacheData.get(i).setCarCount(data.getNumber());
                }
            }
        }

        price = CommUtil.doubleCount(price - data.getPrice());

        removeShoppingCart();
    }

    /**
     * The receiver only calls this with type 1, so a matching booking line is removed whether or
     * not its reported number is 0.
     */
    public void removeShoppingCartBookingData(Intent intent, int type) {
        NewBookingBean.DatasBean.ProductListBean dataBooking = (NewBookingBean.DatasBean.ProductListBean) intent
                .getSerializableExtra("data");

        for (int i = 0; i < cacheData.size(); ++i) {
            if (cacheData.get(i).getID() == dataBooking.getID()) {
                if (dataBooking.getNumber() == 0) {
                    cacheData.remove(i);
                } else {
                    cacheData.get(i).setCarCount(dataBooking.getNumber());
                    if (type == 1) {
                        cacheData.remove(i);
                    }
                }
            }
        }

        price = CommUtil.doubleCount(price - dataBooking.getPrice());
        removeShoppingCart();
    }

    /**
     * Both swipes and setCurrentItem calls reach setPageText through here, which keeps the tab
     * highlight in step with the page.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            setPageText(arg0);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * These are fields, not locals, because the dialog buttons read dueFood after isChooses has
     * returned. Each call resets them.
     */
    boolean state = false, dueFood = false, booking = false;

    /**
     * Type 0 lines count as food orders and all other types as bookings. It returns true only when
     * both kinds are present. Otherwise it shows a prompt and returns false. When both kinds are
     * missing, the booking message overwrites the food one. For example, with only order lines,
     * "yes" goes to page 1 and "no" opens the balance screen.
     */
    private boolean isChooses() {
        state = false;
        dueFood = false;
        booking = false;
        int len = cacheData.size();
        for (int i = 0; i < len; ++i) {
            if (cacheData.get(i).getType() == 0) {
                dueFood = true;
            } else {
                booking = true;
            }
        }
        if (dueFood && booking) {
            state = true;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(NewOrderBookingActivity.this);
            String title = getString(R.string.common_trip);
            String msg = "";
            if (!dueFood) {
                msg = "还没点餐," + "是否去点餐？";
            }
            if (!booking) {
                msg = "还没订位," + "是否去订位？";
            }

            builder.setTitle(title);
            builder.setMessage(msg);

            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    if (!dueFood) {
                        setPageText(0);
                        mPager.setCurrentItem(0);
                    } else {
                        setPageText(1);
                        mPager.setCurrentItem(1);
                    }
                }
            });
            builder.setNegativeButton("不,直接结算！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                    Constant.SHOPID = shopId;
                    startActivity(new Intent(NewOrderBookingActivity.this, NewOrderBalanceActivity.class).putExtra("shopId", shopId).putExtra("shopName", shopName).putExtra("type", 1));
                }
            });
            Dialog noticeDialog = builder.create();
            noticeDialog.show();
            return state;
        }
        return state;
    }

    /**
     * The adapter's i code selects the action: 1 is plus, 2 is minus, and 3 removes a booking
     * line. Each action broadcasts the line so the fragments can match it, then updates price, the
     * list and the counters. For example, minus on a count of 1 gives 0 and removes the line at
     * that position.
     */
    NewShopFoodCareAdapter.OnShopFoodListener shopCartlistener = new NewShopFoodCareAdapter.OnShopFoodListener() {
        @Override
        public void onAdapterButtonOnclick(NewShopFoodData shareData, int i, int position) {
            Intent mIntent;
            Bundle bundle;
            switch (i) {
                case 1:
                    mIntent = new Intent("com.alnorex.manji.SHOPPING_CAR_ADD");
                    bundle = new Bundle();
                    bundle.putSerializable("data", shareData);
                    mIntent.putExtras(bundle);
                    sendBroadcast(mIntent);

                    price = CommUtil.doubleCount(price + shareData.getPrice());
                    int num = shareData.getCarCount();
                    cacheData.get(position).setCarCount(++num);
                    addShoppingCart();
                    break;
                case 2:
                    mIntent = new Intent("com.alnorex.manji.SHOPPING_CAR_RMOVE");
                    bundle = new Bundle();
                    bundle.putSerializable("data", shareData);
                    mIntent.putExtras(bundle);
                    sendBroadcast(mIntent);
                    price = CommUtil.doubleCount(price - shareData.getPrice());

                    int num2 = shareData.getCarCount();
                    --num2;
                    if (num2 <= 0) {
                        cacheData.remove(position);
                    } else {
                        cacheData.get(position).setCarCount(num2);
                    }

                    removeShoppingCart();
                    break;
                case 3:
                    mIntent = new Intent("com.alnorex.manji.SHOPPING_CAR_RMOVE_BOOKING");
                    bundle = new Bundle();
                    bundle.putSerializable("data", shareData);
                    mIntent.putExtras(bundle);
                    sendBroadcast(mIntent);
                    price = CommUtil.doubleCount(price - shareData.getPrice());

                    cacheData.remove(position);
                    removeShoppingCart();
                    break;
            }
            foodadapter.steList(cacheData);

            // Once the last line is gone, the popup closes so an empty list is not left on screen.
            if (cacheData.size() <= 0) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * 点单和订位接收处理
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int type;
            if (action.equals("com.alnorex.manji.ADD_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        addShoppingCartOrderData(intent, type);
                        break;
                    case 1:
                        addShoppingCartBookingData(intent, type);
                        break;
                }
            }
            if (action.equals("com.alnorex.manji.RMOVE_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        removeShoppingCartOrderData(intent, type);
                        break;
                    case 1:
                        removeShoppingCartBookingData(intent, type);
                        break;
                }
            }

            if (action.equals("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        addShoppingCartOrderData(intent, type);
                        break;
                    case 1:
                        break;
                }
            }
            if (action.equals("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        removeShoppingCartOrderData(intent, type);
                        break;
                    case 1:
                        break;
                }
            }
            if (action.equals("com.alnorex.manji.DATA_REQUEST_SUCCESS")) {
                type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        NewOrderTakeEntity data = (NewOrderTakeEntity) intent.getSerializableExtra("data");
                        // An empty activity list hides the discount button. Otherwise only the
                        // first activity is shown in the banner.
                        if (data.getDatas().getActivityList().size() <= 0) {
                            more_business_discount_btn.setVisibility(View.GONE);
                        } else {
                            more_business_discount_btn.setVisibility(View.VISIBLE);
                            List<ShopActivityBusinessInfo> businessInfos = new ArrayList<>();
                            List<ShopActivityBusinessInfo> ActivityList = data.getDatas().getActivityList();

                            String ActivitTitle = ActivityList.get(0).getActivitTitle();
                            String ActivitSubTitle = ActivityList.get(0).getActivitSubTitle();
                            String ActivitSummary = ActivityList.get(0).getActivitSummary();
                            act_title.setText(ActivitTitle);
                            act_sub_title.setText(ActivitSubTitle);
                            act_summary.setText("【" + ActivitSummary + "】");
                        }
                        // If the fee formatting throws, both fee labels are left as they were and
                        // the steps below still run.
                        try {
                            tv_table_fee.setText("餐位费：" + CommUtil.doubleCount(data.getDatas().getTableFee()) + "/人");
                            popupWindow_tv_table_fee.setText("餐位费：" + CommUtil.doubleCount(data.getDatas().getTableFee()) + "/人");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!tv_table_fee.getText().toString().equals("")) {
                            isShowFee();
                        }
                        // This is the only path that sets mOpenTime and stateBalance, so checkout
                        // needs this broadcast first.
                        mOpenTime = data.getDatas().getOpenTime();
                        isInOpenShop();
                        break;
                }
            }
            if (action.equals("com.alnorex.manji.BOOKING_DATA_REQUEST_SUCCESS")) {
                type = intent.getIntExtra("type", 0);
                switch (type) {
                    case 0:
                        NewBookingBean data = (NewBookingBean) intent.getSerializableExtra("data");
                        if (data.getDatas().getActivityList().size() <= 0) {
                            more_business_discount_btn.setVisibility(View.GONE);
                        } else {
                            more_business_discount_btn.setVisibility(View.VISIBLE);
                            List<ShopActivityBusinessInfo> businessInfos = new ArrayList<>();
                            List<ShopActivityBusinessInfo> ActivityList = data.getDatas().getActivityList();

                            String ActivitTitle = ActivityList.get(0).getActivitTitle();
                            String ActivitSubTitle = ActivityList.get(0).getActivitSubTitle();
                            String ActivitSummary = ActivityList.get(0).getActivitSummary();
                            act_title.setText(ActivitTitle);
                            act_sub_title.setText(ActivitSubTitle);
                            act_summary.setText("【" + ActivitSummary + "】");
                        }
                        break;
                }
            }

        }
    };

    /**
     * 餐位费的显示
     */
    private void isShowFee() {
        // The fee shows only when food ordering exists and tab 0 is current. With booking only,
        // tab 0 is the booking page, so the fee stays hidden.
        if (IsBookFood == 1 && currIndex == 0) {
            tv_table_fee.setVisibility(View.VISIBLE);
            popupWindow_tv_table_fee.setVisibility(View.VISIBLE);
        } else {
            tv_table_fee.setVisibility(View.GONE);
            popupWindow_tv_table_fee.setVisibility(View.GONE);
        }
    }

    /**
     * When DateUtils.isCanSubmit rejects mOpenTime, both checkout buttons get the closed label and
     * a grey background. A true result only sets stateBalance and leaves the labels and colours as
     * they are.
     */
    public void isInOpenShop() {
        //下单时间作限制
        if (!DateUtils.INSTANCE.isCanSubmit(mOpenTime)) {
            stateBalance = false;
            next.setText("暂未营业");
            popupWindow_next.setText("暂未营业");
            next.setBackgroundColor(resources.getColor(R.color.qianhui));
            popupWindow_next.setBackgroundColor(resources.getColor(R.color.qianhui));
        } else {
            stateBalance = true;
        }
    }

    /**
     * The empty body writes nothing to outState and skips super, so no fragment or view state is
     * saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存页面状态
    }
}
