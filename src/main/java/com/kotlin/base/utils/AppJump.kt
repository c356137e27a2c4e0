/*
 * Turns an app link string into a screen change. The link's host picks how it is handled: "alert"
 * goes to showWindow, "loginpush" first requires a logged-in user, and every other host goes to
 * doUri. doUri then switches on the link's last path segment and builds an ARouter Postcard from
 * the route helpers, using the query parameters as arguments. route() adds the new-task flag when
 * the caller's Context is not an Activity. Some branches open tab indexes in the main activity,
 * post EventBus events or start the system browser instead of routing.
 */
package com.kotlin.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.facade.Postcard
import com.kotlin.base.bussiness.chat.ChatInEventToOnlineService
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.enumeration.FlashPurchaseType
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.router.RouteShoppingCartUtils
import com.kotlin.base.router.RouteUserUtils
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

/**
 * APP路由
 */
object AppJump {

    /**
     * Entry point for app links. For example, a link whose host is "push" and whose path ends in
     * "goodsdetail" with articleid=42 reaches doUri and opens goods detail 42 with an empty share
     * id. A blank string, or one that parses without a host, is only logged and ignored.
     */
    fun action(context: Context, actionUrl: String) {
        // A string of only spaces counts as empty here, and the same trimmed text is parsed below.
        if (TextUtils.isEmpty(actionUrl.trim())) {
            return
        }
        Logger.e("url "+actionUrl)
        val uri = Uri.parse(actionUrl.trim())
        val host = uri.host
        // Relative or opaque strings have no authority part, so Uri.host is null and nothing can
        // be dispatched.
        if (host == null) {
            Logger.e( "没有host")
            return
        }

        when (host) {
            "loginpush" -> {
                // When not logged in, the login screen opens and the link itself is not kept, so
                // the user lands on no target after logging in.
                if (CommonUtil.isLogin()) {
                    doUri(context,uri)
                } else {
                    UserRouteUtils.loginActivity("", 0, "").navigation()
                }
            }
            "push" -> doUri(context,uri)
            "alert" -> showWindow(context, uri)
            else -> {
                // Any host other than "loginpush" or "alert" is treated exactly like "push", so
                // the host only matters for those two values.
                doUri(context,uri)
            }
        }
    }

