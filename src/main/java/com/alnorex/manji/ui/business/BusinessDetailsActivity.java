/*
 * Shows one shop's detail page and is the launch point for its ordering, booking, coupon, map,
 * call, queue and sharing screens. initView binds every view, sizes the header image to the screen
 * width at a 3:2 ratio, adds a pull-to-zoom touch handler, and finally calls initData, which
 * requests the shop detail with request code HttpSuccess. onBusinessResponse parses that reply
 * into the shared field data and fills each section; the lists backing those sections are kept in
 * fields so the shared item click listener and AddListener can read them. Request code 0 carries
 * favorite toggles, which flip isCollect. Phone and map actions that lack permission save their
 * pending action in perssiom, and the granted callback resumes it.
 */
package com.alnorex.manji.ui.business;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gradient.utils.GradientUtils;
import com.gradient.view.GradientActionBar;
import com.gradient.view.GradientScrollView;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.BusinessGoodsAdapter;
import com.alnorex.manji.adapter.FootviewAdapter;
import com.alnorex.manji.adapter.HouseListAdapter;
import com.alnorex.manji.adapter.HouseSpecTextAdapter;
import com.alnorex.manji.adapter.MableLikeAdapter;
import com.alnorex.manji.adapter.MoreEvaluationAdapter;
import com.alnorex.manji.adapter.ShopArticleInfoAdapter;
import com.alnorex.manji.adapter.TicketAndGroupAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.db.XDB;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ArticleComment;
import com.alnorex.manji.entity.BookRoomList;
import com.alnorex.manji.entity.BrowHistory;
import com.alnorex.manji.entity.BusinessDetailData;
import com.alnorex.manji.entity.BusinessDetailJson;
import com.alnorex.manji.entity.GoodsList;
import com.alnorex.manji.entity.MableLikeData;
import com.alnorex.manji.entity.ServiceList;
import com.alnorex.manji.entity.ShopArticleInfo;
import com.alnorex.manji.entity.StationImage;
import com.alnorex.manji.entity.VirtualList;
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.ui.pay.PreferentialPayActivity;
import com.alnorex.manji.ui.seach.StoreSearchListActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDiscountActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewGrouponActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewGrouponDetailActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewMoreEvaluationActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewOrderBookingActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewTakeawayActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelBalanceActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.MyGridView;
import com.alnorex.manji.views.Rollviewpager;
import com.alnorex.manji.webview.LifeServiceWebViewActivity;
import com.alnorex.manji.webview.NoticeWebviewActivity;
import com.kotlin.base.bussiness.share.ShareInEventOneKey;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.SPUtil;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.yancy.gallerypick.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the room list's click callback and the comment image click callback, so both
 * adapters report back to methods in this class.
 */
