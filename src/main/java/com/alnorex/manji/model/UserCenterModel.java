/*
 * Builds and sends the HTTP requests behind the user centre screens: profile data and layout,
 * activities, sign-in logs, customer service, orders, messages, vouchers and coupons. Most methods
 * follow one pattern. They create a NoHttp string request for a protocol URL and add the date,
 * session and client parameters. They then derive a "roundNumber" by passing a concatenation of
 * those values to CommonUtil.INSTANCE.getRandom, and hand the request to an HttpUtil helper that
 * reports back through the listener under the caller's what code. Shared parameters come in two
 * styles: CommUtil.setCommonParameters with CommUtil.getCommonRandom as the roundNumber base, or
 * hand-added currentDate, isResponseJson, loginType and sessionID with currentDate + sessionId as
 * the base. The session is read from the CommonUtil singleton on each call.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.config.Constant;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.ActivitiesProtocol;
import com.alnorex.manji.protocol.BasicsProtocol;
import com.alnorex.manji.protocol.ProductProtocol;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.SmsProtocol;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

/**
 * Keeps no request state between calls; every method builds a fresh request, so one instance can
 * serve any number of calls in any order.
 */
public class UserCenterModel {

    /**
     * Passed to CommUtil for the shared parameters and the roundNumber base, and to HttpUtil when
     * the request is handed over; held for the object's lifetime.
     */
    private Context context;

    public UserCenterModel(Context context) {
        this.context = context;
    }

