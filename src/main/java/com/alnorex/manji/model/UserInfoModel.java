/*
 * Builds one NoHttp string request per server call for the user's profile, addresses, passwords,
 * bindings, orders, favorites, browsing history, bank cards, withdrawals, complaints and messages,
 * and hands it to HttpUtil, which reports the result to the given IBusinessResponseListener under
 * the caller's tag. Each method creates a fresh request from a URL getter on a protocol class,
 * adds the session id, a current date and its own fields, then in most cases adds a roundNumber
 * computed by CommonUtil.getRandom from those same values joined in a fixed order. Password values
 * are RSA-encrypted with the embedded public key before they are sent, while roundNumber is built
 * from the plain text. The only state shared between calls is the context and the dialog field.
 * The session id is read from CommonUtil on every call, so no call order between methods is
 * needed.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.BasicsProtocol;
import com.alnorex.manji.protocol.BusinessInfoProtocol;
import com.alnorex.manji.protocol.ProductProtocol;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.kotlin.base.utils.RSAUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

/**
 * 用户任务操作类
 */
public class UserInfoModel {
    /**
     * Passed to every HttpUtil call and to CommUtil.setCommonParameters and getCommonRandom. It is
     * also the context the dialog-style helpers are given.
     */
    private Context context;
    /**
     * Methods without a dialog parameter pass this field to HttpUtil. Nothing in this class
     * assigns it. Methods that take an AlertDialog argument shadow it with their own value.
     */
    private AlertDialog dialog;

    /**
     * Only the context is stored. Each request method reads the session id and date afresh, so one
     * instance can be reused for many calls.
     */
    public UserInfoModel(Context context) {
        this.context = context;
    }