public class BusinessDetailsActivity extends BaseActivity implements
        HouseListAdapter.OnHouseStateChangeListener, MoreEvaluationAdapter.OnImageviewOncliclkListener {
    GradientScrollView scrollview;
    private FrameLayout fl;
    private ImageView img;
    private Rollviewpager logoImg;
    private ImageView back;
    private TextView title;
    private LinearLayout more;

    private DisplayMetrics metric;
    private PopupWindow popwindow;
    RelativeLayout rlShoucang, rlFenxiang, rlJiucuo;
    AlertDialog dialog;
    MyGoodsModel model;
    BusinessDetailData data;
    /**
     * Shop id taken from the "id" intent extra in initView; it stays -1 when the extra is missing,
     * and every request and launched screen reuses it.
     */
    int shopId = -1;
    /**
     * Favorite state: 0 means not favorited and any other value means favorited. It is loaded from
     * the detail reply, flipped after each successful favorite request, and read by showRightTool
     * to pick the star icon.
     */
    private int isCollect = 0;
    /**
     * Request code for the shop detail call, so onBusinessResponse can tell it apart from the
     * favorite call, which uses 0.
     */
    private static final int HttpSuccess = 10;
    private TextView Pics;
    private RelativeLayout dingwei;
    private RelativeLayout diancai;
    private RelativeLayout waimai;
    private RelativeLayout dingzuo;
    private RelativeLayout otherHouseType;
    private RelativeLayout otherTiket;
    private RelativeLayout otherGoods;
    private InScrollListView tiket;
    private LinearLayout ShowTicket;
    private MableLikeAdapter adapter2;
    BusinessGoodsAdapter adapter;
    private List<VirtualList> tiketData;
    private TicketAndGroupAdapter tiketadapter;
    private ListView pinglun;
    LinearLayout ShowPinglun;
    private MoreEvaluationAdapter pinglundapter;
    private List<ArticleComment> pinglundata;
    private TextView Bname;
    private TextView Bpingfen;
    private TextView Brenjun;
    private TextView Baddress;
    private RatingBar bar;
    private ImageView phone;
    private TextView Bclass;
    private InScrollListView fangxing;
    private List<BookRoomList> hosuedata;
    private HouseListAdapter houseadapter;
    private LinearLayout ShowHose;
    private RelativeLayout yuding, xiangqing;
    private TextView dTitle;
    private TextView dSubtitle;
    private TextView dPicsNum;
    private TextView dPrice;
    private TextView dBeizhu;
    private ImageView close;
    private MyGridView houseDes;
    private ArrayList<String> housimags;
    //房型详情Dialog
    private Dialog alertDialog;
    /**
     * Pictures of the room shown in the open room dialog; mAdCycleViewListener opens the big-image
     * browser on this list, so it must match the dialog's pager.
     */
    private ArrayList<String> urls;
    InScrollListView shangjia;

    /**
     * Service entries converted for MableLikeAdapter; the shangjia click handler indexes this list
     * by position, so its order must match the adapter's.
     */
    private List<MableLikeData> data2;
    InScrollListView ShopArticleList;
    ShopArticleInfoAdapter ShopArticleadapter;
    List<ShopArticleInfo> ShopArticledatas;
    LinearLayout ShowShopArticleinfo;

    LinearLayout Showgoods;
    GridView goods;
    List<GoodsList> goodsdata;
    private TextView openTime;
    private TextView BookFoodDescribe;
    private TextView BookTableDescribe;
    private TextView DistributionDescribe;
    private TextView VirtualDescribe;
    private TextView BookRoomDescribe;
    private TextView GoodsDescribe;
    private RelativeLayout morepingjia;
    private LinearLayout actLayout;
    private InScrollListView actListview;
    private TextView preferentialPay;
    private RelativeLayout rl_paihao;
    private ImageView shouchang;
    /**
     * Refreshed from CommonUtil before each login-gated action; an empty value sends the user to
     * login instead.
     */
    private String SessionID;
    GradientActionBar actionbar;
    private FootviewAdapter mFootviewAdapter;
    /**
     * Activity cards built in setShowShopActivity and handed to mFootviewAdapter; entries are
     * appended, never cleared.
     */
    private ArrayList<StationImage> mStationImages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_details;
    }

    @Override
    public void onBusinessResponse(String result, int requestCode) {
        if (requestCode == 0) {
            Gson gosn = new Gson();
            BaseResponse<UserFavorites> favorObject = gosn.fromJson(result, new TypeToken<BaseResponse<UserFavorites>>() {
            }.getType());
            // Code 1 means the toggle succeeded, so the local flag is inverted instead of
            // reloading the page; the popup star shows the new state the next time it is opened.
            if (favorObject.getCode() == 1) {
                ToastUtil.INSTANCE.toast(favorObject.getDesc());
                if (isCollect == 0) {
                    isCollect = 1;
                } else {
                    isCollect = 0;
                }
            } else {
                // Failure codes and their description go to CommUtil.OtherError and leave
                // isCollect unchanged.
                CommUtil.OtherError(this, favorObject.getCode(), favorObject.getDesc());
            }
        } else if (requestCode == HttpSuccess) {
            try {
                // The loading dialog shown by initData is dismissed before parsing, so it closes
                // whatever the state is.
                dialog.dismiss();
                Gson gson = new Gson();
                BusinessDetailJson json = gson.fromJson(result, BusinessDetailJson.class);
                // State 1 means the shop was found; any other state only shows the server message
                // and leaves data null, so the data-guarded clicks stay inert.
                if (json.getState() == 1) {
                    scrollview.setVisibility(View.VISIBLE);
                    data = json.getDatas();
                    // Records a browse-history entry with type 1 and price 0 for this shop, saved
                    // only when XDB.findById for shopId and type 1 returns false, so revisits add
                    // no duplicate.
                    BrowHistory his = new BrowHistory();
                    his.setImg(data.getLogo());
                    his.setName(data.getName());
                    his.setPrice(0.00);
                    his.setScore(data.getScore());
                    his.setHistroyId(shopId);
                    his.setType(1);
                    if (!XDB.findById(BrowHistory.class, shopId, 1)) {
                        XDB.saveOrUpdate(his);
                    }
                    Bname.setText(data.getName());
                    Bpingfen.setText(data.getScore() + "分");
                    Brenjun.setText("" + data.getAverage());
                    bar.setRating(data.getScore());
                    Baddress.setText(data.getAddress());
                    Bclass.setText(data.getScope());
                    // Discount payment entry is shown for any non-zero flag and hidden for 0.
                    if (data.getIsDiscountPay() == 0) {
                        preferentialPay.setVisibility(View.GONE);
                    } else {
                        preferentialPay.setVisibility(View.VISIBLE);
                    }
                    // Each description text is overwritten only when the server sends a non-empty
                    // value; otherwise the layout's own text stays.
                    if (!TextUtils.isEmpty(data.getBookFoodDescribe())) {
                        BookFoodDescribe.setText("" + data.getBookFoodDescribe());
                    }
                    if (!TextUtils.isEmpty(data.getBookTableDescribe())) {
                        BookTableDescribe.setText("" + data.getBookTableDescribe());
                    }
                    if (!TextUtils.isEmpty(data.getDistributionDescribe())) {
                        DistributionDescribe.setText("" + data.getDistributionDescribe());
                    }
                    if (!TextUtils.isEmpty(data.getVirtualDescribe())) {
                        VirtualDescribe.setText("" + data.getVirtualDescribe());
                    }
                    if (!TextUtils.isEmpty(data.getBookRoomDescribe())) {
                        BookRoomDescribe.setText("" + data.getBookRoomDescribe());
                    }
                    if (!TextUtils.isEmpty(data.getGoodsDescribe())) {
                        GoodsDescribe.setText("" + data.getGoodsDescribe());
                    }
                    if (!TextUtils.isEmpty(data.getOpenTime())) {
                        openTime.setText("营业时间:" + data.getOpenTime());
                    }
                    // The comment section appears only when the reply carries a comment;
                    // setPingjia turns that single comment into a one-row list.
                    if (data.getArticleComment() != null && !"".equals(data.getArticleComment())) {
                        ShowPinglun.setVisibility(View.VISIBLE);
                        setPingjia();
                    } else {
                        ShowPinglun.setVisibility(View.GONE);
                    }
                    goods.setOnItemClickListener(listener);
                    // The grid's height is measured again inside setGoods once the adapter holds
                    // goods.
                    CommUtil.setGridViewHeightBasedOnChildren(goods);
                    // Service rows are built only for a non-empty list; otherwise shangjia keeps
                    // no adapter and data2 stays null.
                    if (data.getServiceList() != null && data.getServiceList().size() != 0) {
                        initList();
                    }
                    if (data.getShopArticleInfo() != null) {
                        // The single article is copied into a new one-item list, so a click on the
                        // article list always resolves to index 0 of ShopArticledatas.
                        ShopArticledatas = new ArrayList<>();
                        ShopArticleInfo in = new ShopArticleInfo();
                        in.setCategory(data.getShopArticleInfo().getCategory());
                        in.setContent(data.getShopArticleInfo().getContent());
                        in.setID(data.getShopArticleInfo().getID());
                        in.setImgUrl(data.getShopArticleInfo().getImgUrl());
                        in.setTitle(data.getShopArticleInfo().getTitle());
                        in.setZhaiyao(data.getShopArticleInfo().getZhaiyao());
                        ShopArticledatas.add(in);
                        setShopArticle(ShopArticledatas);
                    }
                    if (data.getBookRoomList() != null && data.getBookRoomList().size() != 0) {
                        setFangxing(data.getBookRoomList());
                    }
                    if (data.getGoodsList() != null && data.getGoodsList().size() != 0) {
                        setGoods(data.getGoodsList());
                    }
                    // The coupon section is hidden when the list is null or empty; otherwise
                    // setTuangou stores the list for the click handler.
                    if (data.getVirtualList() != null && data.getVirtualList().size() != 0) {
                        setTuangou(data.getVirtualList());
                    } else {
                        ShowTicket.setVisibility(View.GONE);
                    }
                    // Each feature flag hides its entry when 0 and shows it for any other value;
                    // the same flags decide the businessType extras in AddListener.
                    if (data.getIsBookFood() == 0) {//餐饮
                        diancai.setVisibility(View.GONE);
                    } else {
                        diancai.setVisibility(View.VISIBLE);
                    }
                    if (data.getIsDistribution() == 0) {//外卖
                        waimai.setVisibility(View.GONE);
                    } else {
                        waimai.setVisibility(View.VISIBLE);
                    }
                    if (data.getIsBookTable() == 0) {//订座
                        dingzuo.setVisibility(View.GONE);
                    } else {
                        dingzuo.setVisibility(View.VISIBLE);
                    }
                    if (data.getIsPaihao() == 0) {
                        rl_paihao.setVisibility(View.GONE);
                    } else {
                        rl_paihao.setVisibility(View.VISIBLE);
                    }
                    // Pics is a comma-separated list: for "a,b,c" the header shows "a" and the
                    // counter shows 3. imgs is kept for the image browser opened from the header
                    // or the counter.
                    if (!TextUtils.isEmpty(data.getPics())) {
                        imgs = new ArrayList<String>(Arrays.asList(data.getPics().split(",")));
                        GlideUtils.INSTANCE.display(requests, imgs.get(0), img, R.drawable.ic_default, R.drawable.ic_default);
                        Pics.setText("" + imgs.size() + "张");
                    } else {
                        img.setImageResource(R.drawable.ic_default);
                        Pics.setText("0张");
                    }
                    //收藏
                    isCollect = data.getIsFavorites();
                    // Runs last because it reads the activity list from data, which is set above.
                    setShowShopActivity();
                } else {
                    ToastUtil.INSTANCE.toast(json.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        model = new MyGoodsModel(context);
        back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        // The title comes from the "name" extra when present, so it shows before the detail
        // arrives; otherwise a fixed default title is used.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            title.setText("" + getIntent().getStringExtra("name"));
        } else {
            title.setText("商家详情");
        }

        // Puts the initial focus on the title instead of on one of the lists inside the scroll
        // view.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();

        shopId = getIntent().getIntExtra("id", -1);
        // Also stores the id in the global Constant.SHOPID, where code outside this class can read
        // it.
        Constant.SHOPID = shopId;

        more = (LinearLayout) findViewById(R.id.ll_more);
        more.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.iv_topicon);
        img.setOnClickListener(this);
        Pics = (TextView) findViewById(R.id.bt_sumpic);
        Pics.setOnClickListener(this);
        dingwei = (RelativeLayout) findViewById(R.id.rl_dingwei);
        dingwei.setOnClickListener(this);
        diancai = (RelativeLayout) findViewById(R.id.rl_diancai);
        diancai.setOnClickListener(this);
        waimai = (RelativeLayout) findViewById(R.id.rl_waimai);
        waimai.setOnClickListener(this);
        rl_paihao = (RelativeLayout) findViewById(R.id.rl_paihao);
        rl_paihao.setOnClickListener(this);
        dingzuo = (RelativeLayout) findViewById(R.id.rl_dingzuo);
        dingzuo.setOnClickListener(this);
        otherHouseType = (RelativeLayout) findViewById(R.id.rl_otherfangxing);
        otherHouseType.setOnClickListener(this);
        otherTiket = (RelativeLayout) findViewById(R.id.otherTiket);
        otherTiket.setOnClickListener(this);
        morepingjia = (RelativeLayout) findViewById(R.id.bt_selectMore);
        morepingjia.setOnClickListener(this);
        otherGoods = (RelativeLayout) findViewById(R.id.rl_othergoods);
        otherGoods.setOnClickListener(this);

        Bname = (TextView) findViewById(R.id.tv_Name);
        Bpingfen = (TextView) findViewById(R.id.tv_pingfen);
        Brenjun = (TextView) findViewById(R.id.tv_renjun);
        Baddress = (TextView) findViewById(R.id.tv_address);
        bar = (RatingBar) findViewById(R.id.rb_starts);
        phone = (ImageView) findViewById(R.id.iv_phone);
        phone.setOnClickListener(this);
        Bclass = (TextView) findViewById(R.id.tv_class);
        fangxing = (InScrollListView) findViewById(R.id.lv_fangxing);
        fangxing.setDivider(null);
        ShowHose = (LinearLayout) findViewById(R.id.ll_house);

        tiket = (InScrollListView) findViewById(R.id.lv_tiket);
        ShowTicket = (LinearLayout) findViewById(R.id.ll_xiaofeiquan);
        tiket.setDivider(null);
        // Every list and grid here shares the single listener, which branches on the parent view's
        // id.
        tiket.setOnItemClickListener(listener);

        ShopArticleList = (InScrollListView) findViewById(R.id.lv_ShopArticle);
        ShopArticleList.setOnItemClickListener(listener);
        ShowShopArticleinfo = (LinearLayout) findViewById(R.id.ll_ShopArticle);

        pinglun = (ListView) findViewById(R.id.ll_pingjia);
        ShowPinglun = (LinearLayout) findViewById(R.id.ll_showpinglun);
        shangjia = (InScrollListView) findViewById(R.id.lv_shangjia);
        shangjia.setDivider(null);
        shangjia.setOnItemClickListener(listener);

        goods = (GridView) findViewById(R.id.gv_goods);
        Showgoods = (LinearLayout) findViewById(R.id.ll_goods);
        goods.setOnItemClickListener(listener);
        openTime = (TextView) findViewById(R.id.tv_openTime);
        BookFoodDescribe = (TextView) findViewById(R.id.tv_BookFoodDescribe);
        BookTableDescribe = (TextView) findViewById(R.id.tv_BookTableDescribe);
        DistributionDescribe = (TextView) findViewById(R.id.tv_DistributionDescribe);
        VirtualDescribe = (TextView) findViewById(R.id.tv_VirtualDescribe);
        BookRoomDescribe = (TextView) findViewById(R.id.tv_BookRoomDescribe);
        GoodsDescribe = (TextView) findViewById(R.id.tv_GoodsDescribe);
        preferentialPay = (TextView) findViewById(R.id.preferential_pay);
        preferentialPay.setOnClickListener(this);
        scrollview = (GradientScrollView) findViewById(R.id.sv);
        actionbar = findViewById(R.id.rl_topBar);

        mStationImages = new ArrayList<>();
        actLayout = findViewById(R.id.shangjia_activit_layout);
        actListview = findViewById(R.id.act_listview);
        actLayout.setOnClickListener(this);
        // Starts with no rows; setShowShopActivity fills it once the detail arrives.
        mFootviewAdapter = new FootviewAdapter(this, actListview);
        actListview.setAdapter(mFootviewAdapter);
        actListview.setOnItemClickListener(listener);
        metric = new DisplayMetrics();

        // Screen width drives the header's base size and the zoom limits below.
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = metric.widthPixels;
        // Height is two thirds of the width; a 1080 px wide screen gives a 1080 x 720 header.
        lp.height = metric.widthPixels * 2 / 3;
        img.setLayoutParams(lp);

        // Pull-to-zoom: dragging down while the scroll view is at the top enlarges the header, and
        // releasing animates it back.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams lp = img.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Before zooming starts, each move while scrolled to the top resets the
                        // start point; when the view is scrolled down, the move is left to the
                        // scroll view.
                        if (!mScaling) {
                            if (scrollview.getScrollY() == 0) {
                                mFirstPosition = event.getY();
                            } else {
                                break;
                            }
                        }
                        // Only 60% of the finger travel is applied, so a 100 px pull enlarges the
                        // header by 60 px.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);   //滚动距离乘以一个系数
                        // An upward drag past the start point gives a negative distance and is
                        // left to the scroll view.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;

                        lp.width = metric.widthPixels + distance;
                        // Keeps the 3:2 ratio while enlarging: with width 1080 and distance 60 the
                        // header becomes 1140 x 760.
                        lp.height = (metric.widthPixels + distance) * 2 / 3;

                        img.setLayoutParams(lp);
                        // Returning true consumes the move, so the scroll view does not scroll
                        // while the header is zooming.
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Ends the zoom so the next pull captures a new start point, then animates
                        // back to the base size.
                        mScaling = false;
                        replyImage();
                        break;

                    default:
                        break;
                }
                // Returning false lets the scroll view handle every event this handler did not
                // consume.
                return false;
            }
        });

        new GradientUtils().setColorMode(1, 255, 102, 0).bind(actionbar, scrollview);

        // The request starts only after all views are bound, because the response handler writes
        // straight into them.
        initData(shopId);

    }

    /**
     * Finger Y at which the current zoom began; the zoom distance is measured from it.
     */
    private float mFirstPosition = 0;
    /**
     * True from the first zooming move until ACTION_UP; it stops the start point from moving
     * during a zoom.
     */
    private Boolean mScaling = false;


    @SuppressLint("NewApi")
    public void replyImage() {
        final ViewGroup.LayoutParams lp = img.getLayoutParams();
        final float w = img.getLayoutParams().width;
        final float h = img.getLayoutParams().height;
        final float newW = metric.widthPixels;
        // The target height is computed in integer arithmetic first and matches the height set in
        // initView.
        final float newH = metric.widthPixels * 2 / 3;

        // The animator yields a plain 0 to 1 fraction; the listener maps it onto the image size.
        final ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                img.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    /**
     * Creates the loading dialog once and shows it unless it is already showing; the reply comes
     * back to onBusinessResponse under HttpSuccess.
     */
    private void initData(int shopId) {
        if (dialog == null) {
            dialog = new SpotsDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        model.ShopDetail(HttpSuccess, this, shopId, dialog);
    }

    /**
     * Raw service list from the last detail reply; initList converts it into data2.
     */
    private List<ServiceList> data3;

    /**
     * Copies each service into a MableLikeData row. setTypes keeps the service's own type, which
     * the click handler passes to CommUtil.skipActivity to choose the target screen, while setType
     * is fixed to 1.
     */
    private void initList() {

        data3 = data.getServiceList();
        data2 = new ArrayList<MableLikeData>();
        for (int i = 0; i < data3.size(); i++) {
            MableLikeData like = new MableLikeData();
            like.setTitle(data3.get(i).getTitle());
            like.setID(data3.get(i).getID());
            like.setImg(data3.get(i).getImg());
            like.setScore(data3.get(i).getScore());
            like.setDistance(data3.get(i).getDistance());
            like.setHot(data3.get(i).getHot());
            like.setIsSignUp(data3.get(i).getIsSignUp());
            like.setScope(data3.get(i).getScope());
            like.setBusiness(data3.get(i).getBusiness());
            like.setIsOpen(data3.get(i).getIsOpen());
            like.setTypes(data3.get(i).getType());
            like.setType(1);
            data2.add(like);
        }
        adapter2 = new MableLikeAdapter(data2, context);
        shangjia.setAdapter(adapter2);

    }

    /**
     * Shows at most the first three room types: with five rooms only indexes 0 to 2 are listed,
     * with two rooms both are. Each listed room has its chage flag reset to false, and this
     * activity is registered for the adapter's clicks.
     */
    private void setFangxing(List<BookRoomList> data) {
        if (data == null && data.size() <= 0) {
            ShowHose.setVisibility(View.GONE);
        } else {
            ShowHose.setVisibility(View.VISIBLE);
            if (data.size() >= 3) {
                hosuedata = new ArrayList<BookRoomList>();
                for (int i = 0; i < 3; i++) {
                    BookRoomList in = data.get(i);
                    in.setChage(false);
                    hosuedata.add(in);
                }
            } else {
                // With fewer than three rooms the incoming list itself backs the adapter instead
                // of a copy.
                hosuedata = data;
                for (int i = 0; i < hosuedata.size(); i++) {
                    hosuedata.get(i).setChage(false);
                }
            }

            houseadapter = new HouseListAdapter(hosuedata, context);
            fangxing.setAdapter(houseadapter);

            houseadapter.setonAdapterOnclick(this);
        }
    }

    /**
     * Shows the article section and binds the article rows; the click handler reads the same list
     * through the ShopArticledatas field.
     */
    private void setShopArticle(List<ShopArticleInfo> ShopArticledatas) {
        if (ShopArticledatas == null && ShopArticledatas.size() <= 0) {
            ShowShopArticleinfo.setVisibility(View.GONE);
        } else {
            ShowShopArticleinfo.setVisibility(View.VISIBLE);
            ShopArticleadapter = new ShopArticleInfoAdapter(ShopArticledatas, context);
            ShopArticleList.setAdapter(ShopArticleadapter);
        }
    }

    /**
     * Keeps the goods in goodsdata for the grid click handler, then recomputes the grid's height
     * from its children once the adapter holds the goods.
     */
    private void setGoods(List<GoodsList> good) {
        if (goods == null && good.size() <= 0) {
            Showgoods.setVisibility(View.GONE);
        } else {
            Showgoods.setVisibility(View.VISIBLE);
            goodsdata = good;
            adapter = new BusinessGoodsAdapter(goodsdata, context);
            goods.setAdapter(adapter);
            CommUtil.setGridViewHeightBasedOnChildren(goods);
        }
    }

    /**
     * Keeps the coupon list in tiketData so the click handler can read the tapped coupon's id,
     * type, price and sales count.
     */
    private void setTuangou(List<VirtualList> data) {
        tiketData = data;
        tiketadapter = new TicketAndGroupAdapter(data, context);
        tiket.setAdapter(tiketadapter);
    }


    /**
     * Copies the single comment from data into a new one-item list for MoreEvaluationAdapter and
     * registers this activity for its image taps, which arrive in onImageviewOnclick.
     */
    private void setPingjia() {
        pinglundata = new ArrayList<ArticleComment>();
        ArticleComment in = new ArticleComment();
        in.setAvatar(data.getArticleComment().getAvatar());
        in.setContent(data.getArticleComment().getContent());
        in.setID(data.getArticleComment().getID());
        in.setPics(data.getArticleComment().getPics());
        in.setReplyContent(data.getArticleComment().getReplyContent());
        in.setSpec(data.getArticleComment().getSpec());
        in.setTime(data.getArticleComment().getTime());
        in.setUserName(data.getArticleComment().getUserName());
        pinglundata.add(in);
        pinglundapter = new MoreEvaluationAdapter(pinglundata, context);
        pinglun.setAdapter(pinglundapter);
        pinglundapter.setonAdapterOnclick(this);
    }


    /**
     * Shared item click handler. Position indexes the list that the matching setter stored: data2,
     * goodsdata, tiketData or ShopArticledatas. Activity rows open the discount screen without
     * reading their own list.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int viewId = parent.getId();
            if (viewId == R.id.lv_shangjia) {
                // The service's stored type, id and title decide which screen
                // CommUtil.skipActivity opens.
                CommUtil.skipActivity(context, data2.get(position).getTypes(), data2.get(position).getID(), data2.get(position).getTitle());
            } else if (viewId == R.id.gv_goods) {
                Intent goodsIntent = new Intent(context, NewGoodsDetailActivity.class);
                // The goods id is cast to long for the goods detail screen's "id" extra.
                goodsIntent.putExtra("id", (long) goodsdata.get(position).getID());
                startActivity(goodsIntent);
            } else if (viewId == R.id.lv_tiket) {
                Intent detailIntent = new Intent(context, NewGrouponDetailActivity.class);
                // Passes the tapped coupon's id, type, price and sales count with this shop's id,
                // and marks the source as "detail".
                detailIntent.putExtra("articleId", tiketData.get(position).getID());
                detailIntent.putExtra("CouponsType", tiketData.get(position).getType());
                detailIntent.putExtra("Praise", tiketData.get(position).getPrice());
                detailIntent.putExtra("SalesCount", tiketData.get(position).getSalesCount());
                detailIntent.putExtra("shopId", shopId);
                detailIntent.putExtra("from_type", "detail");
                startActivity(detailIntent);
            } else if (viewId == R.id.lv_ShopArticle) {
                // The article's HTML content is shown in the notice web view with an empty title.
                String html = ShopArticledatas.get(position).getContent();
                Intent webIntent = new Intent(context, NoticeWebviewActivity.class);
                webIntent.putExtra("title", "");
                webIntent.putExtra("content", html);
                animStart(webIntent);
            } else if (viewId == R.id.act_listview) {
                // Every activity row opens the discount list for this shop with type 0, the same
                // as tapping the activity block.
                Intent intent = new Intent(BusinessDetailsActivity.this, NewBusinessDiscountActivity.class); //页面跳转
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", data.getName());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }
    };

    @Override
    public void AddListener(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            animFinish();
        } else if (viewId == R.id.iv_start) {
            // Toggles this shop's favorite with type 0; the result comes back to
            // onBusinessResponse under request code 0.
            UserFavorites(0, shopId);
        } else if (viewId == R.id.rl_diancai) {
            if (this.data != null) {
                // Sets the global comment type before launching: 1 for ordering food here, 2 for
                // table booking, 4 for takeaway and 5 for group buying.
                Constant.FOOD_DRINK_COMMENT_TYPE = 1;
                Intent dianCai = new Intent(context, NewOrderBookingActivity.class);
                dianCai.putExtra("page", 0);
                dianCai.putExtra("shopId", shopId);
                dianCai.putExtra("shopName", data.getName());
                dianCai.putExtra("Logo", data.getLogo());
                dianCai.putExtra("Score", data.getScore());
                dianCai.putExtra("OrderCount", data.getOrderCount());
                dianCai.putExtra("ReviewTimes", data.getReviewTimes());
                dianCai.putExtra("IsBookFood", data.getIsBookFood());
                dianCai.putExtra("IsBookTable", data.getIsBookTable());
                // businessType is 2 when food and table booking are both enabled and 1 when only
                // food is; with food booking off no businessType extra is added.
                if ((data.getIsBookFood() == 1) && (data.getIsBookTable() == 1)) {
                    dianCai.putExtra("businessType", 2);
                } else if (data.getIsBookFood() == 1) {
                    dianCai.putExtra("businessType", 1);
                }
                animStart(dianCai);
            }
        } else if (viewId == R.id.rl_waimai) {
            if (this.data != null) {
                Constant.FOOD_DRINK_COMMENT_TYPE = 4;
                Intent waiMai = new Intent(context, NewTakeawayActivity.class);
                waiMai.putExtra("shopId", shopId);
                waiMai.putExtra("shopName", data.getName());
                waiMai.putExtra("Logo", data.getLogo());
                waiMai.putExtra("Score", data.getScore());
                waiMai.putExtra("OrderCount", data.getOrderCount());
                waiMai.putExtra("ReviewTimes", data.getReviewTimes());
                // Stores the entry type 3 and the shop id through SPUtil before launching
                // takeaway.
                SPUtil.INSTANCE.putInt("takeawayType", 3);//商家详情进入
                SPUtil.INSTANCE.putInt("takeawaytypeValue", shopId);
                animStart(waiMai);
            }
        } else if (viewId == R.id.rl_otherfangxing) {
            Intent intent = new Intent(context, HouseListActivity.class);
            intent.putExtra("id", shopId);
            // The business name comes from the launching intent, not from data, so this entry
            // works before the detail loads.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
                intent.putExtra("businessname", "" + getIntent().getStringExtra("name"));
            } else {
                intent.putExtra("businessname", "");
            }
            animStart(intent);
        } else if (viewId == R.id.otherTiket) {
            Constant.FOOD_DRINK_COMMENT_TYPE = 5;
            Intent newGrounp = new Intent(context, NewGrouponActivity.class);
            newGrounp.putExtra("shopId", shopId);
            newGrounp.putExtra("shopName", data.getName());
            newGrounp.putExtra("Logo", data.getLogo());
            newGrounp.putExtra("Score", data.getScore());
            newGrounp.putExtra("OrderCount", data.getOrderCount());
            newGrounp.putExtra("ReviewTimes", data.getReviewTimes());
            startActivity(newGrounp);
        } else if (viewId == R.id.bt_selectMore) {
            Intent morePinglun = new Intent(context, NewMoreEvaluationActivity.class);
            morePinglun.putExtra("typeValue", shopId);
            morePinglun.putExtra("shopId", shopId);
            morePinglun.putExtra("type", 0);
            morePinglun.putExtra("Score", data.getScore());
            animStart(morePinglun);
        } else if (viewId == R.id.rl_othergoods) {
            Intent Fullscreengoods = new Intent(context, StoreSearchListActivity.class);
            Fullscreengoods.putExtra("shopId", shopId);
            Fullscreengoods.putExtra("seach", "");
            Fullscreengoods.putExtra("categoryId", 0);
            Fullscreengoods.putExtra("classify", "");
            Fullscreengoods.putExtra("mobile", data.getMobile());
            Fullscreengoods.putExtra("name", data.getName());
            Fullscreengoods.putExtra("shareUrl", data.getShareUrl());
            Fullscreengoods.putExtra("shareContent", data.getContent());
            Fullscreengoods.putExtra("logo", data.getLogo());
            animStart(Fullscreengoods);
        } else if (viewId == R.id.iv_phone) {
            if (this.data != null) {
                if (!TextUtils.isEmpty(data.getMobile())) {
                    // Dials directly when CALL_PHONE is already granted; otherwise it remembers
                    // "CALL_PHONE" and requests the permission with code 100, and getLocationYes
                    // dials once it is granted.
                    if (AndPermission.hasPermission(this, android.Manifest.permission.CALL_PHONE)) {
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMobile()));
                        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(call);
                    } else {
                        perssiom = "CALL_PHONE";
                        AndPermission.with(this).requestCode(100).
                                permission(android.Manifest.permission.CALL_PHONE).send();
                    }
                } else {
                    // A shop without a phone number only shows a toast.
                    ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                }
            }
        } else if (viewId == R.id.iv_topicon) {
            // The header image and the picture counter both open the header pictures starting at
            // the first one.
            imageBrower(0, imgs);
        } else if (viewId == R.id.bt_sumpic) {
            imageBrower(0, imgs);
        } else if (viewId == R.id.rl_dingwei) {
            // Location permission is checked first; navigation opens only when the shop has a
            // non-empty coordinate, and a missing permission is requested with code 100.
            if (AndPermission.hasPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (this.data != null && !TextUtils.isEmpty(this.data.getCoord())) {
                    Intent NavitationMap = new Intent(context, NavigationActivity.class);
                    NavitationMap.putExtra("cood", data.getCoord());
                    NavitationMap.putExtra("shopName", data.getName());
                    animStart(NavitationMap);
                }
            } else {
                perssiom = "FINE_LOCATION";
                AndPermission.with(this).requestCode(100).
                        permission(android.Manifest.permission.ACCESS_FINE_LOCATION).send();
            }
        } else if (viewId == R.id.rl_paihao) {
            SessionID = CommonUtil.INSTANCE.getSessionId();
            // The queue page needs a session: its address is built from the session id and the
            // shop id, and without a session the login route opens.
            if (!TextUtils.isEmpty(SessionID)) {
                Intent lifewebView = new Intent(context, LifeServiceWebViewActivity.class);
                lifewebView.putExtra("url", "http://queue.shop-service.example/lineOL/customer/customerQuery/" + SessionID + "/" + shopId);
                lifewebView.putExtra("title", "排号");
                animStart(lifewebView);
            } else {
                RouteUserUtils.INSTANCE.loginActivity("", 0, "").navigation();
            }
        } else if (viewId == R.id.ll_more) {
            if (this.data != null) {
                showRightTool(more);
            }
        } else if (viewId == R.id.rl_jiucuo) {
            if (this.data != null) {
                Intent correction = new Intent(context, ShopCorrectionsActivity.class);
                correction.putExtra("name", data.getName());
                correction.putExtra("id", shopId);
                correction.putExtra("address", data.getAddress());
                correction.putExtra("img", data.getPics());
                correction.putExtra("phone", data.getMobile());
                correction.putExtra("ScopeValue", data.getScopeValue());
                correction.putExtra("scope", data.getScope());
                animStart(correction);
                // The popup is dismissed and the reference cleared, so the next tap on more builds
                // a new popup.
                popwindow.dismiss();
                popwindow = null;
            }
        } else if (viewId == R.id.rl_shoucang) {
            UserFavorites(0, shopId);
            popwindow.dismiss();
            popwindow = null;
        } else if (viewId == R.id.rl_share) {
            showShare();
            popwindow.dismiss();
            popwindow = null;
        } else if (viewId == R.id.iv_close) {
            // Closes the room dialog opened by showDilog; its close button registers this activity
            // as listener.
            alertDialog.dismiss();
        } else if (viewId == R.id.rl_dingzuo) {
            if (this.data != null) {
                Constant.FOOD_DRINK_COMMENT_TYPE = 2;
                Intent dingZuo = new Intent(context, NewOrderBookingActivity.class);
                dingZuo.putExtra("page", 1);
                dingZuo.putExtra("shopId", shopId);
                dingZuo.putExtra("shopName", data.getName());
                dingZuo.putExtra("Logo", data.getLogo());
                dingZuo.putExtra("Score", data.getScore());
                dingZuo.putExtra("OrderCount", data.getOrderCount());
                dingZuo.putExtra("ReviewTimes", data.getReviewTimes());
                dingZuo.putExtra("IsBookFood", data.getIsBookFood());
                dingZuo.putExtra("IsBookTable", data.getIsBookTable());
                // businessType is 4 when food and table booking are both enabled and 3 when only
                // table booking is; with table booking off no businessType extra is added.
                if ((data.getIsBookFood() == 1) && (data.getIsBookTable() == 1)) {
                    dingZuo.putExtra("businessType", 4);
                } else if (data.getIsBookTable() == 1) {
                    dingZuo.putExtra("businessType", 3);
                }
                animStart(dingZuo);
            }
        } else if (viewId == R.id.preferential_pay) {
            SessionID = CommonUtil.INSTANCE.getSessionId();
            // Discount payment needs a session; without one the login route opens.
            if (!TextUtils.isEmpty(SessionID)) {
                Intent preferential = new Intent(this, PreferentialPayActivity.class);
                preferential.putExtra("shopId", shopId);
                preferential.putExtra("name", data.getName());
                startActivity(preferential);
            } else {
                RouteUserUtils.INSTANCE.loginActivity("", 0, "").navigation();
            }
        } else if (viewId == R.id.shangjia_activit_layout) {
            // Opens the same discount list as an activity row: this shop with type 0.
            Intent act = new Intent(context, NewBusinessDiscountActivity.class);
            act.putExtra("shopId", shopId);
            act.putExtra("shopName", data.getName());
            act.putExtra("type", 0);
            startActivity(act);
        }
    }

    /**
     * Pending action waiting for a permission result: "CALL_PHONE" or "FINE_LOCATION". It is set
     * just before each permission request.
     */
    private String perssiom;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 成功回调。
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        switch (perssiom) {
            case "CALL_PHONE":
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getMobile()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
                break;
            case "FINE_LOCATION":
                if (this.data != null && !TextUtils.isEmpty(this.data.getCoord())) {
                    Intent NavitationMap = new Intent(context, NavigationActivity.class);
                    NavitationMap.putExtra("cood", data.getCoord());
                    NavitationMap.putExtra("shopName", data.getName());
                    animStart(NavitationMap);
                }
                break;
        }
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    /**
     * Builds the drop-down menu under the more button with favorite, share and correction rows,
     * all routed to AddListener. The star icon follows isCollect, and tapping the menu's
     * background closes it.
     */
    private void showRightTool(View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_share_goodsorshop, null);

        rlShoucang = (RelativeLayout) contentView.findViewById(R.id.rl_shoucang);
        rlShoucang.setVisibility(View.VISIBLE);
        rlShoucang.setOnClickListener(this);
        rlFenxiang = (RelativeLayout) contentView.findViewById(R.id.rl_share);
        rlFenxiang.setOnClickListener(this);
        rlJiucuo = (RelativeLayout) contentView.findViewById(R.id.rl_jiucuo);
        rlJiucuo.setVisibility(View.VISIBLE);
        rlJiucuo.setOnClickListener(this);
        shouchang = (ImageView) contentView.findViewById(R.id.iv_startcoll);
        if (isCollect == 0) {
            shouchang.setBackgroundResource(R.drawable.collect_start_null);
        } else {
            shouchang.setImageResource(R.drawable.colllect_start);
        }
        popwindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popwindow.setTouchable(true);
        // The interceptor returns false, so touches reach the popup's views instead of being
        // consumed.
        popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popwindow.dismiss();
            }
        });
        // A transparent background drawable is set on the popup.
        popwindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        popwindow.showAsDropDown(view);
    }

    /**
     * Collects title, logo, share link, text and app name into a map and posts it as a
     * ShareInEventOneKey on the default EventBus, whose subscriber does the sharing. It does
     * nothing before the detail has loaded.
     */
    private void showShare() {
        if (data == null) {
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("title", data.getName());
        values.put("imageUrl", data.getLogo());
        values.put("url", data.getShareUrl());
        values.put("text", data.getContent());
        values.put("titleUrl", data.getShareUrl());
        values.put("site", AppUtils.getAppName(this));
        values.put("siteUrl", "http://www.shop-service.example");
        EventBus.getDefault().post(new ShareInEventOneKey(values));
    }

    /**
     * Opens the big-image viewer through RouteUtils at the given start index.
     */
    private void imageBrower(int position, ArrayList<String> urls) {
        RouteUtils.INSTANCE.lookBigImages(position, urls);
    }

    @Override
    public void onKeydown() {

    }

    @Override
    public void onAdapterOnclick(BookRoomList info, int i, int type) {
        switch (type) {
            case 0:
                showDilog(info);
                break;
            case 1:
                if (!TextUtils.isEmpty(info.getPics())) {
                    ArrayList<String> roomImgs = new ArrayList<String>(Arrays.asList(info.getPics().split(",")));
                    imageBrower(i, roomImgs);
                }
                break;
        }
    }

    /**
     * Room pictures handed to the dialog's pager; a new list is made for each dialog.
     */
    private ArrayList<String> mImageUrl = null;

    /**
     * Opens a bottom dialog for one room type at full screen width and half the screen height, so
     * a 1920 px tall screen gives a 960 px dialog. The view fields are looked up again on each
     * call.
     */
    public void showDilog(final BookRoomList info) {
        alertDialog = new Dialog(context, R.style.GoodsSpecDialog);
        // The dialog is shown before its window is configured, and the content view is set after
        // showing.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_house_info);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(this), ScreenUtils.INSTANCE.getScreenHeight(context) * 1 / 2);

        dTitle = (TextView) window.findViewById(R.id.tv_dtitle);
        dSubtitle = (TextView) window.findViewById(R.id.tv_subtitle);
        dPicsNum = (TextView) window.findViewById(R.id.bt_sumpic);
        dPrice = (TextView) window.findViewById(R.id.tv_dprice);
        dBeizhu = (TextView) window.findViewById(R.id.tv_beizhu);
        close = (ImageView) window.findViewById(R.id.iv_close);
        close.setOnClickListener(this);
        logoImg = (Rollviewpager) window.findViewById(R.id.add_view);
        logoImg.setDoNotScroll();
        logoImg.setHintview();
        logoImg.setNotCycle();
        houseDes = (MyGridView) window.findViewById(R.id.gv_house);
        yuding = (RelativeLayout) window.findViewById(R.id.rl_dyuding);
        xiangqing = (RelativeLayout) window.findViewById(R.id.rl_select);

        mImageUrl = new ArrayList<>();

        dTitle.setText("" + info.getTitle());
        if (!TextUtils.isEmpty(info.getSubTitle())) {
            dSubtitle.setVisibility(View.VISIBLE);
            dSubtitle.setText("" + info.getSubTitle());
        } else {
            dSubtitle.setVisibility(View.GONE);
        }

        dPrice.setText("" + info.getPrice());
        dBeizhu.setText("" + info.getZhaiyao());


        if (!TextUtils.isEmpty(info.getPics())) {
            // Updates the shared urls field, so pager taps in this dialog open this room's
            // pictures.
            urls = new ArrayList<String>(Arrays.asList(info.getPics().split(",")));
            dPicsNum.setText(urls.size() + "张");
            mImageUrl.addAll(urls);
            logoImg.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);
        }
        if (!TextUtils.isEmpty(info.getDescription())) {
            // The description is split on semicolons into grid cells: "a;b" gives two cells.
            String[] housedata = info.getDescription().split(";");
            HouseSpecTextAdapter adapter = new HouseSpecTextAdapter(housedata, context);
            houseDes.setAdapter(adapter);
        }

        // Booking needs a session: with one, the dialog closes and the hotel checkout opens with
        // the room, the price and the page title as business name; without one, the login screen
        // opens and the dialog stays.
        yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SessionID = CommonUtil.INSTANCE.getSessionId();
                if (!TextUtils.isEmpty(SessionID)) {
                    alertDialog.dismiss();
                    Intent house = new Intent(context, HotelBalanceActivity.class);
                    house.putExtra("articleId", info.getID());
                    house.putExtra("shopId", shopId);
                    house.putExtra("price", info.getPrice());
                    house.putExtra("shopname", info.getTitle());
                    house.putExtra("businessname", title.getText().toString());
                    if (!TextUtils.isEmpty(info.getDescription())) {
                        house.putExtra("description", info.getDescription());
                    }
                    startActivity(house);
                } else {
                    Intent login = new Intent(context, UserLoginActivity.class);
                    startActivity(login);
                }
            }
        });

        // Room details open as a web page from the room's content; an empty content only shows a
        // toast.
        xiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(info.getContent())) {
                    Intent webIntent = new Intent(context, NoticeWebviewActivity.class);
                    webIntent.putExtra("content", info.getContent());
                    webIntent.putExtra("title", "房间详情");
                    startActivity(webIntent);
                } else {
                    ToastUtil.INSTANCE.toast("暂无详情!");
                }
            }
        });
    }

    /**
     * Pager taps open the big-image viewer on the current room's pictures, starting at the tapped
     * one.
     */
    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener = new Rollviewpager.OnRollviewClickListener() {
        @Override
        public void onRollviewClickListener(int position) {
            imageBrower(position, urls);
        }
    };

    /**
     * Sends the favorite toggle with request code 0 so its reply reaches the favorite branch of
     * onBusinessResponse.
     */
    public void UserFavorites(int type, long typeValue) {
        model.UserFavorites(0, this, type, typeValue);
    }

    /**
     * Header pictures from the detail reply; null until a reply with pictures arrives.
     */
    private ArrayList<String> imgs;
    /**
     * Pictures of the tapped comment, rebuilt on each image tap.
     */
    private ArrayList<String> imgimgs;

    /**
     * Turns each shop activity into a StationImage card and gives it a color and background chosen
     * by index modulo their array lengths; with three colors the fourth activity gets the first
     * color again. Cards are appended to mStationImages, and the whole block is hidden when there
     * are no activities.
     */
    public void setShowShopActivity() {
        if (data.getActivityList() != null && data.getActivityList().size() > 0) {
            for (int i = 0; i < data.getActivityList().size(); i++) {
                actListview.setVisibility(View.VISIBLE);
                StationImage station = new StationImage();
                station.setSubTitle(data.getActivityList().get(i).getActivitSubTitle());
                station.setTitle(data.getActivityList().get(i).getActivitTitle());
                station.setSummary(data.getActivityList().get(i).getActivitSummary());
                station.setColor(Constant.act_color[i % Constant.act_color.length]);
                station.setBg(Constant.act_bg[i % Constant.act_bg.length]);
                mStationImages.add(station);
            }

            mFootviewAdapter.setAdapterData(mStationImages);
            mFootviewAdapter.notifyDataSetChanged();
        } else {
            actLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageviewOnclick(ArticleComment in, int tag) {
        if (!TextUtils.isEmpty(in.getPics())) {
            imgimgs = new ArrayList<String>(Arrays.asList(in.getPics().split(",")));
            imageBrower(tag, imgimgs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