    /**
     * Dispatches on uri.lastPathSegment only, so any earlier path segments have no effect. Query
     * parameter names are matched case-sensitively, and most branches read lower-case keys.
     * Branches that need a missing or empty key return without feedback, and only an unknown
     * segment shows a toast.
     */
    private fun doUri(context: Context, uri: Uri) {
        var intent = Intent()
        if(context !is Activity){
            intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Looked up once per call by class name in the activity stack, and used by the four tab
        // branches to choose between reusing and restarting the main activity.
        val containMainActivity =
            ActivityTaskManager.containsName("com.alnorex.manji.ui.main.MainActivity")
        when (uri.lastPathSegment) {
            //交易明细
            "laundrylist" -> {
                // A missing or empty type means 0, and a non-numeric value makes toInt() throw
                // NumberFormatException.
                val type = uri.getQueryParameter("type")
                val types = when {
                    EmptyUtils.isEmpty(type) -> 0
                    else -> type.toInt()
                }
                route(context, UserRouteUtils.runningAccountActivity(types))
            }
            //余额页面
            "balance" -> route(context, UserRouteUtils.walletActivity())
            //购物车
            "shoppingcart" -> route(context, RouteShoppingCartUtils.shoppingCartActivity())
            //礼金列表
            "couponslist" -> route(context, RouteUserUtils.userCouponActivity())
            //充值
            "rechargeamount" -> route(context, RouteUserUtils.rechargeActivity())
            //转账
            "dealonline" -> route(context, RouteUserUtils.transferUserActivity())
            //推广分销
            "invitingfriends" -> route(context, RouteUserUtils.earnDiscountActivity())
            //个人中心
            "userinfo" -> route(context, UserRouteUtils.userInfoActivity())
            //修改登录密码
            "forgetloginpassword" -> route(context, UserRouteUtils.retrievePasswordActivity(""))
            //修改支付密码
            "modifypaymentpassword" -> route(context, UserRouteUtils.payPasswordActivity(""))
            //收款码
            "codecollect" -> route(context, UserRouteUtils.qrCodeReceiveActivity())
            //实名认证
            "realnamecertification" -> route(context, UserRouteUtils.realNameActivity(false))
            //账户安全中心
            "securitycenter" -> route(context, UserRouteUtils.personalCenterActivity())
            //关联三方交易账户
            "associatedthreeaccounts" -> route(context, UserRouteUtils.accountRelationListActivity())
            //首页
            "indexpage" -> {
                // If the main activity is already in the stack, every other activity is closed and
                // the tab index is posted as an Integer event. Otherwise the whole stack is closed
                // and the main activity starts with that same index. The four tab branches differ
                // only in the index: indexpage 0, classification 1, near 2, usercenter 4.
                if (containMainActivity) {
                    ActivityTaskManager.closeAllActivityExceptOne("com.alnorex.manji.ui.main.MainActivity")
                    EventBus.getDefault().post(0)
                } else {
                    ActivityTaskManager.closeAllActivity()
                    route(context, RouteUtils.mainActivity(0))
                }
            }
            //附近
            "near" -> {
                if (containMainActivity) {
                    ActivityTaskManager.closeAllActivityExceptOne("com.alnorex.manji.ui.main.MainActivity")
                    EventBus.getDefault().post(2)
                } else {
                    ActivityTaskManager.closeAllActivity()
                    route(context, RouteUtils.mainActivity(2))
                }
            }
            //个人中心
            "usercenter" -> {
                if (containMainActivity) {
                    ActivityTaskManager.closeAllActivityExceptOne("com.alnorex.manji.ui.main.MainActivity")
                    EventBus.getDefault().post(4)
                } else {
                    ActivityTaskManager.closeAllActivity()
                    route(context, RouteUtils.mainActivity(4))
                }
            }
            //分类
            "classification" -> {
                if (containMainActivity) {
                    ActivityTaskManager.closeAllActivityExceptOne("com.alnorex.manji.ui.main.MainActivity")
                    EventBus.getDefault().post(1)
                } else {
                    ActivityTaskManager.closeAllActivity()
                    route(context, RouteUtils.mainActivity(1))
                }
            }
            //拉起平台在线客服页面
            "platformonlineservice" -> {
               // Only posts the event. No navigation happens here, so the screen change depends on
               // an EventBus subscriber.
               EventBus.getDefault().post(ChatInEventToOnlineService())
            }
            //跳转商品详情
            "goodsdetail" -> {
                // articleid is required and must parse as a Long, otherwise toLong() throws. A
                // missing shareid becomes "".
                var id = uri.getQueryParameter("articleid")
                var shareId = uri.getQueryParameter("shareid") ?: ""
                if (TextUtils.isEmpty(id)) {
                    return
                } else {
                    route(context, RouteGoodsUtils.goodsDetailActivity(id.toLong(),shareId))
                }
            }
            //跳转店铺
            "shopdetail" -> {
                // shopid is required. The shop home opens only when shoptype parses to exactly 1.
                // A missing, non-numeric or other shoptype does nothing.
                var shopId = uri.getQueryParameter("shopid")
                var shoptype = uri.getQueryParameter("shoptype")
                if (TextUtils.isEmpty(shopId)) {
                    return
                } else if (shoptype?.toIntOrNull() == 1){
                    route(context, RouteShopUtils.shopHomeActivity(shopId.trim().toLong()))
                }
            }
            //系统消息
            "systemmessagelist" -> {
                // Both category and title are required, and category must be an integer. The
                // system and service branches pass 1 as the third argument, and the later message
                // branches pass their own value.
                var messageType = uri.getQueryParameter("category")
                var messageTitle = uri.getQueryParameter("title")
                if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageTitle)) {
                    return
                } else {
                    route(
                        context,
                        UserRouteUtils.categoryMessageListActivity(messageType.toInt(), messageTitle, 1)
                    )
                }
            }
            //服务消息
            "servicemessagelist" -> {
                var messageType = uri.getQueryParameter("category")
                var messageTitle = uri.getQueryParameter("title")
                if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageTitle)) {
                    return
                } else {
                    route(
                        context,
                        UserRouteUtils.categoryMessageListActivity(messageType.toInt(), messageTitle, 1)
                    )
                }
            }
            //交易消息
            "ordermessagelist" -> {
                // Same checks as above, but with 2 as the third argument.
                var messageType = uri.getQueryParameter("category")
                var messageTitle = uri.getQueryParameter("title")
                if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageTitle)) {
                    return
                } else {
                    route(
                        context,
                        UserRouteUtils.categoryMessageListActivity(messageType.toInt(), messageTitle, 2)
                    )
                }
            }
            //账户消息
            "accountmessagelist" -> {
                // Same checks, with 3 as the third argument.
                var messageType = uri.getQueryParameter("category")
                var messageTitle = uri.getQueryParameter("title")
                if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageTitle)) {
                    return
                } else {
                    route(
                        context,
                        UserRouteUtils.categoryMessageListActivity(messageType.toInt(), messageTitle, 3)
                    )
                }
            }
            //活动消息
            "activitymessagelist" -> {
                // Same checks. The third argument is 4 only when category is exactly the text "8",
                // and 1 for every other category.
                var messageType = uri.getQueryParameter("category")
                var messageTitle = uri.getQueryParameter("title")
                if (TextUtils.isEmpty(messageType) || TextUtils.isEmpty(messageTitle)) {
                    return
                } else {
                    if (messageType == "8") {
                        route(
                            context,
                            UserRouteUtils.categoryMessageListActivity(
                                messageType.toInt(),
                                messageTitle,
                                4
                            )
                        )
                    } else {
                        route(
                            context,
                            UserRouteUtils.categoryMessageListActivity(
                                messageType.toInt(),
                                messageTitle,
                                1
                            )
                        )
                    }
                }
            }
            //分享好友
            "sharefriends" -> {
                // A missing url stops the branch. Only when CommonUtil.isOwnUrl accepts the url
                // are SessionID and DeviceType appended. The separator is "&" if the url already
                // has a '?', and "?" otherwise. The navigation type is always "0".
                var url = uri.getQueryParameter("url") ?: return
                if (CommonUtil.isOwnUrl(url)) url += (if (url.contains("?")) "&" else "?") + //会话只带给自家网页
                        "SessionID=" + CommonUtil.getSessionId() +
                        "&DeviceType=Android"
                route(context, RouteUtils.webActivity(url, "", "0"))
            }
            //分销中心
            "salesman" -> {
                // An empty or missing spreadingcenter does nothing. For own urls the session is
                // added under the key "sessionId". A url ending in '?' gets the parameters
                // directly, one with another '?' gets "&" first, and one without '?' gets "?"
                // first. The key spelling differs per branch (SessionID, sessionId, sessionid), so
                // changing one changes only what that page receives.
                var spreadingCenter = uri.getQueryParameter("spreadingcenter")
                if (!TextUtils.isEmpty(spreadingCenter)) {
                    val sessionId = CommonUtil.getSessionId()
                    if (CommonUtil.isOwnUrl(spreadingCenter)) {//会话只带给自家网页
                        if (spreadingCenter.contains("?")) {
                            spreadingCenter = if (spreadingCenter.endsWith("?")) {
                                "${spreadingCenter}sessionId=$sessionId&DeviceType=Android"
                            } else {
                                "$spreadingCenter&sessionId=$sessionId&DeviceType=Android"
                            }
                        } else {
                            spreadingCenter =
                                "$spreadingCenter?sessionId=$sessionId&DeviceType=Android"
                        }
                    }
                    // Passed through as read, so a missing navigationtype reaches webActivity as
                    // null.
                    val navigationtype = uri.getQueryParameter("navigationtype")
                    route(context, RouteUtils.webActivity(spreadingCenter, "", navigationtype))
                }
            }
            //跳转网页
            "loginweb" -> {
                // Adds only "sessionid", without DeviceType, and only for own urls. Any url
                // containing '?' gets "&", so one ending in '?' becomes "?&sessionid=…". Foreign
                // urls are passed unchanged.
                val sessionId = CommonUtil.getSessionId()
                var url = uri.getQueryParameter("url") ?: return
                var newUrl = if (!CommonUtil.isOwnUrl(url)) url //会话只带给自家网页
                        else url + (if (url.contains("?")) "&" else "?") + "sessionid=" + sessionId
                val navigationtype = uri.getQueryParameter("navigationtype")
                route(context, RouteUtils.webActivity(newUrl, "", navigationtype))
            }
            //跳转网页
            "web" -> {
                // The url is forwarded unchanged, with no session id, together with a possibly
                // null navigationtype.
                var url = uri.getQueryParameter("url")
                var navigationType: String? = uri.getQueryParameter("navigationtype")
                if (TextUtils.isEmpty(url)) {
                    return
                } else {
                    if (EmptyUtils.isNotEmpty(url)) {
                        route(context, RouteUtils.webActivity(url, "", navigationType))
                    } else {
                        ToastUtil.toast("暂无链接")
                    }
                }
            }
            "browserweb" -> {
                // Opens the url outside the router through ACTION_VIEW, always in a new task
                // whatever the Context is. If no installed app handles the url, startActivity
                // throws ActivityNotFoundException.
                val url = uri.getQueryParameter("url")
                if (TextUtils.isEmpty(url)) {
                    return
                } else {
                    var intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val content_url = Uri.parse(url)
                    intent.data = content_url
                    context.startActivity(intent)
                }
            }
            //实名认证
            "realnameauthentication" -> route(context, UserRouteUtils.realNameActivity(false))
            //跳转搜索页
            "searchindex" -> {
                // Defaults: navid "0", search "", searchtype "1", placeholder "". navid and
                // searchtype must be integers because both are converted with toInt() below. Note
                // that the key "pageType" is camel-case, unlike the others.
                val navid = uri.getQueryParameter("navid")
                val search = uri.getQueryParameter("search")
                val searchtype = uri.getQueryParameter("searchtype")
                val type = uri.getQueryParameter("type")
                val pageTypeTemp = uri.getQueryParameter("pageType")
                val placeholderTemp = uri.getQueryParameter("placeholder")
                val navIdTemp = if (EmptyUtils.isEmpty(navid)) "0" else navid
                val searchTemp = if (EmptyUtils.isEmpty(search)) "" else search
                val type2Temp = if (EmptyUtils.isEmpty(searchtype)) "1" else searchtype
                val placeholder = if (EmptyUtils.isEmpty(placeholderTemp)) "" else placeholderTemp
                var searchType:SearchType = SearchType.DEFAULT
                if(EmptyUtils.isNotEmpty(type)){
                    assert(type != null)
                    // Values "1" to "5" map to search types, and anything else, or no type at all,
                    // keeps DEFAULT.
                    when(type){
                        "1"->{
                            searchType = SearchType.GLOBAL
                        }
                        "2"->{
                            searchType = SearchType.LUXURY
                        }
                        "3"->{
                            searchType = SearchType.RURAL_SPECIAL
                        }
                        "4"->{
                            searchType = SearchType.GROUP_BOOKING
                        }
                        "5"->{
                            searchType = SearchType.COUNTRY_SIDE
                        }
                        else -> {
                            searchType = SearchType.DEFAULT
                        }
                    }
                }
                var pageType:SearchPageType = SearchPageType.DEFAULT
                if(EmptyUtils.isNotEmpty(pageTypeTemp)){
                    assert(pageTypeTemp != null)
                    // The numbering here differs from the type mapping above: "1" means
                    // RURAL_SPECIAL and "3" means GLOBAL, the reverse of type, while "2" is LUXURY
                    // in both.
                    when(pageTypeTemp){
                        "0"->{
                            pageType = SearchPageType.DEFAULT
                        }
                        "1"->{
                            pageType = SearchPageType.RURAL_SPECIAL
                        }
                        "2"->{
                            pageType = SearchPageType.LUXURY
                        }
                        "3"->{
                            pageType = SearchPageType.GLOBAL
                        }
                        else -> {
                            pageType = SearchPageType.DEFAULT
                        }
                    }
                }
                route(context, RouteUtils.searchActivity(searchTemp, placeholder, navIdTemp.toInt(), type2Temp.toInt(),0,searchType,pageType))
            }
            //特惠专场
            "specialpreference" -> {
                // channel may be null and is forwarded as is.
                val channels = uri.getQueryParameter("channel")
                route(context,RouteGoodsUtils.preferentialProductActivity(channels))
            }
            //曼集闪购
            "manjiflashsales" -> {
                val channels = uri.getQueryParameter("channel")
                // Always uses the platform flash-purchase type with an empty first argument, and
                // passes through only channel.
                route(context,RouteGoodsUtils.manJiFlashPurchaseActivity(RouteGoodsUtils.ManJiFlashPurchaseActivityArguments("",channels,FlashPurchaseType.Platform)))
            }
            //全部订单列表
            "goodsallorderlist" -> {

                route(context, RouteOrderUtils.allOrderListActivity("", "", ""))
            }
            //订单列表
            "goodsorderlist" -> {
                var jumpType = uri.getQueryParameter("type")
                // Only type "5" goes to the after-sale list. Every other value, including a
                // missing one, is passed on as the order list type.
                if(jumpType == "5"){
                    route(context, RouteOrderUtils.afterSaleListActivity())
                }else{
                    route(context, RouteOrderUtils.allOrderActivity(jumpType))
                }
            }
            //订单详情
            "goodsorderdetail" -> {
                // A missing orderno becomes "", so the detail screen opens even without an order
                // number.
                var orderNo = uri.getQueryParameter("orderno") ?: ""
                route(context, RouteOrderUtils.orderDetailActivity(orderNo, ""))
            }
            //售后列表
            "goodsorderbacklist" -> {
                route(context, RouteOrderUtils.afterSaleListActivity())
            }
            //售后详情
            "goodsorderbackdetail" -> {
                // Both values may be null and are forwarded unchecked.
                val backno = uri.getQueryParameter("backno")
                val ordertype = uri.getQueryParameter("ordertype")
                route(context, RouteOrderUtils.orderRefundDetailActivity(backno, ordertype))
            }
            //售后选择
            "goodsorderbackaftertype" -> {
                // ischange is the one required field here. A missing or non-numeric value ends the
                // branch quietly through toIntOrNull instead of throwing, while the other three
                // values may be null.
                val ischange = uri.getQueryParameter("ischange")?.toIntOrNull() ?: return
                route(
                    context, RouteOrderUtils.serverTypeActivity(
                        uri.getQueryParameter("ordergoodsid"),
                        uri.getQueryParameter("orderno"),
                        "",
                        uri.getQueryParameter("ordertype"),
                        ischange
                    )
                )
            }
            //物流详情
            "logisticsdetails" -> {
                // Only expressno is taken from the link, and it defaults to "".
                val expressno = uri.getQueryParameter("expressno")
                route(context, RouteOrderUtils.orderLogisticsActivity("", expressno ?: ""))
            }
            "goodsrefunddetail" -> {
                // The key is read as "backNo" with a capital N, unlike "backno" in
                // goodsorderbackdetail. The order type is fixed to "GDS".
                var orderbackid = uri.getQueryParameter("backNo")
                if (TextUtils.isEmpty(orderbackid)) {
                    return
                }else{
                    route(context,RouteOrderUtils.orderRefundDetailActivity(orderbackid, "GDS"))
                }
            }
            "amountlogdetail"->{
                // amountlogid is required and is forwarded as text.
                var amountlogid = uri.getQueryParameter("amountlogid")
                if (TextUtils.isEmpty(amountlogid)) {
                    return
                }else{
                    route(context, RouteUserUtils.accountFlowDetailActivity(amountlogid))
                }
            }
            //设置支付密码
            "setpaymentpassword" -> route(context, UserRouteUtils.validateCardActivity(0, ""))
            else -> {
                // Reached for any last path segment not listed above, including a link with no
                // path at all.
                ToastUtil.toast("链接有误")
            }
        }
    }

    /**
     * 非Activity的context下带FLAG_ACTIVITY_NEW_TASK标记位的路由
     */
    private fun route(context: Context, postcard: Postcard?) {
        // A null Postcard is silently skipped. navigation() is called without a Context in both
        // branches, so the flag is the only difference between them.
        if(context !is Activity) {
            postcard?.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)?.navigation()
        }else{
            postcard?.navigation()
        }
    }

    /**
     * Only the "registrationcoupons" segment is handled. Any other alert link does nothing and
     * shows no toast.
     */
    private fun showWindow(context: Context, uri: Uri) {
        when (uri.lastPathSegment) {
            "registrationcoupons" -> {
                //注册礼包码
                val code = uri.getQueryParameter("activities_code") ?: ""
                // A missing activities_code is sent as an empty string rather than stopping the
                // branch.
                route(context, UserRouteUtils.inviteCouponActivity(code))
            }
        }
    }

}
