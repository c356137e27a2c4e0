/*
 * Builds and sends NoHttp string requests for order payment status and account services: safety
 * verification, the payment user ID, confirming a transfer, transfer records and the pre-transfer
 * check. Each method reads the current date once and adds shared fields, through
 * CommUtil.setCommonParameters except in OrderPaySuccess. It then derives a roundNumber from that
 * date plus chosen parameters and hands the request, listener and what code to
 * HttpUtil.HttpDialogPost. If the roundNumber step throws NoSuchAlgorithmException, the stack
 * trace is printed and the request is never sent. The only state used is the Context from the
 * constructor.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RSAUtils;
import com.kotlin.base.utils.XLog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

/**
 * 交易
 */

public class PayModel {
    /**
     * Passed into every request for the shared parameters and the HttpUtil dispatch, so it must be
     * set before any call.
     */
    private Context context;
    private AlertDialog dialog;

    public PayModel(Context context) {
        this.context = context;
    }

    /* 点餐  订单支付状态 */
    public void OrderPaySuccess(final int what, final IBusinessResponseListener<String> lis, String orderid, AlertDialog dlg) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderPaySuccess(), RequestMethod.POST);
        // Read once so the currentDate field and the roundNumber seed carry the same string;
        // reading the clock twice could give them different values.
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        // This method fills in the shared fields by hand instead of calling
        // CommUtil.setCommonParameters.
        request.add("loginType", "App_Android");//应用客户端

        request.add("orderId", orderid);
        try {
            // Seed is the date string directly followed by the order id, so date D and order "A1"
            // give "DA1"; getRandom can throw NoSuchAlgorithmException, which skips the send
            // below.
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate + orderid);
            request.add("roundNumber", roundNumber);
            XLog.d("TEST", "调用参数orderId:" + orderid);
            // The caller's dialog is passed on with the request.
            HttpUtil.HttpDialogPost(request, lis, what, context, dlg);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

     /* （账户服务）用户账户安全验证 */

    public void UserSafetyVerification(final int what, final IBusinessResponseListener<String> lis, AlertDialog dlg) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserSafetyVerification(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        try {
            // The seed here is only the common random value for this date, with no
            // request-specific fields appended.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, lis, what, context, dlg);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /*（账户服务） 用户账户安全验证不带参数 */

    public void UserSafetyVerification(final int what, final IBusinessResponseListener<String> lis) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserSafetyVerification(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // Unlike the overload with a dialog, this one adds the session id and passes false instead
        // of a dialog.
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionID);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, lis, what, context, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

     /* （账户服务）用户账户支付UserID */


    public void UserPaymentUserID(final int what, final IBusinessResponseListener<String> lis, AlertDialog dlg) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getUserPaymentUserID(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, lis, what, context, dlg);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


   /* (账户服务) 转账（确定）*/

    public void UsersTransfeAccountsSure(final int what, final IBusinessResponseListener<String> lis, String receiveuser,
                                         double amount,String pay_password, String remark,
                                          String code, boolean notifyReceiver, String tranSN,AlertDialog dlg){
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUsersTransfeAccountsSure(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // The key is "sessionID" here, spelled exactly as sent.
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionID);
        request.add("receiveUser", receiveuser);
        request.add("amount", amount);
        // The password bytes, in the platform default charset, are encrypted with RSAUtils and the
        // embedded public key, so this field never carries the plain text.
        request.add("payPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(pay_password.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        request.add("remark", remark);
        request.add("code", code);
        // true sends "sms" and false sends an empty string, so the field is always present.
        request.add("notifyReceiver", notifyReceiver?"sms":"");
        request.add("tranSN", tranSN);
        try {
            // Seed order is common random, receiver, amount, plain password, then remark;
            // String.valueOf of a double gives "100.0" for 100, so that exact text enters the
            // seed. code, notifyReceiver and tranSN are not part of it.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + receiveuser+String.valueOf(amount)+pay_password+remark);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, lis, what, context, dlg);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


     /* (账户服务)转账记录查询 */

    public void UsersTransfeAccountsRecord(final int what, final IBusinessResponseListener<String> lis, int pageSize,int pageIndex,AlertDialog dlg){
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUsersTransfeAccountsRecord(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionID);
        request.add("pageSize", pageSize);
        request.add("pageIndex", pageIndex);
        try {
            // Page numbers are appended as plain digits, so pageSize 20 and pageIndex 1 add "201"
            // to the seed.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) +String.valueOf(pageSize)+String.valueOf(pageIndex));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, lis, what, context, dlg);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /* (账户服务) 转账（确认json） */

    public void UsersTransfeAccounts(final int what, final IBusinessResponseListener<String> lis, String receiveuser,
                                         String code){
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUsersTransfeAccounts(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionID);
        request.add("receiveUser", receiveuser);
        request.add("code", code);
        try {
            // Only the receiver is appended to the seed; code is sent but not included.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + receiveuser);
            request.add("roundNumber", roundNumber);
            // Passes false instead of a dialog, so this check runs without the caller supplying
            // one.
            HttpUtil.HttpDialogPost(request, lis, what, context, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
