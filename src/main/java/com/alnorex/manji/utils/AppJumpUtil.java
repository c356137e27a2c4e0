/*
 * Turns link-style URIs into screen navigation and small prompts. AppJump accepts a String or a
 * Uri, AppJumpFilter picks a branch by the URI host, and StartIntent or showWindow then switches
 * on the path with its slashes removed and reads query parameters to build an Intent, an ARouter
 * Postcard or an EventBus event. A single instance shares the application Context set by init, the
 * last Activity handed to AppJump and the last contacted shop id. Some paths start a network
 * request whose answer returns later through resultListener or centerView, and those callbacks
 * read the same shared fields. init must run before any jump that starts an activity through
 * appContext.
 */
package com.alnorex.manji.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnorex.manji.CurrencyActivity;
import com.alnorex.manji.LifeServiceActivity;
import com.alnorex.manji.R;
import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.dialog.NewSignDialog;
import com.alnorex.manji.entity.ShopContactBean;
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo;
import com.alnorex.manji.entity.customer.userPoint.UserSignActivities;
import com.alnorex.manji.entity.search.SearchScreenData;
import com.alnorex.manji.logic.collect.CollectActivity;
import com.alnorex.manji.logic.giftcard.activity.GiftCardListActivity;
import com.alnorex.manji.logic.global.activity.GlobalPurchaseActivity;
import com.alnorex.manji.logic.order.my.ui.MyOrdersActivity;
import com.alnorex.manji.logic.order.search.ActivityAllOrderList;
import com.alnorex.manji.logic.pay.activity.GoodsTransactionDetailsActivity;
import com.alnorex.manji.logic.pay.activity.RechargeActivity;
import com.alnorex.manji.logic.pay.activity.TransferUserActivity;
import com.alnorex.manji.logic.product.activity.LuxuryNewActivity;
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity;
import com.alnorex.manji.logic.product.activity.RuralSpecialProductActivity;
import com.alnorex.manji.logic.product.presenter.UserSignPresenter;
import com.alnorex.manji.logic.product.presenter.view.UserSignView;
import com.alnorex.manji.logic.user.activity.MyCardVoucherActivity;
import com.alnorex.manji.logic.user.activity.UserLoginActivity;
import com.alnorex.manji.model.MyGoodsModel;
import com.alnorex.manji.model.PayModel;
import com.alnorex.manji.servicecenter.TelephoneCustomerServiceActivity;
import com.alnorex.manji.ui.business.BusinessDetailsActivity;
import com.alnorex.manji.ui.business.BusinessListActivity;
import com.alnorex.manji.ui.business.BusinessSpecialActivity;
import com.alnorex.manji.ui.business.NearbysSubActivity;
import com.alnorex.manji.ui.consumptiontickets.MyConsumptionTicketsActivity;
import com.alnorex.manji.ui.consumptiontickets.UserCouponActivity;
import com.alnorex.manji.ui.feedback.ComplainListActivity;
import com.alnorex.manji.ui.feedback.FeedbackActivity;
import com.alnorex.manji.ui.goods.NewGoodsSpecialActivity;
import com.alnorex.manji.ui.main.MainActivity;
import com.alnorex.manji.ui.mymoneybag.QrCodeReceiveActivity;
import com.alnorex.manji.ui.mymoneybag.RunningAccountActivity;
import com.alnorex.manji.ui.pay.PreferentialPayActivity;
import com.alnorex.manji.ui.platformactivity.EarnDiscountActivity;
import com.alnorex.manji.ui.platformactivity.InviteCouponActivity;
import com.alnorex.manji.ui.platformactivity.PreferentialProductActivity;
import com.alnorex.manji.ui.seach.ShopOrGoodsSearchActivity;
import com.alnorex.manji.ui.service.MyFoodActivity;
import com.alnorex.manji.ui.service.MyServiceActivity;
import com.alnorex.manji.ui.shopToPay.MyShopToPayListActivity;
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity;
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity;
import com.alnorex.manji.ui.subpages.accesories.Accesories;
import com.alnorex.manji.ui.subpages.fooddrink.NewBusinessDetailActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.HotelDetailsActivity;
import com.alnorex.manji.ui.subpages.hotelquarter.NewHotelQuarterActivity;
import com.alnorex.manji.ui.takeaway.TakeAwayOrderActivity;
import com.alnorex.manji.webview.FreeShopWebview;
import com.alnorex.manji.webview.NoTitleWebViewActivity;
import com.kotlin.base.bussiness.chat.ChatInEventToOnlineService;
import com.kotlin.base.bussiness.chat.ChatRouteUtils;
import com.kotlin.base.bussiness.user.UserRouteUtils;
import com.kotlin.base.data.protocol.BaseResponse;
import com.kotlin.base.data.protocol.customer.CallPhoneBean;
import com.kotlin.base.data.protocol.response.order.CreateApplyData;
import com.kotlin.base.enumeration.FlashPurchaseType;
import com.kotlin.base.enumeration.SearchPageType;
import com.kotlin.base.enumeration.SearchType;
import com.kotlin.base.router.RouteGiftCardUtils;
import com.kotlin.base.router.RouteGlobalUtils;
import com.kotlin.base.router.RouteGoodsUtils;
import com.kotlin.base.router.RouteLuckDrawUtils;
import com.kotlin.base.router.RouteOrderUtils;
import com.kotlin.base.router.RouteShopUtils;
import com.kotlin.base.router.RouteUserUtils;
import com.kotlin.base.utils.ActivityTaskManager;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.EmptyUtils;
import com.kotlin.base.utils.RouteUtils;
import com.kotlin.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Stateful singleton: its fields keep their values between calls, so one jump can leave state that
 * a later jump or a late callback reads.
 */
public class AppJumpUtil {

    /**
     * Static holder for the one instance, whose fields hold a Context and an Activity; the
     * annotation silences the lint warning about keeping a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static AppJumpUtil instance = null;
    /**
     * Context used for every appContext.startActivity call and for the models created here; it
     * stays null until init runs. Each of those calls adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when the starting Context is not an Activity.
     */
    public Context appContext;

    /**
     * Last Activity passed to the two-argument AppJump. The one-argument overload never clears it,
     * so it can outlive that call. The contact-shop request and the sign-in dialog need it and
     * check it for null first.
     */
    Activity activity;

    /**
     * Rebuilt on each sign-in jump; the field only keeps the most recent presenter.
     */
    private UserSignPresenter presenter;

    /**
     * Shop id written by the contactshop jump before its request goes out, and read when the
     * answer arrives in resultListener case 10. Two overlapping contact requests share this one
     * field, so the later write wins.
     */
    private int shopIds;
    /**
     * Private so the only way to get an instance is getInstance.
     */
    private AppJumpUtil() {
    }

