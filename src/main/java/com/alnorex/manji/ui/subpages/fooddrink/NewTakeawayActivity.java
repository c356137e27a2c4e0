/*
 * Shows one shop's takeaway page: a header filled from the launching intent's extras, a two-page
 * ViewPager (menu fragment and evaluation fragment), and a cart bar with a popup that lists cart
 * items. The cart lives in the static cacheData list together with careNum (item count) and price
 * (running total). The menu side reports changes through broadcasts that mBroadcastReceiver routes
 * into addShoppingCartOrderData or removeShoppingCartOrderData, while edits made in the popup are
 * broadcast back out. After every cart change, isStartPrice sets the checkout button and
 * stateBalance against StartPrice, and then isInOpenShop can override that result. onCreate's call
 * order matters, because each init step uses views or data that the step before it created.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.NewOrderTakeEntity;
import com.alnorex.manji.entity.NewShopFoodData;
import com.alnorex.manji.entity.ShopActivityBusinessInfo;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.subpages.fooddrink.fragment.NewMoreEvaluationFragment;
import com.alnorex.manji.ui.subpages.fooddrink.fragment.NewTakeawayFragment;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.RoundOrRectangleImageView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 外卖页面
 */

public class NewTakeawayActivity extends FragmentActivity implements IBusinessResponseListener<String>, View.OnClickListener {
    private TextView tv_btn1;
    private TextView tv_btn2;
    private ImageView back;
    private TextView title;
    private SubpagesModel subpagesModel;
    private Resources resources;
    /**
     * Index of the page shown last; setPageText reads it to reset the previous tab's colour before
     * storing the new tag.
     */
    private int currIndex = 0;
    private int index = 0;
    private String time = "";
    private ViewPager mPager;
    private ArrayList<Fragment> fragmentsList;
    private String cood = "";

