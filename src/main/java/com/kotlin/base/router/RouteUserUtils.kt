/*
 * Builds ARouter Postcards for the user-centre screens. Each method takes its path from
 * RouterPath.User, attaches its arguments as extras under fixed string keys, and returns the
 * Postcard without sending it. Nothing navigates until the caller invokes navigation() on the
 * result, so a caller can still add flags or extras before that call.
 */
package com.kotlin.base.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteUserUtils {

    /*登录-登出*/
    fun loginActivity(mobile: String, isExitLogin: Int, eventData: String): Postcard {
        // isExitLogin is passed through as a plain Int. ARouter matches extras by key, so these
        // key strings must match the names the receiving screen reads.
        return ARouter.getInstance().build(RouterPath.User.LOGIN)
            .withString("phoneNumber", mobile)
            .withInt("isExitLogin", isExitLogin)
            .withString("eventData", eventData)
    }

    /*我的钱包*/
    fun walletActivity(qrPay: Int = 0): Postcard {
        // The default qrPay of 0 is still written, so walletActivity() carries qrPay=0 rather than
        // no value at all. Its path is in the user_center group, not the UserCenter group.
        return ARouter.getInstance().build(RouterPath.User.WALLET_ACTIVITY).withInt("qrPay", qrPay)
    }

    /*余额转入*/
    fun transferUserActivity(): Postcard {
        return ARouter.getInstance().build(RouterPath.User.TRANSFER_USER_ACTIVITY)
    }

    /*账户消息*/
    fun accountMessageActivity(category: Int, title: String): Postcard {
        // The account, order, ManJi and system message builders share one shape. Each puts
        // category and title under the same keys and differs only in the target path.
        return ARouter.getInstance().build(RouterPath.User.ACCOUNT_MESSAGE_ACTIVITY)
            .withInt("category", category)
            .withString("title", title)
    }

    /*订单消息*/
    fun orderMessageActivity(category: Int, title: String): Postcard {
        return ARouter.getInstance().build(RouterPath.User.ORDER_MESSAGE_ACTIVITY)
            .withInt("category", category)
            .withString("title", title)
    }

    /*满即活动*/
    fun manJiActActivity(category: Int, title: String): Postcard {
        return ARouter.getInstance().build(RouterPath.User.MANJI_ACT_ACTIVITY)
            .withInt("category", category)
            .withString("title", title)
    }

    /*系统消息*/
    fun systemMessageActivity(category: Int, title: String): Postcard {
        return ARouter.getInstance().build(RouterPath.User.SYSTEM_MESSAGE_ACTIVITY)
            .withInt("category", category)
            .withString("title", title)
    }

    /*账户流水详情*/
    fun accountFlowDetailActivity(amountLogId: String): Postcard {
        // This constant is listed with the user routes, but its path is in the common group.
        return ARouter.getInstance().build(RouterPath.User.ACCOUNT_FLOW_DETAIL_ACTIVITY)
            .withString("amountLogId", amountLogId)
    }

    /*我的优惠券*/
    fun userCouponActivity(): Postcard {
        return ARouter.getInstance().build(RouterPath.User.USER_COUPON_ACTIVITY)
    }

    /*赚钱优惠*/
    fun earnDiscountActivity(): Postcard {
        return ARouter.getInstance().build(RouterPath.User.EARN_DISCOUNT_ACTIVITY)
    }

    /*充值*/
    fun rechargeActivity(): Postcard {
        return ARouter.getInstance().build(RouterPath.User.RECHARGE_ACTIVITY)
    }

    /*邀请优惠券*/
    fun inviteCouponActivity(code:String): Postcard {
        // code is forwarded unchanged under the key "code".
        return ARouter.getInstance().build(RouterPath.User.INVITE_COUPON_ACTIVITY)
            .withString("code", code)
    }
}