    /**
     * Fetches user centre data with the shared parameters plus version, appType and sessionId.
     * Here the roundNumber comes only from the getCommonRandom base for currentDate; edition is
     * sent but is not part of it.
     */
    public void getUserCenterData(int what, IBusinessResponseListener<String> iBusinessResponseListener, String edition) {
        Request<String> user_centre_data_request = NoHttp.createStringRequest(UserProtocol.getUserCenterData(), RequestMethod.GET);
        // The date is read once and reused for both setCommonParameters and getCommonRandom, so
        // the sent date and the roundNumber base match; reading it twice could let them differ.
        String current_date = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, user_centre_data_request, current_date, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        user_centre_data_request.add("version", edition);
        user_centre_data_request.add("appType", "Android");
        user_centre_data_request.add("sessionId", sessionId);
        try {
            // If getRandom throws NoSuchAlgorithmException, the catch only prints the trace and
            // roundNumber is left out.
            user_centre_data_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, current_date)));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the request is sent whether or not roundNumber was added.
        HttpUtil.HttpDialogPost(user_centre_data_request, iBusinessResponseListener, what, context, null, false);
    }

    /**
     * Same shape as getUserCenterData but without sessionId, and edition is appended to the
     * roundNumber base: base B and edition "2.1" give getRandom(B + "2.1"). Uses the
     * HttpDialogPost overload that takes no dialog.
     */
    public void getUserCenterlayout(int what, final IBusinessResponseListener<String> iBusinessResponseListener, String edition) {
        Request<String> user_centre_data_request = NoHttp.createStringRequest(UserProtocol.getUserCenterlayout(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, user_centre_data_request, currentDate, 1);
        user_centre_data_request.add("version", edition);
        user_centre_data_request.add("appType", "Android");
        try {

            // The exception path matches getUserCenterData: on failure the trace is printed and
            // the request below still goes out, without roundNumber.
            user_centre_data_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + edition));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        HttpUtil.HttpDialogPost(user_centre_data_request, iBusinessResponseListener, what, context, false);
    }

    /**
     * Pages through activities by POST with hand-added parameters. Unlike the other methods it
     * does not catch NoSuchAlgorithmException; the exception from getRandom reaches the caller and
     * nothing is sent.
     */
    public void getActivity(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, int pageSize, int pageIndex, AlertDialog dailog) throws NoSuchAlgorithmException {
        Request<String> request = NoHttp.createStringRequest(Protocol.getActivity(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("sessionID", sessionId);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        // For pageSize 10 and pageIndex 2 the input is currentDate + sessionId + "10" + "2", the
        // values concatenated with no separator in this order.
        request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex)));
        HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dailog);

    }

    /**
     * Fetches a page of sign-in logs by GET, filtered by searchTime, which is both sent and
     * appended last to the roundNumber input after pageSize and pageIndex.
     */
    public void SignLog(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, int pageSize, int pageIndex, String searchTime, AlertDialog dailog) {
        Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getSignLog(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionId", sessionId);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("searchTime", searchTime);
        try {
            // For pageSize 20, pageIndex 1 and searchTime S, getRandom receives currentDate +
            // sessionId + "20" + "1" + S.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex) + searchTime));
            // Inside the try, so when getRandom throws, nothing is sent and the listener gets no
            // call from this method.
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dailog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pages through customer service records by POST; the XListView goes to HttpXlistviewPost in
     * place of a dialog.
     */
    public void CustomerService(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, int pageSize, int pageIndex, XListView xListView) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getCustomerService(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        try {
            // Same input layout as getActivity: currentDate + sessionId + pageSize + pageIndex as
            // decimal strings.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex)));
            HttpUtil.HttpXlistviewPost(request, iBusinessResponseListener, what, context, xListView);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //delete my order
    public void delectOrder(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, String id, AlertDialog dialog) {
        // Deletes an order by POST; id is sent as given and appended to the roundNumber input, so
        // id "15" gives currentDate + sessionId + "15".
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderDelete(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("id", id);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one customer service record by POST. The int id goes through Integer.toString for
     * both the parameter and the roundNumber suffix, so id 42 is sent as "42" and appended as
     * "42".
     */
    public void CustomerServiceDetail(final int what, final IBusinessResponseListener<String>
            iBusinessResponseListener,
                                      int id, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getCustomerServiceDetail(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        request.add("id", Integer.toString(id));
        try {
            request.add("roundNumber",
                    CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(id)));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads category navigation for an area and categorytype with the shared parameters. Only area
     * is appended to the roundNumber base; categoryType is sent but not part of that input.
     */
    public void CategoryNavigation(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, String area, int categorytype, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getCategoryNavigation(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentDate, 1);
        request.add("area", area);
        // Added as an int rather than a converted string, unlike most numeric values in this
        // class.
        request.add("categoryType", categorytype);
        // Every call uses the same cache key, Constant.HOME_CLASSIFY, whatever area or
        // categorytype it carries.
        request.setCacheKey(Constant.HOME_CLASSIFY);
        try {
            // For area A the input is getCommonRandom(context, currentDate) + A.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + area));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置短信已读
     */
    public void UsersMessageRead(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, String id, int Category, AlertDialog dialog) {
        // Marks a message read by POST. id must be a decimal integer string: Integer.valueOf runs
        // before the try, so a value such as "abc" throws NumberFormatException to the caller and
        // nothing is sent.
        Request<String> request = NoHttp.createStringRequest(SmsProtocol.getUsersMessageRead(), RequestMethod.POST);
        String sessionid = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("sessionId", sessionid);
        request.add("messageId", Integer.valueOf(id).intValue());
        // The key is sent with the capital C as written.
        request.add("Category", Category);
        try {
            // The roundNumber appends the original id string, not the parsed int, after
            // currentDate and sessionid.
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionid + id));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the pay-password check by GET with the hand-added parameters; the roundNumber input
     * is just currentDate + sessionId.
     */
    public void ValidatePayPassword(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getValidatePayPassword(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 个人信息
     */
    public void VerifyPersonInfo(final int what, final IBusinessResponseListener<String> iBusinessResponseListener, AlertDialog dialog) {
        // Same parameters and roundNumber input as ValidatePayPassword, added in a different
        // order; only the URL differs.
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyPersonInfo(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("currentDate", currentDate);
        request.add("sessionID", sessionId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an order count by POST with the hand-added parameters. This and the next three
     * methods differ only in the Protocol URL; they use HttpPost, which takes neither dialog nor
     * flag.
     */
    public void OrderRoomCount(final int what, final IBusinessResponseListener<String> iBusinessResponseListener) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderRoomCount(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpPost(request, iBusinessResponseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as OrderRoomCount against the Protocol.getOrderFoodCount URL.
     */
    public void OrderFoodCount(final int what, final IBusinessResponseListener<String> iBusinessResponseListener) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderFoodCount(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpPost(request, iBusinessResponseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as OrderRoomCount against the Protocol.getOrderDistributionCount URL.
     */
    public void OrderDistributionCount(final int what, final IBusinessResponseListener<String> iBusinessResponseListener) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderDistributionCount(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpPost(request, iBusinessResponseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as OrderRoomCount against the Protocol.getOrderVirtualCount URL.
     */
    public void OrderVirtualCount(final int what, final IBusinessResponseListener<String> iBusinessResponseListener) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getOrderVirtualCount(), RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate", currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID", sessionId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
            HttpUtil.HttpPost(request, iBusinessResponseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a request carrying only the shared parameters and a roundNumber from the bare
     * getCommonRandom base; no argument beyond the dialog shapes it.
     */
    public void UserSafetyVerification(int what, final IBusinessResponseListener<String> responseListener, AlertDialog dialog) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(UserProtocol.getUserSafetyVerification(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);

        try {
            commodity_information_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)));
            HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes messages by POST. The messgeid string is sent unchanged under messageIds and
     * appended unchanged to the roundNumber base, so both carry exactly the same text.
     */
    public void UsersMessageDelete(int what, final IBusinessResponseListener<String> responseListener, String messgeid) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(SmsProtocol.getUsersMessageDelete(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);
        String sessionid = CommonUtil.INSTANCE.getSessionId();
        commodity_information_request.add("sessionId", sessionid);
        commodity_information_request.add("messageIds", messgeid);
        try {
            commodity_information_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + messgeid));
            HttpUtil.HttpPost(commodity_information_request, responseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    public void UsersGoodsCartCount(int what, final IBusinessResponseListener<String> responseListener) {
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // With no session (null or empty), returns before building a request, so the listener is
        // never called for that attempt.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // From here the method mirrors the other shared-parameter methods, with the sessionId
        // checked above.
        Request<String> commodity_information_request = NoHttp.createStringRequest(ProductProtocol.getUsersGoodsCartCount(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);
        commodity_information_request.add("sessionId", sessionId);
        try {
            commodity_information_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)));
            HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context,false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends receiveuser by GET under receiveUser, and appends it to the roundNumber base, so
     * receiver R gives getCommonRandom(context, currentDate) + R.
     */
    public void UsersTransfeAccounts(int what, final IBusinessResponseListener<String> responseListener, String receiveuser) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(UserProtocol.getUsersTransfeAccounts(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        commodity_information_request.add("sessionID", sessionId);
        commodity_information_request.add("receiveUser", receiveuser);
        try {
            commodity_information_request.add("roundNumber",
                    CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + receiveuser));
            HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context,false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes a message category by POST. SendTo is fixed at 2 and left out of the roundNumber
     * input; categoryId is appended, so categoryId 5 gives base + "5".
     */
    public void UsersMessageCategoryDelete(int what, final IBusinessResponseListener<String>
            responseListener, int categoryId, AlertDialog dailog) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(SmsProtocol.getUsersMessageCategoryDelete(), RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);
        String sessionid = CommonUtil.INSTANCE.getSessionId();
        commodity_information_request.add("sessionId", sessionid);
        commodity_information_request.add("categoryId", Integer.toString(categoryId));
        commodity_information_request.add("SendTo", 2);
        try {
            commodity_information_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Integer.toString(categoryId)));

            // This HttpDialogPost overload takes both the dialog and the false flag.
            HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context, dailog,false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pages messages in one category by GET. The roundNumber input is base + category + pageSize +
     * pageIndex, so category 3, pageSize 20 and pageIndex 1 give base + "3" + "20" + "1".
     */
    public void UsersMessageCategoryListGet(int what, final IBusinessResponseListener<String>
            responseListener, int category, int pageSize, int pageIndex, AlertDialog dailog) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(SmsProtocol.getUsersMessageCategoryListGet(), RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        commodity_information_request.add("sessionId", sessionId);
        commodity_information_request.add("category", Integer.toString(category));
        commodity_information_request.add("pageSize", Integer.toString(pageSize));
        commodity_information_request.add("pageIndex", Integer.toString(pageIndex));
        try {
            commodity_information_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Integer.toString(category) + Integer.toString(pageSize) + Integer.toString(pageIndex)));
            HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context, dailog,false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pages vouchers of one type by GET. The parameters are added as pageIndex, pageSize, type,
     * but the roundNumber concatenates type, pageSize, pageIndex; the order of the add calls does
     * not affect that input.
     */
    public void UserVoucherListGet(int what, final IBusinessResponseListener<String>
            responseListener, int type, int pageSize, int pageIndex, AlertDialog dailog) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(ActivitiesProtocol.getUserVoucherListGet(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, commodity_information_request, currentDate, 1);
        commodity_information_request.add("pageIndex", Integer.toString(pageIndex));
        commodity_information_request.add("pageSize", Integer.toString(pageSize));
        commodity_information_request.add("type", Integer.toString(type));
        commodity_information_request.add("sessionId", sessionId);
        try {
            // For type 1, pageSize 10 and pageIndex 0 the input is getCommonRandom(context,
            // currentDate) + "1" + "10" + "0".
            commodity_information_request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)
                    + Integer.toString(type) + Integer.toString(pageSize) + Integer.toString(pageIndex)));
            HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context, dailog,false);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes a coupon with only couponId, coupon_type and sessionId: no date, shared parameters
     * or roundNumber. With no getRandom call there is no NoSuchAlgorithmException path, and the
     * request is sent on every call.
     */
    public void DeleteCouponUser(int what, final IBusinessResponseListener<String> responseListener, String conpusid, String type) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(ActivitiesProtocol.getDeleteCouponUser(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        commodity_information_request.add("couponId", conpusid);
        commodity_information_request.add("coupon_type", type);
        commodity_information_request.add("sessionId", sessionId);
        // Passes a null dialog with the false flag.
        HttpUtil.HttpDialogPost(commodity_information_request, responseListener, what, context, null,false);
    }

    /**
     * Asks for the unread count with sessionId alone, through HttpDialogPosts with a null dialog.
     * Like DeleteCouponUser it carries no date or roundNumber and has no exception path.
     */
    public void UserNotReadCount(int what, final IBusinessResponseListener<String> responseListener) {
        Request<String> commodity_information_request = NoHttp.createStringRequest(SmsProtocol.getUserNotReadCount(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        commodity_information_request.add("sessionId", sessionId);
        HttpUtil.HttpDialogPosts(commodity_information_request, responseListener, what, context, null);
    }


}
