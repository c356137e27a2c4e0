/*
 * Shows one group-buy deal: it reads ids from the launching Intent, requests the deal detail and
 * fills the page when the reply comes back in onBusinessResponse under flag 10. Favorite toggling
 * goes out through MyGoodsModel and comes back under flag 2, which flips isCollect, the value the
 * popup menu uses to pick its star. AddListener routes clicks by view id to navigation, dialing,
 * checkout, the comment list, the image viewer and the popup menu. Location and phone actions
 * share permission request code 100, and the permission field tells the grant callback which
 * action to resume. A touch listener on the scroll view enlarges the top image while the page is
 * pulled down at the top, and replyImage animates it back on release.
 */
package com.alnorex.manji.ui.subpages.fooddrink;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alnorex.manji.adapter.GroupTaocanAdapter;
import com.alnorex.manji.adapter.GroupXuzhiAdapter;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.dialog.SpotsDialog;
import com.alnorex.manji.entity.FoodCommentBean;
import com.alnorex.manji.entity.GroupTaocanInfo;
import com.alnorex.manji.entity.NewGroupDetail;
import com.alnorex.manji.entity.Notes;
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.model.SubpagesModel;
import com.alnorex.manji.ui.business.ShopCorrectionsActivity;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.views.InScrollListView;
import com.kotlin.base.bussiness.share.ShareInEventOneKey;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.GlideUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ScreenUtils;
import com.kotlin.base.utils.ToastUtil;
import com.quavivel.map.NavigationActivity;
import com.permission.AndPermission;
import com.permission.PermissionNo;
import com.permission.PermissionYes;
import com.yancy.gallerypick.utils.AppUtils;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新版团购详情页面
 */
public class NewGrouponDetailActivity extends BaseActivity implements FoodCommentAdapter.OnImageviewOncliclkListener {

    /**
     * Picture URLs for the full-screen viewer. They come from the comma-separated pics of the
     * detail reply, and tapping a comment's image replaces them with that comment's pictures, so
     * the top image may then open the comment's set.
     */
    private String[] imgs;
    /**
     * Read from an int extra and widened to long, with a default of 0. It is sent with the detail
     * request and passed to checkout as "ID".
     */
    private long articleId = 0l;

    private int CouponsType;
    private int Praise;
    private int SalesCount;
    private int shopId;
    private TextView tvAddress;

    private ImageView topImg;

    /**
     * Either 0 or 1. It is flipped on each successful favorite reply and decides which star the
     * popup shows; the detail reply never sets it.
     */
    private int isCollect = 0;
    private InScrollListView groupon_taocan;
    private TextView title;

    private InScrollListView shangjia_note;
    private TextView tvName, tvSubName, tvUseTime, tvBusinessName, market_price, sell_price, imgSum, morepingjia;
    private TextView tvScroce;