    /**
     * Lazy creation; synchronized so two threads asking at the same time still get one instance.
     */
    public static synchronized AppJumpUtil getInstance() {
        if (instance == null) {
            instance = new AppJumpUtil();
        }
        return instance;
    }

    /**
     * Must be called before any jump that starts an activity or builds a model, because those
     * calls read appContext.
     */
    public synchronized void init(Context context) {
        this.appContext = context;
    }

    /**
     * Entry point that does not change the stored activity. A String is parsed with Uri.parse and
     * a Uri is used as is; any other type, null included, matches neither branch and does nothing.
     * Both accepted forms log the address before dispatch.
     */
    public void AppJump(Object param) {

        if (param instanceof String) {
            LogUtils.d("跳转地址：" + param);
            Uri uri = Uri.parse(((String) param));
            AppJumpFilter(uri);
        } else if (param instanceof Uri) {
            LogUtils.d("跳转地址：" + param);
            Uri uri = (Uri) param;
            AppJumpFilter(uri);
        }
    }

    /**
     * Stores the caller's Activity before dispatch so that callbacks finishing after this call,
     * such as the shop contact answer or the sign-in result, have a live Activity for chat routing
     * and dialogs. Unlike the other overload it does not log the address.
     */
    public void AppJump(Object param, Activity activity) {

        this.activity = activity;
        if (param instanceof String) {
            Uri uri = Uri.parse(((String) param));
            AppJumpFilter(uri);
        } else if (param instanceof Uri) {
            Uri uri = (Uri) param;
            AppJumpFilter(uri);
        }
    }

