/*
 * Shows one hotel shop's detail page and drives every action on it. initView binds the views and
 * reads the shop id from the intent, then intData requests the details from MyGoodsModel under
 * type 10. The reply arrives in onBusinessResponse, which fills the header, promotions, comment,
 * room list and browsing history, and stores the parsed shop in data, which most click handlers
 * later read. AddListener dispatches clicks by view id to other screens, dialing, navigation, the
 * favorite/share/correction popup and the favorite request, whose reply returns as type 2. A touch
 * listener zooms the header image when the page is pulled down at the top, and replyImage animates
 * it back.
 */
package com.alnorex.manji.ui.subpages.hotelquarter;

import android.Manifest;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gradient.utils.GradientUtils;
import com.gradient.view.GradientActionBar;
import com.gradient.view.GradientScrollView;
import com.alnorex.manji.R;
import com.alnorex.manji.adapter.FoodCommentAdapter;
import com.alnorex.manji.adapter.FootviewAdapter;
import com.alnorex.manji.adapter.NewHotelPinglunAdapter;
import com.alnorex.manji.adapter.NewHotelyudingAdapter;
import com.alnorex.manji.adapter.NewHouseSpecTextAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.db.XDB;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.ArticleComment;
import com.alnorex.manji.entity.BrowHistory;
import com.alnorex.manji.entity.FoodCommentBean;
import com.alnorex.manji.entity.HotelShopDetailJson;
import com.alnorex.manji.entity.StationImage;
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.ui.business.ShopCorrectionsActivity;
import com.alnorex.manji.ui.house.HouseListActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDiscountActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewGrouponActivity;
import com.alnorex.manji.ui.subpages.fooddrink.NewMoreEvaluationActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.alnorex.manji.views.MyGridView;
import com.alnorex.manji.views.Rollviewpager;
import com.alnorex.manji.views.StarBar;
import com.kotlin.base.bussiness.share.ShareInEventOneKey;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.kotlin.base.utils.XLog;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.yancy.gallerypick.utils.AppUtils;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotelDetailsActivity extends BaseActivity implements NewHotelyudingAdapter.OnNewHouseStateChangeListener,
                                                                  AdapterView.OnItemClickListener,
                                                                  FoodCommentAdapter.OnImageviewOncliclkListener {
    /**
     * Parsed shop details from the type 10 reply; null until that reply arrives with state 1 and a
     * non-null body.
     */
    private HotelShopDetailJson.DatasBean data;
    private StarBar starBar;
    private InScrollListView typeListview, pinglunListview;
    private TextView title,
            subtitle,
            pingfen,
            sumpic,
            hotelAddress,
            pingjiaCount,
            topTitle;
    /**
     * Shop id from the "id" intent extra; it is sent with every detail, favorite, correction and
     * booking request.
     */
    private int shopId = -1;//商户id
    private NewHotelPinglunAdapter adapter;
    private MyGoodsModel model;
    private GradientScrollView hotelsScrollView;
    GradientActionBar actionbar;
    private PercentLinearLayout tuangou, hotel_showPromotion;
    private InScrollListView hotel_Promotions_listview;
    private ImageView hotelsImage;
    private PercentRelativeLayout rl_pingjia;
    /**
     * Comma-split picture URL lists: imgs for the header (also replaced by a room's pictures in
     * onAdapterOnclick), urls for the room dialog, and imgimgs for a comment's pictures.
     */
    private String[] imgs, urls, imgimgs;
    private PercentRelativeLayout showPinglun;
    private PercentRelativeLayout jiucuo, phone, dingwei, fangxing;
    //点击返回
    private ImageView back;
    //右上角分享
    private ImageView more, shouchang, close;
    /**
     * Pull-to-zoom state: mScaling is true while a downward drag at scroll top is enlarging the
     * header, and mFirstPosition is the finger Y where that drag began.
     */
    private Boolean mScaling = false;
    private float mFirstPosition = 0;
    private MyGridView houseDes;
    private TextView dTitle, dPicsNum;
    private Rollviewpager logoImg;
    private Dialog alertDialog;
    private PercentRelativeLayout yuding;
    private ArrayList<String> mImageUrl;
    private DisplayMetrics metric;
    private TextView hotelsSelectMore;
    /**
     * bookRoomList is the full room list from the reply; maxRoomList holds at most its first five
     * entries and backs the visible list.
     */
    private List<HotelShopDetailJson.DatasBean.RoomProductListBean> bookRoomList, maxRoomList;//预订房间
    private List<ArticleComment> articleComments;
    private AlertDialog dialog;
    private FoodCommentAdapter food_comment_adapter;
    private List<FoodCommentBean.DatasBean> food_comment_data;

    private RelativeLayout rlShoucang, rlFenxiang, rlJiucuo;
    private PopupWindow popwindow;
    private MyGoodsModel goodsModel;
    /**
     * Records which permission was last requested, because phone and location share request code
     * 100 and getLocationYes needs to know which action to resume.
     */
    private String persiom;
    /**
     * Favorite flag from the server: 0 means not collected, any other value means collected; the
     * favorite reply toggles it and the popup icon reads it.
     */
    private int isCollect = 0;
    FootviewAdapter mFootviewAdapter;
    /**
     * Promotion rows shown by mFootviewAdapter, built from the shop's activity list.
     */
    ArrayList<StationImage> mStationImages;//活动列表

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotels_types;
    }

    @Override
    public void initView() {
        // Views are looked up before setListener and the touch listener use them, so this block
        // must run first.
        title = (TextView) findViewById(R.id.hotel_title);
        subtitle = (TextView) findViewById(R.id.hotels_subtitle);
        hotelsScrollView = (GradientScrollView) findViewById(R.id.hotels_scrollView);
        actionbar = (GradientActionBar) findViewById(R.id.rl_topBar);
        hotelsImage = (ImageView) findViewById(R.id.hotels_types_add_view);
        pingfen = (TextView) findViewById(R.id.hotels_pingfen);
        sumpic = (TextView) findViewById(R.id.hotels_sumpic);
        pingjiaCount = (TextView) findViewById(R.id.hotels_pingjia_count);
        rl_pingjia = (PercentRelativeLayout) findViewById(R.id.rl_pingjia);
        pinglunListview = (InScrollListView) findViewById(R.id.hotes_pinglun_listview);
        hotel_showPromotion = (PercentLinearLayout) findViewById(R.id.hotel_showPromotion);
        hotel_Promotions_listview =
                (InScrollListView) findViewById(R.id.hotel_Promotions_listview);
        // The promotion list gets its adapter now and is filled when the detail reply arrives; row
        // clicks go to onItemClick.
        mStationImages = new ArrayList<>();
        mFootviewAdapter = new FootviewAdapter(this, hotel_Promotions_listview);
        hotel_Promotions_listview.setAdapter(mFootviewAdapter);
        hotel_Promotions_listview.setOnItemClickListener(this);


        showPinglun = (PercentRelativeLayout) findViewById(R.id.hotes_show_pinglun);
        hotelAddress = (TextView) findViewById(R.id.hotels_address);
        hotelsSelectMore = (TextView) findViewById(R.id.hotels_selectMore);
        tuangou = (PercentLinearLayout) findViewById(R.id.hotels_tuangou);
        starBar = (StarBar) findViewById(R.id.starBar);
        back = (ImageView) findViewById(R.id.iv_back);
        more = (ImageView) findViewById(R.id.ll_more);
        topTitle = (TextView) findViewById(R.id.tv_title);
        phone = (PercentRelativeLayout) findViewById(R.id.iv_phone);
        dingwei = (PercentRelativeLayout) findViewById(R.id.rl_dingwei);
        typeListview = (InScrollListView) findViewById(R.id.hotel_type_listview);
        jiucuo = (PercentRelativeLayout) findViewById(R.id.hotels_jiucuo);
        // Star bar shows no empty stars and rounds to whole marks, as the setter names state.
        starBar.setShowEmpty(false);
        starBar.setIntegerMark(true);
        goodsModel = new MyGoodsModel(this);
        maxRoomList = new ArrayList<>();
        fangxing = (PercentRelativeLayout) findViewById(R.id.hotels_rl_fangxing);
        articleComments = new ArrayList<>();
        // Binds the action bar's colour gradient to the scroll view's position.
        new GradientUtils().setColorMode(1, 255, 102, 0).bind(actionbar, hotelsScrollView);
        model = new MyGoodsModel(this);
        //接收上一界面传来的值,
        Intent intent = getIntent();
        // getIntExtra returns -1 when the extra is absent, so loading starts for any id except 0,
        // including the -1 default.
        if (intent.getIntExtra("id", -1) != 0) {
            shopId = intent.getIntExtra("id", -1);
            intData();
        }
        // Listeners are attached whether or not loading started.
        setListener();
        // Header image is sized to the screen width with a 3:2 ratio; a 1080-pixel-wide screen
        // gives 1080 by 720. replyImage and the zoom listener use the same formula.
        metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        ViewGroup.LayoutParams lp = hotelsImage.getLayoutParams();
        lp.width = metric.widthPixels;
        lp.height = metric.widthPixels * 2 / 3;
        hotelsImage.setLayoutParams(lp);
    }

    /**
     * Registers this activity for clicks on every fixed view; the clicks reach AddListener, which
     * branches on the view id.
     */
    public void setListener() {
        back.setOnClickListener(this);
        phone.setOnClickListener(this);//电话
        dingwei.setOnClickListener(this);//导航
        more.setOnClickListener(this);
        jiucuo.setOnClickListener(this);
        hotelsImage.setOnClickListener(this);
        sumpic.setOnClickListener(this);
        hotelsSelectMore.setOnClickListener(this);
        fangxing.setOnClickListener(this);
        tuangou.setOnClickListener(this);
        rl_pingjia.setOnClickListener(this);
        pingjiaCount.setOnClickListener(this);
        hotel_showPromotion.setOnClickListener(this);
    }

    @Override
    public void onBusinessResponse(String jsonString, int type) {
        switch (type) {
            case 10://房间信息接口
                // The loading spinner is closed before parsing; it exists because request 10 is
                // only issued by intData, which creates it.
                dialog.dismiss();
                Gson gson = new Gson();
                HotelShopDetailJson json = gson.fromJson(jsonString, HotelShopDetailJson.class);
                // State 1 marks a successful reply; the scroll view becomes visible only then.
                if (json.getState() == 1) {
                    hotelsScrollView.setVisibility(View.VISIBLE);
                    data = json.getDatas();
                    if (data == null) {
                        return;
                    }
                    XLog.e("liluo", "我的数据" + data);
                    // Records a browsing history entry with type 1 and price 0, saved only when no
                    // record exists for this shop id and type, so revisits add no duplicate.
                    BrowHistory his = new BrowHistory();
                    his.setImg(data.getShop().getLogo());
                    his.setName(data.getShop().getName());
                    his.setPrice(Double.valueOf(0));
                    his.setScore(data.getShop().getScore());
                    his.setHistroyId(shopId);
                    his.setType(1);
                    XLog.e("liluo", "是否加入数据" + XDB.findById(BrowHistory.class, shopId, 1));
                    if (!XDB.findById(BrowHistory.class, shopId, 1)) {
                        XDB.saveOrUpdate(his);
                    }

                    // Pictures come as one comma-separated string; the first is loaded into the
                    // header and the count is shown, so "a,b,c" shows the first picture and "3张".
                    if (!TextUtils.isEmpty(data.getShop().getPics())) {
                        imgs =
                                data.getShop().getPics()
                                        .split(",");
                        GlideUtils.INSTANCE.display(requests, imgs[0], hotelsImage, R.drawable.ic_default,
                                R.drawable.ic_default);
                        sumpic.setText(imgs.length + "张");
                    }

                    List<HotelShopDetailJson.DatasBean.ShopBean.ActivityListBean> activityList =
                            data.getShop().getActivityList();
                    // Each activity becomes a promotion row whose colour and background cycle
                    // through the constant arrays by index; with three colours, the fifth activity
                    // (i = 4) takes colour index 1. Rows are appended to mStationImages.
                    if (activityList != null && activityList.size() >= 1) {
                        for (int i = 0; i < activityList.size(); i++) {
                            hotel_showPromotion.setVisibility(View.VISIBLE);
                            hotel_Promotions_listview.setVisibility(View.VISIBLE);
                            StationImage stationImage = new StationImage();
                            stationImage.setSubTitle(activityList.get(i).getActivitSubTitle());
                            stationImage.setTitle(activityList.get(i).getActivitTitle());
                            stationImage.setSummary(activityList.get(i).getActivitSummary());
                            stationImage.setColor(Constant.act_color[i % Constant.act_color.length]);
                            stationImage.setBg(Constant.act_bg[i % Constant.act_bg.length]);
                            mStationImages.add(stationImage);
                        }
                        mFootviewAdapter.setAdapterData(mStationImages);
                        mFootviewAdapter.notifyDataSetChanged();
                    } else {
                        hotel_showPromotion.setVisibility(View.GONE);
                        hotel_Promotions_listview.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(data.getShop().getName())) {
                        title.setText(data.getShop().getName());
                        topTitle.setText(data.getShop().getName());
                    }
                    // The review link text and score are set only for non-zero values, so a shop
                    // with no reviews keeps the layout's default text.
                    if (data.getShop().getReviewTimes() != 0) {
                        pingjiaCount.setText("查看" + data.getShop().getReviewTimes() + "条评价");
                    }
                    if (!TextUtils.isEmpty(data.getShop().getScope())) {
                        subtitle.setText(data.getShop().getScope());
                    }
                    if (!TextUtils.isEmpty(data.getShop().getAddress())) {
                        hotelAddress.setText(data.getShop().getAddress());
                    }
                    if (data.getShop().getScore() != 0) {
                        pingfen.setText("" + data.getShop().getScore());
                        starBar.setStarMark(data.getShop().getScore());
                    }
                    // Keeps the server's favorite flag so the popup can show the right icon.
                    isCollect = data.getShop().getIsFavorites();
                    //评论
                    setPingLun();
                    // The group-buy entry is shown only when isVirtual is 1.
                    if (data.getShop().getIsVirtual() == 1) {
                        tuangou.setVisibility(View.VISIBLE);
                    } else {
                        tuangou.setVisibility(View.GONE);
                    }
                    bookRoomList = data.getRoomProductList();
                    // Only indexes 0 to 4 are copied, so eight rooms show five; maxRoomList is
                    // appended to on each reply, not cleared. The adapter reports row clicks to
                    // onAdapterOnclick.
                    if (bookRoomList != null) {
                        fangxing.setVisibility(View.VISIBLE);
                        //加载房型列表,最多显示5条数据
                        for (int i = 0; i < bookRoomList.size(); i++) {
                            if (i < 5) {
                                maxRoomList.add(bookRoomList.get(i));
                            }
                        }
                        NewHotelyudingAdapter yudingAdapter = new NewHotelyudingAdapter(maxRoomList, HotelDetailsActivity.this);
                        typeListview.setAdapter(yudingAdapter);
                        yudingAdapter.setonAdapterOnclick(HotelDetailsActivity.this);
                    } else {
                        fangxing.setVisibility(View.GONE);
                    }
                    //ScrollView触摸监听：切换标题栏样式，顶部下拉时放大头图
                    hotelsScrollView.setOnTouchListener(new View.OnTouchListener() {
                        @SuppressLint({"ClickableViewAccessibility", "NewApi"})
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            ViewGroup.LayoutParams lp = hotelsImage.getLayoutParams();
                            // Once scrolled 105 pixels or more, the dark back and more icons and
                            // the top title are shown; above that, the light icons and no title.
                            if (hotelsScrollView.getScrollY() >= 105) {
                                more.setImageResource(R.mipmap.new_more_a);
                                back.setImageResource(R.mipmap.new_back_a);
                                topTitle.setVisibility(View.VISIBLE);
                            } else {
                                more.setImageResource(R.mipmap.new_more);
                                back.setImageResource(R.mipmap.new_back);
                                topTitle.setVisibility(View.GONE);
                            }

                            switch (event.getAction()) {
                                // Lifting the finger ends any zoom and starts the animation back
                                // to the base size; returning false still lets the scroll view
                                // handle the event.
                                case MotionEvent.ACTION_UP:
                                    mScaling = false;
                                    replyImage();
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    // A zoom starts only while the page is at scroll top; the
                                    // first move there records the finger Y. Away from the top the
                                    // move is left to the scroll view.
                                    if (!mScaling) {
                                        if (hotelsScrollView.getScrollY() == 0) {
                                            mFirstPosition = event.getY();// 滚动到顶部时记录位置，否则正常返回
                                        } else {
                                            break;
                                        }
                                    }

                                    // Drag distance is damped to 60 percent: a finger 100 pixels
                                    // below mFirstPosition gives 60, so on a 1080-wide screen the
                                    // header becomes 1140 by 760.
                                    int distance = (int) ((event.getY() - mFirstPosition) * 0.6); // 滚动距离乘以一个系数
                                    // A negative distance means an upward drag; it falls through
                                    // so the scroll view scrolls normally.
                                    if (distance >= 0) { // 向下拉动时放大头图
                                        mScaling = true;
                                        lp.width = metric.widthPixels + distance;
                                        lp.height = (metric.widthPixels + distance) * 2 / 3;
                                        hotelsImage.setLayoutParams(lp);
                                        // Consuming the move stops the scroll view from scrolling
                                        // while the header is being stretched.
                                        return true; // 返回true表示已经完全处理触摸事件，不再处理
                                    }

                                    break;
                            }
                            return false;
                        }
                    });
                }
                break;
            case 2:
                Gson gson2 = new Gson();

                BaseResponse<UserFavorites> favorObject = gson2.fromJson(jsonString, new TypeToken<BaseResponse<UserFavorites>>() {
                }.getType());
                // Code 1 is success; the flag is flipped so the next popup shows the new state.
                // Other codes go to CommUtil.OtherError with the server's code and message.
                if (favorObject.getCode() == 1) {
                    ToastUtil.INSTANCE.toast(favorObject.getDesc());
                    if (isCollect == 0) {
                        isCollect = 1;
                    } else {
                        isCollect = 0;
                    }
                } else {
                    CommUtil.OtherError(HotelDetailsActivity.this, favorObject.getCode(), favorObject.getDesc());
                }
                break;
        }
    }

    @Override
    public void AddListener(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.hotel_showPromotion) { //优惠活动
            Intent intent = new Intent(this, NewBusinessDiscountActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", data.getShop().getName());
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (i == R.id.rl_pingjia) {
            // The evaluations screen receives its mode through the shared static
            // FOOD_DRINK_COMMENT_TYPE, so it is set before the launch; the group-buy branch sets 5
            // instead.
            Constant.FOOD_DRINK_COMMENT_TYPE = 0;
            Intent intent = new Intent(this, NewMoreEvaluationActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("type", 0);
            intent.putExtra("Score", data.getShop().getScore());
            animStart(intent);
        } else if (i == R.id.hotels_tuangou) {
            //团购
            Log.e("TEST", "团购");
            Constant.FOOD_DRINK_COMMENT_TYPE = 5;
            Intent iGroupon = new Intent(this, NewGrouponActivity.class);
            iGroupon.putExtra("shopId", shopId);
            iGroupon.putExtra("shopName", data.getShop().getName());
            iGroupon.putExtra("Logo", data.getShop().getLogo());
            iGroupon.putExtra("Score", data.getShop().getScore());
            iGroupon.putExtra("OrderCount", data.getShop().getOrderCount());
            iGroupon.putExtra("ReviewTimes", data.getShop().getReviewTimes());
            startActivity(iGroupon);
        } else if (i == R.id.hotels_rl_fangxing) {
            //房型
            Intent intent = new Intent(this, HouseListActivity.class);
            intent.putExtra("id", shopId);
            intent.putExtra("businessname", title.getText().toString());
            animStart(intent);
        } else if (i == R.id.hotels_types_add_view) {
            // Header and picture count both open the browser at the first picture; imgs is null
            // when the shop has no pictures, and imageBrower then does nothing.
            imageBrower(0, imgs);
        } else if (i == R.id.hotels_sumpic) {
            imageBrower(0, imgs);
        } else if (i == R.id.hotels_pingjia_count) {
            Constant.FOOD_DRINK_COMMENT_TYPE = 0;
            Intent intent = new Intent(this, NewMoreEvaluationActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("type", 0);
            intent.putExtra("Score", data.getShop().getScore());
            animStart(intent);
        } else if (i == R.id.hotels_selectMore) {
            Constant.FOOD_DRINK_COMMENT_TYPE = 0;
            Intent intent = new Intent(this, NewMoreEvaluationActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("type", 0);
            intent.putExtra("Score", data.getShop().getScore());
            animStart(intent);
        } else if (i == R.id.hotels_jiucuo) {
            if (data == null) {
                return;
            }
            Intent iCorrection = new Intent(this, ShopCorrectionsActivity.class);
            // Passes the shop's current name, address, pictures, phone and scope to the correction
            // screen so they can be shown alongside the user's changes.
            iCorrection.putExtra("name", data.getShop().getName());
            iCorrection.putExtra("id", shopId);
            iCorrection.putExtra(
                    "address", data.getShop().getAddress());
            iCorrection.putExtra("img", data.getShop().getPics());
            iCorrection.putExtra("phone", data.getShop().getMobile());
            iCorrection.putExtra("ScopeValue", data.getShop().getScopeValue());
            iCorrection.putExtra("scope", data.getShop().getScope());
            animStart(iCorrection);
        } else if (i == R.id.ll_more) {
            if (data == null) {
                return;
            }
            // The popup is offered only after details have loaded, since its rows act on them.
            showRightTool(more);
        } else if (i == R.id.rl_shoucang) {
            // Sends the favorite toggle under request type 2; the reply flips isCollect in
            // onBusinessResponse. The popup is closed and dropped so the next tap on more builds a
            // new one.
            goodsModel.UserFavorites(2, this, 0, shopId);
            popwindow.dismiss();
            popwindow = null;
        } else if (i == R.id.iv_phone) {
            if (data == null) {
                return;
            }
            if (!TextUtils.isEmpty(data.getShop().getMobile())) {
                // With the call permission the dialer opens on a tel: URI; otherwise the
                // permission is requested under code 100 and the dial is resumed in
                // getLocationYes.
                if (AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    Intent intent;
                    String phoneUrl = "tel:" + data.getShop().getMobile();
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    persiom = "CALL_PHONE";
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();

                }
            } else {
                // Shops without a phone number only get a toast.
                ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
            }
        } else if (i == R.id.rl_dingwei) {
            // Navigation starts only with the location permission, loaded details and a non-empty
            // coordinate string, which NavigationActivity receives under "cood".
            if (AndPermission.hasPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (data != null) {

                    if (!TextUtils.isEmpty(data.getShop().getCoord())) {
                        Intent intent = new Intent(this, NavigationActivity.class);
                        intent.putExtra("cood", data.getShop().getCoord());
                        intent.putExtra("shopName", data.getShop().getName());
                        animStart(intent);
                    }
                }
            } else {
                // 申请权限。
                persiom = "FINE_LOCATION";
                // Permission result returns through onRequestPermissionsResult and is routed to
                // the code 100 handlers below.
                AndPermission.with(this).requestCode(100)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION).send();
            }
        } else if (i == R.id.rl_jiucuo) {
            if (data == null) {
                return;
            }
            // Same correction launch as the page's own correction row, plus closing the popup it
            // came from.
            Intent intent = new Intent(this, ShopCorrectionsActivity.class);
            intent.putExtra("name", data.getShop().getName());
            intent.putExtra("id", shopId);
            intent.putExtra(
                    "address", data.getShop().getAddress());
            intent.putExtra("img", data.getShop().getPics());
            intent.putExtra("phone", data.getShop().getMobile());
            intent.putExtra("ScopeValue", data.getShop().getScopeValue());
            intent.putExtra("scope", data.getShop().getScope());
            animStart(intent);
            popwindow.dismiss();
            popwindow = null;
        } else if (i == R.id.rl_share) {
            // Sharing is posted as an event, then the popup is closed and dropped.
            showShare();
            popwindow.dismiss();
            popwindow = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to AndPermission, which calls the methods annotated with this request
        // code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限申请成功后继续导航或拨号
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Resumes the action named by persiom; unknown values do nothing.
        switch (persiom) {
            case "FINE_LOCATION":
                if (data != null && !TextUtils.isEmpty(data.getShop().getCoord())) {
                    Intent intent = new Intent(this, NavigationActivity.class);
                    intent.putExtra("cood", data.getShop().getCoord());
                    intent.putExtra("shopName", data.getShop().getName());
                    animStart(intent);
                }
                break;
            case "CALL_PHONE":
                // Unlike the click path, this reads the phone number without a null check on data.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + data.getShop().getMobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    /**
     * 权限被永久拒绝时引导去设置页
     */
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Only permanently denied permissions lead to the settings dialog; a plain denial does
        // nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    @Override
    public void onKeydown() {

    }

    /**
     * Creates the spinner once and reuses it, shows it if hidden, then asks the model for details
     * with request type 10. The model also gets the dialog, and onBusinessResponse dismisses it.
     */
    public void intData() {
        if (dialog == null) {
            dialog = new SpotsDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        model.ShopRoomDetail(10, this, shopId, dialog);
    }

    /**
     * 回弹动画
     */
    @SuppressLint("NewApi")
    public void replyImage() {
        // 回弹动画
        final ViewGroup.LayoutParams lp = hotelsImage.getLayoutParams();
        // Captures the stretched size as the start and the base 3:2 size as the target; for a
        // 1080-wide screen the target is 1080 by 720.
        final float w = hotelsImage.getLayoutParams().width;
        final float h = hotelsImage.getLayoutParams().height;
        final float newW = metric.widthPixels;
        final float newH = metric.widthPixels * 2 / 3;
        // Animates a fraction from 0 to 1 over 200 ms; each frame sizes the header from that
        // fraction.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Linear interpolation: from 1140 wide toward 1080, fraction 0.5 gives 1110;
                // height 760 toward 720 gives 740.
                lp.width = (int) (w - (w - newW) * cVal);
                lp.height = (int) (h - (h - newH) * cVal);
                hotelsImage.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    /**
     * Builds the favorite/share/correction popup; each row's click comes back to AddListener with
     * its view id.
     */
    private void showRightTool(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share_goodsorshop,
                null);
        rlShoucang = (RelativeLayout) contentView.findViewById(R.id.rl_shoucang);
        rlShoucang.setVisibility(View.VISIBLE);
        rlShoucang.setOnClickListener(this);
        rlFenxiang = (RelativeLayout) contentView.findViewById(R.id.rl_share);
        rlFenxiang.setOnClickListener(this);
        rlJiucuo = (RelativeLayout) contentView.findViewById(R.id.rl_jiucuo);
        rlJiucuo.setVisibility(View.VISIBLE);
        rlJiucuo.setOnClickListener(this);
        shouchang = (ImageView) contentView.findViewById(R.id.iv_startcoll);
        // Icon reflects isCollect: flag 0 sets the empty star as background, any other value sets
        // the filled star as image.
        if (isCollect == 0) {
            shouchang.setBackgroundResource(R.drawable.collect_start_null);
        } else {
            shouchang.setImageResource(R.drawable.colllect_start);
        }

        // Focusable popup sized to its content; a new one is built on each call.
        popwindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //触摸其他地方popupwindow关闭的方法
        popwindow.setTouchable(true);
        // The interceptor returns false, so touches are handled normally and none are swallowed.
        popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Tapping the content outside the rows closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindow.dismiss();

            }
        });

        // 设置透明背景
        popwindow.setBackgroundDrawable(new ColorDrawable(Color
                .argb(0, 0, 0, 0)));
        // Shown directly below the anchor, which is the more button.
        popwindow.showAsDropDown(view);
    }

    private void showShare() {
        // Collects the title, logo, share link, text and app name into the map the share event
        // carries.
        HashMap<String, String> oneKeyMap = new HashMap<>();
        oneKeyMap.put("title", data.getShop().getName());
        oneKeyMap.put("imageUrl", data.getShop().getLogo());
        oneKeyMap.put("url", data.getShop().getShareUrl());
        oneKeyMap.put("text", data.getShop().getShareContent());
        oneKeyMap.put("titleUrl",data.getShop().getShareUrl());
        oneKeyMap.put("site", AppUtils.getAppName(this));
        oneKeyMap.put("siteUrl", "http://www.shopsite.example");

        // Sharing itself is done by whichever subscriber handles ShareInEventOneKey on the default
        // EventBus.
        EventBus.getDefault().post(new ShareInEventOneKey(oneKeyMap));
    }

    /**
     * Opens a bottom dialog with one room's pictures, specs and a booking button; onAdapterOnclick
     * calls it for a details click.
     */
    public void showDilog(final HotelShopDetailJson.DatasBean.RoomProductListBean info) {
        // The dialog is shown before its content is set, then sized to full screen width and two
        // thirds of screen height.
        alertDialog = new Dialog(this, R.style.GoodsSpecDialog);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_house_detail);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        window.setLayout(ScreenUtils.INSTANCE.getScreenWidth(this), (ScreenUtils.INSTANCE.getScreenHeight(this) * 2 / 3));
        dTitle = (TextView) window.findViewById(R.id.house_detail_dtitle);
        dPicsNum = (TextView) window.findViewById(R.id.house_detail_sumpic);
        close = (ImageView) window.findViewById(R.id.house_detail_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        logoImg = (Rollviewpager) window.findViewById(R.id.house_detail_view);
        logoImg.setDoNotScroll();
        logoImg.setHintview();
        logoImg.setNotCycle();
        houseDes = (MyGridView) window.findViewById(R.id.house_detail_house);
        yuding = (PercentRelativeLayout) window.findViewById(R.id.bt_goumai);
        mImageUrl = new ArrayList<String>();

        dTitle.setText(info.getTitle() + "");
        // Room pictures are comma-separated like the shop's; tapping one opens the browser through
        // mAdCycleViewListener, which reads urls.
        if (!TextUtils.isEmpty(info.getPics())) {
            urls =
                    info.getPics().split(",");
            dPicsNum.setText(urls.length + "张");
            for (int i = 0; i < urls.length; i++) {
                mImageUrl.add(urls[i]);
            }
            logoImg.setImageResources(mImageUrl, mAdCycleViewListener, "", 0, 0);
        }
        if (!TextUtils.isEmpty(info.getDescription())) {
            // Specs come as "name:value" pairs joined by semicolons; "Area:20;Bed:Double" gives
            // two rows, titles "Area:" and "Bed:", subtitles "20" and "Double".
            String[] housedata = info.getDescription().split(";");
            ArrayList<StationImage> stationImages = new ArrayList<StationImage>();
            for (int i = 0; i < housedata.length; i++) {
                String[] temp = housedata[i].split(":");
                StationImage stationImage = new StationImage();
                if (housedata[i] != null) {
                    stationImage.setTitle(temp[0] + ":");
                    stationImage.setSubTitle(temp[1] + "");
                    stationImages.add(stationImage);
                }
            }
            NewHouseSpecTextAdapter newHouseSpecTextAdapter =
                    new NewHouseSpecTextAdapter(stationImages, HotelDetailsActivity.this);
            houseDes.setAdapter(newHouseSpecTextAdapter);
        }
        yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预定,此处
                String sessionId = CommonUtil.INSTANCE.getSessionId();
                if (!TextUtils.isEmpty(sessionId)) {
                    alertDialog.dismiss();
                    // Booking receives the room id, shop id, price, room title and shop name, plus
                    // the description only when present.
                    Intent house = new Intent(HotelDetailsActivity.this, HotelBalanceActivity.class);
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
                    Intent house = new Intent(HotelDetailsActivity.this, UserLoginActivity.class);
                    startActivity(house);
                }

            }
        });
    }

    /**
     * 房型图片轮播点击事件
     */
    private Rollviewpager.OnRollviewClickListener mAdCycleViewListener =
            new Rollviewpager.OnRollviewClickListener() {

                @Override
                public void onRollviewClickListener(int pos) {
                    // Opens the browser on the room dialog's pictures at the tapped position.
                    imageBrower(pos, urls);
                }
            };

    /**
     * 设置评论
     */
    private void setPingLun() {

        // The shop carries one featured comment; it is copied into a single FoodCommentBean entry
        // so FoodCommentAdapter can show it, and its picture taps come to onImageviewOnclick.
        if (data.getShop().getArticleComment() != null) {
            food_comment_data = new ArrayList<FoodCommentBean.DatasBean>();
            // Runs exactly once.
            for (int i = 0; i < 1; i++) {
                FoodCommentBean.DatasBean datasBean = new FoodCommentBean.DatasBean();
                datasBean.setID(data.getShop().getArticleComment().getID());
                datasBean.setAvatar(data.getShop().getArticleComment().getAvatar());
                datasBean.setContent(data.getShop().getArticleComment().getContent());
                datasBean.setPics(data.getShop().getArticleComment().getPics());
                datasBean.setUserName(data.getShop().getArticleComment().getUserName());
                datasBean.setTime(data.getShop().getArticleComment().getTime());
                datasBean.setSpec(data.getShop().getArticleComment().getSpec());
                datasBean.setReplyContent(data.getShop().getArticleComment().getReplyContent());
                food_comment_data.add(datasBean);
            }
            food_comment_adapter = new FoodCommentAdapter(food_comment_data,
                    HotelDetailsActivity.this);
            pinglunListview.setAdapter(food_comment_adapter);
            food_comment_adapter.setonAdapterOnclick(HotelDetailsActivity.this);
        } else {
            // Without a comment, the "more reviews" link is hidden.
            hotelsSelectMore.setVisibility(View.GONE);
            hotelsSelectMore.setText("暂无更多评价");
        }
    }

    /**
     * 点击评论图片查看大图
     */
    @Override
    public void onImageviewOnclick(FoodCommentBean.DatasBean in, int tag) {
        // Splits the comment's pictures and opens the browser at the tapped index; comments
        // without pictures do nothing.
        if (!TextUtils.isEmpty(in.getPics())) {
            imgimgs =
                    in.getPics()
                            .split(",");
            imageBrower(tag, imgimgs);
        }
    }

    /**
     * 预订房型点击：查看详情或查看大图
     */
    @Override
    public void onAdapterOnclick(HotelShopDetailJson.DatasBean.RoomProductListBean info, int index, int type) {
        // Type 0 opens the room dialog; type 1 replaces imgs with the room's pictures and opens
        // them at the given index. Other types are ignored.
        switch (type) {
            case 0://点击查看详情
                showDilog(info);
                break;
            case 1://查看房间大图
                if (!TextUtils.isEmpty(info.getPics())) {
                    imgs = info.getPics().split(",");
                    imageBrower(index, imgs);
                }
                break;
        }
    }

    /**
     * Converts the URL array to a list and opens the big-image viewer at position; a null array
     * does nothing.
     */
    private void imageBrower(int position, String[] urls) {
        if (urls != null) {
            ArrayList<String> data = new ArrayList<>(Arrays.asList(urls));
            RouteUtils.INSTANCE.lookBigImages(position, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, NewBusinessDiscountActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", data.getShop().getName());
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
