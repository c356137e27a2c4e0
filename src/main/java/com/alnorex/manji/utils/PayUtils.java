/* Stand-in for the Alipay and WeChat pay SDK calls (payment services are not rebuilt): no payment
 * is made; each call answers at once with the SDK's "cancelled" result through the in-app broadcast
 * that the cashier listens for, so the order stays unpaid. */
package com.alnorex.manji.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alnorex.manji.config.Constant;

import org.json.JSONObject;

public class PayUtils {

    /** 支付宝支付：6001 = 用户取消 */
    public static void aliPay(String orderInfo, Activity activity) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constant.BROADCAST_PAY_ALIPAY).putExtra("msg", "6001"));
    }

    public static void aliPay(Activity activity, String orderInfo) {
        aliPay(orderInfo, activity);
    }

    /** 微信支付：-2 = 用户取消 */
    public static void wechatPay(Activity activity, JSONObject payData) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.alnorex.manji.pay.weixin").putExtra("msg", -2));
    }
}
