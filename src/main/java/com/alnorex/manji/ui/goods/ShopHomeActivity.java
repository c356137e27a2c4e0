/*
 * Shows one shop's storefront: a header with logo, name, rating, follower count, a notice and a
 * coupon strip, above a ViewPager of three goods pages (all goods, promotions, new arrivals) with
 * tab styling and sort controls. onCreate reads the shop id and display hints from the Intent,
 * binds views and asks for the rest-warning notice, and every onResume asks again for the shop's
 * base data. Each model call carries an integer tag, and every reply comes back through
 * onBusinessResponse, which switches on that tag and updates the shared fields data, bean,
 * isCollect and mCouponDatas. The fragments are built only after the first base-data reply, so
 * controls that forward to mFragment1 do nothing before then. Sharing goes through an injected
 * ShareService, and its outcome arrives as EventBus events handled by the @Subscribe methods.
 */
package com.alnorex.manji.ui.goods;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.ShopHomeCouponAdapter;
import com.alnorex.manji.adapter.ShopHomeViewPagerAdapter;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.RemindDialog;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.EvenbusShoPattention;
import com.alnorex.manji.entity.IsCheckLoginBean;
import com.alnorex.manji.entity.ShopContactBean;
import com.alnorex.manji.entity.ShopGoodsBaseBean;
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites;
import com.alnorex.manji.fragment.DiscountActivityFragment;
import com.alnorex.manji.fragment.ShopHomeNewGoodsFragment;
import com.alnorex.manji.fragment.ShopHomePageFragment;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.LoginModel;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.model.ShopFoodModel;
import com.alnorex.manji.ui.business.ShopCorrectionsActivity;
import com.alnorex.manji.ui.listener.OnRecycleViewClickListener;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.seach.StoreSearchActivity;
import com.alnorex.manji.utils.AppJumpUtil;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.AppBarStateChangeListener;
import com.alnorex.manji.views.widget.AutoSplitTextView;
import com.alnorex.manji.webview.NoTitleWebViewActivity;
import com.kotlin.base.bussiness.chat.ChatInEventLogin;
import com.kotlin.base.bussiness.chat.ChatRouteUtils;
import com.kotlin.base.bussiness.share.ShareOutInfoFail;
import com.kotlin.base.bussiness.share.ShareOutInfoSuccess;
import com.kotlin.base.bussiness.share.ShareRouterUtils;
import com.kotlin.base.bussiness.share.ShareService;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.ui.activity.BaseActivity;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.JvmField;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺首页
 */
@Route(path = "/shop/detail")
public class ShopHomeActivity extends BaseActivity implements IBusinessResponseListener<String>, View.OnClickListener, ShopHomePageFragment.OnDataLoadListener {
    /**
     * Holds this activity. It is set first in initView and used for the models, dialogs, colours
     * and drawables.
     */
    private Context context;
    /**
     * Filled once by initFragment in page order: index 0 all goods, 1 promotions, 2 new goods.
     * ViewPager positions and the setTabView cases depend on this order, and the stateFragment
     * guard keeps the list from being appended twice.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    //全部商品 新品 活动商品
    private LinearLayout allGoodsLayout, newGoodsLayout, discountLayout, screenLayout, layCoupon, belowClassify;
    private LinearLayout belowIntroduction, belowSeller, priceLayout,llShopMember;//店铺介绍
    /**
     * Count labels under the three header tabs, filled by setTitel from the base-data counts and
     * recoloured by setTabView.
     */
    private TextView tvAllQuantity, tvNewQuantity, tvDiscountQuantity, tvAllTitle, tvNewTitle, tvDiscountTitle;
    private TextView shopHomeName, shopHomeScore, tvShopHomeFollower, btShopHomeFollower, restWarning;
    //筛选，默认，销量、新品、价格
    private TextView tvDefault, tvVolume, tvNew, tvPrice, tvShopHomeNotice;
    private RatingBar mRatingBar;
    private ImageView iv_back, headImg, iv_share, iv_change, iv_classify, iv_more, ivDiscountQuantity, ivAllQuantity, ivNewQuantity,head_layout;
    private ConstraintLayout name_lay, lay_message;
    private View allLine, newLine, discountLine;
    /**
     * Tab labels, index-aligned with the pages in mFragments. setTitel puts a count and a line
     * break before each one.
     */
    private String[] titles = new String[]{"全店商品", "促销", "上新"};
    private ShopHomeViewPagerAdapter mPagerAdapter;
    /**
     * Page 0. It is the only fragment that receives sort codes and the list/waterfall switch, so
     * those controls check it for null until initFragment has run.
     */
    private ShopHomePageFragment mFragment1;
    private DiscountActivityFragment mFragment2;
    private ShopHomeNewGoodsFragment mFragment3;
    /**
     * Model that sends the shop base-data (tag 10) and contact (tag 2) requests, always with this
     * activity as the listener.
     */
    private ShopFoodModel model;
    /**
     * Model that sends the follow (tag 1), coupon-claim (tag 3) and rest-warning (tag 4) requests.
     */
    private MyGoodsModel goods_model;
    private LoginModel loginModel;
    /**
     * Last contact reply. toChat reads the chat account and name from it, so it must be set before
     * toChat runs.
     */
    private ShopContactBean datas;
    /**
     * Latest parsed base-data reply, kept even when its state is not 1. The shop-member click
     * reads its wap URL.
     */
    private ShopGoodsBaseBean bean;

