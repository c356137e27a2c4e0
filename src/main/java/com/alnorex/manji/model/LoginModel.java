/*
 * Builds and sends the account requests behind sign-in: sending and checking SMS codes, looking up
 * an account by user name, resetting a password by code or email, third-party login and binding,
 * QR-code login and a session check. Each method creates a NoHttp string request for a URL from
 * the protocol classes and adds its fields. Most methods also add a roundNumber that
 * CommonUtil.getRandom computes from the sent values joined together. The request then goes to
 * HttpUtil with the caller's listener and thread id, the stored context and a dialog. Passwords
 * are encrypted with RSAUtils under an embedded public key string, while the roundNumber input
 * uses the plain text.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.SmsProtocol;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.RSAUtils;
import com.kotlin.base.utils.SPUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

public class LoginModel {
    /**
     * Context passed to HttpUtil with every request. The third-party methods also pass it to
     * CommUtil for the shared parameters and the digest prefix.
     */
    private Context context;
    /**
     * Dialog passed to HttpUtil by the methods that take no dialog parameter. It stays null when
     * the one-argument constructor is used; methods with their own dialog parameter shadow it.
     */
    private AlertDialog dialog;

    public LoginModel(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public LoginModel(Context context) {
        this.context = context;
    }

    /**
     * Posts the SMS-code request. x, y and keyValidate are sent as given under X, Y and
     * KeyValidate, and no roundNumber is added, so nothing here can throw
     * NoSuchAlgorithmException.
     */
    public void SendVerifySmsCode(int therad, IBusinessResponseListener<String> listener, String phone, String type, String codeSourceType, Float x, Float y, String keyValidate) {
        Request<String> request = NoHttp.createStringRequest(SmsProtocol.getSendVerifyCode(), RequestMethod.POST);
        request.add("type", type);
        request.add("codeSourceType", codeSourceType);
        request.add("typeValue", phone);
        request.add("X", x);
        request.add("Y", y);
        request.add("KeyValidate", keyValidate);
        HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
    }

    /**
     * Checks a received code. type and codeSourceType arrive as strings but are sent as integers.
     */
    public void VerifyCode(int therad, IBusinessResponseListener<String> listener, String type, String sendto, String sendResult, String codeSourceType, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(SmsProtocol.getVerifyCode(), RequestMethod.GET);
        // Integer.valueOf runs outside the try, so a non-numeric or null type or codeSourceType
        // throws NumberFormatException to the caller before any request is sent.
        request.add("type", Integer.valueOf(type));
        request.add("codeSourceType", Integer.valueOf(codeSourceType));
        request.add("typeValue", sendto);
        request.add("code", sendResult);
        try {
            // The digest input joins the four strings in parameter order with no separator: type
            // "1", codeSourceType "3", sendto "ab" and code "1234" give "13ab1234". If getRandom
            // throws, the catch only logs and the request is never sent.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(type + codeSourceType + sendto + sendResult));
            HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    public void GetUserMobileEmail(int therad, IBusinessResponseListener<String> listener, String username) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getGetUserMobileEmail(), RequestMethod.GET);
        // The same date string is both sent and used as the start of the digest input, so it is
        // read once and reused.
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("userName", username);
        // isResponseJson is sent as the string "1" and loginType as a fixed platform tag, the same
        // pair used by the other date-stamped methods here.
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        try {
            // The digest covers only the date and the user name, not the constant fields, e.g.
            // date + "abc".
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + username));
            HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Resets a password from a verification code; type and typevalue are sent as strings, unlike
     * VerifyCode.
     */
    public void UserRePassword(int therad, IBusinessResponseListener<String> listener, String type, String typevalue, String newPassword, String code) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserRePassword(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("type", type);
        request.add("typeValue", typevalue);
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB";
        // newPassword.getBytes() uses the platform default charset and throws NullPointerException
        // on null. This overload of encryptDataByPublicKey takes the key string directly.
        request.add("newPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(newPassword.getBytes(), key));
        request.add("code", code);
        try {
            // The digest input concatenates the plain newPassword, not the encrypted field value,
            // after the date, type and typevalue.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + type + typevalue + newPassword + code));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Unlike most methods here, the send sits outside the try, so the request still goes out,
        // without roundNumber, if getRandom throws.
        HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
    }

    /**
     * Logs in with third-party credentials, adding the common parameters and the stored location.
     */
    public void UserOauthLogin(int therad, IBusinessResponseListener<String> listener, String oauthName, String openid, String unionid, String accessToken, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserOauthLogin(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        // setCommonParameters adds the shared fields for this date with the flag 1. Later
        // getCommonRandom is given the same currentDate and context to produce the leading part of
        // the digest input.
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // Area joins the stored Province and City with a comma: "P" and "C" give "P,C", and when
        // neither is stored it is just ",".
        String Area = SPUtil.INSTANCE.getString("Province", "") + "," + SPUtil.INSTANCE.getString("City", "");
        // The value is read from the stored key "cood" and sent under the field name "coord".
        String cood = SPUtil.INSTANCE.getString("cood", "");
        request.add("oauthName", oauthName);
        request.add("openid", openid);
        request.add("unionid", unionid);
        request.add("accessToken", accessToken);
        request.add("area", Area);
        request.add("coord", cood);
        try {
            // The digest input is the common prefix followed by oauthName, openid, unionid and
            // accessToken in that order; area and coord are not included.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + oauthName + openid + unionid + accessToken));
            HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Registers a new account and binds it to the third-party identity, sending profile fields and
     * an encrypted password.
     */
    public void UserOauthRegisterBinding(int therad, IBusinessResponseListener<String> listener, String oauthName, String openid, String unionid, String accessToken, String nickName,
                                         String avatar, String sex, String mobile, String password, String code, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserOauthRegisterBinding(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);

        // oauthName is lower-cased for the field, but the digest below uses it as passed, so "Abc"
        // is sent as "abc" and hashed as "Abc". A null oauthName throws NullPointerException here.
        request.add("oauthName", oauthName.toLowerCase());
        request.add("openid", openid);
        request.add("unionid", unionid);
        request.add("accessToken", accessToken);
        request.add("nickName", nickName);
        request.add("avatar", avatar);
        request.add("sex", sex);
        request.add("mobile", mobile);
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB";
        // Here the key string is first turned into a key object by keyStrToPublicKey, then passed
        // to the key-object overload of encryptDataByPublicKey.
        request.add("password", RSAUtils.INSTANCE.encryptDataByPublicKey(password.getBytes(), RSAUtils.INSTANCE.keyStrToPublicKey(key)));
        request.add("code", code);
        try {
            // The digest order follows the parameter list from oauthName to code and uses the
            // plain password.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + oauthName + openid + unionid + accessToken + nickName + avatar + sex + mobile + password + code));
            HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Binds the third-party identity to an existing account given its user name and password.
     * Location fields are sent as in UserOauthLogin.
     */
    public void UserOauthBinding(int therad, IBusinessResponseListener<String> listener, String oauthName, String openid, String unionid, String accessToken, String userName, String passWord,
                                 AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserOauthBinding(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String Area = SPUtil.INSTANCE.getString("Province", "") + "," + SPUtil.INSTANCE.getString("City", "");
        String cood = SPUtil.INSTANCE.getString("cood", "");
        request.add("oauthName", oauthName);
        request.add("openid", openid);
        request.add("unionid", unionid);
        request.add("accessToken", accessToken);
        request.add("userName", userName);
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB";
        request.add("passWord", RSAUtils.INSTANCE.encryptDataByPublicKey(passWord.getBytes(), RSAUtils.INSTANCE.keyStrToPublicKey(key)));
        request.add("area", Area);
        request.add("coord", cood);
        try {
            // The digest appends the plain passWord last; area and coord stay out of it.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + oauthName + openid + unionid + accessToken + userName + passWord));
            HttpUtil.HttpDialogPost(request, listener, therad, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Describe: 邮箱找回密码
     *
     * @param rethread
     * @param typevalue
     * @param dialog
     */
    public void UserRePasswordSendEmail(int rethread, IBusinessResponseListener<String> listener, String typevalue, AlertDialog dialog) {
        // Requests a password-reset email. typevalue is sent as the email field, and the digest is
        // the date plus that value.
        Request<String> request = NoHttp.createStringRequest(Protocol.getUserRePasswordSendEmail(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("email", typevalue);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + typevalue));
            HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends a scanned QR token with the current session id. The roundNumber input here is the date
     * string alone.
     */
    public void UserLoginQRCode(int rethread, IBusinessResponseListener<String> listener, String token, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserLoginQRCode(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("sessionId", CommonUtil.INSTANCE.getSessionId());
        request.add("token", token);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate));
            HttpUtil.HttpDialogPost(request, listener, rethread, context, dialog);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Asks the server whether the stored session is logged in. A null dialog is passed, and no
     * date or roundNumber is added.
     */
    public void IsCheckLogin(final int rethread, IBusinessResponseListener<String> listener) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getIsCheckLogin(), RequestMethod.GET);
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionID);
        HttpUtil.HttpDialogPost(request, listener, rethread, context, null);
    }
}