    /**
     * The parsed detail reply. It stays null until the flag-10 reply parses, and most click paths
     * check it before reading.
     */
    private NewGroupDetail data;
    /**
     * The current action popup. showRightTool creates it, and it is set to null after the
     * favorite, correction and share rows act.
     */
    private PopupWindow popwindow;
    TextView bottom_jiazhi, bottom_shoujia;
    private TextView buy;
    PercentLinearLayout rl_bottom_price;
    RelativeLayout rlShoucang;
    LinearLayout rl_taocan, rl_xuzhi, ShowPinglun;
    RelativeLayout rlJiucuo, rlFenxiang;
    private ImageView shouchang;
    private InScrollListView sjpl_listview;
    private List<FoodCommentBean.DatasBean> food_comment_data;
    private FoodCommentAdapter food_comment_adapter;
    /**
     * The finger's Y position when a pull began at the top of the scroll. It is kept while
     * mScaling is true, so the stretch is always measured from one point.
     */
    private float mFirstPosition = 0;
    /**
     * True from the first downward move made at scroll position 0 until the finger lifts.
     */
    private Boolean mScaling = false;
    GradientActionBar actionbar;
    GradientScrollView scrollview;
    private SubpagesModel model;
    private MyGoodsModel goodsModel;
    private AlertDialog dialog;
    private ImageView back, more;
    private RelativeLayout dingWei, phone;
    /**
     * Records which permission request code 100 asked for, either "FINE_LOCATION" or "CALL_PHONE",
     * so getLocationYes knows which action to resume.
     */
    private String permission;
    private Context context;
    private View bottom_bar;
    private FrameLayout framl;
    private GradientScrollView sc_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setListener reads views that initView assigns and then sends the detail request, so
        // initView must already have run by this point.
        setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_groupon_detail;
    }

    @Override
    public void initView() {
        // All extras are read as ints. shopId defaults to -1 and the others default to 0.
        articleId = getIntent().getIntExtra("articleId",0);
        CouponsType = getIntent().getIntExtra("CouponsType",0);
        Praise = getIntent().getIntExtra("Praise",0);
        SalesCount = getIntent().getIntExtra("SalesCount",0);
        shopId = getIntent().getIntExtra("shopId",-1);
        context = NewGrouponDetailActivity.this;
        model = new SubpagesModel(context);
        dialog = new SpotsDialog(context);
        goodsModel = new MyGoodsModel(context);

        back = (ImageView) findViewById(R.id.iv_back);
        rl_taocan = (LinearLayout) findViewById(R.id.rl_taocan);
        rl_xuzhi = (LinearLayout) findViewById(R.id.rl_xuzhi);
        rl_bottom_price = (PercentLinearLayout) findViewById(R.id.rl_bottom_price);
        bottom_jiazhi = (TextView) findViewById(R.id.bottom_jiazhi);
        bottom_shoujia = (TextView) findViewById(R.id.bottom_shoujia);
        bottom_bar = findViewById(R.id.bottom_bar);
        // 图片总数
        imgSum = (TextView) findViewById(R.id.bt_sumpic);
        // 图片
        topImg = (ImageView) findViewById(R.id.iv_topicon);
        // 名字
        tvName = (TextView) findViewById(R.id.tv_Name);
        // 二级名字
        tvSubName = (TextView) findViewById(R.id.tv_class);
        // 使用时间
        tvUseTime = (TextView) findViewById(R.id.tv_useTime);
        // 商铺名字
        tvBusinessName = (TextView) findViewById(R.id.tv_bussName);
        // 评分
        tvScroce = (TextView) findViewById(R.id.rb_starts_textview);
        // 显示更多评价按钮
        morepingjia = (TextView) findViewById(R.id.bt_selectMore);
        morepingjia.setOnClickListener((View.OnClickListener) this);
        // 商铺地址
        tvAddress = (TextView) findViewById(R.id.tv_address);
        // 显示评论的布局
        ShowPinglun = (LinearLayout) findViewById(R.id.ll_showpinglun);
        // 点击地址跳转地图
        tvAddress.setOnClickListener((View.OnClickListener) this);
        // 自定义滑动框
        scrollview = (GradientScrollView) findViewById(R.id.sv);
        actionbar = (GradientActionBar) findViewById(R.id.rl_topBar);
        // 地图定位点击
        dingWei = (RelativeLayout) findViewById(R.id.rl_dingwei);
        more = (ImageView) findViewById(R.id.ll_more);
        // 立即购买
        buy = (TextView) findViewById(R.id.buy);
        // 市场价格
        market_price = (TextView) findViewById(R.id.market_price);
        // 商家售价
        sell_price = (TextView) findViewById(R.id.sell_price);
        framl = (FrameLayout)findViewById(R.id.framl);
        title = (TextView)findViewById(R.id.tv_title);
        phone = (RelativeLayout)findViewById(R.id.rl_phone);
        shangjia_note = (InScrollListView)findViewById(R.id.shangjia_note);
        groupon_taocan = (InScrollListView)findViewById(R.id.groupon_taocan);
        GradientUtils mGradientUtils = new GradientUtils();
        // Links the action bar's colour fade to the scroll view. setListener later binds a second
        // GradientUtils to the same pair with 255, 153, 0.
        mGradientUtils.setColorMode(1, 255, 102, 0).bind(actionbar, scrollview);
        }

    /**
     * Registers the activity for clicks on the header, phone, image, buy and location views. It
     * installs the pull-to-zoom touch handler and finally starts the detail request.
     */
    public void setListener() {
        // 返回键
        back.setOnClickListener((View.OnClickListener) this);
        // 点击图片数量
        imgSum.setOnClickListener((View.OnClickListener) this);
        // 右上角更多
        more.setOnClickListener((View.OnClickListener) this);
        //打电话
        phone.setOnClickListener((View.OnClickListener) this);
        // 商品图片
        topImg.setOnClickListener((View.OnClickListener) this);
        // 立即购买
        buy.setOnClickListener((View.OnClickListener) this);
        // 商铺定位
        dingWei.setOnClickListener((View.OnClickListener) this);
        // Handles pull-to-zoom. It only ever returns true while stretching, so normal scrolling
        // keeps working in all other cases.
        scrollview.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final ViewGroup.LayoutParams lp = topImg.getLayoutParams();
                // This check runs on every touch event, before the pull handling. At 105 px of
                // scroll or more, the dark icon variants and the title appear; below that, the
                // light icons return and the title is hidden.
                if (scrollview.getScrollY() >= 105) {
                    more.setImageResource(R.mipmap.new_more_a);
                    back.setImageResource(R.mipmap.new_back_a);
                    title.setVisibility(View.VISIBLE);
                } else {
                    more.setImageResource(R.mipmap.new_more);
                    back.setImageResource(R.mipmap.new_back);
                    title.setVisibility(View.GONE);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // A pull can only begin when the view sits at the very top. That position
                        // is recorded as the origin; otherwise the move is left to the scroll
                        // view.
                        if (!mScaling) {
                            if (scrollview.getScrollY() == 0) {
                                mFirstPosition = event.getY();
                            } else {
                                break;
                            }
                        }
                        // The finger offset is damped to 60%. For example, a 100 px drag gives a
                        // distance of 60, so on a 1080 px wide screen the image becomes 1140 by
                        // 760.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);// 滑动距离
                        //返回的distance大于0说明是下滑
                        if (distance >= 0) {
                            // Consuming the event keeps the scroll view from scrolling while the
                            // image stretches. An upward move gives a negative distance and falls
                            // through to return false.
                            mScaling = true;
                            lp.width = ScreenUtils.INSTANCE.getScreenWidth(context) + distance;
                            lp.height = (ScreenUtils.INSTANCE.getScreenWidth(context) + distance) * 2 / 3;
                            topImg.setLayoutParams(lp);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger ends the stretch, and replyImage animates the image
                        // back to its resting size.
                        mScaling = false;
                        replyImage();
                        break;
                }

                return false;
            }
        });

        GradientUtils mGradientUtils = new GradientUtils();
        mGradientUtils.setColorMode(1, 255, 153, 0).bind(actionbar, scrollview);
        // 请求网络
        initData(articleId);
    }

    private void initData(long articleId) {
        // Flag 10 is the value onBusinessResponse uses to recognise this reply.
        model.ShopVirtualDetail(10,this,articleId,dialog);
        // Sets the image's resting size to the screen width by two thirds of it, for example 1080
        // by 720. The stretch and replyImage use the same ratio.
        topImg.setLayoutParams(CommUtil.setControlSize(topImg,ScreenUtils.INSTANCE.getScreenWidth(context), ScreenUtils.INSTANCE.getScreenWidth(context) * 2 / 3));
    }
    /**
     * Dispatches clicks by view id, including the popup rows that showRightTool wires to this
     * activity.
     */
    @Override
    public void AddListener(View v) {
        int id = v.getId();
        //地址
        if (id == R.id.tv_address) {
                // Without location permission, the request is sent under code 100 and permission
                // is set to "FINE_LOCATION", so that getLocationYes repeats the navigation after a
                // grant.
                if(AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (data != null) {
                        if(!TextUtils.isEmpty(data.getDatas().getCoord())){
                            Intent intent = new Intent(context, NavigationActivity.class);
                            intent.putExtra("cood", data.getDatas().getCoord());
                            intent.putExtra("shopName", data.getDatas().getShopName());
                            animStart(intent);
                        }else{
                            ToastUtil.INSTANCE.toast("暂无坐标信息!");
                        }
                    }
                }else{
                    permission = "FINE_LOCATION";
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.ACCESS_FINE_LOCATION).send();
                }

        // 商铺定位
        } else if (id == R.id.rl_dingwei) {
                // Same path as the address click, except that a missing coordinate does nothing
                // here instead of showing a toast.
                if(AndPermission.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (data != null) {
                        if(!TextUtils.isEmpty(data.getDatas().getCoord())){
                            Intent intent = new Intent(NewGrouponDetailActivity.this, NavigationActivity.class);
                            intent.putExtra("cood", data.getDatas().getCoord());
                            intent.putExtra("shopName", data.getDatas().getShopName());
                            animStart(intent);
                        }
                    }
                }else{
                    permission = "FINE_LOCATION";
                    AndPermission.with(this).requestCode(100).permission(Manifest.permission.ACCESS_FINE_LOCATION).send();
                }

        //返回箭头
        } else if (id == R.id.iv_back) {
                animFinish();

        //更多评价
        } else if (id == R.id.bt_selectMore) {
                // Sets the shared static comment type before opening the comment list.
                Constant.FOOD_DRINK_COMMENT_TYPE = 0;
                Intent intent = new Intent(context, NewMoreEvaluationActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("type", 0);
                intent.putExtra("Score", Praise);
                animStart(intent);

        // 立即购买页面
        } else if (id == R.id.buy) {
                // An empty session id counts as logged out. The login screen is opened with
                // startActivity, not animStart.
                if (CommonUtil.INSTANCE.getSessionId().equals("")) {
                    startActivity(new Intent(NewGrouponDetailActivity.this, UserLoginActivity.class));
                } else {
                    // Checkout takes its extras from the loaded detail. "Price" carries the sell
                    // price and "SalesPrice" carries the market price.
                    Intent intent = new Intent(context, GrouponBalanceActivity.class);
                    intent.putExtra("ID", articleId);
                    intent.putExtra("shopId", shopId);

                    intent.putExtra("ImgUrl", data.getDatas().getPics());
                    intent.putExtra("Title", data.getDatas().getTitle());
                    intent.putExtra("SubTitle", data.getDatas().getSubTitle());
                    intent.putExtra("Price", data.getDatas().getSellPrice());
                    intent.putExtra("SalesPrice", data.getDatas().getMarketPrice());
                    intent.putExtra("CouponsType", CouponsType);
                    intent.putExtra("SalesCount", SalesCount);
                    intent.putExtra("StockQuantity", data.getDatas().getStockQuantity());
                    animStart(intent);
                }
        } else if (id == R.id.iv_topicon) {
                // 跳转大图
                if (imgs != null) {
                    // The viewer opens at the first picture of a new list copied from imgs.
                    RouteUtils.INSTANCE.lookBigImages(0,new ArrayList<String>(Arrays.asList(imgs)));
                }
        } else if (id == R.id.ll_more) {
                if (data != null)
                    showRightTool(more);

        //右三角中的收藏按钮
        } else if (id == R.id.rl_shoucang) {
                // Flag 2 routes the reply to the favorite branch of onBusinessResponse. The popup
                // is dismissed and its field cleared.
                goodsModel.UserFavorites(2, NewGrouponDetailActivity.this, 0, shopId);
                popwindow.dismiss();
                popwindow = null;
        //右三角中的纠错按钮
        } else if (id == R.id.rl_jiucuo) {
                if (data != null) {
                    Intent intent = new Intent(NewGrouponDetailActivity.this, ShopCorrectionsActivity.class);
                    intent.putExtra("name", data.getDatas().getShopName());
                    intent.putExtra("id", shopId);
                    intent.putExtra("address", data.getDatas().getShopAddress());
                    intent.putExtra("img", data.getDatas().getPics());
                    intent.putExtra("scope", data.getDatas().getTitle());
                    intent.putExtra("phone", data.getDatas().getShopMobile());
                    animStart(intent);
                    popwindow.dismiss();
                    popwindow = null;
                }
        //分享按钮
        } else if (id == R.id.rl_share) {
                showShare();
                popwindow.dismiss();
                popwindow = null;

        } else if (id == R.id.rl_phone) {
                if(data!=null){
                    if(!TextUtils.isEmpty(data.getDatas().getShopMobile())){
                        if(AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getDatas().getShopMobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            permission = "CALL_PHONE";
                            AndPermission.with(this).requestCode(100).permission(Manifest.permission.CALL_PHONE).send();
                        }
                    }else{
                        ToastUtil.INSTANCE.toast("暂无商家电话!");
                    }
                }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // AndPermission reads the result and calls the methods annotated with @PermissionYes(100)
        // or @PermissionNo(100).
        AndPermission.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions){
        // permission was set just before the request, so this switch resumes whichever action
        // asked for it.
        switch (permission){
            case "FINE_LOCATION":
                if (data != null) {
                    if(!TextUtils.isEmpty(data.getDatas().getCoord())){
                        Intent intent = new Intent(context, NavigationActivity.class);
                        intent.putExtra("cood", data.getDatas().getCoord());
                        intent.putExtra("shopName", data.getDatas().getShopName());
                        animStart(intent);
                    }else{
                        ToastUtil.INSTANCE.toast("暂无坐标信息!");
                    }
                }
                break;
            case "CALL_PHONE":
                // permission is set to "CALL_PHONE" only after the phone click has checked both
                // data and the number.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getDatas().getShopMobile()));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
        }

    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions){
        // Only when the user has chosen never to be asked again does this show the settings
        // dialog; an ordinary denial does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 1).show();
        }
    }

    private void showShare() {
        // Builds the share payload with fixed keys. "url" and "titleUrl" are empty, and "text" is
        // the string form of the detail's content list.
        HashMap<String, String> map = new HashMap<>();
        map.put("title", data.getDatas().getShopName());
        map.put("imageUrl", data.getDatas().getPics());
        map.put("url", "");
        map.put("text", data.getDatas().getContent() + "");
        map.put("titleUrl", "");

        map.put("site", AppUtils.getAppName(this));
        map.put("siteUrl","http://www.shop.example");
        // Posted on the default EventBus, where a subscriber to ShareInEventOneKey performs the
        // share.
        EventBus.getDefault().post(new ShareInEventOneKey(map));
    }

    @Override
    public void onKeydown() {
        finish();
    }
    @Override
    public void onBusinessResponse(String result, int falg) {
        // The flag values match the requests: 2 for favorites, 10 for the deal detail.
        switch (falg) {
            case 2: // 收藏处理
                Gson gosn = new Gson();
                final BaseResponse<UserFavorites> favorObject = gosn.fromJson(result, new TypeToken<BaseResponse<UserFavorites>>() {}.getType());

                // Code 1 means success, and isCollect then flips, 0 to 1 or 1 to 0. Any other code
                // is passed to CommUtil.OtherError with the reply's description.
                if (favorObject.getCode() == 1) {
                    ToastUtil.INSTANCE.toast(favorObject.getDesc());
                    if (isCollect == 0)
                        isCollect = 1;
                    else
                        isCollect = 0;
                } else {
                    CommUtil.OtherError(NewGrouponDetailActivity.this, favorObject.getCode(), favorObject.getDesc());
                }
                break;
            case 10: // 团购
                // Any exception while parsing or binding is reported with a toast, and the page may
                // stay partly filled.
                try {
                    Gson gson = new Gson();
                    // The whole reply maps onto NewGroupDetail. Only a state of 1 fills the page;
                    // any other state shows the reply's message.
                    data = gson.fromJson(result, NewGroupDetail.class);

                    if (data != null) {
                        if (data.getState() == 1) {
                            scrollview.setVisibility(View.VISIBLE);
                            // A non-empty pics value with no comma is shown as one picture.
                            // Otherwise the first comma part is shown and counted:
                            // "a.jpg,b.jpg,c.jpg" gives "3张". An empty string splits into one
                            // empty part and gives "1张", while null gives "0张".
                            if(!TextUtils.isEmpty(data.getDatas().getPics())&&!data.getDatas().getPics().contains(",")){
                                GlideUtils.INSTANCE.display(requests, data.getDatas().getPics(), topImg, R.drawable.ic_default, R.drawable.ic_default);
                                imgSum.setText("1张");
                            }else{
                                if (data.getDatas().getPics() != null) {
                                    GlideUtils.INSTANCE.display(requests, data.getDatas().getPics().split(",")[0], topImg, R.drawable.ic_default, R.drawable.ic_default);
                                    imgSum.setText(data.getDatas().getPics().split(",").length + "张");
                                } else {
                                    GlideUtils.INSTANCE.display(requests, "", topImg, R.drawable.ic_default, R.drawable.ic_default);
                                    imgSum.setText("0张");
                                }
                            }
                            tvName.setText(data.getDatas().getTitle() + "");
                            tvSubName.setText(CommUtil.getString(data.getDatas().getSubTitle()) + "");
                            tvUseTime.setText(data.getDatas().getTime() + "");
                            tvBusinessName.setText(data.getDatas().getShopName() + "");
                            tvAddress.setText(data.getDatas().getShopAddress() + "");
                            title.setText(data.getDatas().getTitle());
                            sell_price.setText("¥" + data.getDatas().getSellPrice());
                            market_price.setText("到店价：¥" + data.getDatas().getMarketPrice());
                            bottom_jiazhi.setText("¥" + data.getDatas().getMarketPrice());
                            bottom_shoujia.setText("¥" + data.getDatas().getSellPrice());
                            // The comment block is shown only when the reply carries an article
                            // comment, and setPingLun builds its single row.
                            if (data.getDatas().getArticleComment() != null&&!data.getDatas().getArticleComment().equals("")) {
                                ShowPinglun.setVisibility(View.VISIBLE);
                                setPingLun();
                            } else {
                                ShowPinglun.setVisibility(View.GONE);
                            }
                            List<GroupTaocanInfo>list = data.getDatas().getContent();
                            // The package section appears only for a non-empty list. An empty
                            // ViewStub is also added as a header on each successful parse.
                            if(list!=null&&list.size()>=1){
                                rl_taocan.setVisibility(View.VISIBLE);
                                groupon_taocan.setAdapter(new GroupTaocanAdapter(list,context));
                                groupon_taocan.addHeaderView(new ViewStub(this));
                            }
                            else{
                                rl_taocan.setVisibility(View.GONE);
                            }
                            List<Notes>notice = data.getDatas().getNotice();
                            // The purchase-notes section follows the same rule: it is shown for a
                            // non-empty list and hidden otherwise.
                            if(notice!=null&&notice.size()>=1){
                                rl_xuzhi.setVisibility(View.VISIBLE);
                                shangjia_note.setAdapter(new GroupXuzhiAdapter(notice,context));
                            }
                            else{
                                rl_xuzhi.setVisibility(View.GONE);
                            }
                            StringBuffer buffer = new StringBuffer();
                            // isCollect is left as it is here and changes only on a favorite reply.
                            // imgs is left untouched when pics is empty, so an earlier value (for
                            // example from a comment) remains.
                            if (!TextUtils.isEmpty(data.getDatas().getPics()))
                                imgs = data.getDatas().getPics().split(",");
                            // The bottom purchase bar becomes visible only after a successful
                            // parse.
                            bottom_bar.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.INSTANCE.toast(data.getMessage());
                        }
                    }
                } catch (Exception ignored) {
                    ToastUtil.INSTANCE.toast("数据加载失败!");
                }
                break;
        }

    }

    private void setTaocan() {
    }

    private void setPingLun() {
        // Wraps the detail's single article comment in a one-item list for FoodCommentAdapter.
        sjpl_listview = (InScrollListView)findViewById(R.id.sjpl_listview);
        food_comment_data = new ArrayList<>();
        int len = 1;
        // len is 1, so the loop always adds exactly one bean.
        for (int i = 0; i < len; i++) {
            FoodCommentBean.DatasBean bean = new FoodCommentBean.DatasBean();
            bean.setID(data.getDatas().getArticleComment().getID());
            // The avatar, pics, user name and reply getters are cast to String because the comment
            // type declares them more loosely.
            bean.setAvatar((String) data.getDatas().getArticleComment().getAvatar());
            bean.setContent(data.getDatas().getArticleComment().getContent());
            bean.setPics((String) data.getDatas().getArticleComment().getPics());
            bean.setUserName((String) data.getDatas().getArticleComment().getUserName());
            bean.setTime(data.getDatas().getArticleComment().getTime());
            bean.setSpec(data.getDatas().getArticleComment().getSpec());
            bean.setReplyContent((String) data.getDatas().getArticleComment().getReplyContent());
            bean.setScore(data.getDatas().getArticleComment().getScore());
            food_comment_data.add(bean);
        }
        food_comment_adapter = new FoodCommentAdapter(food_comment_data, this);
        sjpl_listview.setAdapter(food_comment_adapter);
        // Image taps inside the comment row come back to onImageviewOnclick.
        food_comment_adapter.setonAdapterOnclick(this);
    }

    @SuppressLint("NewApi")
    public void replyImage() {
        // Animates the top image from its current stretched size back to the screen width by two
        // thirds of it.
        final ViewGroup.LayoutParams lp = topImg.getLayoutParams();
        final float startWidth = lp.width;
        final float startHeight = lp.height;
        final float newW = ScreenUtils.INSTANCE.getScreenWidth(context);
        final float newH = ScreenUtils.INSTANCE.getScreenWidth(context) * 2 / 3;
        // The animation runs a 0 to 1 fraction over 200 ms.
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At the halfway point the size is the midpoint of start and target: a 1140 by 760
                // image heading for 1080 by 720 is 1110 by 740.
                float cVal = (Float) animation.getAnimatedValue();
                //根据动画进度（0~1）从开始的宽高逐渐过渡到结束时候的宽高
                lp.width = (int) (startWidth - (startWidth - newW) * cVal);
                lp.height = (int) (startHeight - (startHeight - newH) * cVal);
                topImg.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    /**
     * 右三角
     */
    private void showRightTool(View v) {
        // 自定义contentview
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_goodsorshop, null);
        // Inflates the popup menu, shows the favorite and correction rows and routes the favorite,
        // share and correction rows to this activity's click handling.
        rlShoucang = (RelativeLayout) view.findViewById(R.id.rl_shoucang);
        rlShoucang.setVisibility(View.VISIBLE);
        rlShoucang.setOnClickListener((android.view.View.OnClickListener) this);
        rlFenxiang = (RelativeLayout) view.findViewById(R.id.rl_share);
        rlFenxiang.setOnClickListener((android.view.View.OnClickListener) this);

        rlJiucuo = (RelativeLayout) view.findViewById(R.id.rl_jiucuo);
        rlJiucuo.setVisibility(View.VISIBLE);
        rlJiucuo.setOnClickListener((android.view.View.OnClickListener) this);

        shouchang = (ImageView) view.findViewById(R.id.iv_startcoll);
        // isCollect picks the star: 0 shows the empty star as a background, and any other value
        // shows the filled star as the image.
        if (isCollect == 0)
            shouchang.setBackgroundResource(R.drawable.collect_start_null);
        else
            shouchang.setImageResource(R.drawable.colllect_start);
        // The popup is created focusable, which lets the back key reach it.
        popwindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popwindow.setTouchable(true);
        popwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Tapping the popup body dismisses it but leaves popwindow set.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 监听点击事件

                popwindow.dismiss();

            }
        });
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法弹dismiss popupWindow

        popwindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        // The popup drops down below the view it was given, which is the "more" icon.
        popwindow.showAsDropDown(v);

    }

    @Override
    public void onImageviewOnclick(FoodCommentBean.DatasBean bean, int tag) {
        // 跳转大图
        if (!TextUtils.isEmpty(bean.getPics())) {
            // Replaces imgs, so a later tap on the top image opens this comment's pictures.
            imgs = bean.getPics().split(",");
            RouteUtils.INSTANCE.lookBigImages(0,new ArrayList<String>(Arrays.asList(imgs)));
        }
    }
}
