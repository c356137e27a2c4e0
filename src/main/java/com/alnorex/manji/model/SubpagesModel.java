/*
 * Builds and sends the app's shop, search, ordering, payment and category requests to the server,
 * with roughly one public method per endpoint. A typical method creates a NoHttp string request
 * for a URL from SearchProtocol, Protocol, UserProtocol or BasicsProtocol. It adds the common
 * fields currentDate, isResponseJson set to 1 and loginType set to App_Android, then its own
 * parameters and, in some calls, the session id. It then gets roundNumber by passing currentDate
 * plus the call's own values, joined in a fixed order, to CommonUtil.getRandom. Last, it hands the
 * finished request, listener, request code and stored Context to an HttpUtil helper. No method
 * returns a value; results reach the caller only through the listener.
 */
package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.BasicsProtocol;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.SearchProtocol;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.XLog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

/**
 * Desc:子页接口
 */

public class SubpagesModel {

    /**
     * Context forwarded to every HttpUtil call in this class; it is assigned only in the
     * constructor and never replaced afterwards.
     */
    private Context context;
    /**
     * Stores the caller's Context as passed, without a null check; each request method later
     * forwards it to HttpUtil.
     */
    public SubpagesModel(Context context) {
        this.context = context;
    }

    //附近商家
    public void NearShop(int what, IBusinessResponseListener<String> httpListener, String categoryId, String area,
                         String search, String coord, int filedOrder, int pageSize, int pageIndex,
                         int fromType, XListView lv_data, AlertDialog alertDialog, int ishttpXlistView) {
        // Unlike most calls here, the shop search is built as a GET request, and its URL comes
        // from SearchProtocol rather than Protocol.
        String url = SearchProtocol.getNearShop();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        // The session id is read once and reused for both the sessionID field and the roundNumber
        // input, so the two always carry the same value within one call.
        String sessionId=CommonUtil.INSTANCE.getSessionId();
        // currentDate is read once and used both as a field and as the first piece of the
        // roundNumber input; reading it twice could let the two differ across a clock boundary.
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        // isResponseJson is 1 and loginType is App_Android wherever they are added in this class,
        // and neither value ever enters a roundNumber input.
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("categoryId",categoryId);
        request.add("area",area);
        request.add("search",search);
        request.add("coord",coord);
        // filedOrder, pageSize and pageIndex are sent as decimal text, e.g. pageIndex 2 becomes
        // "2", the same strings that feed roundNumber below.
        request.add("filedOrder", Integer.toString(filedOrder));
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));

        // sessionID is added after pageIndex, which matches its place in the roundNumber input
        // below.
        request.add("sessionID",sessionId);
        request.add("fromType",Integer.toString(fromType));
        try {
            // The roundNumber input joins the values, with no separators, in the same order they
            // were added to the request. For date D, categoryId "5", area "A", search "tea", coord
            // "C", filedOrder 0, pageSize 10, pageIndex 1, session S and fromType 2, the input is
            // D+"5AteaC0101"+S+"2". A null String argument contributes the text "null".
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+categoryId+area+search+coord+Integer.toString(filedOrder)+Integer.toString(pageSize)+Integer.toString(pageIndex)+sessionId+Integer.toString(fromType));
            request.add("roundNumber",roundNumber);
            // Any nonzero ishttpXlistView sends the request through the list-view helper with
            // lv_data, and alertDialog is then not used. Zero sends it through the dialog helper,
            // and lv_data is not used.
            if(ishttpXlistView != 0) {
                HttpUtil.HttpXlistviewPost(request,httpListener,what,context, lv_data);
            }else{
                HttpUtil.HttpDialogPost(request,httpListener,what,context,alertDialog);
            }
        } catch (NoSuchAlgorithmException e) {
            // If getRandom throws NoSuchAlgorithmException, the trace is printed and the method
            // returns without handing the request to HttpUtil. Nothing is sent and the listener is
            // not invoked for this what code; the same holds in every method below.
            e.printStackTrace();
        }
    }

    //闪惠-普通与会员合并
    public void ShopDetailCommon(int what, IBusinessResponseListener<String> httpListener,
                                 int shopId,AlertDialog alertDialog) {
        // The merged plain and member discount shop detail is posted with shopId and the session
        // id; shopId is sent as decimal text.
        String url = Protocol.getShopDetailCommon();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID",sessionID);
        request.add("shopId", Integer.toString(shopId));
        try {
            // Here the int shopId is concatenated directly, which yields the same digits as
            // Integer.toString: shopId 42 with date D and session S gives D+S+"42". The extra
            // parentheses only group the argument.
            String roundNumber = CommonUtil.INSTANCE.getRandom((currentDate+sessionID+shopId));
            request.add("roundNumber",roundNumber);
            // The dialog helper receives the caller's AlertDialog; this model neither shows nor
            // dismisses it itself.
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //定点闪惠下单
    public void DiscountSureOrder(int what, IBusinessResponseListener<String> httpListener,
                                  int shopId ,double amount,AlertDialog alertDialog) {
        // The fixed-point discount pre-order carries shopId and amount but no session id, so its
        // roundNumber input holds only the date, shop and amount.
        String url = Protocol.getDiscountSureOrder();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        // Double.toString always includes a decimal part, so an amount of 25 is sent as "25.0" and
        // 0.1 as "0.1"; roundNumber is computed over exactly the text that is sent.
        request.add("amount",Double.toString(amount));
        try {
            // For date D, shopId 7 and amount 25.0 the input is D+"7"+"25.0".
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+(Integer.toString(shopId))+(Double.toString(amount)));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //定点闪惠生成订单
    public void DiscountOrderAdd(int what, IBusinessResponseListener<String> httpListener,
                                 int shopId ,double amount,double otherAmount,
                                 String checkUser,int activityId,AlertDialog alertDialog) {
        // Creating the discount order sends both amount and otherAmount, plus the checkUser text
        // and activityId, and all of them are bound into roundNumber.
        String url = Protocol.getDiscountOrderAdd();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        String sessionID=CommonUtil.INSTANCE.getSessionId();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("sessionID",sessionID);
        request.add("shopId", Integer.toString(shopId));
        request.add("amount",Double.toString(amount));
        request.add("otherAmount",Double.toString(otherAmount));
        request.add("checkUser",checkUser);
        request.add("activityId",Integer.toString(activityId));
        try {
            // The join order is date, session, shopId, amount, otherAmount, checkUser, activityId.
            // For example, shopId 7, amounts 25.0 and 0.0, checkUser "1" and activityId 3 give
            // D+S+"7"+"25.0"+"0.0"+"1"+"3", the same order the parameters were added above.
            String roundNumber = CommonUtil.INSTANCE.getRandom(
                    currentDate+(sessionID)+(Integer.toString(shopId))+(Double.toString(amount))+Double.toString(otherAmount)+checkUser+Integer.toString(activityId));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖闪惠-普通与会员合并
    public void ShopDetailVirtual(int what, IBusinessResponseListener<String> httpListener,
                                  int shopId,int type,AlertDialog alertDialog) {
        // The takeaway shop detail adds a type code alongside shopId; both are sent as decimal
        // text and bound into roundNumber in that order.
        String url = Protocol.getShopDetailVirtual();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        request.add("type",Integer.toString(type));
        try {
            // For shopId 12 and type 3 the input is D+"12"+"3", i.e. D+"123".
            String roundNumber = CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)+Integer.toString(type)));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //餐饮闪惠
    public void ShopDetailFood(int what, IBusinessResponseListener<String> httpListener,
                               int shopId,AlertDialog alertDialog) {
        // The food discount detail needs only shopId and sends no session id.
        String url = Protocol.getShopDetailFood();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        try {
            // The input is currentDate followed by the shopId digits, the same shape used by
            // ShopDetailDistribution and ShopDetailTable.
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖商家详情
    public void ShopDetailDistribution(int what, IBusinessResponseListener<String> httpListener,
                                       int shopId,AlertDialog alertDialog) {
        // The takeaway shop detail matches ShopDetailFood field for field and differs only in the
        // URL taken from Protocol.
        String url = Protocol.getShopDetailDistribution();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        try {
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖下单
    public void DistributionSureOrder(int what, IBusinessResponseListener<String> httpListener, int shopId, AlertDialog dialog) {
        String url = Protocol.getDistributionSureOrder();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
    }

    //堂食详情
    public void ShopDetailTable(int what, IBusinessResponseListener<String> httpListener, int shopId, AlertDialog alertDialog) {
        // The dine-in detail likewise posts only shopId, and its roundNumber input has the same
        // shape as the two detail calls above.
        String url = Protocol.getShopDetailTable();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        try {
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //选择商品时触发的操作
    public void CheckArticle(int what, IBusinessResponseListener<String> httpListener, String articleJson, AlertDialog alertDialog) {
        // articleJson is passed through as given; this model does not parse or check the JSON
        // text.
        String url = Protocol.getCheckArticle();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("articleJson", articleJson);
        try {
            // The whole articleJson string becomes part of the roundNumber input, so any change in
            // spacing or key order within the JSON changes that input.
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+articleJson));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //商家详情上的活动列表接口
    public void ShopActivityList(int what, IBusinessResponseListener<String> httpListener, int shopId, int type, AlertDialog alertDialog) {
        // The shop activity list sends shopId and type, bound into roundNumber in that order as in
        // ShopDetailVirtual.
        String url=Protocol.getShopActivityList();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        request.add("type", Integer.toString(type));
        try {
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)+Integer.toString(type)));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //点击外卖商品信息
    public void ShopVirtualDetail(int what, IBusinessResponseListener<String> httpListener, long articleId, AlertDialog alertDialog) {
        // The takeaway article detail is keyed by a long articleId rather than by a shop.
        String url=Protocol.getShopVirtualDetail();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        // Long.toString keeps the full 64-bit value, so ids above the int range are sent without
        // truncation.
        request.add("articleId", Long.toString(articleId));
        try {
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Long.toString(articleId)));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //点击评论全部
    public void ArticleCommentListCommon(int what, IBusinessResponseListener<String> httpListener, int shopId,
                                         int pageSize, int pageIndex, int isOnlyShowPic, int type, AlertDialog alertDialog) {
        // Comment list paging sends shopId, pageSize, pageIndex, the isOnlyShowPic flag and type,
        // each as decimal text.
        String url = Protocol.getArticleCommentListCommon();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        request.add("pageSize", Integer.toString(pageSize));
        request.add("pageIndex", Integer.toString(pageIndex));
        request.add("isOnlyShowPic",Integer.toString(isOnlyShowPic));
        request.add("type",Integer.toString(type));
        try {
            // The five numbers are joined without separators in that order: shopId 5, pageSize 10,
            // pageIndex 1, isOnlyShowPic 0 and type 2 give D+"5"+"10"+"1"+"0"+"2", i.e.
            // D+"510102".
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)+Integer.toString(pageSize)+Integer.toString(pageIndex)+
                    Integer.toString(isOnlyShowPic)+Integer.toString((type))));
            request.add("roundNumber", roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //获取支付方式(选择)
    public void PaymentList(int what, IBusinessResponseListener<String> httpListener, int shopIds, int isBookFood) {
        // The payment method list takes no AlertDialog; it carries a single int under the key
        // shopIds plus the isBookFood flag.
        String url = Protocol.getPaymentList();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopIds",Integer.toString(shopIds));
        request.add("isBookFood", Integer.toString(isBookFood));
        try {
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopIds)+Integer.toString(isBookFood)));
            request.add("roundNumber",roundNumber);
            // Unlike the other calls, this one uses HttpUtil.HttpPost, which is given neither a
            // dialog nor a list view.
            HttpUtil.HttpPost(request, httpListener, what,context);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖点单
    public void VirtualSureOrder(int what, IBusinessResponseListener<String> httpListener,
                                 int shopId, long articleId,int quantity, AlertDialog alertDialog) {
        // Takeaway item order confirmation sends shopId, the long articleId and quantity, without
        // a session id.
        String url = Protocol.getVirtualSureOrder();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        request.add("articleId",Long.toString(articleId));
        request.add("quantity",Integer.toString(quantity));

        try {
            // For shopId 3, articleId 100 and quantity 2 the input is D+"3"+"100"+"2".
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+Integer.toString(shopId)+Long.toString(articleId)+
                    Integer.toString(quantity)));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what, context, alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //生成订单
    public void VirtualOrderAdd(int what, IBusinessResponseListener<String> httpListener, int shopId,
                                long articleId, int quantity, int activityId, AlertDialog alertDialog) {
        // Creating the takeaway order adds the session id and activityId on top of the fields sent
        // by VirtualSureOrder.
        String url = Protocol.getVirtualOrderAdd();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        // The session id is read once here and appears in the roundNumber input directly after
        // currentDate, ahead of the order values.
        String sessionID=CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID",sessionID);
        request.add("shopId",Integer.toString(shopId));
        request.add("articleId",Long.toString(articleId));
        request.add("quantity",Integer.toString(quantity));
        request.add("activityId",Integer.toString(activityId));
        try {
            // The join order is date, session, shopId, articleId, quantity, activityId, matching
            // the parameters added above.
            String roundNumber= CommonUtil.INSTANCE.getRandom((currentDate+sessionID+Integer.toString(shopId)+Long.toString(articleId)+
                    Integer.toString(quantity)+Integer.toString(activityId)));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what, context, alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //验证个人信息
    public void VerifyPersonInfo(int what, IBusinessResponseListener<String> httpListener, AlertDialog alertDialog) {
        // Personal info verification is a GET request that carries only the common fields and the
        // session id.
        String url = UserProtocol.getVerifyPersonInfo();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID",sessionId);
        try {
            // With no other parameters, the roundNumber input depends only on currentDate and the
            // session id, so two calls with the same date text and session give identical input.
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+sessionId);
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context, alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //验证支付密码
    public void ValidatePayPassword(int what, IBusinessResponseListener<String> httpListener, AlertDialog alertDialog) {
        // Pay password validation builds exactly the same parameters as VerifyPersonInfo and
        // differs only in the URL from UserProtocol; this method sends no password.
        String url = UserProtocol.getValidatePayPassword();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID",sessionId);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+sessionId );
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context, alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖商家点击地址
    public void ShopDistributionDetail(int what, IBusinessResponseListener<String> httpListener, int shopId, AlertDialog alertDialog) {
        // The takeaway shop address call sends shopId and then the session id.
        String url = Protocol.getShopDistributionDetail();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String sessionId = CommonUtil.INSTANCE.getSessionId();
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId", Integer.toString(shopId));
        request.add("sessionID",sessionId);
        try {
            // Unlike NearShop, the session id goes after shopId here, so shopId 8 gives D+"8"+S.
            // The outer parentheses have no effect.
            String roundNumber = (CommonUtil.INSTANCE.getRandom(currentDate+Integer.toString(shopId)+sessionId));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    //餐饮点击确认下单
    public void FoodSureOrder(int what, IBusinessResponseListener<String> httpListener, int shopId, String articleJson,
                              int members, AlertDialog alertDialog) {
        // Food order confirmation sends shopId, articleJson and a count under the key members.
        String url = Protocol.getFoodSureOrder();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopId",Integer.toString(shopId));
        request.add("articleJson",articleJson);
        request.add("members",Integer.toString(members));
        try {
            // The input order is date, shopId digits, the JSON text, then members: shopId 4,
            // articleJson J and members 2 give D+"4"+J+"2".
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+Integer.toString(shopId)+articleJson+Integer.toString(members));
            request.add("roundNumber",roundNumber);
            // Debug log of the call's parameters, written before the request is handed to
            // HttpUtil.
            XLog.d("TEST","调用参数"+"currentDate:"+currentDate+" "+"shopId:"+Integer.toString(shopId)+" articleJson:"+articleJson+" members:"+Integer.toString(members));
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //堂食生成订单
    public void BookOrderAdd(int what, IBusinessResponseListener<String> httpListener, String bookJson, int type, AlertDialog alertDialog) {
        // Dine-in order creation sends the session id, the bookJson text and a type code.
        String url = Protocol.getBookOrderAdd();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionID= CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID",sessionID);
        request.add("bookJson", bookJson);
        request.add("type",Integer.toString(type));
        try {
            // The join order is date, session, bookJson, type; with bookJson B and type 1 the
            // input is D+S+B+"1".
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+sessionID+bookJson+Integer.toString(type));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
            // This log runs after the request has been handed to HttpUtil, and it prints the
            // session id as *** rather than its value.
            XLog.d("TEST","调用参数"+"currentDate:"+currentDate+" "+"isResponseJson:"+Integer.toString(1)+" loginType: App_Android" + " sessionID:***"+" bookJson:"+bookJson+" type:"+Integer.toString(type));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖商家选择默认地址进入
    public void UserDistributionAddressDefault(int what, IBusinessResponseListener<String> httpListener,
                                               int shopId, String coord, AlertDialog alertDialog) {
        // The default address lookup for a takeaway shop sends shopId under the key shopID,
        // together with the session id and coord.
        String url = Protocol.getUserDistributionAddressDefault();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionID = CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID",sessionID);
        request.add("shopID",Integer.toString(shopId));
        request.add("coord",coord);
        try {
            // For shopId 9 and coord C the input is D+S+"9"+C.
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+sessionID+Integer.toString(shopId)+coord);
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖确认下单
    public void DistributionSureOrder(int what, IBusinessResponseListener<String> httpListener, int shopId,
                                      String articleJson, AlertDialog alertDialog) {
        // This overload takes articleJson; it sends shopId under the key shopID and sends no
        // session id.
        String url = Protocol.getDistributionSureOrder();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopID",Integer.toString(shopId));
        request.add("articleJson",articleJson);
        try {
            // The input is the date, then the shopId digits, then the JSON text: shopId 4 and
            // articleJson J give D+"4"+J.
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+Integer.toString(shopId)+articleJson);
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    //计算外卖配送费
    public void DistributionOrderFee(int what, IBusinessResponseListener<String> httpListener, int addressId, int shopId, AlertDialog alertDialog) {
        // The delivery fee calculation takes an address id and a shop id; the address id goes out
        // under the key addrId.
        String url = Protocol.getDistributionOrderFee();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("addrId",Integer.toString(addressId));
        request.add("shopID",Integer.toString(shopId));
        try {
            // For addressId 11 and shopId 6 the input is D+"11"+"6", in parameter order rather
            // than key order.
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+Integer.toString(addressId)+Integer.toString(shopId));
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //外卖生成订单
    public void DistributionOrderAdd(int what, IBusinessResponseListener<String> httpListener,
                                     String orderJson, String checkUser, AlertDialog alertDialog) {
        // Takeaway order creation posts the whole order as orderJson, plus checkUser and the
        // session id.
        String url = Protocol.getDistributionOrderAdd();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        String sessionID=CommonUtil.INSTANCE.getSessionId();
        request.add("sessionID",sessionID);
        request.add("orderJson",orderJson);
        request.add("checkUser",checkUser);
        try {
            // The join order is date, session, orderJson, checkUser; both strings enter as given,
            // and a null contributes "null".
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+sessionID+orderJson+checkUser);
            request.add("roundNumber",roundNumber);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //客房（酒店）下单
    public void RoomSureOrder(int what, IBusinessResponseListener<String> httpListener,
                              int shopId, long articleId, int quantity,
                              String inTime, String outTime, AlertDialog alertDialog) {
        // Room booking confirmation sends shop, article, quantity and the check-in and check-out
        // times.
        String url = Protocol.getRoomSureOrder();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("shopID",Integer.toString(shopId));
        request.add("articleId",Long.toString(articleId));
        request.add("quantity",Integer.toString(quantity));
        // inTime and outTime are forwarded as the caller's strings with no parsing, so their
        // format is whatever the caller supplies.
        request.add("inTime",inTime);
        request.add("outTime",outTime);
        try {
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+Integer.toString(shopId)+Long.toString(articleId)+
                    Integer.toString(quantity)+inTime+outTime);
            request.add("roundNumber",roundNumber);
            // The debug log lists the booking values but neither currentDate nor roundNumber.
            XLog.d("TEST","调用参数"+"shopId:"+Integer.toString(shopId)+" articleId:"+Long.toString(articleId)+
                    " quantity:"+Integer.toString(quantity)+" inTime:"+inTime+" outTime:"+outTime);
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    //分类信息
    public void TwoCategoryList(int what, IBusinessResponseListener<String> httpListener, int type, AlertDialog alertDialog) {
        // The category list request is a GET built from BasicsProtocol and carries only a type
        // code.
        String url = BasicsProtocol.getTwoCategoryList();
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        String currentDate = CommUtil.getCurrentDate();
        request.add("currentDate",currentDate);
        request.add("isResponseJson", Integer.toString(1));
        request.add("loginType", "App_Android");
        request.add("type",Integer.toString(type));
        try {
            // The input is currentDate followed by the type digits, e.g. D+"1" for type 1.
            String roundNumber = CommonUtil.INSTANCE.getRandom(currentDate+Integer.toString(type));
            request.add("roundNumber",roundNumber);
            // Logs only the type value, before the dialog helper is called.
            XLog.d("TEST","调用参数"+"type:"+Integer.toString(type));
            HttpUtil.HttpDialogPost(request, httpListener, what,context,alertDialog);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

}
