/*
 * Builds and sends the app's home, nearby-shop, area and advertisement requests, each public
 * method assembling one NoHttp string request and handing it to HttpUtil. Most methods add a
 * current date, an IsResponseJson flag of 1 and the App_Android login type, then call
 * CommonUtil.INSTANCE.getRandom on a concatenation of the date and the call's own arguments and
 * send the result as RoundNumber or roundNumber. The HttpUtil variant chosen decides the UI
 * feedback: a pull-to-refresh list, a dialog, or neither. Results reach the caller's listener
 * tagged with the caller's what value. The only shared state is the Context given at construction.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.BasicsProtocol;
import com.alnorex.manji.protocol.ProductProtocol;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.SearchProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DeviceUtil;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.net.URLDecoder;
import java.security.NoSuchAlgorithmException;

/**
 * 首页模型层
 */

public class IndexModel {
    /**
     * Held for the object's lifetime and passed to every HttpUtil call and to the CommUtil helpers
     * that need it.
     */
    private Context context;

    public IndexModel(Context context) {
        this.context = context;
    }

    /**
     * Requests the distribution index for one menu and reports through the pull-to-refresh list.
     * The RoundNumber input is the date followed by the menu id's digits; with MenuId 3 it is
     * CurrentDate + "3". If getRandom throws NoSuchAlgorithmException, the stack trace is printed
     * and HttpXlistviewPost is never reached, so nothing is sent.
     */
    public void DistributionIndex(int what, IBusinessResponseListener<String> responseListener, XListView mAbPullToRefreshView, int MenuId) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getDistributionIndex(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("CurrentDate", CurrentDate);
        request.add("IsResponseJson", Integer.toString(1));
        request.add("LoginType", "App_Android");
        request.add("MenuId", Integer.toString(MenuId));
        try {
            // Uses the same CurrentDate string already added as a parameter, so the date is read
            // once at the top and reused rather than read again here.
            request.add("RoundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + Integer.toString(MenuId)));
            HttpUtil.HttpXlistviewPost(request, responseListener, what, context, mAbPullToRefreshView);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint and parameters as DistributionIndex, but MenuId arrives as text and progress
     * is shown in a dialog. Integer.valueOf throws NumberFormatException for non-numeric text, and
     * only NoSuchAlgorithmException is caught, so that exception escapes before any request is
     * sent.
     */
    public void newDistributionIndex(int what, IBusinessResponseListener<String> responseListener, String MenuId, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getDistributionIndex(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("CurrentDate", CurrentDate);
        request.add("IsResponseJson", Integer.toString(1));
        request.add("LoginType", "App_Android");
        // Passes the parsed int to add, while the RoundNumber input below uses the original text.
        request.add("MenuId", Integer.valueOf(MenuId).intValue());
        try {
            request.add("RoundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + MenuId));
            HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the life index with only the common parameters, so RoundNumber is derived from the
     * date alone. It is sent through HttpPost, which takes no list or dialog.
     */
    public void LifeIndex(int what, IBusinessResponseListener<String> responseListener) {
        Request<String> request = NoHttp.createStringRequest(ProductProtocol.getLifeIndex(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("CurrentDate", CurrentDate);
        request.add("IsResponseJson", Integer.toString(1));
        request.add("LoginType", "App_Android");
        try {
            request.add("RoundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate));
            HttpUtil.HttpPost(request, responseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries nearby shops with a GET request using lower-case keys. The roundNumber input
     * concatenates the date, categoryId, area, search, coord, filedOrder, pageSize, pageIndex,
     * sessionId and type in that order. sessionId and type go only into that input and are never
     * added as parameters. A null string argument is concatenated as "null".
     */
    public void NearShop(int what, IBusinessResponseListener<String> responseListener, String categoryId, String area, String search
            , String coord, int filedOrder, int pageSize, int pageIndex, int type, XListView mAbPullToRefreshView, AlertDialog dialog,int isXlistView) {
        Request<String> request = NoHttp.createStringRequest(SearchProtocol.getNearShop(), RequestMethod.GET);
        String CurrentDate = CommUtil.getCurrentDate();
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("categoryId", categoryId);
        request.add("area", area);
        request.add("search", search);
        request.add("coord", coord);
        request.add("filedOrder", Integer.toString(filedOrder));
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + categoryId + area + search + coord
                    + Integer.toString(filedOrder) + Integer.toString(pageSize) + Integer.toString(pageIndex) + sessionId + Integer.toString(type)));
            // Any non-zero isXlistView, for example 1, sends through the list view and ignores
            // dialog. 0 uses the dialog and ignores mAbPullToRefreshView.
            if(isXlistView != 0) {//非0 为XlistView，0为dialog
                HttpUtil.HttpXlistviewPost(request, responseListener, what, context, mAbPullToRefreshView);
            }else{
                HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches shop categories. Unlike NearShop, sessionId is sent as a parameter as well as being
     * folded into the roundNumber input (date + sessionId + isAll).
     */
    public void ShopCategoryList(int what, IBusinessResponseListener<String> responseListener, AlertDialog dialog, int isAll) {
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getShopCategoryList(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionId", sessionId);
        request.add("isAll", Integer.toString(isAll));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + sessionId + Integer.toString(isAll)));
            HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up areas for the given area list and level. The Areas and LevelType keys are
     * capitalised while the common keys are lower-case; the server receives them exactly as
     * written. With levelType 2 the roundNumber input is CurrentDate + areas + "2".
     */
    public void GetAreaByArea(int what, IBusinessResponseListener<String> responseListener, String areas, int levelType) {
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getGetAreaByArea(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("Areas", areas);
        request.add("LevelType", Integer.toString(levelType));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + areas + Integer.toString(levelType)));
            HttpUtil.HttpPost(request, responseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether a site's shop is available for one area code. The roundNumber input is date +
     * areaCode, with areaCode added both as a parameter and to that input.
     */
    public void VerifySiteShopStatus(int what, IBusinessResponseListener<String> responseListener, String areaCode) {
        Request<String> request = NoHttp.createStringRequest(Protocol.getVerifySiteShopStatus(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("areaCode", areaCode);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + areaCode));
            HttpUtil.HttpPost(request, responseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches areas by level, parent code and search text. With level 2, code "A1" and an empty
     * search, the roundNumber input is CurrentDate + "2A1".
     */
    public void GetArea(int what, IBusinessResponseListener<String> responseListener, int level, String code, String search) {
        Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getGetArea(), RequestMethod.POST);
        String CurrentDate = CommUtil.getCurrentDate();
        request.add("currentDate", CurrentDate);
        request.add("level", Integer.toString(level));
        request.add("code", code);
        request.add("search", search);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CurrentDate + Integer.toString(level) + code + search));
            HttpUtil.HttpPost(request, responseListener, what, context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists nearby content. Here CommUtil.setCommonParameters adds the shared keys instead of
     * adding them one by one, and the roundNumber input starts with CommUtil.getCommonRandom for
     * the same date. selectAreaCode and selectCoord are sent but are not part of that input.
     */
    public void Nearby(int what, IBusinessResponseListener<String> responseListener, String area, String coord,
                       int pageSize, int pageIndex, String selectAreaCode, String selectCoord, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(SearchProtocol.getNearby(), RequestMethod.GET);
        String CurrentDate = CommUtil.getCurrentDate();
        // The same CurrentDate goes to both setCommonParameters and getCommonRandom below, so the
        // parameters and the roundNumber input are built from one date value.
        CommUtil.setCommonParameters(context, request, CurrentDate, 1);
        request.add("area", area);
        request.add("coord", coord);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("selectAreaCode", selectAreaCode);
        request.add("selectCoord", selectCoord);
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, CurrentDate) + area + coord + Integer.toString(pageSize)
                    + Integer.toString(pageIndex)));
            HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches channel advertising from a fixed absolute URL rather than a protocol class. code and
     * channel are concatenated into the query as given, without encoding, so they must already be
     * URL-safe. No date or roundNumber is added, and there is no try block because getRandom is
     * not called.
     */
    public void GetAdvertisement(int what, IBusinessResponseListener<String> responseListener, String code, String channel) {
        Request<String> request = NoHttp.createStringRequest("http://ads.shop.example/advert/app/channelInfo?code=" + code + "&channel=" + channel, RequestMethod.POST);
        HttpUtil.HttpPost(request, responseListener, what, context);
    }

    /**
     * Lists shops for one navigation entry. The roundNumber input is the common random prefix
     * followed by navId, areaCode, coord, pageSize and pageIndex, in the same order the parameters
     * are added.
     */
    public void NearbyNavShowShopGet(int what, IBusinessResponseListener<String> responseListener, int navId, String areaCode, String coord,
                                     int pageSize, int pageIndex, AlertDialog dialog) {
        Request<String> request = NoHttp.createStringRequest(SearchProtocol.getNearbyNavShowShopGet(), RequestMethod.GET);
        String CurrentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, CurrentDate, 1);
        request.add("navId", Integer.toString(navId));
        request.add("areaCode", areaCode);
        request.add("coord", coord);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, CurrentDate)
                    + Integer.toString(navId) + areaCode + coord + Integer.toString(pageSize) + Integer.toString(pageIndex)));
            HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //附近 商家列表
    public void ShowShopListGet(int what, IBusinessResponseListener<String> responseListener, int categoryId, String searchKey,
                                String searchAreaCode, double searchKm, String areaCode, String coord, int pageSize, int pageIndex, int filedOrder,
                                AlertDialog dialog) {
        // Double.toString formats searchKm for both the parameter and the roundNumber input, so 3
        // km appears as "3.0" in each. Both must use the same formatting for the two values to
        // match.
        Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShowShopListGet(), RequestMethod.GET);
        String CurrentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, CurrentDate, 1);
        request.add("categoryId", Integer.toString(categoryId));
        request.add("searchKey", searchKey);
        request.add("searchAreaCode", searchAreaCode);
        request.add("searchKm", Double.toString(searchKm));
        request.add("areaCode", areaCode);
        request.add("coord", coord);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("filedOrder", Integer.toString(filedOrder));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, CurrentDate) + Integer.toString(categoryId) +
                    searchKey + searchAreaCode + Double.toString(searchKm) + areaCode + coord + Integer.toString(pageSize) + Integer.toString(pageIndex) +
                    Integer.toString(filedOrder)));
            HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //附近的优选商家
    public void NearbyHotShopListGet(int what, IBusinessResponseListener<String> responseListener, String areaCode, String coord,
                                     int pageSize, int pageIndex, AlertDialog dialog) {
        // Lists preferred nearby shops for one area and coordinate, one page at a time. It is
        // built the same way as Nearby, but without the selected area and coordinate.
        Request<String> request = NoHttp.createStringRequest(SearchProtocol.getNearbyHotShopListGet(), RequestMethod.GET);
        String CurrentDate = CommUtil.getCurrentDate();
        CommUtil.setCommonParameters(context, request, CurrentDate, 1);
        request.add("areaCode", areaCode);
        request.add("coord", coord);
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        try {
            request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, CurrentDate) + areaCode + coord + Integer.toString(pageSize)
                    + Integer.toString(pageIndex)));
            HttpUtil.HttpDialogPost(request, responseListener, what, context, dialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取首页弹窗内容
     *
     * @param what
     * @param responseListener
     * @param coord
     * @param areaCode
     */
    public void GuideRemind(int what, IBusinessResponseListener<String> responseListener, String coord, String areaCode) {
        // Requests the home-page popup content. It sends device details, the network state from
        // CommUtil, the session id and the location. No date and no roundNumber are added.
        Request<String> request = NoHttp.createStringRequest(Protocol.getGuideRemind(), RequestMethod.GET);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        // Only Build.MODEL is read; it is a static field, so the instance created here plays no
        // part in the value.
        Build build = new Build();
        String model = build.MODEL;
        request.add("version", "1.0");//版本
        request.add("type", "Buyer");//买家端
        request.add("deviceType", "App_Android");//设备类别
        request.add("deviceVersion", DeviceUtil.INSTANCE.getSystemVersion());//设备版本
        // The device model is added as is, and the request encodes it when it is sent.
        request.add("deviceModel", model);//设备型号
        request.add("network", CommUtil.getNetworkState(context));//网络环境
        request.add("sessionId", sessionId);//会话id
        request.add("coord", coord);//坐标
        request.add("areaCode", areaCode);//区域code
        // Sent through HttpDialogPosts with null in the dialog position, so no dialog object is
        // supplied for this request.
        HttpUtil.HttpDialogPosts(request, responseListener, what, context, null);
    }
}