    /**
     * 编辑用户基本信息
     *
     * @param portrait        头像BASE64
     * @param nickNmae        昵称
     * @param sex             性别1:男 0:女
     * @param telphone        手机号
     * @param birthday        生日
     * @param area            地区
     * @param qq              qq
     * @param position        职位
     * @param isAnonymousChat 是否匿名聊天
     * @param dialog
     */
    public void UserInfoEdit(int tag, IBusinessResponseListener<String> listener, String portrait, String nickNmae,
                             String sex, String telphone, String birthday, String area, String qq, String position,
                             int isAnonymousChat, AlertDialog dialog) {
        // The HTTP method is fixed here when the request is created. HttpDialogPost is called for
        // POST and GET requests alike, so the helper's name does not decide the method.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserInfoEdit(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // The same date string is sent as currentDate and used as the first part of roundNumber.
        // Reading the date twice could give two different values, so it is read once.
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionId", sessionId);
        request.add("portrait", portrait);
        request.add("nickName", nickNmae);
        request.add("sex", sex);
        request.add("telphone", telphone);
        request.add("birthday", birthday);
        request.add("area", area);
        request.add("qq", qq);
        request.add("position", position);
        request.add("isAnonymousChat", isAnonymousChat);
        // roundNumber covers currentDate, sessionId, portrait, nickName, sex, telphone, birthday,
        // area and qq in that order. position and isAnonymousChat are sent but are not part of it.
        // A null argument is appended as the text "null".
        String roundNumber = null;
        try {
            roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + portrait + nickNmae + sex + telphone
                    + birthday + area + qq);
            request.add("roundNumber", roundNumber);
            // The send happens inside the try block. If getRandom throws NoSuchAlgorithmException,
            // the stack trace is printed and no request is sent, so the listener is never called.
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户收货地址列表
     *
     * @param pageSize
     * @param pageIndex
     */
    public void UserAddress(int tag, IBusinessResponseListener<String> listener, int pageSize, int pageIndex) throws NoSuchAlgorithmException {
        // This method declares NoSuchAlgorithmException instead of catching it. A getRandom
        // failure reaches the caller before anything is sent.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserAddress(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("sessionId", sessionId);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        // Example: with pageSize 10 and pageIndex 1, the input is currentDate + sessionId + "10" +
        // "1". The numbers go in as the same decimal strings that are sent as parameters.
        String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex));
        request.add("roundNumber", roundNumber);
        // No dialog parameter exists here, so the instance dialog field is what HttpUtil receives.
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 编辑收货地址
     *
     * @param userName  收货人姓名
     * @param mobile    收货人手机号
     * @param area      区域，格式如：0,1,3表示中国 四川省 成都市
     * @param address   街道详细地址
     * @param postCode  邮政编码
     * @param isDefault 是否设为默认收货地址 1:是 0:否
     * @param id
     */
    public void UserAddressEdit(int tag, IBusinessResponseListener<String> listener, String userName,
                                String mobile, String area, String address, String postCode,
                                int isDefault, int id, AlertDialog dialog) throws NoSuchAlgorithmException {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserAddressEdit(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("sessionId", sessionId);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        // The receiver name is sent under the key acceptName, while the local parameter is
        // userName. roundNumber uses the same value.
        request.add("acceptName", userName);
        request.add("mobile", mobile);
        request.add("area", area);
        request.add("address", address);
        request.add("postCode", postCode);
        request.add("isDefault", Integer.toString(isDefault));
        request.add("id", Integer.toString(id));
        // The order is date, session, name, mobile, area, address, postCode, isDefault, id,
        // matching the sequence of the adds above. Reordering the parameters does not affect
        // roundNumber, but reordering this concatenation does.
        String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + userName + mobile + area + address + postCode
                + Integer.toString(isDefault) + Integer.toString(id));
        request.add("roundNumber", roundNumber);
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 设置用户默认收货地址
     *
     * @param addrId 地址ID
     */
    public void SetDefaultUserAddr(int tag, IBusinessResponseListener<String> listener, int addrId, AlertDialog dialog) {
        // Unlike most methods, this one sends no currentDate, isResponseJson or loginType.
        // roundNumber is computed from the address id alone.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getSetDefaultUserAddr(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("addrId", Integer.toString(addrId));
        try {
            // Example: for addrId 42 the getRandom input is just "42". The session id is sent but
            // does not enter roundNumber.
            String roundNumber = CommonUtil.INSTANCE.getRandom(Integer.toString(addrId));
            request.add("roundNumber", roundNumber);

            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除收货地址
     *
     * @param ids 地址ID
     */
    public void deleteArea(int tag, IBusinessResponseListener<String> listener, int ids) {
        // Same shape as SetDefaultUserAddr: only sessionId, ids and roundNumber are sent.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserAddressDelete(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("ids", Integer.toString(ids));
        try {
            // The signature is built from the ids argument.
            String roundNumber = CommonUtil.INSTANCE.getRandom(Integer.toString(ids));
            request.add("roundNumber", roundNumber);

            // The instance dialog field is used because this method takes no dialog argument.
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取地区
     *
     * @param level  1：返回所有省份 2：返回指定的下级 3:根据查询条件匹配
     * @param code   code为空获取根目录 否则返回指定节点的所有下级，传指定代码如：00
     * @param search 查询条件 level=3时有效
     */
    public void GetArea(int tag, IBusinessResponseListener<String> listener, int level, String code, String search) {
        // No session id is added, so the area lookup does not depend on a logged-in session.
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getGetArea(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("level", Integer.toString(level));
        // code and search are added as given, including when null or empty. The level-specific
        // rules in the Javadoc are not checked here.
        request.add("code", code);
        request.add("search", search);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        try {
            // The signature includes code after level. A null search is appended as "null".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + Integer.toString(level) + code + search);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户登录密码
     *
     * @param newPassword 新密码
     * @param oldPassword 旧密码 首次设置密码时传空字符串
     * @param type        修改密码类型，1：首次设置密码 2：修改密码
     */
    public void UserPasswordEdit(int tag, IBusinessResponseListener<String> listener, String type, String oldPassword,
                                 String newPassword) throws NoSuchAlgorithmException {
        // Declares NoSuchAlgorithmException, so a getRandom failure propagates to the caller after
        // the passwords have already been encrypted.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserPasswordEdit(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", CurrentDate);
        request.add("sessionId", sessionId);
        request.add("type", type);
        // getBytes is called on oldPassword directly, so a null value throws before anything is
        // sent. For a first-time password the Javadoc asks for an empty string, which encrypts an
        // empty byte array. getBytes uses the platform default charset.
        request.add("oldPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(oldPassword.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        // The new password goes through the same encryption and key as the old one.
        request.add("newPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(newPassword.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        // roundNumber uses the plain passwords, not the encrypted strings added as parameters.
        // Example: type "2", old "a", new "b" gives currentDate + sessionId + "2" + "a" + "b".
        String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + type + oldPassword + newPassword);
        request.add("roundNumber", roundNumber);
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);

    }

    /**
     * 修改用户支付密码
     */
    public void UserPayPasswordEdit(int tag, IBusinessResponseListener<String> listener, String newPayPassword, int type, AlertDialog dialog) {
        // This method uses the shared parameter style. setCommonParameters fills the common fields
        // for currentDate, and getCommonRandom later rebuilds the matching prefix from the same
        // date.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserRePayPassword(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // newPayPassword must be non-null because getBytes is called on it. Only the encrypted
        // form is sent.
        request.add("newPayPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(newPayPassword.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // The session id is added explicitly after setCommonParameters.
        request.add("sessionId", sessionId);
        try {
            // roundNumber ends with the plain password and then type as text. type takes part only
            // in roundNumber and is not added as a parameter.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + newPayPassword + String.valueOf(type));
            request.add("roundNumber", roundNumber);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The send sits outside the try block. If getRandom throws, the request still goes out,
        // without a roundNumber parameter.
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 绑定微信/QQ或解绑手机号
     */
    public void UserBinding(int tag, IBusinessResponseListener<String> listener, String type, String typeValue, String code)
            throws NoSuchAlgorithmException {
        // Declares NoSuchAlgorithmException, so a failure in getRandom surfaces to the caller and
        // nothing is sent.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserBinding(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", CurrentDate);
        request.add("sessionId", sessionId);
        request.add("type", type);
        request.add("typeValue", typeValue);
        request.add("code", code);
        // Example: type "1", typeValue "abc", code "" gives currentDate + sessionId + "1" + "abc".
        // An empty string adds nothing, and a null adds "null".
        String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + type + typeValue + code);
        request.add("roundNumber", roundNumber);
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 认证个人信息
     *
     * @param name     姓名   增加认证信息 type=1:name
     * @param type     证件类型 0:身份证 1:驾驶证 2:护照 3:军官证
     * @param number   证件号码 type=1:number
     * @param images   图片        type=1:iamge
     * @param area     地区      type=1:Pid,Cid,Tid
     * @param nation   民族       type=1:nation
     * @param brithday 生日       type=1:birTheday
     */
    public void PersonInfoAdd(int tag, IBusinessResponseListener<String> listener, String name, String type,
                              String number, String images, String area, String nation, String brithday) throws NoSuchAlgorithmException {
        // Declares NoSuchAlgorithmException, like the other explicit-parameter methods without a
        // try block.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getPersonInfoAdd(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", CurrentDate);
        request.add("sessionId", sessionId);
        request.add("name", name);
        request.add("type", type);
        request.add("number", number);
        request.add("images", images);
        request.add("area", area);
        request.add("nation", nation);
        // The key is spelled brithday, matching the argument name. roundNumber appends the same
        // value last.
        request.add("brithday", brithday);
        // All seven values are joined in the order they were added. The area and images strings go
        // in exactly as passed, with any internal commas included.
        String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + name + type + number + images + area + nation + brithday);
        request.add("roundNumber", roundNumber);
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 获取安全中心验证方式
     */
    public void UserSafety(int tag, IBusinessResponseListener<String> listener) {
        // Only the common fields and the session are sent. roundNumber is currentDate + sessionId.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserSafety(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", CurrentDate);
        request.add("sessionId", sessionId);

        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId);
            request.add("roundNumber", roundNumber);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The send is outside the try block. A getRandom failure still sends the request, without
        // roundNumber.
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 获取用户安全信息
     */
    public void VerifyPersonInfo(int tag, IBusinessResponseListener<String> listener) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyPersonInfo(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // The local is spelled CurrentDatde. It holds the same kind of date string the other
        // methods call CurrentDate.
        String CurrentDatde = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", CurrentDatde);
        request.add("sessionId", sessionId);

        try {
            // roundNumber is date + session, like UserSafety. Here, though, the send is inside the
            // try block and is skipped on failure.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDatde + sessionId);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断用户是否设置提现密码
     */
    public void ValidatePayPassword(int tag, IBusinessResponseListener<String> listener) {
        // This is a check-only query: the common fields, the session and roundNumber, with nothing
        // user-specific added.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getValidatePayPassword(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionId", sessionId);
        try {
            // roundNumber is computed inline. A getRandom failure skips both this add and the send
            // below it.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最近登录日志
     */
    public void UserLoginLog(int tag, IBusinessResponseListener<String> listener, int pageSize, int pageIndex) {
        // The common fields come from setCommonParameters. The session id and paging values are
        // added afterwards.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserLoginLogList(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        try {
            // getCommonRandom supplies the prefix, and pageSize and pageIndex follow as decimal
            // strings. Example: 20 and 3 append "203".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Integer.toString(pageSize) +
                    Integer.toString(pageIndex));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取虚拟代码订单列表
     */
    public void OrderVirtualList(int tag, IBusinessResponseListener<String> listener, int pageSize, int pageIndex, int type, XListView listView) {
        // Order-list endpoints send the session under the key sessionID. The capital D differs
        // from the sessionId key used by the user endpoints. Keys are sent exactly as written.
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderVirtualList(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("type", Integer.toString(type));
        try {
            // The numeric values are appended in the same order as their parameters: pageSize,
            // pageIndex, type.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + Integer.toString(pageSize)
                    + Integer.toString(pageIndex) + Integer.toString(type));
            request.add("roundNumber", roundNumber);
            // This uses the XListView variant of the helper, so the caller's list view is passed
            // instead of a dialog.
            HttpUtil.HttpXlistviewPost(request, listener, tag, context, listView);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据订单id获取虚拟订单详情
     *
     * @param id 订单ID
     */
    public void OrderVirtualDetail(int tag, IBusinessResponseListener<String> listener, int id, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderVirtualDetail(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("id", Integer.toString(id));
        try {
            // Example: for order id 7 the input is currentDate + sessionId + "7".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + Integer.toString(id));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取商铺联系方式
     *
     * @param ShopId 商铺ID
     * @param dialog
     */
    public void ShopContact(int tag, IBusinessResponseListener<String> listener, int ShopId, AlertDialog dialog) {
        // sessionId is sent, but roundNumber below uses only the date and the shop id.
        Request<String> request = NoHttp.createStringRequest(BusinessInfoProtocol.getShopContactInfo(), RequestMethod.GET);
        String CurrentDate = CommUtil.getCurrentDate();
        String sessionid = CommonUtil.INSTANCE.getSessionId();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(ShopId));
        request.add("sessionId", sessionid);
        try {
            // Example: shop 15 gives currentDate + "15". Changing the session id does not change
            // roundNumber.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + Integer.toString(ShopId));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据订单id删除订单
     *
     * @param id 订单ID  多个以，分割
     */
    public void Delectorder(int tag, IBusinessResponseListener<String> listener, String id) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderStatusDelect(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        // id may list several orders separated by commas. It is sent and appended to roundNumber
        // as one unchanged string.
        request.add("id", id);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + id);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据订单id取消订单或者修改订单状态
     *
     * @param id        订单ID  多个以，分割
     * @param type      操作类型 type=0:取消订单  type=1:申请发货(无实物) type=3:申请换货
     * @param orderType 订单类型 虚拟商品 0   实物商品 1   优惠券订单 2 虚拟固定额订单 3
     */
    public void OrderStatusEdit(int tag, IBusinessResponseListener<String> listener, String id, int type, int orderType) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderStatusEdit(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("id", id);
        request.add("type", Integer.toString(type));
        request.add("orderType", Integer.toString(orderType));
        try {
            // Example: id "3,4", type 0, orderType 1 gives currentDate + sessionId + "3,4" + "0" +
            // "1".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + id + Integer.toString(type) + Integer.toString(orderType));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付页面所需要信息
     *
     * @param ids 订单ID  多个以，分割
     */
    public void Payment(int tag, IBusinessResponseListener<String> listener, String ids) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getPayment(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("ids", ids);
        try {
            // ids is appended verbatim, so the comma-separated list must have the same form here
            // and in the parameter.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + ids);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请发货(无实物)
     */
    public void OrderVirtualBackAdd(int tag, IBusinessResponseListener<String> listener, int orderId, String ticketNos, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderVirtualBackAdd(), RequestMethod.POST);
        String sessonId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessonId);
        request.add("orderId", Integer.toString(orderId));
        request.add("ticketNos", ticketNos);
        try {
            // orderId is converted with Integer.toString, and ticketNos is appended as given after
            // it.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessonId + Integer.toString(orderId) + ticketNos);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户收藏商品列表
     */
    public void UserFavoritesGoodsList(int tag, IBusinessResponseListener<String> listener, int pageSize, int pageIndex, Integer StartIndex, Integer EndIndex, Integer UserId, String Keys, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserFavoritesGoodsList(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // currentDate is read here and used only inside roundNumber. The request carries
        // clientTimespan from DateUtils instead of a currentDate parameter.
        String currentDate = CommUtil.getCurrentDate();
        request.add("loginType", "App_Android");
        // keys is sent but is not part of roundNumber.
        request.add("keys", Keys);
        request.add("clientTimespan", DateUtils.INSTANCE.getCurrentAccurateTime());
        request.add("sessionID", sessionId);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("fromWhere", 1);
        request.add("clientVersion", "1.0");
        String roundNumber = null;
        try {
            // roundNumber covers the date, the session, pageSize and pageIndex only.
            roundNumber = CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex));
            request.add("roundNumber", roundNumber);
            // The overload with a boolean in place of a dialog is used here. The dialog argument
            // of this method is not passed on.
            HttpUtil.HttpDialogPost(request, listener, tag, context, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户收藏商家列表
     */
    public void UserFavoritesShopList(int tag, IBusinessResponseListener<String> listener, String coord, String type, int pageSize, int pageIndex, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserFavoritesShopList(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();

        request.add("clientVersion", "1.0");
        request.add("clientTimespan", DateUtils.INSTANCE.getCurrentAccurateTime());
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("coord", coord);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("type", type);
        request.add("fromWhere", 1);
        try {
            // The date is read inside the try block and only for roundNumber. As in the goods
            // list, the request itself carries clientTimespan, not currentDate.
            String currentData = CommUtil.getCurrentDate();
            // Example: coord "30.6,104.0", size 10, index 1, type "1" gives date + session +
            // "30.6,104.0" + "10" + "1" + "1".
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentData + sessionId + coord + Integer.toString(pageSize) + Integer.toString(pageIndex) + type);
            request.add("roundNumber", roundNumber);
            // This overload takes both the dialog and a boolean flag.
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户浏览记录列表
     */
    public void UserBrowsingHistoryListGet(int tag, IBusinessResponseListener<String> listener, int pageSize, int pageIndex) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserBrowsingHistoryListGet(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // pageSize and pageIndex are converted with String.valueOf. For an int this gives the same
        // text as Integer.toString, which is what roundNumber uses.
        request.add("sessionId", sessionId);
        request.add("pageSize", String.valueOf(pageSize));
        request.add("pageIndex", String.valueOf(pageIndex));
        request.add("clientVersion", "1.0");
        request.add("clientTimespan", DateUtils.INSTANCE.getCurrentAccurateTime());
        request.add("loginType", "App_Android");
        request.add("fromWhere", 1);
        try {
            // roundNumber is the common prefix followed by pageSize and pageIndex. Example: 10 and
            // 2 append "102".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Integer.toString(pageSize) + Integer.toString(pageIndex));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户批量删除浏览记录
     *
     * @param deleteIds 删除id，多个id已“，”分割
     */
    public void UserBrowsingHistoryDeletes(int tag, IBusinessResponseListener<String> listener, String deleteIds, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserBrowsingHistoryDeletes(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        // deleteIds goes out under the key ids and is appended unchanged to roundNumber, commas
        // included.
        request.add("ids", deleteIds);
        request.add("clientVersion", "1.0");
        request.add("clientTimespan", DateUtils.INSTANCE.getCurrentAccurateTime());
        request.add("loginType", "App_Android");
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + deleteIds);
            request.add("roundNumber", roundNumber);
            // The dialog and flag overload is used, as in the shop favorites call.
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户清空浏览记录
     *
     * @param deleteIds 清空id，多个id已“，”分割
     */
    public void UserBrowsingHistoryAllDelete(int tag, IBusinessResponseListener<String> listener, String deleteIds, AlertDialog dialog) {
        // This call is built the same way as UserBrowsingHistoryDeletes and differs only in the
        // endpoint URL.
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserBrowsingHistoryAllDelete(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("ids", deleteIds);
        request.add("clientVersion", "1.0");
        request.add("clientTimespan", DateUtils.INSTANCE.getCurrentAccurateTime());
        request.add("loginType", "App_Android");
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + deleteIds);
            request.add("roundNumber", roundNumber);
            // The send stays inside the try block. A getRandom failure means nothing is sent.
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog, false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的收藏
     *
     * @param type      Id Type=1:商品(code) Type=2:商圈(userId) Type=3:优惠券(Id)
     * @param typeValue 操作
     */
    public void UserFavorites(int tag, IBusinessResponseListener<String> listener, int type, String typeValue) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserFavorites(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        // This endpoint uses capitalised keys (SessionID, Type, TypeValue). Keys are passed
        // exactly as written, so the casing has to stay as it is.
        request.add("SessionID", sessionId);
        request.add("Type", Integer.toString(type));
        request.add("TypeValue", typeValue);
        try {
            // Example: type 1 with code "A100" gives currentDate + sessionId + "1" + "A100".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + Integer.toString(type) + typeValue);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验支付密码
     */
    public void VerifyPayPassword(int tag, IBusinessResponseListener<String> listener, String payPassword) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyPayPassword(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionId", sessionId);
        // Only the encrypted password is sent. A null payPassword throws at getBytes before the
        // try block.
        request.add("payPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(payPassword.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        try {
            // roundNumber uses the plain password, as the other password calls do.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + payPassword);
            request.add("roundNumber", roundNumber);
            // HttpPost takes no dialog, so this check runs without the dialog-style helper.
            HttpUtil.HttpPost(request, listener, tag, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验支付密码
     * type 校验后返回最新数据，type=1表示返回最新虚拟订单数据，不传为null，type=2,3 表示返回版本升级后的商品信息
     *
     * @param payPassword
     * @param type        1表示返回最新虚拟订单数据，不传为null，type=2,3 表示返回版本升级后的商品信息:2:提现页面需要 3:芝麻信用页面
     */
    public void VerifyPayPassword(int tag, IBusinessResponseListener<String> listener, String payPassword, int type) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyPayPassword(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        // Unlike the other overload, the session goes under sessionID and type is added as an int
        // through the request's int overload.
        request.add("sessionID", sessionId);
        request.add("payPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(payPassword.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        request.add("type", type);
        try {
            // type is sent but not included in roundNumber. The input is the same as in the
            // overload without type.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + payPassword);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpPost(request, listener, tag, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 校验身份证信息
     */
    public void VerifyCardNumber(int tag, IBusinessResponseListener<String> listener, String cardNumber, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyCardNumber(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionId", sessionId);
        request.add("cardNumber", cardNumber);
        try {
            // The card number is appended as given, after the date and session.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + cardNumber);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户绑定银行卡列表
     *
     * @param bankType 空字符串
     */
    public void UserBank(int tag, IBusinessResponseListener<String> listener, String bankType, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserBank(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        // bankType is sent but not included in roundNumber. The Javadoc says callers pass an empty
        // string.
        request.add("bankType", bankType);
        try {
            // roundNumber here is only getRandom of the common prefix.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户默认提现银行
     */
    public void SetUserDefaultWwithdrawalsBank(int tag, IBusinessResponseListener<String> listener, int userBankId, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.setUserDefaultWwithdrawalsBank(), RequestMethod.GET);
        // The date comes from DateUtils.getCurTimeInSeconds as text, not from
        // CommUtil.getCurrentDate. Both setCommonParameters and getCommonRandom get this same
        // string, so they agree with each other.
        String currentDate = "" + DateUtils.INSTANCE.getCurTimeInSeconds();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        // userBankId is added as an int and is not part of roundNumber.
        request.add("userBankId", userBankId);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取绑定银行卡需要信息
     *
     * @param bankID 银行ID
     */
    public void UserBankInit(int tag, IBusinessResponseListener<String> listener, int bankID, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserBankInit(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        // bankID is sent without entering roundNumber, which is derived from the common prefix
        // alone.
        request.add("bankID", bankID);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据银行卡号获取银行信息
     *
     * @param bankcard 银行卡号
     */
    public void Bank(int tag, IBusinessResponseListener<String> listener, AlertDialog dialog, String bankcard) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getBank(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        // The card number is sent as given and is not part of roundNumber.
        request.add("bankcard", bankcard);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除用户银行卡
     *
     * @param userBankId 用户银行卡ID
     * @param payPassword 支付密码
     * @param dialog
     */
    public void UserBankDelete(int tag, IBusinessResponseListener<String> listener, int userBankId, String payPassword, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserBankDelete(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("userBankId", Integer.toString(userBankId));
        // The password is encrypted with the same embedded public key as the other password
        // fields. A null value throws here, before the try block.
        request.add("payPassword",RSAUtils.INSTANCE.encryptDataByPublicKey(payPassword.getBytes(),"MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        try {
            // The prefix is followed by userBankId and then the plain payPassword. Example: id 5
            // and password "1234" append "51234".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Integer.toString(userBankId)+payPassword);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户安全验证-（上下级模块 验证安全问题用）
     */
    public void UserSafetyVerification(int tag, IBusinessResponseListener<String> listener, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserSafetyVerification(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        // No session id or other fields are added beyond the common parameters and roundNumber.
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传Base64编码的文件
     */
    public void UploadFiles(int tag, IBusinessResponseListener<String> listener, String base64, String filename) {
        // No session id is sent. The upload depends only on the date, the content and the file
        // name.
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getUploadFile(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        // This endpoint uses capitalised keys, including RoundNumber below. They differ from the
        // lower-case keys of the other calls.
        request.add("CurrentDate", CurrentDate);
        request.add("IsResponseJson", Integer.toString(1));
        request.add("LoginType", "App_Android");
        request.add("Base64Str", base64);
        request.add("FileName", filename);
        try {
            // The whole base64 string is part of the getRandom input, so its cost grows with the
            // file size.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + base64 + filename);
            request.add("RoundNumber", roundNumber);
            HttpUtil.HttpPost(request, listener, tag, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户可以提现余额
     *
     * @param tag
     * @param listener
     * @param dialog
     */
    public void UserWithdrawalsCould(int tag, IBusinessResponseListener<String> listener, AlertDialog dialog) {
        // Only the session and the common fields are sent. roundNumber is the common prefix alone.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserWithdrawalsCould(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /***
     * 申请提现费率计算
     * @param tag
     * @param listener
     */
    public void UserWithdrawalsCompute(int tag, IBusinessResponseListener<String> listener, double withdrawalsMoney, AlertDialog dialog) {
        // No roundNumber or explicit session id is added. This is one of the few methods with no
        // NoSuchAlgorithmException path.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.commissionPre(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // Double.toString formats the amount. Example: 100 becomes "100.0", 0.5 becomes "0.5", and
        // 1e7 becomes "1.0E7".
        request.add("withdrawalsMoney", Double.toString(withdrawalsMoney));
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /***
     * 申请提现
     * withdrawalsBankId 银行卡ID
     *withdrawalsMoney 申请提现的金额 Double
     *commissionMoney 提现手续费用
     *payPassword 支付密码
     */
    public void UserWithdrawals(int tag, IBusinessResponseListener<String> listener, int withdrawalsBankId,
                                double withdrawalsMoney, double commissionMoney, String payPassword, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserWithdrawals(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        request.add("sessionID", sessionId);
        request.add("withdrawalsBankId", Integer.toString(withdrawalsBankId));
        // Amounts are formatted with Double.toString, and roundNumber repeats the same calls, so
        // both hold identical text. Example: 50 and 1.5 give "50.0" and "1.5".
        request.add("withdrawalsMoney", Double.toString(withdrawalsMoney));
        request.add("commissionMoney", Double.toString(commissionMoney));
        // The password must be non-null. Only its encrypted form is sent.
        request.add("payPassword", RSAUtils.INSTANCE.encryptDataByPublicKey(payPassword.getBytes(), "MIGfMA0GCSrGEZn0KYNUGPTLE2FKPJKEbNTQnCKX8aQdhFt6GXtq94Tm58bQ1WgQyx5PKPzw+FuwFbOe0sDsiZ/aIRGh+1owS/+9codYSfjQLKZGo2NQtu8/5bLS+M9oFyB2CCf29RxoLHxmAVLLrXun7LO1YJvTfJATzF7uoOyhyyEGjwvPhFetE0bExiAzql0QTYtjpQvd9EVOXKJCDDUB"));
        try {
            // The order is the prefix, bank id, amount, commission and plain password. Example: id
            // 2, 50.0, 1.5, "1234" appends "250.01.51234".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Integer.toString(withdrawalsBankId)
            + Double.toString(withdrawalsMoney) + Double.toString(commissionMoney) + payPassword);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取用户提现日志记录
     * @param tag
     * @param listener
     * @param pageIndex
     */
    public void UserWithdrawalsLog(int tag, IBusinessResponseListener<String> listener, int pageIndex, int pageSize,
                                   AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserWithdrawalsLog(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("pageSize", Integer.toString(pageSize));
        try {
            // Only pageIndex follows the common prefix. pageSize is sent but does not change
            // roundNumber.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)+Integer.toString(pageIndex));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /***
     *
     * 用户取消提现
     * @param tag
     * @param listener
     * @param cancelid
     * @param dialog
     */
    public void UserWithdrawalsCancle(int tag, IBusinessResponseListener<String> listener, int cancelid, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserWithdrawalsCancle(), RequestMethod.POST);
        // setCommonParameters sends the same date that getCommonRandom builds the signature from.
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("cancelid", Integer.toString(cancelid));
        try {
            // The cancel id follows the common prefix. Example: cancelid 9 appends "9".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)+Integer.toString(cancelid));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投诉列表
     * type:0:进行中,1:已处理； search:订单，售后编号；
     */
    public void ComplaintBaseList(int tag, IBusinessResponseListener<String> listener, int type, String search, int pageSize,
                                  int pageIndex, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getComplaintBaseList(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // type, pageSize and pageIndex are added through the request's int overload. roundNumber
        // converts them to decimal text.
        request.add("type", type);
        request.add("search", search);
        request.add("pageSize", pageSize);
        request.add("pageIndex", pageIndex);
        try {
            // The int type is appended as text because the left side is already a String. Example:
            // type 0, search "", size 10, index 1 appends "0101".
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) +
                    type + search + Integer.toString(pageSize) + Integer.toString(pageIndex));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投诉详情
     */
    public void ComplaintBaseDetail(int tag, IBusinessResponseListener<String> listener, long complaintId, int pageSize, int pageIndex, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getComplaintBaseDetail(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // complaintId is a long added through the long overload. In roundNumber it is appended in
        // decimal, before pageSize and pageIndex.
        request.add("complaintId", complaintId);
        request.add("pageSize", pageSize);
        request.add("pageIndex", pageIndex);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)
                    + complaintId + Integer.toString(pageSize) + Integer.toString(pageIndex));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交投诉建议
     *
     * @param title   投诉标题
     * @param content 投诉内容
     * @param mobile  联系手机号
     */
    public void Feedback(int tag, IBusinessResponseListener<String> listener, String title, String content, String mobile, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getFeedback(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("title", title);
        request.add("content", content);
        request.add("mobile", mobile);
        try {
            // The three user texts are appended in their parameter order, so any change to title,
            // content or mobile changes roundNumber.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + title + content + mobile);
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投诉模块配置标题
     */
    public void OrderComplaintTitle(int tag, IBusinessResponseListener<String> listener, int type, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderComplaintTitle(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("loginType", "App_Android");
        // The literal 3 is sent as type, and the same 3 is appended to roundNumber, so the two
        // stay equal.
        request.add("type", Integer.toString(3));
        request.add("isResponseJson", Integer.toString(1));
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CurrentDate + Integer.toString(3));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户消息计数
     */
    public void UsersMessageCount(int tag, IBusinessResponseListener<String> listener) {
        // Only the common parameters and roundNumber are sent. The instance dialog field is passed
        // because no dialog argument exists.
        Request<String> request = NoHttp.createStringRequest(Protocol.getUsersMessageCount(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐商品列表
     */
    public void WareRecommendListGet(int tag, IBusinessResponseListener<String> listener, int type) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareRecommendListGet(), RequestMethod
                .GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        // type is converted with String.valueOf, and roundNumber uses the same text after the
        // common prefix.
        request.add("type", String.valueOf(type));
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) +
                    String.valueOf(type));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取平台客服坐席信息
     */
    public void getCustomerServices(int tag, IBusinessResponseListener listener, AlertDialog dialog) {
        // No date, common fields or roundNumber are added. Only the session id is sent.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getCustomerServices(),
                RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        // The listener is the raw IBusinessResponseListener type, and it is passed on unchanged.
        HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
    }

    /**
     * 设置默认银行卡
     */
    public void settingBankDefault(int tag, IBusinessResponseListener listener, int userBankId, AlertDialog dialog) {
        // This endpoint sends only the common parameters and userBankId, with no explicit session
        // id.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.settingBankDefault(), RequestMethod
                .GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        request.add("userBankId", Integer.toString(userBankId));
        try {
            // Example: userBankId 12 appends "12" to the common prefix. The same text is sent as
            // the userBankId parameter.
            String roundNumber = CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) +
                    Integer.toString(userBankId));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, listener, tag, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