    /**
     * Base data kept only from a reply whose state is 1 and whose datas is present. It stays null
     * until then, and menu, search, correction and coupon code all check for that.
     */
    private ShopGoodsBaseBean data;
    /**
     * 1 when the user follows the shop, otherwise 0. A successful follow reply flips it locally,
     * and the next base-data reply overwrites it with the server value.
     */
    private int isCollect = 0;//是否收藏该店铺
    /**
     * True until setTabView finishes once. While it is true, setTitel rebuilds the tab bar and
     * setTabView forces the coupon strip visible when vouchers exist. After that, later base-data
     * replies no longer rebuild the tabs.
     */
    private boolean state = true;
    /**
     * True until initFragment runs. The tag-10 handler checks it so pages are created and added
     * only on the first reply.
     */
    private boolean stateFragment = true;
    /**
     * Flipped on each layout-switch click. true shows the list icon, false the waterfall icon, and
     * the fragment is toggled in step on the same click.
     */
    private boolean change_state = false;
    /**
     * Price sort code to apply on the next price click. It alternates between 3 and 4, starting at
     * 3.
     */
    private int priceValueScreen = 3;

    private RelativeLayout rlMsg, rlJiucuo, rl_home, rl_report;
    private AutoSplitTextView tv_message;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    /**
     * Built by showRightTool. The correction and report rows dismiss it and set it to null after
     * use.
     */
    private PopupWindow popwindow;
    private TabLayout toolbar_tab;
    private RecyclerView mCouponRecyclerview;

    private ShopHomeCouponAdapter mCouponAdapter;
    /**
     * The adapter gets this reference at creation. The base-data handler later swaps in the server
     * list and passes it to the adapter again, and the coupon click listener indexes into whatever
     * list is current.
     */
    private List<ShopGoodsBaseBean.DatasBean.VoucheList> mCouponDatas ;//优惠券集合数据
    /**
     * Written only by the AppBarLayout offset listener and read by setTabView when page 0 is
     * selected.
     */
    private int appBarLayoutState = 0;//范围 0 展开 1收起 2 中间状态
    /**
     * Is 0 when the caller gives no "shopId" extra. It is sent with every request and passed to
     * every screen opened from here.
     */
    private long shopId = 0;
    /**
     * Read once in initFragment. 0 opens page 0, and 2 or 4 open page 1 with the app bar
     * collapsed.
     */
    private int viewPagerIndex = 0;//viewPager当前显示位置

    /**
     * Header image URLs split from the comma-separated pics field. It stays null until a reply
     * carries pics, so a tap on the header image does nothing before then.
     */
    private ArrayList<String> urls;
    /**
     * Replaced with the list the goods fragment supplies through onImagesLoad.
     */
    private ArrayList<String> imgs = new ArrayList<>();


    /**
     * 分享服务
     */
    @Autowired(name = "/share/info")
    @JvmField ShareService shareService;
    private RemindDialog remindDialog;
    /**
     * Loading dialog handed to ShopContact and dismissed when any tag-10 reply arrives.
     */
    private AlertDialog dialog;

    /**
     * Runs after onCreate and again on every return to the screen. Each tag-10 reply refreshes
     * follow state, counts and coupons, and the first one also builds the pages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // model is set in initView, which onCreate always calls before the first onResume.
        model.ShopGoodsBase(10, this, shopId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        // ARouter injection must run before shareService is read in the share click, or that field
        // stays null.
        ARouter.getInstance().inject(this);
        initView();
    }

    /**
     * Creates the models and loading dialog, reads the Intent extras, binds every view, sets up
     * the coupon strip, pager and app bar listener, then sends the rest-warning request and
     * applies the default sort styling.
     */
    protected void initView() {
        context = this;
        model = new ShopFoodModel(context);
        goods_model = new MyGoodsModel(context);
        loginModel = new LoginModel(context);
        dialog = new SpotsDialog(context);

        mCouponDatas = new ArrayList<>();
        // The shop id from the caller. All requests below and in onResume use it.
        shopId = getIntent().getLongExtra("shopId", 0);
        viewPagerIndex = getIntent().getIntExtra("viewPagerIndex", 0);
        // Caller-supplied name and logo. Only the logo is shown, by initBaseDataView, before
        // network data arrives.
        shopName = getIntent().getStringExtra("shopName");
        shopLogo = getIntent().getStringExtra("shopLogo");

        restWarning = findViewById(R.id.rest_warning_shop);
        iv_back = findViewById(R.id.iv_back);
        iv_share=findViewById(R.id.iv_share);
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        mToolbar = findViewById(R.id.toolbar);
        mViewPager = findViewById(R.id.view_pager);
        headImg = findViewById(R.id.head_img);
        shopHomeName = findViewById(R.id.shop_home_name);
        shopHomeScore = findViewById(R.id.shop_home_score);
        mRatingBar = findViewById(R.id.mRatingBar);
        tvShopHomeFollower = findViewById(R.id.tv_shop_home_follower);
        btShopHomeFollower = findViewById(R.id.bt_shop_home_follower);
        top_rl_seach = findViewById(R.id.rl_seach);
        iv_classify = findViewById(R.id.iv_classify);
        iv_more = findViewById(R.id.iv_more);
        name_lay = findViewById(R.id.name_lay);
        allGoodsLayout = findViewById(R.id.all_goods_layout);
        newGoodsLayout = findViewById(R.id.new_goods_layout);
        discountLayout = findViewById(R.id.discount_layout);
        screenLayout = findViewById(R.id.screen_layout);
        layCoupon=findViewById(R.id.lay_coupon);
        mCouponRecyclerview=findViewById(R.id.recyclerview_coupon);

        tvAllQuantity = findViewById(R.id.tv_all_goods_quantity);
        tvNewQuantity = findViewById(R.id.tv_new_goods_quantity);
        tvDiscountQuantity = findViewById(R.id.tv_discount_quantity);
        tvAllTitle = findViewById(R.id.tv_all_goods_title);
        tvNewTitle = findViewById(R.id.tv_new_goods_title);
        tvDiscountTitle = findViewById(R.id.tv_discount_title);
        ivAllQuantity = findViewById(R.id.iv_all_goods_title);
        ivNewQuantity = findViewById(R.id.iv_new_goods_quantity);
        ivDiscountQuantity = findViewById(R.id.iv_discount_quantity);
        allLine = findViewById(R.id.all_goods_line);
        newLine = findViewById(R.id.new_goods_line);
        discountLine = findViewById(R.id.discount_line);
        iv_change = findViewById(R.id.iv_change);



        llShopMember=findViewById(R.id.ll_shop_member);
        llShopMember.setOnClickListener(this);


        belowClassify = (LinearLayout) findViewById(R.id.shop_classify_layout);
        belowIntroduction = (LinearLayout) findViewById(R.id.shop_introduction_layout);
        belowSeller = (LinearLayout) findViewById(R.id.contact_seller_layout);
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvVolume = (TextView) findViewById(R.id.tv_volume);
        tvNew = (TextView) findViewById(R.id.tv_new);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvShopHomeNotice=findViewById(R.id.tv_shop_home_notice);

        priceLayout = (LinearLayout) findViewById(R.id.price_layout);

        lay_message = findViewById(R.id.lay_message);
        lay_message.setVisibility(View.GONE);
        tv_message = findViewById(R.id.tv_message);


        // A staggered grid with one span and horizontal orientation gives a single scrolling row
        // of coupons.
        mCouponRecyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        mCouponAdapter=new ShopHomeCouponAdapter(context,mCouponDatas);
        mCouponRecyclerview.setAdapter(mCouponAdapter);
        // A tap on a coupon goes to the listener field, which sends a tag-3 claim.
        mCouponAdapter.setOnRecycleViewClickListener(listener);

        // Decoded once here from a drawable resource and kept in the bitmap field.
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.shop_home_menban);