    /**
     * Host dispatch. A null URI or a URI without a host returns without doing anything. Only two
     * hosts behave differently: loginpush checks the session first and alert shows a prompt. Push,
     * mjwebRouter and every other host go straight to StartIntent. Example: a URI with host push
     * and path /goodsdetail reaches the goodsdetail case of StartIntent.
     */
    void AppJumpFilter(Uri uri) {
        if (uri == null)
            return;

        String host = uri.getHost();
        if (TextUtils.isEmpty(host))
            return;

        // With no session the user goes to the login screen and the requested target is dropped,
        // not queued for after login.
        if (host.equals("loginpush")) {
            String SessionID = CommonUtil.INSTANCE.getSessionId();
            if (!TextUtils.isEmpty(SessionID)) {
                StartIntent(uri);
            } else {
                appContext.startActivity(new Intent(appContext, UserLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (host.equals("push")) {
            StartIntent(uri);
        } else if (host.equals("alert")) {//展示窗口，与服务器无关
            showWindow(uri);
        } else if ("mjwebRouter".equals(host)) {
            StartIntent(uri);
        } else {//跳转
            StartIntent(uri);
        }
    }

    /**
     * Builds the key by deleting every slash in the path, so "/goodsdetail" becomes "goodsdetail",
     * and a multi-segment path such as "/a/b" becomes "ab". Any exception in the body, including a
     * null path, a number that fails Integer.valueOf or Long.valueOf, or a missing required
     * parameter dereferenced, is caught below and ends in a toast. A return inside a case leaves
     * the method, which here has the same effect as break because nothing follows the switch.
     */
    void StartIntent(Uri uri) {
        String type;
        try {
            type = uri.getPath().replaceAll("/", "");
            // Computed once for every path, but only the four tab cases below read it.
            boolean mainActivityOpen = ActivityTaskManager.INSTANCE.containsName(MainActivity.class.getCanonicalName());
            switch (type) {
                // Tab jumps share one pattern. If the main screen is already open, every other
                // tracked activity is closed and the tab index is posted on the default EventBus
                // as an Integer. If it is not open, everything is closed and a new main screen is
                // started, using the class's canonical name as the Intent action and the index as
                // the "index" extra. Indexes used here are 0, 1, 2 and 4.
                case "indexpage":
                    if (mainActivityOpen) {
                        ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                        EventBus.getDefault().post(0);
                    } else {
                        ActivityTaskManager.INSTANCE.closeAllActivity();
                        appContext.startActivity(new Intent(MainActivity.class.getCanonicalName())
                                .putExtra("index", 0)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case "classification":
                    if (mainActivityOpen) {
                        ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                        EventBus.getDefault().post(1);
                    } else {
                        ActivityTaskManager.INSTANCE.closeAllActivity();
                        appContext.startActivity(new Intent(MainActivity.class.getCanonicalName())
                                .putExtra("index", 1)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case "near":
                    if (mainActivityOpen) {
                        ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                        EventBus.getDefault().post(2);
                    } else {
                        ActivityTaskManager.INSTANCE.closeAllActivity();
                        appContext.startActivity(new Intent(MainActivity.class.getCanonicalName())
                                .putExtra("index", 2)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                case "usercenter":
                    if (mainActivityOpen) {
                        ActivityTaskManager.INSTANCE.closeAllActivityExceptOne(MainActivity.class.getCanonicalName());
                        EventBus.getDefault().post(4);
                    } else {
                        ActivityTaskManager.INSTANCE.closeAllActivity();
                        appContext.startActivity(new Intent(MainActivity.class.getCanonicalName())
                                .putExtra("index", 4)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    break;
                // Needs shopid; shoptype is parsed with Integer.valueOf, so a missing or
                // non-numeric shoptype throws and lands in the catch. Types 1 to 4 pick four
                // different detail screens, and any other number does nothing. Only type 1 trims
                // the id before parsing it. Example: shoptype=3&shopid=12 opens the hotel detail
                // screen with id 12.
                case "shopdetail"://商家详情页
                    String shoptype = uri.getQueryParameter("shoptype");
                    String shopid = uri.getQueryParameter("shopid");
                    if (TextUtils.isEmpty(shopid))
                        return;
                    Integer types = Integer.valueOf(shoptype);
                    switch (types) {
                        case 1:
                            RouteShopUtils.INSTANCE.shopHomeActivity(Integer.valueOf(shopid.trim()))
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                            break;
                        case 2:
                            appContext.startActivity(new Intent(appContext, NewBusinessDetailActivity.class).putExtra("id", Integer.valueOf(shopid)).putExtra("name", "")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                        case 3:
                            appContext.startActivity(new Intent(appContext, HotelDetailsActivity.class).putExtra("id", Integer.valueOf(shopid))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                        case 4:
                            appContext.startActivity(new Intent(appContext, BusinessDetailsActivity.class).putExtra("id", Integer.valueOf(shopid))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                    }
                    break;
                // articleid is required and parsed as a Long; a missing shareid is sent as an
                // empty string.
                case "goodsdetail"://商品详情页
                    String articleid = uri.getQueryParameter("articleid");
                    String shareid = uri.getQueryParameter("shareid");
                    if (TextUtils.isEmpty(articleid))
                        return;
                    appContext.startActivity(new Intent(appContext, NewGoodsDetailActivity.class).putExtra("id", Long.valueOf(articleid)).putExtra("shareid", shareid == null ? "" : shareid)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "userinfo"://用户个人信息
                    UserRouteUtils.INSTANCE.userInfoActivity().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    break;
                case "securitycenter"://用户个人中心
                    UserRouteUtils.INSTANCE.personalCenterActivity().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    break;
                case "shoppingcart"://购物车
                    appContext.startActivity(new Intent(appContext, NewShoppingCartActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // The type value "5" opens the after-sale list instead of the order list; any
                // other value goes to the order screen as the raw string. A missing type makes the
                // equals call throw, which ends in the catch toast.
                case "goodsorderlist"://用户商品订单列表
                    String jumpType = uri.getQueryParameter("type");
                    if (jumpType.equals("5")) {
                        RouteOrderUtils.INSTANCE.afterSaleListActivity().withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                        break;
                    }
                    appContext.startActivity(new Intent(appContext, MyOrdersActivity.class).putExtra("type", jumpType)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "foodorderlist"://用户预订单列表
                    appContext.startActivity(new Intent(appContext, MyFoodActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "takeoutorderlist"://用户外卖订单列表
                    appContext.startActivity(new Intent(appContext, TakeAwayOrderActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "hotelorderlist"://用户客栈订单列表
                    appContext.startActivity(new Intent(appContext, MyServiceActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "shoppayorderlist"://用户商家买单订单列表
                    appContext.startActivity(new Intent(appContext, MyShopToPayListActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "couponsorderlist"://用户优惠行目订单列表
                    appContext.startActivity(new Intent(appContext, MyConsumptionTicketsActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Opens the wallet through ARouter with argument 0.
                case "balance"://用户余额
                    UserRouteUtils.INSTANCE.walletActivity(0).navigation();
                    break;
                case "dealonline"://自由交易
                    appContext.startActivity(new Intent(appContext, TransferUserActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // No screen opens here directly: a verification request goes out tagged with
                // USER_SAFETY_VERIFICATION_CODE, and resultListener chooses the screen once the
                // answer arrives.
                case "bankcard"://用户银行卡
                    PayModel model = new PayModel(appContext);
                    model.UserSafetyVerification(USER_SAFETY_VERIFICATION_CODE, resultListener);
                    break;
                case "customerservice"://客服电话
                    appContext.startActivity(new Intent(appContext, TelephoneCustomerServiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "feedback"://打开反馈页面
                    appContext.startActivity(new Intent(appContext, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "complaintlist"://打开用户投诉列表页面
                    appContext.startActivity(new Intent(appContext, ComplainListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // An empty url leaves before the next check, so the toast branch below only runs
                // for a value that EmptyUtils treats as empty while TextUtils does not.
                case "openshop"://自由开店
                    String url = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(url))
                        return;
                    if (EmptyUtils.INSTANCE.isNotEmpty(url))
                        appContext.startActivity(new Intent(appContext, FreeShopWebview.class).putExtra("url", url).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    else ToastUtil.INSTANCE.toast("暂无链接");
                    break;
                // For own URLs the session id and device type are appended as query parameters,
                // with the separator chosen from the existing text. Examples: "page" becomes
                // "page?sessionId=S&DeviceType=Android", "page?x=1" becomes
                // "page?x=1&sessionId=S&DeviceType=Android", and "page?" only gains the
                // parameters. Other URLs are opened unchanged, without the session.
                case "salesman"://业务员招募
                    String SpreadingCenter = uri.getQueryParameter("spreadingcenter");
                    if (!TextUtils.isEmpty(SpreadingCenter)) {
                        String SessionID = CommonUtil.INSTANCE.getSessionId();
                        if (CommonUtil.INSTANCE.isOwnUrl(SpreadingCenter)) {//会话只带给自家网页
                            if (SpreadingCenter.contains("?")) {//包含?
                                if (!SpreadingCenter.endsWith("?"))
                                    SpreadingCenter += "&";
                            } else {//不包含?
                                SpreadingCenter += "?";
                            }
                            SpreadingCenter += "sessionId=" + SessionID + "&DeviceType=Android";
                        }
                        // Forwarded as is, null when the URI lacks it.
                        String navigationtype = uri.getQueryParameter("navigationtype");
                        RouteUtils.INSTANCE.webActivity(SpreadingCenter, "", navigationtype)
                                .navigation();
                    } else {
                        ToastUtil.INSTANCE.toast("暂无链接");
                    }
                    break;
                case "beagent"://成为代理
                    ToastUtil.INSTANCE.toast(R.string.comm_developing);
                    break;
                // Hands the url to whatever app handles ACTION_VIEW for it, usually a browser. If
                // nothing on the device can handle it, the start call throws and the catch shows
                // its toast.
                case "browserweb"://加载系统浏览器打开链接
                    String browserWebUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(browserWebUrl))
                        return;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(browserWebUrl);
                    intent.setData(content_url);
                    appContext.startActivity(intent);
                    break;
                // All three parameters are required; navid must be an integer because it becomes
                // the int "menuId" extra.
                case "goodsgeneral"://基础电商活动
                    String goodsTitle = uri.getQueryParameter("title");
                    String goodsNavid = uri.getQueryParameter("navid");
                    String goodsChannel = uri.getQueryParameter("channel");
                    if (TextUtils.isEmpty(goodsTitle) || TextUtils.isEmpty(goodsNavid) || TextUtils.isEmpty(goodsChannel))
                        return;
                    appContext.startActivity(new Intent(appContext, NewGoodsSpecialActivity.class).putExtra("name", goodsTitle).
                            putExtra("menuId", Integer.valueOf(goodsNavid)).putExtra("goodsChannel", goodsChannel)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // All four parameters are required; menuid must be an integer, while url and
                // channel are passed as text.
                case "shopgeneral"://基础购电商活动
                    String shopTitle = uri.getQueryParameter("title");
                    String shopMenuid = uri.getQueryParameter("menuid");
                    String shopUrl = uri.getQueryParameter("url");
                    String shopChannel = uri.getQueryParameter("channel");
                    if (TextUtils.isEmpty(shopTitle) || TextUtils.isEmpty(shopMenuid) || TextUtils.isEmpty(shopUrl) || TextUtils.isEmpty(shopChannel))
                        return;
                    appContext.startActivity(new Intent(appContext, BusinessSpecialActivity.class).putExtra("name", shopTitle).
                            putExtra("menuId", Integer.valueOf(shopMenuid)).putExtra("url", shopUrl).putExtra("shopChannel", shopChannel)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "lifepaycost"://跳转生活缴费页面
                    appContext.startActivity(new Intent(appContext, LifeServiceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // All four parameters are required. Unlike the other special screens, menuId is
                // passed as a String rather than parsed.
                case "hotelsearch"://搜索页
                    String hotelValue = uri.getQueryParameter("typevalue");
                    String hotelMenuId = uri.getQueryParameter("id");
                    String hotelName = uri.getQueryParameter("title");
                    String hotelChannel = uri.getQueryParameter("channel");
                    if (TextUtils.isEmpty(hotelValue) || TextUtils.isEmpty(hotelMenuId) || TextUtils.isEmpty(hotelName) || TextUtils.isEmpty(hotelChannel))
                        return;
                    appContext.startActivity(new Intent(appContext, NewHotelQuarterActivity.class).putExtra("name", hotelName).putExtra("menuId", hotelMenuId)
                            .putExtra("value", hotelValue).putExtra("hotelChannel", hotelChannel)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "overseaspurchase"://海外代购
                    appContext.startActivity(new Intent(appContext, Accesories.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Category shop list: typevalue becomes "senddata" and the search text stays
                // empty.
                case "shoplist"://商家列表   类别列表
                    String shoplistTypeValue = uri.getQueryParameter("typevalue");
                    String shoplistTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(shoplistTypeValue) || TextUtils.isEmpty(shoplistTitle)) {
                        return;
                    }
                    appContext.startActivity(new Intent(appContext, BusinessListActivity.class)
                            .putExtra("senddata", shoplistTypeValue)
                            .putExtra("seach", "")
                            .putExtra("from", "")
                            .putExtra("classTitle", shoplistTitle)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Same screen and same extras as shoplist, so the two paths differ only in their
                // name.
                case "nearshopsList"://附近列表   商家列表
                    String typevalue = uri.getQueryParameter("typevalue");
                    String nearshopsListTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(typevalue) || TextUtils.isEmpty(nearshopsListTitle))
                        return;
                    appContext.startActivity(new Intent(appContext, BusinessListActivity.class)
                            .putExtra("senddata", typevalue)
                            .putExtra("seach", "")
                            .putExtra("from", "")
                            .putExtra("classTitle", nearshopsListTitle)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // The id parameter is spelled "navId" here; query parameter lookup is
                // case-sensitive, so "navid" would not match. Both navId and typevalue must be
                // integers.
                case "nearbysecond"://打开附近二级导航
                    String title = uri.getQueryParameter("title");
                    String navId = uri.getQueryParameter("navId");
                    String nearbyTypeValue = uri.getQueryParameter("typevalue");
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(navId) || TextUtils.isEmpty(nearbyTypeValue))
                        return;
                    appContext.startActivity(new Intent(appContext, NearbysSubActivity.class).putExtra("title", title)
                            .putExtra("navId", Integer.valueOf(navId)).putExtra("typevalue", Integer.valueOf(nearbyTypeValue))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Each message-list path passes a fixed last argument to
                // categoryMessageListActivity: 2 for orders, 3 for accounts, and for activities 4
                // when the category is "8" and 1 otherwise. System and service messages also pass
                // 1.
                case "ordermessagelist"://打开订单消息列表
                    String orderCategory = uri.getQueryParameter("category");
                    String orderTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(orderCategory) || TextUtils.isEmpty(orderTitle))
                        return;
                    UserRouteUtils.INSTANCE.categoryMessageListActivity(Integer.valueOf(orderCategory), orderTitle, 2).navigation();
                    break;
                case "accountmessagelist"://打开账户消息列表
                    String accountCategory = uri.getQueryParameter("category");
                    String accountTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(accountCategory) || TextUtils.isEmpty(accountTitle))
                        return;
                    UserRouteUtils.INSTANCE.categoryMessageListActivity(Integer.valueOf(accountCategory), accountTitle, 3).navigation();
                    break;
                case "activitymessagelist"://打开活动消息列表
                    String activityCategory = uri.getQueryParameter("category");
                    String activityTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(activityCategory) || TextUtils.isEmpty(activityTitle))
                        return;
                    if (activityCategory.equals("8")) {
                        UserRouteUtils.INSTANCE.categoryMessageListActivity(Integer.valueOf(activityCategory), activityTitle, 4).navigation();
                    } else {
                        UserRouteUtils.INSTANCE.categoryMessageListActivity(Integer.valueOf(activityCategory), activityTitle, 1).navigation();
                    }
                    break;
                case "systemmessagelist"://打开系统通知消息列表
                    String sysCategory = uri.getQueryParameter("category");
                    String sysTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(sysCategory) || TextUtils.isEmpty(sysTitle))
                        return;
                    UserRouteUtils.INSTANCE.categoryMessageListActivity(Integer.valueOf(sysCategory), sysTitle, 1).navigation();
                    break;
                case "servicemessagelist"://服务消息列表
                    String serCategory = uri.getQueryParameter("category");
                    String serTitle = uri.getQueryParameter("title");
                    if (TextUtils.isEmpty(serCategory) || TextUtils.isEmpty(serTitle))
                        return;
                    UserRouteUtils.INSTANCE.categoryMessageListActivity(Integer.valueOf(serCategory), serTitle, 1).navigation();
                    break;
                case "messagelist"://打开消息中心
                    UserRouteUtils.INSTANCE.messageListActivity().navigation();
                    break;
                // Opens the order detail for orderno with an empty second argument.
                case "goodsorderdetail"://打开订单详情
                    String orderNo = uri.getQueryParameter("orderno");
                    if (TextUtils.isEmpty(orderNo))
                        return;
                    RouteOrderUtils.INSTANCE.orderDetailActivity(orderNo, "").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    break;
                case "amountlogdetail"://打开账户流水详情
                    String amountlogid = uri.getQueryParameter("amountlogid");
                    if (TextUtils.isEmpty(amountlogid))
                        return;
                    RouteUserUtils.INSTANCE.accountFlowDetailActivity(amountlogid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    break;
                // Reads "backNo" and always passes "GDS" as the order type, while
                // goodsorderbackdetail below reads lowercase "backno" and takes its type from the
                // URI. Lookups are case-sensitive, so the two paths need different spellings of
                // the parameter.
                case "goodsrefunddetail"://打开商品退款详情
                    String orderbackid = uri.getQueryParameter("backNo");
                    if (TextUtils.isEmpty(orderbackid))
                        return;
                    RouteOrderUtils.INSTANCE.orderRefundDetailActivity(orderbackid, "GDS").navigation();
                    break;
                case "goodsorderrefundlist"://售后列表页
                    break;
                // Builds a filter object from optional parameters. minprice and maxprice must be
                // integers. categorylist is split on commas, so "3,7" gives [3, 7], and it is also
                // sent whole as "categoryIds". typelist and brandlist are not split; each becomes
                // a one-element list. A missing brandlist is sent as "" for "brandId". Because of
                // the string concatenation, a missing type reaches the screen as the text "null".
                case "searchgoods"://全局商品搜索
                    String key = uri.getQueryParameter("key");//搜索的内容
                    String searchType = uri.getQueryParameter("type");//搜索结果中产品类型
                    uri.getQueryParameter("cateory_id");//所属分类代号
                    String minprice = uri.getQueryParameter("minprice");//价格
                    String maxprice = uri.getQueryParameter("maxprice");
                    String typelist = uri.getQueryParameter("typelist");//规格
                    String categorylist = uri.getQueryParameter("categorylist");//分类
                    String brandlist = uri.getQueryParameter("brandlist");//品牌
                    String sendarea = uri.getQueryParameter("sendarea");//区域
                    String receiptarea = uri.getQueryParameter("receiptarea");//区域
                    String showword = uri.getQueryParameter("showword");//选择写字
                    SearchScreenData dataSearchScreen = new SearchScreenData();
                    if (EmptyUtils.INSTANCE.isNotEmpty(minprice))
                        dataSearchScreen.setMinPrice(Integer.valueOf(minprice));
                    if (EmptyUtils.INSTANCE.isNotEmpty(maxprice))
                        dataSearchScreen.setMaxPrice(Integer.valueOf(maxprice));
                    if (EmptyUtils.INSTANCE.isNotEmpty(sendarea))
                        dataSearchScreen.setSendArea(sendarea);
                    if (EmptyUtils.INSTANCE.isNotEmpty(receiptarea))
                        dataSearchScreen.setReceiptArea(receiptarea);
                    if (EmptyUtils.INSTANCE.isNotEmpty(showword))
                        dataSearchScreen.setShowword(showword);
                    List<String> typelistSearch = new ArrayList<>();
                    List<Integer> categorylistSearch = new ArrayList<>();
                    List<String> brandlistSearch = new ArrayList<>();
                    if (EmptyUtils.INSTANCE.isNotEmpty(typelist))
                        typelistSearch.add(typelist);
                    if (EmptyUtils.INSTANCE.isNotEmpty(categorylist))
                        for (String item : categorylist.split(","))
                            categorylistSearch.add(Integer.valueOf(item));
                    if (EmptyUtils.INSTANCE.isNotEmpty(brandlist))
                        brandlistSearch.add(brandlist);
                    else
                        brandlist = "";
                    dataSearchScreen.setBrandList(brandlistSearch);
                    dataSearchScreen.setCategoryList(categorylistSearch);
                    dataSearchScreen.setTypeList(typelistSearch);
                    String menuId = "";
                    if (EmptyUtils.INSTANCE.isNotEmpty(categorylist))
                        menuId = categorylist;
                    appContext.startActivity(new Intent(appContext, ShopOrGoodsSearchActivity.class)
                            .putExtra("seach", key)
                            .putExtra("tag", "0")
                            .putExtra("categoryIds", menuId)
                            .putExtra("searchType", searchType + "")
                            .putExtra("from", "")
                            .putExtra("menuId", "0")
                            .putExtra("screen", dataSearchScreen)
                            .putExtra("brandId", brandlist)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Shop search reuses the shop list screen, with the key as the search text and no
                // category.
                case "searchshop"://全局商家搜索
                    String shopSearchKey = uri.getQueryParameter("key");
                    if (TextUtils.isEmpty(shopSearchKey))
                        return;
                    appContext.startActivity(new Intent(appContext, BusinessListActivity.class)
                            .putExtra("senddata", "")
                            .putExtra("seach", shopSearchKey)
                            .putExtra("from", "")
                            .putExtra("classTitle", "")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "goodsallorderlist"://跳转全部订单
                    appContext.startActivity(new Intent(appContext, ActivityAllOrderList.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "couponslist"://优惠券列表页
                    appContext.startActivity(new Intent(appContext, UserCouponActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // For own URLs the session id is added to the very end of the url with no key or
                // separator, so the url itself must already end where the value belongs. The toast
                // branch cannot run here because an empty url has already returned.
                case "suggestreport"://投诉举报
                    String reportUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(reportUrl))
                        return;
                    if (!TextUtils.isEmpty(reportUrl)) {
                        String SessionID = CommonUtil.INSTANCE.getSessionId();
                        if (CommonUtil.INSTANCE.isOwnUrl(reportUrl))//会话只带给自家网页
                            reportUrl += SessionID;
                        appContext.startActivity(new Intent(appContext, NoTitleWebViewActivity.class).putExtra("url", reportUrl)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        ToastUtil.INSTANCE.toast("暂无链接");
                    }
                    break;
                // Same handling as suggestreport: the session id is added as is to the end of own
                // URLs, and the screen gets no navigation type.
                case "tradedisputes"://交易纠纷
                    String disputeUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(disputeUrl))
                        return;
                    if (!TextUtils.isEmpty(disputeUrl)) {
                        String SessionID = CommonUtil.INSTANCE.getSessionId();
                        if (CommonUtil.INSTANCE.isOwnUrl(disputeUrl))//会话只带给自家网页
                            disputeUrl += SessionID;
                        appContext.startActivity(new Intent(appContext, NoTitleWebViewActivity.class).putExtra("url", disputeUrl)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        ToastUtil.INSTANCE.toast("暂无链接");
                    }
                    break;
                // The lowercase parameter is passed on as the camel-case "navigationType" extra; a
                // missing value is sent as null.
                case "web"://打开原生web
                    String webUrl = uri.getQueryParameter("url");
                    String navigationtype = uri.getQueryParameter("navigationtype");
                    if (TextUtils.isEmpty(webUrl))
                        return;
                    if (EmptyUtils.INSTANCE.isNotEmpty(webUrl))
                        appContext.startActivity(new Intent(appContext, NoTitleWebViewActivity.class).putExtra("url", webUrl).putExtra("navigationType", navigationtype)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    else ToastUtil.INSTANCE.toast("暂无链接");
                    break;
                case "invitingfriends"://邀友有礼
                    appContext.startActivity(new Intent(appContext, EarnDiscountActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Opens the flash sale screen with an empty first argument, the channel from the
                // URI (possibly null) and the platform purchase type.
                case "manjiflashsales"://平台限时抢购
                    String channel = uri.getQueryParameter("channel");
                    RouteGoodsUtils.ManJiFlashPurchaseActivityArguments arguments
                            = new RouteGoodsUtils.ManJiFlashPurchaseActivityArguments("", channel, FlashPurchaseType.Platform);
                    RouteGoodsUtils.INSTANCE.manJiFlashPurchaseActivity(arguments).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    break;
                case "specialpreference"://app特惠活动跳转
                    String preferenceChannel = uri.getQueryParameter("channel");
                    appContext.startActivity(new Intent(appContext, PreferentialProductActivity.class)
                            .putExtra("channel", preferenceChannel)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "scanlogin"://扫一扫登录提示
                    ToastUtil.INSTANCE.toast("该功能仅限APP使用");
                    break;
                // shopid is required in practice: a missing or non-numeric value makes
                // Integer.valueOf throw.
                case "preferentialpay"://享优惠买单
                    String shopId = uri.getQueryParameter("shopid");
                    appContext.startActivity(new Intent(appContext, PreferentialPayActivity.class)
                            .putExtra("shopId", Integer.valueOf(shopId))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // For own URLs a lowercase "sessionid" parameter is added, and unlike salesman no
                // device type is sent. Examples: "page" becomes "page?sessionid=S", "page?x=1"
                // becomes "page?x=1&sessionid=S", and "page?" becomes "page?sessionid=S".
                case "loginweb"://打开baseweb
                    String sessionID = CommonUtil.INSTANCE.getSessionId();
                    String loginWebUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(loginWebUrl))
                        return;
                    if (CommonUtil.INSTANCE.isOwnUrl(loginWebUrl)) {//会话只带给自家网页
                        if (loginWebUrl.contains("?")) {//包含?
                            if (loginWebUrl.endsWith("?")) {
                                loginWebUrl += "sessionid=" + sessionID;
                            } else {
                                loginWebUrl += "&sessionid=" + sessionID;
                            }
                        } else {//不包含?
                            loginWebUrl += "?sessionid=" + sessionID;
                        }
                    }
                    String navigationType = uri.getQueryParameter("navigationtype");
                    appContext.startActivity(new Intent(appContext, NoTitleWebViewActivity.class).putExtra("url", loginWebUrl).putExtra("navigationType", navigationType)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // type must be an integer, and it is sent as an int extra.
                case "mycollectionlist"://我的收藏列表
                    String collectionType = uri.getQueryParameter("type");
                    appContext.startActivity(new Intent(appContext, CollectActivity.class).putExtra("type", Integer.valueOf(collectionType))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "codecollect"://跳转二维码收款
                    appContext.startActivity(new Intent(appContext, QrCodeReceiveActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "rechargeamount"://跳转充值余额页
                    appContext.startActivity(new Intent(appContext, RechargeActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // type must be an integer, and it is sent as an int extra.
                case "laundrylist"://跳转流水列表
                    String runningAccountType = uri.getQueryParameter("type");
                    appContext.startActivity(new Intent(appContext, RunningAccountActivity.class).putExtra("type", Integer.valueOf(runningAccountType))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "withdrawalbankcard"://提现银行卡
                    UserRouteUtils.INSTANCE.userBankActivity().navigation();
                    break;
                case "paybankcard"://支付银行卡
                    UserRouteUtils.INSTANCE.newBankCardActivity().navigation();
                    break;
                // Starts a sign-in request on a new presenter. The answer comes back through
                // centerView, which shows the result dialog only when a live activity is stored.
                case "manyidousignin"://曼币每日签到
                    presenter = new UserSignPresenter();
                    presenter.setMView(centerView);
                    presenter.userSign();
                    break;
                case "mycardvoucher"://我的卡卷
                    appContext.startActivity(new Intent(appContext, MyCardVoucherActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "associatedthreeaccounts"://关联三方账号
                    UserRouteUtils.INSTANCE.accountRelationListActivity().navigation();
                    break;
                // The toast branch cannot run because an empty url has already returned.
                case "webloadurl"://加载网页url
                    String loadUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(loadUrl))
                        return;
                    if (!TextUtils.isEmpty(loadUrl))
                        appContext.startActivity(new Intent(appContext, NoTitleWebViewActivity.class).putExtra("url", loadUrl)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    else ToastUtil.INSTANCE.toast("暂无链接");
                    break;
                case "realnameauthentication"://实名认证
                    UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    break;
                // Same own-URL session handling as salesman (sessionId plus DeviceType, separator
                // chosen from the existing text), but the web screen is always opened with
                // navigation type "1".
                case "sharefriends"://跳转分享好友
                    String shareUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(shareUrl))
                        return;
                    if (CommonUtil.INSTANCE.isOwnUrl(shareUrl)) {//会话只带给自家网页
                        if (shareUrl.contains("?")) {//包含?
                            if (!shareUrl.endsWith("?")) {
                                shareUrl += "&";
                            }
                        } else {//不包含?
                            shareUrl += "?";
                        }
                        shareUrl += "sessionId=" + CommonUtil.INSTANCE.getSessionId() + "&DeviceType=Android";
                    }
                    RouteUtils.INSTANCE.webActivity(shareUrl, "", "1").navigation();
                    break;
                case "globalindex"://跳转到全球购主页面
                    appContext.startActivity(new Intent(appContext, GlobalPurchaseActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "luxurygoodsindex"://跳转到精品主页面
                    appContext.startActivity(new Intent(appContext, LuxuryNewActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // String.valueOf turns a missing buy_record_num into the text "null" rather than
                // failing.
                case "luckdrawdetail"://跳转到抽奖详情
                    RouteLuckDrawUtils.INSTANCE.luckDrawDetailActivity(String.valueOf(uri.getQueryParameter("buy_record_num")))
                            .withFlags(Intent. FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    break;
                case "ruralspecialty"://跳转到乡村特产
                    appContext.startActivity(new Intent(appContext, RuralSpecialProductActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // The shop id is stored before the activity check so the answer handler can read
                // it. Without a stored activity no request is made, and the jump does nothing.
                // Request type 10 is what routes the answer to case 10 of resultListener. A
                // missing shopid throws on trim and ends in the catch toast.
                case "contactshop"://联系商家
                    shopIds = Integer.valueOf(uri.getQueryParameter("shopid").trim());
                    if(activity != null){
                        MyGoodsModel goodsModel = new MyGoodsModel(activity);
                        goodsModel.ShopContact(10, resultListener, shopIds, null);
                    }
                    break;
                case "logisticsdetails"://物流信息
                  // The order number argument is left empty; only the express number from the URI
                  // is passed.
                  String  expressno = uri.getQueryParameter("expressno");
                    RouteOrderUtils.INSTANCE.orderLogisticsActivity("",expressno).navigation();
                    break;
                // Removes any existing gift card list from the ActivityTaskManager record before
                // opening a new one.
                case "cardlist"://票卡列表
                    ActivityTaskManager.INSTANCE.removeActivity(GiftCardListActivity.class.getCanonicalName());
                    RouteGiftCardUtils.INSTANCE.giftCardListActivity().navigation();
                    break;
                case "bindgiftcard"://绑卡
                    RouteGiftCardUtils.INSTANCE.bindGiftCardActivity(uri.getQueryParameter("giftcard")).navigation();
                    break;
                case "login"://打开登录界面
                    appContext.startActivity(new Intent(appContext, UserLoginActivity.class).addFlags(Intent. FLAG_ACTIVITY_NEW_TASK));
                    break;
                // orderNos and orderType are passed as raw strings and may be null.
                case "paysucceed"://打开支付成功详情
                    appContext.startActivity(new Intent(appContext, GoodsTransactionDetailsActivity.class).putExtra("orderId",uri.getQueryParameter("orderNos"))
                            .putExtra("from",uri.getQueryParameter("orderType")).addFlags(Intent. FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "applicationmanagement"://申请消息
                    RouteUtils.INSTANCE.allApplyActivity().navigation();
                    break;
                case "forgetloginpassword"://忘记登录密码
                    UserRouteUtils.INSTANCE.retrievePasswordActivity("").navigation();
                    break;
                case "forgetpaymentpassword"://忘记支付密码
                    // The first argument selects the flow: 2 here for a forgotten payment
                    // password, 0 in setpaymentpassword below.
                    UserRouteUtils.INSTANCE.validateCardActivity(2,"").navigation();
                    break;
                case "realnamecertification"://实名认证
                    UserRouteUtils.INSTANCE.realNameActivity(false).navigation();
                    break;
                case "setpaymentpassword"://设置支付密码
                    UserRouteUtils.INSTANCE.validateCardActivity(0,"").navigation();
                    break;
                case "modifypaymentpassword"://修改支付密码
                    UserRouteUtils.INSTANCE.payPasswordActivity("").navigation();
                    break;
                case "national"://打开全球购左侧分类
                    RouteGlobalUtils.INSTANCE.globalPurchaseCountryDivisionActivity().navigation();
                    break;
                case "goodslist":
                    // type must be an integer.
                    RouteGlobalUtils.INSTANCE.globalPurchaseSpecialActivity(Integer.valueOf(uri.getQueryParameter("type"))).navigation();
                    break;
                case "platformonlineservice"://平台聊天客服
                    // Posts an event instead of opening a screen; whichever subscriber is
                    // registered for it decides what happens.
                    EventBus.getDefault().post(new ChatInEventToOnlineService());
                    break;
                case "goodsorderbacklist"://售后列表
                    RouteOrderUtils.INSTANCE.afterSaleListActivity().navigation();
                    break;
                // ischange must be an integer; the other three values are passed as raw strings,
                // and the third argument is empty.
                case "goodsorderbackaftertype"://打开选择售后
                    String ischange = uri.getQueryParameter("ischange");
                    RouteOrderUtils.INSTANCE.serverTypeActivity(uri.getQueryParameter("ordergoodsid"),uri.getQueryParameter("orderno"),
                            "",uri.getQueryParameter("ordertype"),Integer.valueOf(ischange)).navigation();
                    break;
                case "goodsorderbackdetail"://售后详情
                    RouteOrderUtils.INSTANCE.orderRefundDetailActivity(uri.getQueryParameter("backno"),uri.getQueryParameter("ordertype")).navigation();
                    break;
                // ordergoodsid must fit a Long and type must be an integer; orderno and ordertype
                // are copied as they are.
                case "goodsorderaftersales"://提交和修改售后
                    CreateApplyData applyData=new CreateApplyData();
                    applyData.setOrderGoodsId(Long.valueOf(uri.getQueryParameter("ordergoodsid")));
                    applyData.setOrderNo(uri.getQueryParameter("orderno"));
                    applyData.setOrderType(uri.getQueryParameter("ordertype"));
                    applyData.setType(Integer.valueOf(uri.getQueryParameter("type")));
                    RouteOrderUtils.INSTANCE.modifyApplyActivity(applyData).navigation();
                    break;
                case "chooseAddress"://选择和查看地址
                    String addressId = uri.getQueryParameter("addressId");
                    // Stays 0 when addressId is missing or empty; otherwise the int value is
                    // widened to a long for the "addrId" extra.
                    int address = 0;
                    if (EmptyUtils.INSTANCE.isNotEmpty(addressId))
                        address = Integer.valueOf(addressId) ;
                    appContext.startActivity(new Intent(appContext, GoodsHarvestAddressActivity.class)
                            .putExtra("addrId", Long.valueOf(address))
                            .putExtra("type", 2)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                // Missing values get defaults: navid "0", search "", searchtype "1", placeholder
                // "". The type code maps 1 to 5 onto search types, and pageType maps 0 to 3 onto
                // page types; unknown codes keep DEFAULT. Example: type=2&pageType=3 gives LUXURY
                // and GLOBAL. navid and searchtype must be integers because they are parsed for
                // the route.
                case "searchindex"://统一搜索
                    String navid = uri.getQueryParameter("navid");
                    String search = uri.getQueryParameter("search");
                    String searchtype = uri.getQueryParameter("searchtype");
                    String searchTypeCode = uri.getQueryParameter("type");
                    String pageType = uri.getQueryParameter("pageType");
                    String placeholder = uri.getQueryParameter("placeholder");
                    if (EmptyUtils.INSTANCE.isEmpty(navid)) navid = "0";
                    if (EmptyUtils.INSTANCE.isEmpty(search)) search = "";
                    if (EmptyUtils.INSTANCE.isEmpty(searchtype)) searchtype = "1";
                    if (EmptyUtils.INSTANCE.isEmpty(placeholder)) placeholder = "";
                    SearchType mSearchType = SearchType.DEFAULT;
                    if (EmptyUtils.INSTANCE.isNotEmpty(searchTypeCode))
                        switch (searchTypeCode) {
                            case "1":
                                mSearchType = SearchType.GLOBAL;
                                break;
                            case "2":
                                mSearchType = SearchType.LUXURY;
                                break;
                            case "3":
                                mSearchType = SearchType.RURAL_SPECIAL;
                                break;
                            case "4":
                                mSearchType = SearchType.GROUP_BOOKING;
                                break;
                            case "5":
                                mSearchType = SearchType.COUNTRY_SIDE;
                                break;
                        }
                    SearchPageType mPageType = SearchPageType.DEFAULT;
                    if (EmptyUtils.INSTANCE.isNotEmpty(pageType))
                        switch (pageType) {
                            case "0":
                                mPageType = SearchPageType.DEFAULT;
                                break;
                            case "1":
                                mPageType = SearchPageType.RURAL_SPECIAL;
                                break;
                            case "2":
                                mPageType = SearchPageType.LUXURY;
                                break;
                            case "3":
                                mPageType = SearchPageType.GLOBAL;
                                break;
                        }
                    RouteUtils.INSTANCE.searchActivity(search, placeholder, Integer.valueOf(navid),
                            Integer.valueOf(searchtype), 0, mSearchType, mPageType).navigation();
                    break;
                case "superWebView"://跳转高级的webview
                    // Passed on even when null.
                    String jumpUrl = uri.getQueryParameter("url");
                    RouteUtils.INSTANCE.superWebViewActivity(jumpUrl).navigation();
                    break;
                //拨打电话
                case "callphone":
                    // Nothing is posted when tel is missing or empty; otherwise a CallPhoneBean
                    // carrying the number is posted on the default EventBus.
                    String telephone = uri.getQueryParameter("tel");
                    if(!TextUtils.isEmpty(telephone)){
                        EventBus.getDefault().post(new CallPhoneBean(telephone));
                    }
                    break;
                case "shoppingMallHomePage"://享优惠商城
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.INSTANCE.toast("数据异常");
        }
    }

    /**
     * 展示信息
     */
    void showWindow(Uri uri) {
        String type = uri.getPath().replaceAll("/", "");
        if (TextUtils.isEmpty(type))
            return;
        switch (type) {
            case "simple":
                String title = uri.getQueryParameter("title");
                if (!TextUtils.isEmpty(title))
                    ToastUtil.INSTANCE.toast(title);
                break;
            case "registrationcoupons"://注册优惠券
                String code = uri.getQueryParameter("activities_code");
                appContext.startActivity(new Intent(appContext, InviteCouponActivity.class).putExtra("code", code)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "rich":
                String titles = uri.getQueryParameter("title");
                String content = uri.getQueryParameter("content");
                String button = uri.getQueryParameter("button");
                if (!TextUtils.isEmpty(titles) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(button))
                    ToastUtil.INSTANCE.toast(titles + "\n" + content);
                break;
            case "generalpopups"://公共的数据提示
                String head = uri.getQueryParameter("title");
                String contents = uri.getQueryParameter("content");
                String cancel = uri.getQueryParameter("cancel");
                String sure = uri.getQueryParameter("sure");
                String sureevent = uri.getQueryParameter("sureevent");
                appContext.startActivity(new Intent(appContext, CurrencyActivity.class)
                        .putExtra("head", head)
                        .putExtra("contents", contents)
                        .putExtra("cancel", cancel)
                        .putExtra("sure", sure)
                        .putExtra("sureevent", sureevent)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                ToastUtil.INSTANCE.toast("提示异常");
                break;
        }
    }

    /**
     * 交易密码验重
     */
    private final int USER_SAFETY_VERIFICATION_CODE = 1001;

    /**
     * 联系商家及交易密码验重结果
     *
     */
    IBusinessResponseListener<String> resultListener = new IBusinessResponseListener<String>() {
        // One listener serves two requests, told apart by type. For 10, a code of 1 opens chat
        // only if data is present, an activity is stored and the alias is non-empty. The alias is
        // only checked; the chat page gets the account, name, the stored shopIds and 2. Any other
        // code shows a toast. For the verification tag, the result is parsed into a generic
        // BaseResponse through a TypeToken.
        @Override
        public void onBusinessResponse(String result, int type) {
            Gson gson = new Gson();
            switch (type) {
                case 10:
                    // The answer is parsed as a ShopContactBean; getCode is then called directly,
                    // so a result that parses to null throws from this callback.
                    ShopContactBean datas = gson.fromJson(result,
                            ShopContactBean.class);
                    if (datas.getCode() == 1) {
                        //开启聊天
                        if (datas.getData()==null||activity== null){
                            return;
                        }
                        String userId = datas.getData().getAlias();
                        if (TextUtils.isEmpty(userId))
                            return;
                        //企业 客服
                        Postcard pa = ChatRouteUtils.INSTANCE.chatPageActivity(datas.getData().getQQAcount(),
                                datas.getData().getName(),
                                shopIds,
                                2);
                        if (pa != null){
                            pa.navigation();
                        }
                    } else {
                        ToastUtil.INSTANCE.toast("暂无此商家联系方式!");
                    }
                    break;
                case USER_SAFETY_VERIFICATION_CODE:
                    BaseResponse<UserSafetyVerificationInfo> data =
                            gson.fromJson(result, new TypeToken<BaseResponse<UserSafetyVerificationInfo>>() {
                            }.getType());
                    // Choice by certification and payment-password status: (1,1) opens a new bank
                    // card; (0,0) opens the bank real-name screen; (0,1) opens real-name; (1,0)
                    // opens the ID card or password check. A certification status other than 0 or
                    // 1 shows its message. A status of 0 or 1 paired with any other password
                    // status shows nothing. A response that is not successful shows its
                    // description.
                    if (data != null && data.getCode() == 1 && data.getData() != null) {
                        if ((data.getData() != null && data.getData().getCertificationStatus() == 1 && data.getData().getPayPasswordStatus() == 1)) {
                            UserRouteUtils.INSTANCE.newBankCardActivity().navigation();
                        } else if (data.getData().getCertificationStatus() == 0 && data.getData().getPayPasswordStatus() == 0) {
                            UserRouteUtils.INSTANCE.bankRealNameActivity(true).navigation();
                        } else if (data.getData().getCertificationStatus() == 0 && data.getData().getPayPasswordStatus() == 1) {
                            UserRouteUtils.INSTANCE.realNameActivity(true).navigation();
                        } else if (data.getData().getCertificationStatus() == 1 && data.getData().getPayPasswordStatus() == 0) {
                            UserRouteUtils.INSTANCE.idCardOrPayPwdVerifyActivity(true).navigation();
                        } else {
                            if (data.getData().getCertificationStatus() != 1 && data.getData().getCertificationStatus() != 0)
                                ToastUtil.INSTANCE.toast(data.getData().getCertificationMsg());
                        }
                    } else if (data != null) {
                        ToastUtil.INSTANCE.toast(data.getDesc());
                    }
                    break;
            }
        }
    };
    /**
     * Only result code 101 acts, opening a new bank card; every other code is ignored.
     */
    public void UserSafetyVerificationResultCode(int resultCode) {
        switch (resultCode) {
            case 101:
                UserRouteUtils.INSTANCE.newBankCardActivity().navigation();
                break;
        }
    }

    /**
     * View handed to the sign-in presenter. Only the result callback does anything; the other
     * callbacks are empty.
     */
    private UserSignView centerView = new UserSignView() {
        @Override
        public void userSignResult(UserSignActivities result) {
            // The stored activity may be gone or closing by the time the answer arrives. Building
            // a dialog on it then would fail, so the result is dropped instead.
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return;
            NewSignDialog dialog = new NewSignDialog(activity,result);
            dialog.show();
            // The listener is set after show(), and closing only dismisses the dialog.
            dialog.setCloseListener(new NewSignDialog.CloseListener() {
                @Override
                public void close() {
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void finishActivity() {

        }

        @Override
        public void onError(@NotNull String text) {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showLoading() {

        }
    };

}
