/*
 * Builds and sends the server requests behind a shop and food-ordering flow: the food cart,
 * payment methods, food listings, booking and delivery orders, delivery addresses, pay checks,
 * shop data and adverts. Most methods follow one pattern. Each creates a NoHttp string request for
 * a URL from a protocol class, then adds the current date, a JSON-response flag, the login type
 * and usually the session id, followed by its own fields. Last it adds a roundNumber that
 * CommonUtil.INSTANCE.getRandom derives from those values concatenated, and passes the request to
 * an HttpUtil send method together with the listener and requestCode. The methods return nothing,
 * and the only state they share is the context and dialog fields used when sending.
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
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

public class ShopFoodModel {

    /**
     * Set once by the constructor and passed to HttpUtil by every send in this class except
     * ShopFoodList, which uses its own context parameter.
     */
    private Context context;
    /**
     * Passed to HttpDialogPost by the methods that take no dialog of their own; nothing in this
     * class assigns it.
     */
    private AlertDialog dialog;

    public ShopFoodModel(Context context) {
        this.context = context;

    }

    /**
     * Sends the cart type and shop id. The roundNumber input is currentTime + sessionId + shop +
     * shopId, so shop 2 and shopId 15 append "2" then "15" to the date and session.
     */
    public void FoodCartCleared(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, int shop, int shopId) {

        Request<String> request = NoHttp.createStringRequest(Protocol.getFoodCartCleared(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        // Every value goes in as a string, so the flag 1 is sent as "1" and the numeric ids are
        // converted the same way.
        request.add("isResponseJson", String.valueOf(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("type", String.valueOf(shop));
        request.add("shopId", String.valueOf(shopId));
        // getRandom can throw NoSuchAlgorithmException. In that case the send on the next line is
        // skipped, the listener is never called, and only a stack trace is printed.
        try {
            CommonUtil instance = CommonUtil.INSTANCE;
            String text = currentTime + sessionId + String.valueOf(shop) + String.valueOf(shopId);
            request.add("roundNumber", instance.getRandom(text));
            HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends articleId, quantity and type to the edit-quantity endpoint. The fields and roundNumber
     * order are the same as in FoodCartAdd; only the URL differs.
     */
    public void FoodCartEditQty(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, long articleId, int quantity, int shop) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getFoodCartEditQty(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", String.valueOf(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("articleId", String.valueOf(articleId));
        request.add("quantity", String.valueOf(quantity));
        request.add("type", String.valueOf(shop));
        try {
            CommonUtil instance = CommonUtil.INSTANCE;
            // The concatenation order must match the order the fields are added. For example,
            // articleId 42, quantity 3 and shop 1 give currentTime + sessionId + "42" + "3" + "1".
            String text = currentTime + sessionId + String.valueOf(articleId) + String.valueOf(quantity) + String.valueOf(shop);
            request.add("roundNumber", instance.getRandom(text));
            HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an article to the cart with the given quantity and cart type. It is built exactly like
     * FoodCartEditQty, with the same three fields and the same roundNumber input.
     */
    public void FoodCartAdd(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, long articleId, int quantity, int shop) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getFoodCartAdd(), RequestMethod.POST);

        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", String.valueOf(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("articleId", String.valueOf(articleId));
        request.add("quantity", String.valueOf(quantity));
        request.add("type", String.valueOf(shop));
        try {
            CommonUtil instance = CommonUtil.INSTANCE;
            String text = currentTime + sessionId + String.valueOf(articleId) + String.valueOf(quantity) + String.valueOf(shop);
            request.add("roundNumber", instance.getRandom(text));
            HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the cart contents for one cart type and shop. It sends the same fields as
     * FoodCartCleared and builds its roundNumber from the same inputs.
     */
    public void FoodCartList(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, int shop, int shopId) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getFoodCartList(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", String.valueOf(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("type", String.valueOf(shop));
        request.add("shopId", String.valueOf(shopId));
        try {
            CommonUtil instance = CommonUtil.INSTANCE;
            String text = currentTime + sessionId + String.valueOf(shop) + String.valueOf(shopId);
            request.add("roundNumber", instance.getRandom(text));
            HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends no session id, so the roundNumber input is only the date, shopIds and isBookFood. For
     * example, shopIds 7 and isBookFood 0 give currentTime + "7" + "0".
     */
    public void PaymentList(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, int shopIds, int isBookFood) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getPaymentList(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", String.valueOf(1));
        request.add("loginType", "App_Android");
        request.add("shopIds", String.valueOf(shopIds));
        request.add("isBookFood", String.valueOf(isBookFood));
        try {
            CommonUtil instance = CommonUtil.INSTANCE;
            String text = currentTime + String.valueOf(shopIds) + String.valueOf(isBookFood);
            request.add("roundNumber", instance.getRandom(text));
            HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * A paged, filtered food query that sends shopId, categoryId, search text, type, pageSize and
     * pageIndex. It sends with the dialog and context passed in rather than the fields.
     */
    public void ShopFoodList(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, int shopId,
                             int categoryId, String search, int type, int pageSize, int pageIndex, AlertDialog dialog, Context context) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getShopFoodList(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("shopId", Integer.toString(shopId));
        request.add("categoryId", Integer.toString(categoryId));
        request.add("search", search);
        request.add("type", Integer.toString(type));
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        // The search text is concatenated as given, and Java string concatenation turns a null
        // search into the text "null". Page 2 of size 20 therefore ends the input with "20" + "2".
        String roundNumberString = currentTime + sessionId + Integer.toString(shopId) + Integer.toString(categoryId) + search + Integer.toString(type) + Integer.toString(pageSize) + Integer.toString(pageIndex);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            // Unlike the cart methods, the dialog is handed to HttpUtil with the request, using
            // the caller's dialog argument.
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Submits a booking whose details come pre-serialized in bookJson. The source argument is sent
     * under the key "type", and the whole JSON string is part of the roundNumber input.
     */
    public void BookOrderAdd(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                             String bookJson, int source, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getBookOrderAdd(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("bookJson", bookJson);
        request.add("type", Integer.toString(source));
        String roundNumberStrring = currentTime + sessionId + bookJson + Integer.toString(source);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberStrring));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a price by articleId. Only the date and articleId are sent and used for the
     * roundNumber, and the dialog used is the class field.
     */
    public void BookRoomPrice(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                              long articleId) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getBookRoomPrice(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("articleId", Long.toString(articleId));
        String roundNumberString = currentTime + Long.toString(articleId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits a delivery order as one JSON string. The roundNumber input is date + session +
     * orderJson, and the dialog is the class field.
     */
    public void DistributionOrderAdd(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                     String orderJson) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getDistributionOrderAdd(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("orderJson", orderJson);
        String roundNumberString = currentTime + sessionId + orderJson;
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses capitalized keys (CurrentDate, IsResponseJson, LoginType, MenuId, RoundNumber) and
     * sends no session id. It is sent through HttpXlistviewPost, which receives the XListView
     * instead of a dialog.
     */
    public void DistributionIndex(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                  XListView mAbPullToRefreshView, int menuId) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getDistributionIndex(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("CurrentDate", currentTime);
        request.add("IsResponseJson", Integer.toString(1));
        request.add("LoginType", "App_Android");
        request.add("MenuId", Integer.toString(menuId));
        String roundNumberString = currentTime + Integer.toString(menuId);
        try {
            request.add("RoundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpXlistviewPost(request, iBusinessResponseListener, requestCode, context, mAbPullToRefreshView);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages through the user's delivery addresses for a shop, whose id is sent under "shopID". The
     * roundNumber input is date, session, shopId, pageSize and pageIndex, in that order.
     */
    public void UserDistributionAddress(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                        int shopId, int pageSize, int pageIndex) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getUserDistributionAddress(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("shopID", Integer.toString(shopId));
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        String roundNumberString = currentTime + sessionId + Integer.toString(shopId) + Integer.toString(pageSize) + Integer.toString(pageIndex);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the shop id and the coord string as given. The coord string is also the last part of
     * the roundNumber input.
     */
    public void UserDistributionAddressDefault(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                               int shopId, String Coord) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getUserDistributionAddressDefault(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");

        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("shopID", Integer.toString(shopId));
        request.add("coord", Coord);
        String roundNumberString = currentTime + sessionId + Integer.toString(shopId) + Coord;
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends addrId and shopID with no session field. The roundNumber is built from the date,
     * addrId and shopId; for example, addrId 5 and shopId 9 give currentTime + "5" + "9". It uses
     * the dialog passed in.
     */
    public void DistributionOrderFee(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                     int addrId, int shopId, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getDistributionOrderFee(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("addrId", Integer.toString(addrId));
        request.add("shopID", Integer.toString(shopId));
        String roundNumberString = currentTime + Integer.toString(addrId) + Integer.toString(shopId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends every address field and puts ID under the lowercase key "id". The roundNumber input
     * follows the same order as the fields are added, ending with the id.
     */
    public void UserDistributionAddressEdit(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                            String acceptName, String sex, String mobile, String address, String doorplate,
                                            String Coord, int ID) {

        Request<String> request = NoHttp.createStringRequest(Protocol.getUserDistributionAddressEdit(), RequestMethod.POST);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        request.add("acceptName", acceptName);
        request.add("sex", sex);
        request.add("mobile", mobile);
        request.add("address", address);
        request.add("doorplate", doorplate);
        request.add("coord", Coord);
        request.add("id", Integer.toString(ID));
        // All the strings are concatenated without separators, so the order here must stay aligned
        // with the add calls above.
        String roundNumberString = currentTime + sessionId + acceptName + sex + mobile + address + doorplate + Coord + Integer.toString(ID);

        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }


    /**
     * A GET request sent through HttpDialogPost. The session key here is "sessionId" rather than
     * "sessionID", and ids is passed through as one string.
     */
    public void UserAddressDelete(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener,
                                  String ids) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getUserAddressDelete(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("ids", ids);
        String roundNumberString = currentTime + sessionId + ids;
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries only the common fields and the session. The roundNumber input is currentTime +
     * sessionId.
     */
    public void VerifyPersonInfo(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyPersonInfo(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        String roundNumberString = currentTime + sessionId;
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built the same way as VerifyPersonInfo, with only the endpoint differing.
     */
    public void ValidatePayPassword(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener) {
        Request<String> request = NoHttp.createStringRequest(UserProtocol.getValidatePayPassword(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID", sessionId);
        String roundNumberString = currentTime + sessionId;
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * This int overload sends "sessionId" and shopId with a roundNumber and shows the caller's
     * dialog.
     */
    public void ShopGoodsBase(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, int shopId, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getShopGoodsBase(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("shopId", Integer.toString(shopId));
        String roundNumberString = currentTime + sessionId + Integer.toString(shopId);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * This long overload adds no roundNumber and so has no try block. It converts shopId with
     * string concatenation and sends through HttpPost without a dialog.
     */
    public void ShopGoodsBase(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, long shopId) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getShopGoodsBase(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionId", sessionId);
        request.add("shopId", shopId + "");
        HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);
    }

    /**
     * CommUtil.setCommonParameters fills in the shared fields from the context and date. Only
     * shopId is added here, passed as a long.
     */
    public void ShopGoodsCategoryUser(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, long shopId, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getShopGoodsCategoryUser(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, currentTime, 1);
        request.add("shopId", shopId);
        HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
    }

    /**
     * Sends the session id, but the roundNumber input is only the date plus ShopId, concatenated
     * as a long.
     */
    public void ShopContact(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, long ShopId, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(BusinessInfoProtocol.getShopContactInfo(), RequestMethod.GET);
        String currentTime = CommUtil.getCurrentDate();
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("currentDate", currentTime);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", ShopId + "");
        request.add("sessionId", sessionId);
        String roundNumberString = currentTime + ShopId;
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(roundNumberString));
            HttpUtil.HttpDialogPost(request, iBusinessResponseListener, requestCode, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bypasses the common fields and roundNumber altogether. code and channel are appended
     * directly to a fixed advert URL's query string before the POST.
     */
    public void GetAdvertisement(int requestCode, IBusinessResponseListener<String> iBusinessResponseListener, String code, String channel) {
        Request<String> request = NoHttp.createStringRequest("http://ads.shop.example/advert/app/channelInfo" + "?code=" + code + "&channel=" + channel, RequestMethod.POST);
        HttpUtil.HttpPost(request, iBusinessResponseListener, requestCode, context);
    }


}