        // With a limit of 2, all three pages stay attached whichever page is current, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);//缓存页数
        mViewPager.addOnPageChangeListener(changeListener);
        head_layout = (ImageView) findViewById(R.id.logo_layout);
        toolbar_tab = (TabLayout) findViewById(R.id.toolbar_tab);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        // Maps app bar states to coupon visibility. Expanded on page 0 shows the strip (state 0),
        // collapsed hides it (state 1), expanded on page 1 or 2 only records state 0, and anything
        // else records state 2.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                XLog.d("TEST", state.name());
                if (state == State.EXPANDED && mViewPager.getCurrentItem() == 0) {//展开状态 且选中全店商品 显示优惠券 其他情况隐藏
                    XLog.d("TEST", "展开");
                    layCoupon.setVisibility(View.VISIBLE);
                    appBarLayoutState = 0;
                } else if (state == State.COLLAPSED) {//收起状态隐藏优惠券
                    XLog.d("TEST", "收起");
                    layCoupon.setVisibility(View.GONE);
                    layCoupon.invalidate();
                    layCoupon.requestLayout();
                    appBarLayoutState = 1;
                } else {
                    appBarLayoutState = state == State.EXPANDED ? 0 : 2;
                }
            }
        });

        // Tag-4 request, sent once per creation. The handler shows or hides the rest-warning text.
        goods_model.getShopRestWarning(4, this, shopId);

        // Shows the caller's logo right away. The tag-10 handler later replaces it with the logo
        // from the server.
        initBaseDataView();

        setListener();
        // Sort code 1 (default) is highlighted at start, in line with the initial price counter
        // value of 3.
        setScreenView(1);
    }

    /**
     * Loads the caller-supplied shopLogo into the header logo view through GlideUtils.
     */
    public void initBaseDataView(){
        GlideUtils.INSTANCE.display(requests,shopLogo,headImg);

    }

    /**
     * Sends header, tab, sort and share clicks to onClick. Popup menu rows are wired in
     * showRightTool and the shop-member row in initView.
     */
    public void setListener() {
        iv_back.setOnClickListener(this);
        headImg.setOnClickListener(this);
        head_layout.setOnClickListener(this);
        btShopHomeFollower.setOnClickListener(this);
        top_rl_seach.setOnClickListener(this);
        iv_classify.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        name_lay.setOnClickListener(this);
        allGoodsLayout.setOnClickListener(this);
        newGoodsLayout.setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        belowIntroduction.setOnClickListener(this);
        belowClassify.setOnClickListener(this);
        belowSeller.setOnClickListener(this);

        tvDefault.setOnClickListener(this);
        tvVolume.setOnClickListener(this);
        tvNew.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    /**
     * One dispatcher for every clickable view, keyed by view id. Several branches need the base
     * data (data) or a logged-in session before they act.
     */
    @Override
    public void onClick(View v) {
        // Read once per click. An empty session id is treated as not logged in by the follow and
        // message branches.
        String SessionID = CommonUtil.INSTANCE.getSessionId();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //顶部背景图 查看大图
            case R.id.logo_layout:
                // Opens the large-image viewer at the first header image. It does nothing while
                // urls is null.
                imageBrower(0, urls);
                break;
            case R.id.bt_shop_home_follower: //关注按钮
                if (!TextUtils.isEmpty(SessionID)) {
                    // Tag-1 request. The reply handler flips isCollect, restyles the button and
                    // reloads base data.
                    goods_model.UserFavorites(1, this, 0, shopId);
                } else {
                    // Opens login with FLAG_ACTIVITY_NEW_TASK added to the Intent.
                    startActivity(new Intent(context, UserLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            case R.id.head_img: //店铺logo图片 跳转进店介绍
                Bundle bundle = new Bundle();
                // data may still be null here, in which case the introduction screen gets a null
                // "data" extra along with the shop id.
                bundle.putSerializable("data", data);
                startActivity(new Intent(this, ShopIntroductionActivity.class).putExtras(bundle).putExtra("shopId", shopId));
                break;
            case R.id.name_lay: //文字描述
                Bundle b = new Bundle();
                b.putSerializable("data", data);
                startActivity(new Intent(this, ShopIntroductionActivity.class).putExtras(b).putExtra("shopId", shopId));
                break;
            case R.id.rl_seach://搜索
                skipSearchActivty();
                break;
            case R.id.iv_classify:
                skipSearchActivty();
                break;
            case R.id.iv_more://更多
                // The popup menu opens only after base data has arrived, because its correction
                // row reads fields from data.
                if(data!=null){
                    showRightTool(iv_more);
                }

                break;
            case R.id.rl_jiucuo://纠错
                if(data!=null){
                    Intent i = new Intent(context, ShopCorrectionsActivity.class);
                    i.putExtra("name", data.getDatas().getName());
                    i.putExtra("id", shopId);
                    i.putExtra("address", data.getDatas().getArea());
                    i.putExtra("img", data.getDatas().getLogo());
                    i.putExtra("phone", data.getDatas().getMobile());
                    i.putExtra("ScopeValue", data.getDatas().getScopeValue());
                    i.putExtra("scope", data.getDatas().getScope());
                    startActivity(i);
                    // Reached only from the popup row, so popwindow was set by showRightTool. It
                    // is dismissed and cleared after the correction screen starts.
                    popwindow.dismiss();
                    popwindow = null;
                }
                break;
            case R.id.rl_msg: //消息
                if (!TextUtils.isEmpty(SessionID)) {
                    UserRouteUtils.INSTANCE.messageListActivity().navigation();
                } else {
                    Intent login = new Intent(context, UserLoginActivity.class);
                    startActivity(login);
                }
                break;
            case R.id.rl_home: //首页
                // Closes every activity tracked by ActivityTaskManager, then starts the main
                // screen by an action string equal to MainActivity's canonical name, with "index"
                // 0.
                ActivityTaskManager.INSTANCE.closeAllActivity();
                Intent intent = new Intent(MainActivity.class.getCanonicalName());
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_report: //举报
                // The report web page opens only when CommUtil.isLogon returns true. Its URL
                // carries the shop id and current session id, and the popup is dismissed either
                // way.
                if (CommUtil.isLogon(context, true)) {
                    String reportUrl = "https://wap.mall.example/complaints/new_complaints.html?tp=2&id="
                            + shopId + "&sessionid=" + CommonUtil.INSTANCE.getSessionId();
                    startActivity(new Intent(context, NoTitleWebViewActivity.class).putExtra("url", reportUrl).putExtra("navigationType", "1"));
                }
                popwindow.dismiss();
                popwindow = null;
                break;
            case R.id.all_goods_layout://全部商品
                // Page indices follow mFragments: all goods is 0, promotions 1, new goods 2.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.new_goods_layout: //新品
                mViewPager.setCurrentItem(2);
                break;
            case R.id.discount_layout: //促销活动
                mViewPager.setCurrentItem(1);
                break;
            case R.id.iv_change: //切换布局方式 （列表和瀑布流）
                change_state = !change_state;
                if (change_state) {
                    iv_change.setImageResource(R.mipmap.screen_list);
                } else {
                    iv_change.setImageResource(R.mipmap.screen_waterfall);
                }
                // The fragment keeps its own item type and flips it on each call. This icon state
                // and the fragment's layout stay in step only because both flip once per click.
                if (mFragment1 != null) {
                    mFragment1.setRecyclerViewItemType();
                }
                break;
            case R.id.shop_classify_layout: //店铺分类
                skipSearchActivty();
                break;
            case R.id.shop_introduction_layout: //店介绍

                Bundle b1= new Bundle();
                b1.putSerializable("data", data);
                startActivity(new Intent(this, ShopIntroductionActivity.class).putExtras(b1).putExtra("shopId", shopId));
                break;
            case R.id.contact_seller_layout: //联系商家
                if (CommonUtil.INSTANCE.isLogin()) {
                    model.ShopContact(2, this, shopId, dialog);
                } else {
                    startActivity(new Intent(context, UserLoginActivity.class));
                }
                break;
            case R.id.tv_default: //筛选 默认
                // Sort codes sent to page 0: 1 default, 2 sales, 5 new. The highlight changes even
                // when the fragment does not exist yet.
                if (mFragment1 != null) {
                    mFragment1.setSearchCriteria(1);
                }
                setScreenView(1);
                break;
            case R.id.tv_volume: //筛选 销量
                if (mFragment1 != null) {
                    mFragment1.setSearchCriteria(2);
                }
                setScreenView(2);
                break;
            case R.id.tv_new: //筛选 新品
                if (mFragment1 != null) {
                    mFragment1.setSearchCriteria(5);
                }
                setScreenView(5);
                break;
            // Applies the current price code, then advances it. First click: code 3 (descending
            // icon), counter becomes 4. Second click: code 4 (ascending icon), counter wraps to 3.
            // The counter advances even when mFragment1 is still null.
            case R.id.price_layout: //筛选 价格 在3和4之间切换排序
                if (mFragment1 != null) {
                    mFragment1.setSearchCriteria(priceValueScreen);
                    setScreenView(priceValueScreen);
                }
                if (priceValueScreen >= 4) {
                    priceValueScreen = 3;
                } else {
                    priceValueScreen += 1;
                }
                break;
            case R.id.ll_shop_member:  //跳转到店铺子账号
                // Opens the wap URL only when a base-data reply exists and carries a non-empty
                // URL.
                if (bean!=null&&EmptyUtils.INSTANCE.isNotEmpty(bean.getDatas().getWapUrl())){
                    AppJumpUtil.getInstance().AppJump(bean.getDatas().getWapUrl());
                }

                break;
            case R.id.iv_share:
                // shareCanClick blocks repeat requests until a success or failure event sets it
                // back to true. Nothing happens if injection left shareService null.
                if(shareCanClick && shareService != null){
                    shareCanClick = false;
                    shareService.getShareInfo("shop",""+shopId);
                }
                break;
        }
    }

    boolean shareCanClick = true;
    /**
     * Runs on the main thread for a successful share lookup. It shows the share dialog built from
     * the returned JSON under the tag "shop", then re-enables the share button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareInfoSuccess(ShareOutInfoSuccess bean){//店铺的分享
        ShareRouterUtils.INSTANCE.getShareDialog(bean.getShareJsonData()).show(getSupportFragmentManager(),"shop");
        shareCanClick = true;
    }

    /**
     * On a failed share lookup, only re-enables the share button, so the user can try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareInfoFailed(ShareOutInfoFail bean){//店铺的分享
        shareCanClick = true;
    }


    /**
     * Opens in-shop search with the shop's contact, name, share and logo fields. Taps are ignored
     * until base data with a non-null datas has arrived.
     */
    private void skipSearchActivty() {
        if (data != null && data.getDatas() != null) {
            Intent intent = new Intent(this, StoreSearchActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("mobile", data.getDatas().getMobile());
            intent.putExtra("name", data.getDatas().getName());
            intent.putExtra("shareUrl", data.getDatas().getShareUrl());
            intent.putExtra("shareContent", data.getDatas().getShareContent());
            intent.putExtra("logo", data.getDatas().getLogo());
            startActivity(intent);
        }

    }

    /**
     * Inflates the menu each time it is shown and rebinds the four row fields to the new views.
     * The rows route to onClick, where correction and report dismiss the popup.
     */
    private void showRightTool(View view) {
        View popview = LayoutInflater.from(context).inflate(R.layout.shop_home_menu_layout, null);
        rlMsg = popview.findViewById(R.id.rl_msg);
        rlMsg.setOnClickListener(this);
        rlJiucuo = popview.findViewById(R.id.rl_jiucuo);
        rlJiucuo.setOnClickListener(this);
        rl_home = popview.findViewById(R.id.rl_home);
        rl_home.setOnClickListener(this);
        rl_report = popview.findViewById(R.id.rl_report);
        rl_report.setOnClickListener(this);

        // Full width, content height. The last argument makes the popup focusable.
        popwindow = new PopupWindow(popview, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popwindow.setTouchable(true);
        //解决点击空白popWindow不消失的问题
        popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        // A tap on the popup's root area, outside any row, closes it.
        popview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popwindow.dismiss();
            }
        });
        // A fully transparent background lets outside touches reach the popup's dismiss handling
        // without drawing a backdrop.
        popwindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popwindow.showAsDropDown(view);
    }

    /**
     * Rebuilds toolbar_tab only while state is true, so it runs before the first setTabView and
     * not after. With showCount true and no data, it returns after removing the tabs and leaves
     * the bar empty. With data, tab 0 reads e.g. "12\n" plus its title when the goods count is 12.
     */
    private void setTitel(boolean showCount) {
        if (state) {
            toolbar_tab.removeAllTabs();
            for (int i = 0; i < titles.length; i++) {
                if (showCount) {
                    if (data == null) {
                        return;
                    }
                    switch (i) {
                        case 0:
                            tvAllQuantity.setText(data.getDatas().getGoodsCount() + "");
                            toolbar_tab.addTab(toolbar_tab.newTab().setText(data.getDatas().getGoodsCount() + "\n" + titles[i]));
                            break;
                        case 1:
                            tvNewQuantity.setText(data.getDatas().getNewGoodsCount() + "");
                            toolbar_tab.addTab(toolbar_tab.newTab().setText(data.getDatas().getActivityCount() + "\n" + titles[i]));
                            break;
                        case 2:
                            tvDiscountQuantity.setText(data.getDatas().getActivityCount() + "");
                            toolbar_tab.addTab(toolbar_tab.newTab().setText(data.getDatas().getNewGoodsCount() + "\n" + titles[i]));
                            break;
                    }
                } else {
                    toolbar_tab.addTab(toolbar_tab.newTab().setText(titles[i]));
                }
            }
        }
    }

    /**
     * Runs once, from the first tag-10 reply. It creates any missing fragments, hands them to the
     * pager adapter, lets tab taps drive the pager, and then picks the starting page from
     * viewPagerIndex.
     */
    private void initFragment() {
        // Cleared first so later tag-10 replies skip this method and fragments are not appended
        // again.
        stateFragment = false;
        if (mFragment1 == null) {
            mFragment1 = new ShopHomePageFragment();
        }
        if (mFragment2 == null) {
            mFragment2 = new DiscountActivityFragment();
        }
        if (mFragment3 == null) {
            mFragment3 = new ShopHomeNewGoodsFragment();
        }
        mFragments.add(mFragment1);
        mFragments.add(mFragment2);
        mFragments.add(mFragment3);
        mPagerAdapter = new ShopHomeViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));//绑定 TabLayout与ViewPager

        // 0 styles and shows page 0. 2 and 4 both show page 1 and collapse the app bar. Any other
        // value applies no tab styling here.
        switch (viewPagerIndex) {
            case 0:
                setTabView(0);
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                setTabView(1);
                mViewPager.setCurrentItem(1);
                mAppBarLayout.setExpanded(false);
                break;
            case 4:
                setTabView(1);
                mViewPager.setCurrentItem(1);
                mAppBarLayout.setExpanded(false);
                break;
        }
    }


    /**
     * Only page selection matters here: it restyles the header tabs and decides the coupon strip
     * through setTabView.
     */
    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            setTabView(position);
        }
    };

    /**
     * Gets every model reply as a JSON string together with the tag given when the request was
     * sent, and handles each tag in its own case.
     */
    @Override
    public void onBusinessResponse(String result, int type) {
        Gson gson = new Gson();
        switch (type) {
            case 1:
                Gson gosn = new Gson();
                // Parses the generic wrapper around UserFavorites. Code 1 means success, and the
                // server's desc is toasted in both outcomes.
                BaseResponse<UserFavorites> favorObject = gosn.fromJson(result, new TypeToken<BaseResponse<UserFavorites>>() {
                }.getType());
                if (favorObject.getCode() == 1) {
                    ToastUtil.INSTANCE.toast(favorObject.getDesc());
                    // Flips the local follow flag instead of reading it from the reply, restyles
                    // the button, and posts an EvenbusShoPattention update for subscribers.
                    if (isCollect == 0) {
                        isCollect = 1;
                    } else {
                        isCollect = 0;
                    }
                    isFavorites(isCollect);
                    EventBus.getDefault().post(new EvenbusShoPattention()
                            .setUpdate(true));

                    int attentionCount = 0;


                    // The follower count comes from the reply, falling back to 0 when it has no
                    // data, e.g. "0人".
                    if (favorObject.getData() != null) {

                        attentionCount = favorObject.getData().getAttentionCount();
                    }

                    tvShopHomeFollower.setText(attentionCount + "人");

                    // Reloads base data so the follow flag and counts get the server's values,
                    // replacing the local flip.
                    model.ShopGoodsBase(10, this, shopId);

                } else {
                    ToastUtil.INSTANCE.toast(favorObject.getDesc());
                }
                break;
            case 2:
                // Contact reply. Chat opens only for code 1 with data and a non-empty alias. Any
                // other code shows a no-contact toast, and a null bean or data returns silently.
                datas = gson.fromJson(result, ShopContactBean.class);
                if (datas == null) {
                    return;
                }
                if (datas.getCode() == 1) {
                    if (datas.getData() == null) {
                        return;
                    }
                    String userId = datas.getData().getAlias();
                    if (TextUtils.isEmpty(userId)) {
                        return;
                    }
                    toChat();
                } else {
                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                }
                break;
            case 3:
                // Coupon-claim reply. On code 1, the coupon at the index stored by the click
                // listener is marked taken (isGet 1) and the adapter is refreshed. For example, a
                // tap on the third coupon stores 2 and marks that item. JSON errors are swallowed.
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1) {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                        for (int i = 0; i < mCouponDatas.size(); i++) {
                            if (position==i){
                                mCouponDatas.get(i).setIsGet(1);
                            }

                        }
                        mCouponAdapter.setList(mCouponDatas);
                    } else {
                        ToastUtil.INSTANCE.toast(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                }
                break;
            case 4:
                // Rest-warning reply. With code 1, non-empty text is shown and empty text hides
                // the view. Other codes leave it unchanged.
                BaseResponse<String> response= gson.fromJson(result, new TypeToken<BaseResponse<String>>() {}.getType());
                if(response.getCode() == 1){
                    if(!TextUtils.isEmpty(response.getData())){
                        restWarning.setVisibility(View.VISIBLE);
                        restWarning.setText(response.getData());
                    }else{
                        restWarning.setVisibility(View.GONE);
                    }
                }
                break;
            // Login-check reply. Code 1 posts a ChatInEventLogin when both the account and sign
            // are present, then sends the tag-2 contact request. Code 101 clears the session and
            // opens login.
            case 9:
                try {
                    IsCheckLoginBean loginBean = gson.fromJson(result, IsCheckLoginBean.class);
                    if (loginBean.getCode() == 1) {
                        if (loginBean.getData() != null && EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Account()) && EmptyUtils.INSTANCE.isNotEmpty(loginBean.getData().getQC_Sign())) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("account", loginBean.getData().getQC_Account());
                            map.put("sign", loginBean.getData().getQC_Sign());
                            map.put("yx_account", loginBean.getData().getWy_account());
                            map.put("yx_token", loginBean.getData().getWy_sign());
                            EventBus.getDefault().post(new ChatInEventLogin(map));
                        }
                        model.ShopContact(2, this, shopId, dialog);
                    } else if (loginBean.getCode() == 101) {
                        CommonUtil.INSTANCE.setSessionId("", "ShopHomeActivity");
                        startActivity(new Intent(context, UserLoginActivity.class));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Any tag-10 reply closes the loading dialog, whatever its content.
                dialog.dismiss();
                bean = gson.fromJson(result, ShopGoodsBaseBean.class);
                if(bean==null)return;
                // State 1 is success. Only that branch fills the header and sets data.
                if (bean.getState() == 1) {
                    if (bean.getDatas() != null && !bean.getDatas().equals("null")) {

                        // Status 1 shows the shop-member entry; any other value hides it.
                        if (bean.getDatas().getStatus()==1){
                            llShopMember.setVisibility(View.VISIBLE);    //是1的时候显示
                        }else {
                            llShopMember.setVisibility(View.GONE);
                        }


                        // data must be set before setTitel, which reads the counts from it.
                        data = bean;
                        setTitel(true);
                        GlideUtils.INSTANCE.display(requests,data.getDatas().getLogo(), headImg, R.drawable.ic_default, R.drawable.ic_default);
                        // pics is comma-separated, and its first entry becomes the header
                        // background. For example, "a.jpg,b.jpg" gives urls [a.jpg, b.jpg] and
                        // background a.jpg.
                        if(!TextUtils.isEmpty(data.getDatas().getPics())){
                            urls = new ArrayList<String>(
                                    Arrays.asList(data.getDatas().getPics().split(",")));
                            setTopBgImg(urls.get(0));
                        }
                        if (!TextUtils.isEmpty(data.getDatas().getName())) {
                            shopHomeName.setText(data.getDatas().getName());
                        }

                        if (bean.getDatas().getIsGlogal() == 1) {
                            findViewById(R.id.mGlobalShopFlagView).setVisibility(View.VISIBLE);
                        }

                        // A score of 0 shows a no-rating label. Other scores go through
                        // CommUtil.changeDouble with a "分" suffix, and the rating bar gets the raw
                        // score.
                        if (data.getDatas().getScore() != 0) {
                            shopHomeScore.setText(CommUtil.changeDouble(data.getDatas().getScore()) + "分");
                        } else {
                            shopHomeScore.setText("暂无评分");
                        }
                        mRatingBar.setRating((float) data.getDatas().getScore());
                        if (TextUtils.isEmpty(data.getDatas().getReminder())) {
                            lay_message.setVisibility(View.GONE);
                        } else {
                            tv_message.setText(data.getDatas().getReminder());
                        }

                        // A non-empty count is shown with the "人" suffix, while an empty one shows
                        // a bare "0".
                        if (!TextUtils.isEmpty(data.getDatas().getFavoritesCount())) {
                            tvShopHomeFollower.setText(data.getDatas().getFavoritesCount() + "人");
                        } else {
                            tvShopHomeFollower.setText("0");
                        }
                        // The button is restyled from the server flag, and the local copy is then
                        // aligned with it.
                        isFavorites(data.getDatas().getIsFavorites());
                        isCollect = data.getDatas().getIsFavorites();

                        // Assumes the voucher list is non-null. The strip is shown only while page
                        // 0 is current, and an empty list keeps the previous coupons.
                        if(data.getDatas().getVoucheList().size()>0){
                            if(mViewPager.getCurrentItem()==0){
                                layCoupon.setVisibility(View.VISIBLE);
                            }
                            // Swaps the shared list reference, so later coupon taps and tag-3
                            // replies index into the new list.
                            mCouponDatas = data.getDatas().getVoucheList();
                            mCouponAdapter.setList(mCouponDatas);
                        }



                        if(!TextUtils.isEmpty(data.getDatas().getActivityFreepostage())){
                            tvShopHomeNotice.setText(data.getDatas().getActivityFreepostage());
                            tvShopHomeNotice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // On failure, tabs show plain titles without counts (only while state is
                    // true), and the server message is toasted.
                    setTitel(false);
                    ToastUtil.INSTANCE.toast(bean.getMessage());
                }
                // Pages are built on the first reply whether or not it succeeded.
                if (stateFragment) {
                    initFragment();
                }
                break;
        }
    }

    /**
     * Builds the chat route from the contact reply's account and name plus the shop id. It
     * navigates only when a route was built and this activity is on top of the task.
     */
    private void toChat() {
        Postcard pa = ChatRouteUtils.INSTANCE.chatPageActivity(datas.getData().getQQAcount(),datas.getData().getName(),shopId,1);
        if(pa!=null && ActivityTaskManager.INSTANCE.getTopActivity(this).equals(getComponentName()))
            pa.navigation();
    }


    /**
     * 显示店铺首页顶部背景图.
     *
     * @param url the url
     */
    public void setTopBgImg(String url) {
        // Uses the same drawable as placeholder and error image when loading the header
        // background.
        GlideUtils.INSTANCE.display(requests,url, head_layout, R.drawable.activity_two, R.drawable.activity_two);
    }

    /**
     * Coupon tap. It acts only when CommUtil.isLogon returns true, stores the tapped index for the
     * tag-3 handler, and sends a claim only for coupons not yet taken (isGet 0).
     */
    OnRecycleViewClickListener listener=new OnRecycleViewClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            if(CommUtil.isLogon(context,true)){
                position = postion;
                ShopGoodsBaseBean.DatasBean.VoucheList bean = mCouponDatas.get(postion);
                if(bean!=null&&bean.getIsGet() == 0){
                    goods_model.UserVoucherAdd(3,ShopHomeActivity.this, bean.getVoucherId());
                }

            }
        }
    };
    /**
     * Decoded in initView from a drawable resource.
     */
    private Bitmap bitmap;
    private String shopLogo;
    private String shopName;
    private RelativeLayout top_rl_seach;

    /**
     * Index shared by the coupon listener and the tag-3 reply. A second tap before the first reply
     * arrives overwrites it.
     */
    int position;

    /**
     * The position parameter shadows the field of the same name. The viewer opens only when the
     * list is non-null.
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        if(urls!=null){
            RouteUtils.INSTANCE.lookBigImages(position, urls);
        }
    }


    /**
     * 是否关注或收藏 1 关注 0 取消关注
     *
     * @param i
     */
    private void isFavorites(int i) {


        // 1 shows the followed style with no icon. Any other value shows the follow label with the
        // follow icon on the left.
        if (i == 1) {
            btShopHomeFollower.setBackgroundResource(R.drawable.shop_home_semiangle_bg_down);
            btShopHomeFollower.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btShopHomeFollower.setText("已关注");
        } else {
            btShopHomeFollower.setBackgroundResource(R.drawable.shop_home_semiangle_bg);
            Drawable drawable1 = getResources().getDrawable(R.mipmap.follow);
            btShopHomeFollower.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            btShopHomeFollower.setText("关注");
        }
    }

    /**
     * 设置导航栏 选中样式
     *
     * @param position 哪个tablayout位置 0全部商品 1促销活动 2新品上架
     */
    private void setTabView(int position) {
        // Applies selected colours, icons and underline to one header tab and greys the other two.
        // The sort bar and coupon strip show only on page 0. Ends by clearing state.
        switch (position) {
            case 0://0全部商品
                tvAllQuantity.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
                tvNewQuantity.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvDiscountQuantity.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvAllTitle.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
                tvNewTitle.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                tvDiscountTitle.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                ivAllQuantity.setImageResource(R.mipmap.icon_all_goods_down);
                ivNewQuantity.setImageResource(R.mipmap.icon_new_goods_up);
                ivDiscountQuantity.setImageResource(R.mipmap.icon_discount_goods_up);
                allLine.setBackgroundResource(R.color.shouhuo);
                newLine.setBackgroundResource(R.color.white);
                discountLine.setBackgroundResource(R.color.white);
                // Sort controls apply only to page 0, so the sort bar is hidden on the other
                // pages.
                screenLayout.setVisibility(View.VISIBLE);
                //根据AppBar状态和优惠券数据决定优惠券是否显示
                if(data==null)return;
                // If data is null the method returns here and state stays true. Otherwise the
                // strip is shown only when the app bar is expanded, the strip is not already
                // visible and vouchers exist. Every other case, including an already visible
                // strip, hides it.
                if(appBarLayoutState == 0 && layCoupon.getVisibility() != View.VISIBLE && EmptyUtils.INSTANCE.isNotEmpty(data) && data.getDatas().getVoucheList().size()>0){
                    XLog.d("TEST", "设置Tab选中样式 展开");
                    layCoupon.setVisibility(View.VISIBLE);
                }else{
                    XLog.d("TEST", "设置Tab选中样式 收起");
                    if(layCoupon.getVisibility() != View.GONE)
                    layCoupon.setVisibility(View.GONE);
                }

                //初次加载拿数据时判断
                if(state && data.getDatas().getVoucheList().size()>0){
                    // On the first call (state still true), the strip is forced visible when
                    // vouchers exist, whatever the checks above decided.
                    layCoupon.setVisibility(View.VISIBLE);
                }
                break;
            case 1://1促销活动
                tvAllQuantity.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvNewQuantity.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvDiscountQuantity.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
                tvAllTitle.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                tvNewTitle.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                tvDiscountTitle.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
                ivAllQuantity.setImageResource(R.mipmap.icon_all_goods_up);
                ivNewQuantity.setImageResource(R.mipmap.icon_new_goods_up);
                ivDiscountQuantity.setImageResource(R.mipmap.icon_discount_goods_down);
                allLine.setBackgroundResource(R.color.white);
                newLine.setBackgroundResource(R.color.white);
                discountLine.setBackgroundResource(R.color.shouhuo);
                // Promotions page: sort bar and coupons are hidden.
                screenLayout.setVisibility(View.GONE);
                layCoupon.setVisibility(View.GONE);
                break;
            case 2://2上新
                tvAllQuantity.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvNewQuantity.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
                tvDiscountQuantity.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvAllTitle.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                tvNewTitle.setTextColor(ContextCompat.getColor(context, R.color.shouhuo));
                tvDiscountTitle.setTextColor(ContextCompat.getColor(context, R.color.liuliliu));
                ivAllQuantity.setImageResource(R.mipmap.icon_all_goods_up);
                ivNewQuantity.setImageResource(R.mipmap.icon_new_goods_down);
                ivDiscountQuantity.setImageResource(R.mipmap.icon_discount_goods_up);
                allLine.setBackgroundResource(R.color.white);
                newLine.setBackgroundResource(R.color.shouhuo);
                discountLine.setBackgroundResource(R.color.white);
                screenLayout.setVisibility(View.GONE);
                layCoupon.setVisibility(View.GONE);
                break;
        }
        // From here on, setTitel no longer rebuilds tabs, and page 0 no longer forces the coupon
        // strip visible.
        state = false;
    }

    /**
     * @param type 设置筛选 选中样式
     */
    private void setScreenView(int type) {
        // Highlights the active sort label with text_10 and greys the rest with text_11. The price
        // arrow shows descending for 3, ascending for 4 and neutral otherwise. Codes outside 1 to
        // 5 change nothing.
        switch (type) {
            case 1://1默认
                tvDefault.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvVolume.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_default_state), null);
                break;
            case 2://2销量
                tvDefault.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_default_state), null);
                break;
            case 3://3价格 逆序
                tvDefault.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_reverse), null);
                break;
            case 5://5新品
                tvDefault.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_default_state), null);
                break;
            case 4://4价格 正序
                tvDefault.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvVolume.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvNew.setTextColor(ContextCompat.getColor(context, R.color.text_11));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.text_10));
                tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.price_order), null);
                break;
        }

    }

    /**
     * Callback from the goods fragment. It stores the given list reference as imgs, replacing the
     * previous one.
     */
    @Override
    public void onImagesLoad(ArrayList<String> images) {
        imgs = images;
    }

}
