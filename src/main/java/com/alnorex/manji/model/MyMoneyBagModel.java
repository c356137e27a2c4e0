/*
 * Builds and sends wallet requests: account info, recharge, log pages, amount-log queries, receipt
 * codes, real-name and pay-password checks, safety verification and transfer lookups. Each method
 * creates a NoHttp string request from a UserProtocol URL. Most also add the current session id
 * and date, the fixed isResponseJson and loginType fields, and a roundNumber from
 * CommonUtil.getRandom over the values joined together. The request then goes to the HttpUtil
 * helper chosen for that method: with a dialog, without one, the HttpDialogPosts variant, or the
 * one tied to an XListView. The pay password is encrypted with RSAUtils before sending.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RSAUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

public class MyMoneyBagModel {
    /**
     * Context passed to every HttpUtil call and to CommUtil in UserSafetyVerification.
     */
    private Context context;
    private static final String TAG = "MyMoneyBagModel";
    /**
     * Not set by the constructor; only VerifyPersonInfo reads it, passing it to HttpUtil.
     */
    private AlertDialog dialog;
    public MyMoneyBagModel(Context context) {
        this.context = context;
    }

    /**
     * @param listener
     * @throws NoSuchAlgorithmException
     * Describe: 账号信息
     */
    public void UserAccount(int therad,
                            IBusinessResponseListener<String> listener, AlertDialog dialog) throws NoSuchAlgorithmException {
        // getRandom's NoSuchAlgorithmException is declared rather than caught, so the caller
        // handles it and no request is sent when it is thrown. The digest input is the date plus
        // the session id.
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getUserAccount(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionID);
        request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID));
        // Uses HttpDialogPosts, a different HttpUtil helper from the HttpDialogPost used by the
        // other dialog methods.
        HttpUtil.HttpDialogPosts(request, listener, therad, context, dialog);
    }

    /**
     * @param rethread
     * @param listener
     * Describe: 账户充值
     */
    public void UserAccountRecharge(int rethread,
                                    IBusinessResponseListener<String> listener) {
        // Starts a recharge with the amount field fixed at "0", so the digest input is date +
        // session id + "0".
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getUserAccountRecharge(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionID);
        request.add("amount", Integer.toString(0));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID
                    + Integer.toString(0)));
            // No dialog here: HttpPost takes only the request, listener, thread id and context.
            HttpUtil.HttpPost(request, listener, rethread, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param rethread
     * @param listener
     * @param type
     * @param pageSize
     * @param pageIndex
     * @param list
     * @throws NoSuchAlgorithmException
     * Describe: 钱包明细
     */
    public void UserAccountLog(int rethread,
                               IBusinessResponseListener<String> listener, int type, int pageSize,
                               int pageIndex, XListView list) throws NoSuchAlgorithmException {
        // Fetches one page of wallet log entries. The checked exception is thrown to the caller,
        // as in UserAccount.
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getUserAccountLog(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionID);
        request.add("type", Integer.toString(type));
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        // The digest appends type, pageSize and pageIndex as decimal strings in that order, so
        // type 1, size 20 and page 3 append "1203".
        request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID
                + Integer.toString(type) + Integer.toString(pageSize) + Integer.toString(pageIndex)));
        // The XListView is handed to HttpUtil together with the request.
        HttpUtil.HttpXlistviewPost(request, listener, rethread, context, list);

    }

    public void UserAmountLogListGet(int rethread,
                                     IBusinessResponseListener<String> listener, int pageSize,
                                     int pageIndex, int type, String startTime, String endTime, int AmountClass,
                                     AlertDialog dialog) {
        // Queries amount-log entries by time range without the date, flag fields or roundNumber,
        // so nothing here throws NoSuchAlgorithmException.
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getUserAmountLogListGet(),
                RequestMethod.GET);
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionID);
        request.add("pageSize", String.valueOf(pageSize));
        request.add("pageIndex", String.valueOf(pageIndex));
        request.add("type", String.valueOf(type));
        request.add("startTime", startTime);
        request.add("endTime", endTime);
        // AmountClass is added as an int, while the other numbers above are converted to strings
        // first.
        request.add("AmountClass", AmountClass);
        HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);
    }

    /**
     * Describe: 快捷收款信息
     * @param rethread
     * @param listener
     */
    public void GetVoucherRemark(int rethread,
                                 IBusinessResponseListener<String> listener) {
        // Fetches the quick-receipt info with no parameters and a null dialog.
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.etVoucherRemark(), RequestMethod.GET);
        HttpUtil.HttpDialogPost(request, listener, rethread, context, null);
    }

    /**
     * Describe: 我要收款
     *
     * @param rethread
     * @param listener
     * @param amount
     * @param remark
     */
    public void UserReceiptCode(int rethread,
                                IBusinessResponseListener<String> listener, Double amount,
                                String remark) {
        // Requests a receipt code for the given amount and remark, sent as POST without a dialog.
        String sessionID = CommonUtil.INSTANCE.getSessionId();

        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserReceiptCode(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionID);
        // Double.toString unboxes amount, so null throws NullPointerException. 10 is sent as
        // "10.0" and 12.5 as "12.5", and the same text goes into the digest.
        request.add("amount", Double.toString(amount));
        request.add("remark", remark);
        try {
            // A null remark becomes "null" in the digest input, e.g. date + session id + "10.0" +
            // "null".
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID
                    + Double.toString(amount) + remark));
            HttpUtil.HttpPost(request, listener, rethread, context);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * @param rethread
     * @param listener
     *            Describe: 判断用户是否实名认证
     */
    public void VerifyPersonInfo(int rethread,
                                 IBusinessResponseListener<String> listener) {
        // Asks whether the user has completed real-name verification. This method takes no dialog,
        // so it passes the dialog field.
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getVerifyPersonInfo(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", currentDate);
        request.add("sessionID", sessionID);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID));
            HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param rethread
     * @param listener
     *            Describe: 判断支付密码
     */
    public void ValidatePayPassword(int rethread,
                                    IBusinessResponseListener<String> listener, AlertDialog dialog) {
        // Checks the pay-password state; the digest input is the date plus the session id.
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getValidatePayPassword(),
                RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionID);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID));
            HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);

        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Uses CommUtil's shared parameters instead of adding date and session fields directly. The
     * roundNumber input is only the getCommonRandom prefix for the same date.
     */
    public void UserSafetyVerification(int rethread,
                                       IBusinessResponseListener<String> listener, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getUserSafetyVerification(),
                RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context,
                    currentDate)));
            HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Verifies a pay password entered by the user, sent as POST with the caller's dialog.
     */
    public void VerifyPayPassword(int rethread,
                                  IBusinessResponseListener<String> listener, String payPassword, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getVerifyPayPassword(),
                RequestMethod.POST);
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionID);
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB";
        // The password is encrypted with the string-key overload of encryptDataByPublicKey from
        // its default-charset bytes; a null payPassword throws NullPointerException.
        request.add("payPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(payPassword.getBytes(), key));
        try {
            // The digest input uses the plain payPassword after the date and session id.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionID + payPassword));
            HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Describe: 转账使用
     * @param rethread
     * @param listener
     * @param code
     */
    public void CodeTransferAccountInfo(int rethread,
                                        IBusinessResponseListener<String> listener, String code) {
        // Looks up account info for a transfer code with only the session id and the code, no
        // digest, sent through HttpPost without a dialog.
        Request<String> request = NoHttp.createStringRequest(
                UserProtocol.getCodeTransferAccountInfo(),
                RequestMethod.GET);
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionID);
        request.add("code", code);
        HttpUtil.HttpPost(request, listener, rethread, context);
    }
}