    private TextView act_sub_title, act_title, act_summary;
    public TextView tv_num;
    private ImageView iv_shopcare;
    private RoundOrRectangleImageView head_img;
    private TextView head_name, head_sub_title;
    private LinearLayout shopping_cart_layout;
    private ImageView shopCart;
    private Button next;
    private LinearLayout more_business_discount_btn;
    private TextView tv_price;
    /**
     * One list shared by every instance and replaced with an empty list on each onCreate; the
     * popup adapter holds this same list object.
     */
    public static List<NewShopFoodData> cacheData;
    /**
     * True only when price has reached StartPrice and isInOpenShop did not override it; the
     * checkout click checks it.
     */
    private boolean stateBalance = false;
    private TextView booking_top_fenshu_tv;//评分
    /**
     * Read from the intent in onCreate, with -1 when the extra is missing; it is used for the
     * detail request and passed to the discount and balance screens.
     */
    public static int shopId;
    private int Score, OrderCount, ReviewTimes;
    private String shopName, Logo;
    /**
     * Total units in the cart, moved by exactly one per add or remove call rather than recomputed
     * from cacheData; it decides whether the cart popup may open.
     */
    private int careNum = 0;
    private SpotsDialog dialog;
    private MyGoodsModel model;
    private ImageView popupWindow_shopCart;
    private TextView popupWindow_tv_num;
    private Button popupWindow_next;
    private TextView popupWindow_tv_price;
    private PopupWindow popupWindow;
    private LinearLayout popupWindow_all_lay;
    private RelativeLayout popupWindow_rl_bottom;
    /**
     * Running cart total, changed by one unit price per add or remove and passed through
     * CommUtil.doubleCount each time.
     */
    private double price = 0;
    private LinearLayout claerAll;
    private Context context;
    private View contentView;
    private NewShopFoodCareAdapter foodadapter;
    private InScrollListView cacheShopcare;
    /**
     * Stays 0 until a DATA_REQUEST_SUCCESS broadcast arrives, so until then any price, including
     * 0, satisfies price >= StartPrice.
     */
    private double StartPrice;//起送价
    /**
     * Empty until the data broadcast arrives; isInOpenShop passes it to DateUtils.isCanSubmit and
     * the closed-shop toast shows it.
     */
    private String mOpenTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_kakeaway);
        resources = getResources();
        context = this;
        // The extras must be read first, because initWidth sends the detail request with shopId
        // and sets the title from shopName.
        shopId = getIntent().getIntExtra("shopId", -1);
        shopName = getIntent().getStringExtra("shopName");
        Logo = getIntent().getStringExtra("Logo");
        Score = getIntent().getIntExtra("Score", -1);
        OrderCount = getIntent().getIntExtra("OrderCount", -1);
        ReviewTimes = getIntent().getIntExtra("ReviewTimes", -1);
        initWidth();
        // findViewById creates cacheData, which initView hands to the popup adapter.
        findViewById();
        // initView inflates the popup content, so it must run before setListener, which attaches
        // clicks to popupWindow_next and popupWindow_rl_bottom.
        initView();
        setListener();
        initViewPager();
        // Registered last and unregistered in onDestroy.
        registerBoradcastReceiver();
    }

    private void findViewById() {
        tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
        tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
        //顶部布局
        booking_top_fenshu_tv = (TextView) findViewById(R.id.booking_top_fenshu_tv);
        shopping_cart_layout = (LinearLayout) findViewById(R.id.shopping_cart_layout);
        act_sub_title = (TextView) findViewById(R.id.act_sub_title);
        act_title = (TextView) findViewById(R.id.act_title);
        act_summary = (TextView) findViewById(R.id.act_summary);
        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_shopcare = (ImageView) findViewById(R.id.iv_shopcare);
        head_img = (RoundOrRectangleImageView) findViewById(R.id.head_img);
        head_name = (TextView) findViewById(R.id.head_name);
        head_sub_title = (TextView) findViewById(R.id.head_sub_title);

        //初始化购物车
        shopping_cart_layout = (LinearLayout) findViewById(R.id.shopping_cart_layout);
        shopCart = (ImageView) findViewById(R.id.img_shopcart);
        next = (Button) findViewById(R.id.bt_next);
        more_business_discount_btn = (LinearLayout) findViewById(R.id.more_business_discount_btn);
        tv_price = (TextView) findViewById(R.id.tv_price);

        cacheData = new ArrayList<NewShopFoodData>();
    }

    /**
     * Page 0 is the takeaway fragment and page 1 is the evaluation fragment; this order matches
     * tv_btn1/tv_btn2 and the cases in setPageText.
     */
    private void initViewPager() {
        mPager = new ViewPager(this);
        mPager = (ViewPager) findViewById(R.id.vPager);
        fragmentsList = new ArrayList<>();
        Fragment takeaway = NewTakeawayFragment.newInstance();
        Fragment moreEvaluation = NewMoreEvaluationFragment.newInstance();
        fragmentsList.add(takeaway);
        fragmentsList.add(moreEvaluation);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With only two pages, a limit of 1 keeps both fragments alive while switching.
        mPager.setOffscreenPageLimit(1);
    }


    /**
     * Only valid after initViewPager has assigned mPager.
     */
    public void setViewPageParams(LinearLayout.LayoutParams params) {
        mPager.setLayoutParams(params);//设置mPager的参数
    }
    /**
     * Starts MyGoodsModel.ShopDistributionDetail with type 10 and this activity as listener, then
     * sets the title and the back button.
     */
    private void initWidth() {
        model = new MyGoodsModel(context);
        model.ShopDistributionDetail(10, this, shopId);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText(shopName);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(listener);
    }

    private void initView() {
        subpagesModel = new SubpagesModel(this);
        // Shows -1 when the Score extra was missing; OrderCount and ReviewTimes below behave the
        // same way.
        booking_top_fenshu_tv.setText("" + Score);
        GlideUtils.INSTANCE.display(context, Logo, head_img, R.drawable.ic_default, R.drawable.ic_default);
        head_name.setText(shopName);
        head_sub_title.setText("消费人数：" + OrderCount + "人     " + ReviewTimes + "人评价");
        tv_btn1.setText("外卖");

        //购物车弹窗布局
        contentView = LayoutInflater.from(context).inflate(R.layout.ll_select_diancai_shopcart, null);
        cacheShopcare = (InScrollListView) contentView.findViewById(R.id.ll_shopcare_cache);
        claerAll = (LinearLayout) contentView.findViewById(R.id.rl_clearshopcare);
        popupWindow_shopCart = (ImageView) contentView.findViewById(R.id.img_shopcart);
        popupWindow_tv_num = (TextView) contentView.findViewById(R.id.tv_num);
        popupWindow_next = (Button) contentView.findViewById(R.id.bt_next);
        popupWindow_tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        popupWindow_rl_bottom = (RelativeLayout) contentView.findViewById(R.id.rl_bottom);
        popupWindow_all_lay = (LinearLayout) contentView.findViewById(R.id.all_lay);
        //初始化菜品列表
        foodadapter = new NewShopFoodCareAdapter(cacheData, context);
        cacheShopcare.setAdapter(foodadapter);

        //设置总体控件的高度
        ViewGroup.LayoutParams para = popupWindow_all_lay.getLayoutParams();
        // Popup content height is two-thirds of the screen height in integer math, for example
        // 1920 * 2 / 3 = 1280 px.
        para.height = ScreenUtils.INSTANCE.getScreenHeight(context) * 2 / 3;
        popupWindow_all_lay.setLayoutParams(para);
    }

    /**
     * 获得商品id和数量
     *
     * @param cacheData
     */
    private String getCareListInfo(List<NewShopFoodData> cacheData) {
        ArrayList<CareListInfo> careListInfos = new ArrayList<>();
        if (cacheData != null) {
            for (int i = 0; i < cacheData.size(); i++) {
                CareListInfo careListInfo = new CareListInfo();
                careListInfo.setKey(cacheData.get(i).getID());
                careListInfo.setValue(cacheData.get(i).getCarCount());
                careListInfos.add(careListInfo);
            }
        }
        Gson gson = new Gson();
        return gson.toJson(careListInfos);
    }

    /**
     * Key/value pair that exists only to give getCareListInfo its JSON field names key and value.
     */
    class CareListInfo implements Serializable {

        /**
         * Key : 1
         * Value : 2
         */

        private int key;
        private int value;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * The tabs and back button go to the anonymous listener; the cart bar, checkout, discount row
     * and popup bottom bar go to the activity's onClick.
     */
    private void setListener() {
        tv_btn1.setOnClickListener(listener);
        tv_btn2.setOnClickListener(listener);
        more_business_discount_btn.setOnClickListener(this);
        next.setOnClickListener(this);
        shopping_cart_layout.setOnClickListener(this);
        popupWindow_next.setOnClickListener(this);
        shopping_cart_layout.setOnClickListener(this);
        popupWindow_rl_bottom.setOnClickListener(this);
    }

    /**
     * Tab clicks only move the pager; the page-change callback then recolours the tabs through
     * setPageText.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_btn1) {
                index = 0;
                mPager.setCurrentItem(index);
            } else if (i == R.id.tv_btn2) {
                index = 1;
                mPager.setCurrentItem(index);
            } else if (i == R.id.iv_back) {
                finish();
            }
        }
    };

    /**
     * Tag 0 shows the cart bar and highlights tab 1, and tag 1 hides the bar and highlights tab 2.
     * For example, going from 0 to 1 turns tab 1 black because currIndex was 0. Any other tag only
     * updates currIndex.
     */
    public void setPageText(int tag) {

        switch (tag) {

            case 0:
                shopping_cart_layout.setVisibility(View.VISIBLE);
                if (currIndex == 1) {
                    tv_btn2.setTextColor(resources.getColor(R.color.black));
                }
                tv_btn1.setTextColor(resources.getColor(R.color.huadong));
                break;
            case 1:
                if (currIndex == 0) {
                    tv_btn1.setTextColor(resources.getColor(R.color.black));
                }
                tv_btn2.setTextColor(resources.getColor(R.color.huadong));
                shopping_cart_layout.setVisibility(View.GONE);
                break;
        }
        currIndex = tag;
    }

    /**
     * Swipes and tab clicks both end in onPageSelected, so setPageText is the single place where
     * tab state changes.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            setPageText(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The popup opens only when careNum is non-zero; otherwise a toast says the cart is empty.
        if (i == R.id.shopping_cart_layout) {
            if (careNum != 0) {
                selectShopCart(more_business_discount_btn);
            } else {
                ToastUtil.INSTANCE.toast("购物车空空如也，先加点东西吧！");
            }
        } else if (i == R.id.more_business_discount_btn) {
            startActivity(new Intent(this, NewBusinessDiscountActivity.class).putExtra("shopId", shopId).putExtra("shopName", shopName).putExtra("type", 1));
        } else if (i == R.id.bt_next) {
            // When below the start price and the shop is open, nothing happens on this click; only
            // the closed state gives feedback.
            if (stateBalance) {
                // An empty session ID from CommonUtil sends the user to the login screen instead
                // of checkout.
                if (CommonUtil.INSTANCE.getSessionId().equals("")) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                } else {
                    // The balance screen receives the cart as the JSON built by getCareListInfo.
                    startActivity(new Intent(this, NewTakeawayBalanceActivity.class).putExtra("shopId", shopId).putExtra("shopName", shopName).putExtra("type", 1).putExtra("articleJson", getCareListInfo(cacheData)));
                }

            } else {
                // The closed state is detected by comparing the button label with the exact text
                // that isInOpenShop sets.
                if (next.getText().toString().equals("暂未营业")) {
                    ToastUtil.INSTANCE.toast("店铺营业时间为：" + mOpenTime);
                }
            }
        } else if (i == R.id.rl_bottom) {
            // Tapping the popup's bottom bar dismisses it.
            if (popupWindow != null) popupWindow.dismiss();
        }
    }

    @Override
    public void onBusinessResponse(String result, int type) {

    }

    /**
     * 显示购物车数据
     *
     * @param v
     */
    private void selectShopCart(View v) {
        foodadapter.steList(cacheData);
        foodadapter.setonAdapterOnclick(shopCartlistener);
        //清空购物车事件
        claerAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Zeroes each entry's count and resets both badges, both prices and careNum before
                // GoodsCartCleared empties the list.
                for (int j = 0; j < cacheData.size(); j++) {
                    cacheData.get(j).setCarCount(0);
                    shopCart.setImageResource(R.drawable.shopcare_unpress);
                    popupWindow_shopCart.setImageResource(R.drawable.shopcare_unpress);
                    tv_num.setVisibility(View.GONE);
                    popupWindow_tv_num.setVisibility(View.GONE);
                    careNum = 0;
                    price = 0.0;
                    tv_num.setText("" + careNum);
                    popupWindow_tv_num.setText("" + careNum);
                    tv_price.setText("" + price);
                    popupWindow_tv_price.setText("" + price);
                }
                //清空购物车
                GoodsCartCleared(2, shopId);
                popupWindow.dismiss();
            }
        });

        // Any click that reaches the popup's root view closes it.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);// 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);// 设置PopupWindow可触摸
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Translucent black backdrop (ARGB with alpha 0x55) behind the cart popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        //设置PopupWindow的显示和消失动画
        popupWindow.setAnimationStyle(R.style.mystyle);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                        ScreenUtils.INSTANCE.getScreenWidth(context),
                        ScreenUtils.INSTANCE.getScreenHeight(context));

    }

    /**
     * 手动添加点餐点击事件
     */
    NewShopFoodCareAdapter.OnShopFoodListener shopCartlistener = new NewShopFoodCareAdapter.OnShopFoodListener() {

        @Override
        public void onAdapterButtonOnclick(NewShopFoodData shareData, int i, int position) {

            switch (i) {
                case 1:
                    //商品数量加1
                    //发送消息
                    Intent mIntent = new Intent("com.alnorex.manji.SHOPPING_CAR_ADD");
                    //传递数据
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("data", shareData);
                    mIntent.putExtras(mBundle);
                    //发送Intent
                    sendBroadcast(mIntent);
                    // Price is updated before addShoppingCart because that method only displays
                    // the current total.
                    price = CommUtil.doubleCount(price + shareData.getPrice());
                    int num = shareData.getCarCount();
                    num++;
                    // The new count is written to the row at position, which must be the row the
                    // adapter reported.
                    cacheData.get(position).setCarCount(num);
                    //增加商品，购物车数量加一
                    addShoppingCart();
                    isStartPrice();
                    break;
                case 2:
                    Intent mIntent1 = new Intent("com.alnorex.manji.SHOPPING_CAR_RMOVE");
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putSerializable("data", shareData);
                    mIntent1.putExtras(mBundle1);
                    sendBroadcast(mIntent1);
                    price = CommUtil.doubleCount(price - shareData.getPrice());
                    //商品数量减一
                    int num1 = shareData.getCarCount();
                    --num1;
                    // When the count drops to zero the row is removed, so cacheData keeps only
                    // rows with positive counts.
                    if (num1 <= 0) {
                        cacheData.remove(position);
                    } else {
                        cacheData.get(position).setCarCount(num1);
                    }
                    //减少商品，购物车数量减一
                    removeShoppingCart();
                    isStartPrice();
                    break;
                case 3:
                    Intent mIntent2 = new Intent("com.alnorex.manji.SHOPPING_CAR_RMOVE_BOOKING");
                    Bundle mBundle2 = new Bundle();
                    mBundle2.putSerializable("data", shareData);
                    mIntent2.putExtras(mBundle2);
                    sendBroadcast(mIntent2);
                    price = CommUtil.doubleCount(price - shareData.getPrice());
                    //移除该商品
                    cacheData.remove(position);
                    //减少商品，购物车数量减一
                    removeShoppingCart();
                    isStartPrice();
                    break;
            }
            // The adapter is refreshed after every case; popupWindow is non-null here because this
            // listener fires only from inside the popup.
            foodadapter.steList(cacheData);
            //如果购物车为空则关闭购物车
            if (cacheData.size() <= 0) {
                popupWindow.dismiss();
            }
        }
    };


    /**
     * 添加购物车
     */
    public void addShoppingCart() {
        tv_num.setVisibility(View.VISIBLE);
        popupWindow_tv_num.setVisibility(View.VISIBLE);
        careNum++;
        tv_num.setText("" + careNum);
        popupWindow_tv_num.setText("" + careNum);
        tv_price.setText("" + price);
        popupWindow_tv_price.setText("" + price);
        shopCart.setImageResource(R.drawable.shopcare_press);
        popupWindow_shopCart.setImageResource(R.drawable.shopcare_press);
    }

    /**
     * 删除购物车
     */
    public void removeShoppingCart() {
        tv_num.setVisibility(View.VISIBLE);
        popupWindow_tv_num.setVisibility(View.VISIBLE);
        careNum--;
        tv_num.setText("" + careNum);
        popupWindow_tv_num.setText("" + careNum);
        if (careNum == 0) {
            shopCart.setImageResource(R.drawable.shopcare_unpress);
            popupWindow_shopCart.setImageResource(R.drawable.shopcare_unpress);
            tv_num.setVisibility(View.GONE);
            popupWindow_tv_num.setVisibility(View.GONE);
        }
        tv_price.setText("" + price);
        popupWindow_tv_price.setText("" + price);
    }

    /**
     * 清空购物车
     */
    public void GoodsCartCleared(int type, int shopId) {
        tv_num.setVisibility(View.GONE);
        popupWindow_tv_num.setVisibility(View.GONE);
        careNum = 0;
        price = 0.0;
        tv_num.setText("" + careNum);
        popupWindow_tv_num.setText("" + careNum);
        cacheData.clear();
        isStartPrice();
        Intent mIntent = new Intent("com.alnorex.manji.CLEAN_SHOPPING_CAR");
        sendBroadcast(mIntent);
    }

    //设置一个广播接受者的私有变量
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int type;
            if (action.equals("com.alnorex.manji.ADD_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                if (type == 0) {
                    addShoppingCartOrderData(intent, type);
                }
            }
            if (action.equals("com.alnorex.manji.RMOVE_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                if (type == 0) {
                    removeShoppingCartOrderData(intent, type);
                }
            }
            if (action.equals("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                if (type == 0) {
                    addShoppingCartOrderData(intent, type);
                }
            }
            if (action.equals("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR")) {
                type = intent.getIntExtra("type", 0);
                if (type == 0) {
                    removeShoppingCartOrderData(intent, type);
                }
            }
            if (action.equals("com.alnorex.manji.DATA_REQUEST_SUCCESS")) {
                type = intent.getIntExtra("type", 0);
                if (type == 0) {
                    NewOrderTakeEntity data = (NewOrderTakeEntity) intent.getSerializableExtra("data");
                    // The minimum order amount comes from the loaded shop data; isStartPrice below
                    // compares price against it.
                    StartPrice = CommUtil.doubleCount(data.getDatas().getStartPrice());//起送价
                    // An empty activity list hides the discount row; otherwise only the first
                    // activity's texts are shown.
                    if (data.getDatas().getActivityList().size() <= 0) {
                        more_business_discount_btn.setVisibility(View.GONE);
                    } else {
                        more_business_discount_btn.setVisibility(View.VISIBLE);
                        List<ShopActivityBusinessInfo> activityList = new ArrayList<>();

                        List<ShopActivityBusinessInfo> ActivityList = data.getDatas().getActivityList();
                        String ActivitTitle = ActivityList.get(0).getActivitTitle();
                        String ActivitSubTitle = ActivityList.get(0).getActivitSubTitle();
                        String ActivitSummary = ActivityList.get(0).getActivitSummary();

                        act_title.setText(ActivitTitle);
                        act_sub_title.setText(ActivitSubTitle);
                        act_summary.setText("【" + ActivitSummary + "】");

                    }
                    // The opening time is stored before isStartPrice, so its call to isInOpenShop
                    // checks the new value.
                    mOpenTime = data.getDatas().getOpenTime();
                    isStartPrice();
                }
            }
        }
    };

    /**
     * The data item's Number is its total count after the add. A matching row takes that count,
     * and a new row with the same count is added only when no ID matched. Price always rises by
     * one unit price, for example 12.5 + 8.0 = 20.5.
     */
    public void addShoppingCartOrderData(Intent intent, int type) {
        NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean data = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent.getSerializableExtra("data");
        boolean isAdd = true;
        int len = cacheData.size();
        for (int i = 0; i < len; i++) {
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
        //加一个购物车
        addShoppingCart();
        isStartPrice();
    }

    /**
     * Removes a matching row when the incoming Number is 0 and otherwise stores the new count; the
     * total drops by one unit price and careNum by one.
     */
    public void removeShoppingCartOrderData(Intent intent, int type) {
        NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean data = (NewOrderTakeEntity.DatasBean.CategoryProductListBean.ProductListBean) intent.getSerializableExtra("data");
        for (int i = 0; i < cacheData.size(); i++) {
            if (cacheData.get(i).getID() == data.getID()) {
                if (data.getNumber() == 0) {
                    cacheData.remove(i);
                } else {
                    cacheData.get(i).setCarCount(data.getNumber());
                }
            }
        }
        price = CommUtil.doubleCount(price - data.getPrice());
        //删除一个购物车
        removeShoppingCart();
        isStartPrice();
    }

    /**
     * 判断是否起送价
     */
    public void isStartPrice() {
        if (price >= StartPrice) {
            stateBalance = true;
            next.setText("去结算");
            popupWindow_next.setText("去结算");
            next.setBackgroundResource(R.drawable.btn_food_drinkpay);
            popupWindow_next.setBackgroundResource(R.drawable.btn_food_drinkpay);
        } else {
            stateBalance = false;
            // A price of exactly 0 shows the start price itself instead of a remaining amount.
            if (price == 0) {
                next.setText("起送价" + StartPrice + "元");
                popupWindow_next.setText("起送价" + StartPrice + "元");
                next.setBackgroundColor(resources.getColor(R.color.qianhui));
                popupWindow_next.setBackgroundColor(resources.getColor(R.color.qianhui));
            } else {
                next.setText("还差" + CommUtil.doubleCount(StartPrice - price) + "元");
                popupWindow_next.setText("还差" + CommUtil.doubleCount(StartPrice - price) + "元");
                next.setBackgroundColor(resources.getColor(R.color.qianhui));
                popupWindow_next.setBackgroundColor(resources.getColor(R.color.qianhui));
            }
        }
        isInOpenShop();
    }

    /**
     * When DateUtils.isCanSubmit(mOpenTime) is false it forces the closed label and sets
     * stateBalance to false; when true it leaves isStartPrice's result unchanged.
     */
    public void isInOpenShop() {
        if (DateUtils.INSTANCE.isCanSubmit(mOpenTime)) {

        } else {
            stateBalance = false;
            next.setText("暂未营业");
            popupWindow_next.setText("暂未营业");
            next.setBackgroundColor(resources.getColor(R.color.qianhui));
            popupWindow_next.setBackgroundColor(resources.getColor(R.color.qianhui));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 注册广播接受者
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.alnorex.manji.ADD_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.RMOVE_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR");
        myIntentFilter.addAction("com.alnorex.manji.DATA_REQUEST_SUCCESS");
        // From Android 13 onward the flag form is used, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts from this app and the system; older versions lack this overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, myIntentFilter);
        }
    }

}
