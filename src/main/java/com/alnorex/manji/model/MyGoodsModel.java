package com.alnorex.manji.model;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alnorex.manji.base.model.IBusinessResponseListener;
import com.alnorex.manji.http.HttpUtil;
import com.alnorex.manji.protocol.ActivitiesProtocol;
import com.alnorex.manji.protocol.BasicsProtocol;
import com.alnorex.manji.protocol.BusinessInfoProtocol;
import com.alnorex.manji.protocol.OrderProtocol;
import com.alnorex.manji.protocol.ProductProtocol;
import com.alnorex.manji.protocol.Protocol;
import com.alnorex.manji.protocol.SearchProtocol;
import com.alnorex.manji.protocol.UserProtocol;
import com.alnorex.manji.utils.CommUtil;
import com.alnorex.manji.xlistview.XListView;
import com.kotlin.base.utils.CommonUtil;
import com.kotlin.base.utils.DateUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.Priority;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;

import java.security.NoSuchAlgorithmException;

/**
 * Keeps no per-call state: each public method that sends builds a fresh Request, so calls may
 * overlap and one instance can serve a whole screen. The only fields the methods read are context
 * and dialog.
 */
public class MyGoodsModel {
	/**
	 * Context passed to every HttpUtil helper and to CommUtil.setCommonParameters and
	 * getCommonRandom. Both OrderConfirmRemind overloads declare their own Context parameter,
	 * which shadows this field, so those two calls use the caller's Context instead.
	 */
	private Context context;
	private static final String TAG = "MyGoodsModel";
	/**
	 * Dialog passed to the dialog helper by methods that take no dialog argument of their own,
	 * such as GoodsCategoryList, Payment, ShopVirtualDetail, GoodsSpec, OnlineService and
	 * GetAricleShareUrl.
	 */
	private AlertDialog dialog;

	/**
	 * Stores the Context used by every later call. No request is built or sent here, so
	 * constructing the model has no network effect.
	 */
	public MyGoodsModel(Context context) {
		this.context = context;
	}

	/**
	 * Requests the goods category list with the inline common parameters (currentDate,
	 * isResponseJson, loginType, sessionID) and no arguments of its own, then sends it through the
	 * dialog helper with the dialog field.
	 */
	public void GoodsCategoryList(int httpType, IBusinessResponseListener<String> responseListener) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getGoodsCategoryList(), RequestMethod.POST);
		// The session id is read once and used both as the sessionID parameter and inside the
		// roundNumber input, so within one call the two always carry the same text.
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		// currentDate is captured once so that the value sent as currentDate is exactly the one
		// folded into roundNumber. Reading the clock a second time could give a later value.
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		try {
			// getRandom declares NoSuchAlgorithmException. The send call sits after it inside the
			// same try, so if it throws, the request is never sent, only the stack trace is
			// printed, and the listener hears nothing. Most methods below follow this layout.
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Loads the distribution index page for one menu. Unlike the other methods, its parameter
	 * names start with a capital letter (CurrentDate, IsResponseJson, LoginType, MenuId,
	 * RoundNumber) and it sends no session. Keep that spelling when editing, since names are sent
	 * exactly as written. The reply goes through HttpXlistviewPost together with the
	 * pull-to-refresh list view.
	 */
	public void DistributionIndex(int httpType, IBusinessResponseListener<String> responseListener,
			XListView mAbPullToRefreshView, int menuId) {
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getDistributionIndex(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("CurrentDate", currentDate);
		request.add("IsResponseJson", Integer.toString(isResponseJson));
		request.add("LoginType", "App_Android");
		request.add("MenuId", Integer.toString(menuId));
		try {
			// The input is currentDate followed by the menu id in decimal. For menuId 12 it is the
			// date string with "12" appended.
			request.add("RoundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + Integer.toString(menuId)));
			HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, mAbPullToRefreshView);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 导航分类商品获取接口
	 */
	public void HomeNavGoods(int httpType, IBusinessResponseListener<String> responseListener, int navId, int pageSize,
			int pageIndex, String areaCode) {
		// Fetches one page of goods for a home navigation entry in an area, as a GET. The common
		// parameters come from CommUtil.setCommonParameters. The roundNumber input starts with
		// CommUtil.getCommonRandom, and both calls receive the same currentDate captured below.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getHomeNavGoods(), RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("navId", Integer.toString(navId));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("areaCode", areaCode);
		try {
			// Example: navId 3, pageSize 20 and pageIndex 1 append "3", "20" and "1", so the input
			// ends in "3201" after the common prefix. areaCode is sent but not folded in, so
			// changing only the area leaves the input unchanged.
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)
					+ Integer.toString(navId) + Integer.toString(pageSize) + Integer.toString(pageIndex)));
			// Sent through the plain HttpPost helper, which takes neither a dialog nor a list
			// view.
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Loads one page of the user's orders, filtered by state (sent as type) and a search text.
	 * typemodel picks the transport: 0 sends through the dialog helper with the dialog argument,
	 * and any other value sends through the list-view helper with xlist. Only one of dialog and
	 * xlist is used per call.
	 */
	public void OrderList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize, int pageIndex,
			int state, String search, XListView xlist, int typemodel, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderList(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("type", Integer.toString(state));
		request.add("search", search);

		try {
			// The input is currentDate, sessionId, pageSize, pageIndex, state and search, joined
			// in that order with nothing between them. Example: pageSize 10, pageIndex 2, state 0
			// and search "abc" give a tail of "1020abc". A null search is appended by Java string
			// concatenation as the text null.
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex) + Integer.toString(state) + search));
			// typemodel is checked only after roundNumber has been added, so both branches send an
			// identical request.
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, xlist);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries the buy-order list by keyword, paging, status, date range, a reference order id and
	 * shop, as a GET. This variant sends neither roundNumber nor currentDate, so nothing here can
	 * throw NoSuchAlgorithmException and there is no try block.
	 */
	public void OrderGoodsList(int httpType, IBusinessResponseListener<String> responseListener, String keyWords,
			int pageSize, int pageIndex, XListView listview, int typeModel, Integer orderQuery, String beginDate,
			String endDate, String referOrderId, int shopId, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getBuyOrderList(), RequestMethod.GET);
		request.add("keyWords", keyWords);
		// pageIndex, pageSize and shopId go in through NoHttp's numeric add overloads rather than
		// being converted with Integer.toString first, as the inline-parameter methods do.
		request.add("pageIndex", pageIndex);
		request.add("pageSize", pageSize);
		request.add("pageReferOrderId", referOrderId);
		request.add("orderStatus", orderQuery);
		request.add("minDate", beginDate);
		request.add("maxDate", endDate);
		request.add("shopId", shopId);
		// Adds sessionId, loginType, clientVersion and clientTimespan after the method's own
		// fields.
		OrderCommonParam(request);
		// typeModel 0 sends through the dialog helper with false as its last argument. Any other
		// value uses HttpXlistviewPostNoCache with the list view.
		if (typeModel == 0) {
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog, false);
		} else {
			HttpUtil.HttpXlistviewPostNoCache(request, responseListener, httpType, context, listview);
		}
	}

	/**
	 * Builds the same request as the list-view overload, with the same parameter names, but always
	 * sends it through the dialog helper. Callers without an XListView use this one.
	 */
	public void OrderGoodsList(int httpType, IBusinessResponseListener<String> responseListener, String keyWords,
			int pageSize, int pageIndex, int typeModel, Integer orderQuery, String beginDate, String endDate,
			String referOrderId, int shopId, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getBuyOrderList(), RequestMethod.GET);
		request.add("keyWords", keyWords);
		request.add("pageIndex", pageIndex);
		request.add("pageSize", pageSize);
		request.add("pageReferOrderId", referOrderId);
		request.add("orderStatus", orderQuery);
		request.add("minDate", beginDate);
		request.add("maxDate", endDate);
		request.add("shopId", shopId);
		OrderCommonParam(request);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog, false);
	}

	/**
	 * Asks the server to buy an order again. The request carries both the setCommonParameters set
	 * and the OrderCommonParam set, followed by orderId, orderType and orderNo. Only orderId joins
	 * the roundNumber input, after the common random prefix.
	 */
	public void OrderGoodsBuyAgain(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			String orderType, String orderNo, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getAgainBuy(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		request.add("orderType", orderType);
		request.add("orderNo", orderNo);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Deletes an order identified by orderId and orderNo, together with the rowver the caller
	 * holds for it. setCommonParameters is not called, so currentDate is read only to build the
	 * input: the common prefix followed by orderNo. Sent through the dialog helper variant that
	 * takes false in place of a dialog.
	 */
	public void DeleteOrder(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			String orderNo, String rowver, String orderType) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getDelete(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("orderId", orderId);
		request.add("orderNo", orderNo);
		request.add("rowver", rowver);
		request.add("orderType", orderType);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderNo));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Fetches a single order by id with only the setCommonParameters set, not OrderCommonParam,
	 * and sends it through plain HttpPost. The input is the common prefix followed by orderId.
	 */
	public void OrderGoodsOne(int httpType, IBusinessResponseListener<String> responseListener, String orderId) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderGoodsOne(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Gets the comment tags for an order, as a GET. The long orderId becomes decimal text through
	 * String.valueOf, both for the parameter and inside the input, so both carry the same digits.
	 */
	public void OrderGoodsCommentTag(int httpType, IBusinessResponseListener<String> responseListener, long orderId,
			AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderGoodsCommentTag(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", String.valueOf(orderId));
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(orderId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Built parameter for parameter like OrderGoodsCommentTag, differing only in the OrderProtocol
	 * endpoint.
	 */
	public void OrderGoodsCommentUpdate(int httpType, IBusinessResponseListener<String> responseListener, long orderId,
			AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderGoodsCommentUpdate(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", String.valueOf(orderId));
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(orderId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Submits an order review: three score strings passed through unchanged and a goods JSON
	 * string. No currentDate and no roundNumber are added, so the request goes straight to the
	 * dialog helper without a try block.
	 */
	public void OrderGoodsCommentSure(int httpType, IBusinessResponseListener<String> responseListener, long orderId,
			String serviceReviewScore, String packReviewScore, String distributionReviewScore, String goodsJson, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderGoodsCommentSure(), RequestMethod.POST);
		request.add("orderId", String.valueOf(orderId));
		request.add("serviceReviewScore", serviceReviewScore);
		request.add("packReviewScore", packReviewScore);
		request.add("distributionReviewScore", distributionReviewScore);
		request.add("goodsJson", goodsJson);
		OrderCommonParam(request);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}

	/**
	 * Loads the data for a follow-up comment on one order line, keyed by orderGoodsId. The id's
	 * decimal text is used both as the parameter and after the common prefix in the input.
	 */
	public void OrderGoodsCommentTwo(int httpType, IBusinessResponseListener<String> responseListener,
			long orderGoodsId, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderGoodsCommentTwo(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderGoodsId", String.valueOf(orderGoodsId));
		OrderCommonParam(request);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(orderGoodsId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 订单物流提醒
	 */
	public void OrderExpressRemind(int httpType, IBusinessResponseListener<String> responseListener, String id,
			AlertDialog dialog) {
		// Sends a shipping reminder for an order with the inline common parameters. The id
		// argument goes out under the name orderId, and the input is currentDate, sessionId and id
		// joined with nothing between them.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderExpressRemind(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("orderId", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 查看物流信息
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param operationid
	 * @param orderId
	 */
	public void OrderGoodsExpress(int httpType, IBusinessResponseListener<String> responseListener, long orderId,
			int operationid, AlertDialog dialog) {
		// Fetches logistics information for an order, as a GET. orderId is added through the long
		// overload and OrderCommonParam supplies the session and client fields.
		// setCommonParameters is not called, so currentDate appears only inside the input.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getExpressInfo(), RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		request.add("orderId", orderId);
		OrderCommonParam(request);
		try {
			// orderId and operationid are appended by plain string concatenation. For orderId 15
			// and operationid 2, the common prefix is followed by "152".
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId + operationid));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 订单详情
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderId
	 * @param dialog
	 */
	public void OrderGoodsDetail(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			AlertDialog dialog) {
		// Loads order detail with a dialog. Both common sets are added before orderId reaches the
		// input, and the request goes to the dialog helper.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderListDetail(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 售后申请列表和售后详情
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderBackId
	 */
	public void OrderGoodsBackDetail(int httpType, IBusinessResponseListener<String> responseListener,
			String orderBackId, AlertDialog dialog) {
		// Loads one after-sales record by orderBackId using only the setCommonParameters set.
		// OrderCommonParam is not called, so clientVersion and clientTimespan are not sent.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderGoodsBackDetail(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderBackId", orderBackId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderBackId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 订单详情数据获取
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderId
	 */
	public void OrderGoodsDetail(int httpType, IBusinessResponseListener<String> responseListener, String orderId) {
		// Builds the same request as the dialog overload above and sends it through plain
		// HttpPost, for callers that show no dialog.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderListDetail(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests order counts with only the OrderCommonParam fields. It takes no arguments and adds
	 * no currentDate or roundNumber, so nothing can fail before sending.
	 */
	public void OrderGoodsCount(int httpType, IBusinessResponseListener<String> responseListener) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getCount(), RequestMethod.POST);
		OrderCommonParam(request);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}

	/**
	 * Requests a return for a whole order. The argument named orderNo is sent under the parameter
	 * name orderId, and orderType is sent as decimal text. The input is currentDate, sessionId,
	 * orderNo and orderType; with orderType 2, the order number is followed by "2".
	 */
	public void OrderAllBackAdd(int httpType, IBusinessResponseListener<String> responseListener, String orderNo,
			int orderType, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderAllBackAdd(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("orderId", orderNo);
		request.add("orderType", Integer.toString(orderType));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + orderNo + Integer.toString(orderType)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Deletes an order by id through a Protocol endpoint, separate from DeleteOrder, which uses
	 * OrderProtocol and rowver. It needs only the id and the inline common parameters, and the
	 * input is currentDate, sessionId and id.
	 */
	public void delectOrder(int httpType, IBusinessResponseListener<String> responseListener, String id,
			AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderDelete(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("id", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Starts payment for the orders named in ids, a single string in whatever form the caller
	 * supplies. There is no dialog argument, so the dialog helper receives the dialog field.
	 */
	public void Payment(int httpType, IBusinessResponseListener<String> responseListener, String ids) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getPayment(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("ids", ids);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + ids));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Changes an order's status. id, type and orderType all join the input in that order. Example:
	 * id "88", type 1 and orderType 0 give a tail of "8810" after currentDate and sessionId.
	 */
	public void OrderStatusEdit(int httpType, IBusinessResponseListener<String> responseListener, String id, int type,
			int orderType, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderStatusEdit(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("id", id);
		request.add("type", Integer.toString(type));
		request.add("orderType", Integer.toString(orderType));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					currentDate + sessionId + id + Integer.toString(type) + Integer.toString(orderType)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 确认收货
	 */
	public void ConfirmReceipt(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			String rowver, String orderType, AlertDialog dialog) {
		// Confirms receipt of an order. rowver and orderType are sent, but only orderId follows
		// the common prefix in the input, so those two fields do not change roundNumber.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getShipped(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		request.add("rowver", rowver);
		request.add("orderType", orderType);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 延长收货
	 */
	public void DelayConfirmReceipt(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			String rowver, AlertDialog dialog) {
		// Extends the receipt deadline of an order. Unlike ConfirmReceipt, it skips
		// setCommonParameters, so only the OrderCommonParam set accompanies orderId and rowver,
		// and currentDate serves only the input.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getDelayShipped(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("orderId", orderId);
		request.add("rowver", rowver);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Asks whether an order's amount has changed. It sends orderId with both common sets and uses
	 * HttpPost without a dialog.
	 */
	public void OrderMoneyIsChange(int httpType, IBusinessResponseListener<String> responseListener, String orderId) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderMoneyIsChange(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Built like OrderMoneyIsChange, with the same parameters and input, against the pay-result
	 * endpoint.
	 */
	public void getOrderResultPayData(int httpType, IBusinessResponseListener<String> responseListener, String orderId) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderResultPayData(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Cancels a refund identified by backOrderId and sends the caller's rowver with it. Only
	 * backOrderId follows the common prefix in the input; rowver does not.
	 */
	public void RefundCancel(int httpType, final IBusinessResponseListener<String> responseListener, String backOrderId,
			String rowver, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getRefundCancel(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("backOrderId", backOrderId);
		request.add("rowver", rowver);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + backOrderId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Reports a refund as received. Unlike RefundCancel, rowver joins the input right after
	 * backOrderId, so a different rowver yields a different roundNumber.
	 */
	public void RefundReceived(int httpType, final IBusinessResponseListener<String> responseListener,
			String backOrderId, String rowver, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getRefundReceived(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("backOrderId", backOrderId);
		request.add("rowver", rowver);
		OrderCommonParam(request);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + backOrderId + rowver));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Sends a reminder for an order by orderNo, together with rowver and orderType.
	 * setCommonParameters is not called, and the input is the common prefix, orderNo and rowver.
	 */
	public void Reminder(int httpType, final IBusinessResponseListener<String> responseListener, String orderNo,
			String rowver, String orderType, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getReminder(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("orderNo", orderNo);
		request.add("rowver", rowver);
		request.add("orderType", orderType);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderNo + rowver));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 售后操作
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderBackId
	 * @param operationid
	 * @param dialog
	 */
	public void OrderGoodsBackOperation(int httpType, IBusinessResponseListener<String> responseListener,
			String orderBackId, int operationid, AlertDialog dialog) {
		// Performs the after-sales operation selected by operationid on one return record, using
		// only the setCommonParameters set. Example: orderBackId "7" with operationid 3 appends
		// "73" to the common prefix.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderGoodsBackOperation(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderBackId", orderBackId);
		request.add("operationid", String.valueOf(operationid));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderBackId + String.valueOf(operationid)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 订单支付
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderId
	 * @param operationid
	 */
	public void OrderGoodsPayment(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			int operationid) {
		// Requests payment data for an order and an operation id. OrderCommonParam is not called,
		// and the request goes through HttpPost. The input appends orderId, then the operation id.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderGoodsPayment(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		request.add("operationid", String.valueOf(operationid));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId + String.valueOf(operationid)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 订单确认提醒
	 * 
	 * @param context
	 * @param httpType
	 * @param responseListener
	 * @param id
	 */
	public void OrderConfirmRemind(Context context, int httpType, IBusinessResponseListener<String> responseListener,
			String id, AlertDialog dialog) {
		// Sends an order confirmation reminder with the inline common parameters. The Context
		// parameter shadows the field, so HttpUtil receives the caller's Context rather than the
		// one given at construction. The id is sent as orderId.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderConfirmRemind(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("orderId", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 获取产品规格信息
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param articleId
	 */
	public void WareSpec(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Fetches the specification data for one product, as a GET. articleId goes in through the
		// long overload for the parameter and as decimal text inside the input.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareSpec(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("articleId", articleId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)
							+ String.valueOf(articleId)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取商品配送区域
	 * 
	 * @param httpType
	 * @param responseListener
	 */
	public void WareDetailExpressArea(int httpType, IBusinessResponseListener<String> responseListener) {
		// Fetches the delivery areas shown on product detail. The session is added under sessionId
		// after setCommonParameters. The input is the common prefix alone, since no argument is
		// appended.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareDetailExpressArea(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 选择快递区域获取邮费
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param articleId
	 * @param areaCode
	 * @param goodsId
	 */
	public void WareDetailExpress(int httpType, IBusinessResponseListener<String> responseListener, long articleId,
			String areaCode, long goodsId) {
		// Gets the postage for one article, area and goods variant. quantity is fixed at 1.
		// goodsId and sessionId are sent but not folded in; the input is the common prefix, the
		// article id and areaCode.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareDetailExpress(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("articleId", String.valueOf(articleId));
		request.add("areaCode", areaCode);
		request.add("quantity", 1);
		request.add("goodsId", goodsId);
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					CommUtil.getCommonRandom(context, currentDate) + String.valueOf(articleId) + areaCode));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 订单确认提醒
	 * 
	 * @param context
	 * @param httpType
	 * @param responseListener
	 * @param id
	 */
	public void OrderConfirmRemind(Context context, int httpType, IBusinessResponseListener<String> responseListener,
			String id) {
		// Builds the same request as the dialog overload above, including the shadowing Context
		// parameter, and sends it through HttpPost.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderConfirmRemind(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("orderId", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Pages through booking orders of one orderType. typemodel 0 sends through the dialog helper
	 * with dialog; any other value uses the list-view helper with listView.
	 */
	public void OrderBookList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize,
			int pageIndex, int state, int typemodel, String orderType, AlertDialog dialog, XListView listView) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBookList(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("type", Integer.toString(state));
		request.add("orderType", orderType);

		try {
			// The input is currentDate, sessionId, pageSize, pageIndex, state and orderType. With
			// pageSize 10, pageIndex 1, state 0 and orderType "2", the tail is "10102".
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(
							currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex)
									+ Integer.toString(state) + orderType));
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, listView);
			}
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 预约报装详情
	 */
	public void OrderBookDetail(int httpType, IBusinessResponseListener<String> responseListener, long id,
			AlertDialog dialog) {
		// Loads one booking by its long id. Long.toString gives the same decimal text for the id
		// parameter and for the input.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBookDetail(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("id", Long.toString(id));

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Long.toString(id)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Follows the OrderList pattern against the pay-list endpoint: paging, state sent as type, and
	 * a search text that also ends the input. typemodel chooses between the dialog and the list
	 * view.
	 */
	public void OrderPayList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize,
			int pageIndex, int state, String search, int typemodel, AlertDialog dialog, XListView listView) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderPayList(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("type", Integer.toString(state));
		request.add("search", search);

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(
							currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex)
									+ Integer.toString(state) + search));
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, listView);
			}
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 订单支付详情
	 */
	public void OrderPayDetail(int httpType, IBusinessResponseListener<String> responseListener, long id,
			AlertDialog dialog) {
		// Loads one payment record by id, built like OrderBookDetail against the pay-detail
		// endpoint.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderPayDetail(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("id", Long.toString(id));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Long.toString(id)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Pages through distribution orders, with typemodel 0 using the dialog and any other value
	 * using the list view. The input stops at state: pageSize 20, pageIndex 3 and state 1 give a
	 * tail of "2031".
	 */
	public void OrderDistributionList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize,
			int pageIndex, int state, int typemodel, AlertDialog dialog, XListView listView) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderDistributionList(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("type", Integer.toString(state));

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE
							.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex) + Integer.toString(state)));
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, listView);
			}
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 订单分销详情
	 */
	public void OrderDistributionDetail(int httpType, IBusinessResponseListener<String> responseListener, String id,
			AlertDialog dialog) {
		// Loads one distribution order. The id arrives as a String and is used unchanged both as
		// the parameter and in the input.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderDistributionDetail(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("id", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Loads a shop's distribution detail. Here shopId comes before sessionId in the input, the
	 * reverse of ShopDetail, so the two methods derive different values for the same shop and
	 * session. There is no dialog argument, so the dialog field is used.
	 */
	public void ShopDistributionDetail(int httpType, IBusinessResponseListener<String> responseListener, int shopId) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopDistributionDetail(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("sessionID", sessionId);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + Integer.toString(shopId) + sessionId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Loads a shop's detail with the inline common parameters. The input is currentDate, sessionId
	 * and shopId in decimal.
	 */
	public void ShopDetail(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopDetail(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("shopId", Integer.toString(shopId));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(shopId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 装修房详情
	 */
	public void ShopRoomDetail(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			AlertDialog dialog) {
		// Uses the same parameters and input as ShopDetail, against the room-detail endpoint.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopRoomDetail(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("shopId", Integer.toString(shopId));

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(shopId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 店铺申请纠错
	 */
	public void ShopCorrecting(int httpType, IBusinessResponseListener<String> responseListener, long shopId,
			String name, String scope, String address, String mobile, String pics, String coords, int isDel, AlertDialog dialog) {
		// Submits a correction for a shop's details. There is no roundNumber and no try block.
		// shopId goes in through the long overload, the coords argument is sent under the name
		// coord, and isDel is sent as decimal text.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopCorrecting(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("shopId", shopId);
		request.add("name", name);
		request.add("scope", scope);
		request.add("address", address);
		request.add("mobile", mobile);
		request.add("pics", pics);
		request.add("coord", coords);
		request.add("isDel", Integer.toString(isDel));
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}

	/**
	 * 店铺班组列表
	 */
	public void ShopArticleList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int pageSize, int pageIndex, AlertDialog dialog) {
		// Pages through a shop's articles without sending a session. The input is currentDate,
		// shopId, pageSize and pageIndex.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopArticleList(), RequestMethod.POST);
		CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));

		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(currentDate + Integer.toString(shopId) + Integer.toString(pageSize) + Integer.toString(pageIndex)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 装修房列表
	 */
	public void ShopRoomList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int categoryId, String search, int pageSize, int pageIndex, int orderType, int order, int typemodel, AlertDialog dialog,
			XListView listView) {
		// Lists a shop's rooms by category, search, paging and two sort fields. typemodel 0 uses
		// the dialog helper and any other value uses the list-view helper.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopRoomList(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("categoryId", Integer.toString(categoryId));
		request.add("search", search);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("orderType", Integer.toString(orderType));
		request.add("order", Integer.toString(order));

		try {
			// The input order is currentDate, shopId, categoryId, search, pageSize, pageIndex,
			// orderType and order. Example: shopId 5, categoryId 0, search "", pageSize 10,
			// pageIndex 1, orderType 0 and order 1 give "5010101" after the date.
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(
							currentDate + Integer.toString(shopId) + Integer.toString(categoryId) + search + Integer.toString(pageSize)
									+ Integer.toString(pageIndex) + Integer.toString(orderType) + Integer.toString(order)));
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, listView);
			}
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 虚拟商品列表
	 */
	public void ShopVirtualList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int categoryId, String search, int pageSize, int pageIndex, int orderType, int order, XListView listView) {
		// Uses the same parameters and input as ShopRoomList, but always sends through the
		// list-view helper.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopVirtualList(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("categoryId", Integer.toString(categoryId));
		request.add("search", search);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("orderType", Integer.toString(orderType));
		request.add("order", Integer.toString(order));

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(
							currentDate + Integer.toString(shopId) + Integer.toString(categoryId) + search + Integer.toString(pageSize)
									+ Integer.toString(pageIndex) + Integer.toString(orderType) + Integer.toString(order)));
			HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, listView);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 虚拟商品详情
	 */
	public void ShopVirtualDetail(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Loads one virtual article without a session. The input is currentDate and articleId, and
		// the dialog helper receives the dialog field.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopVirtualDetail(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("articleId", Long.toString(articleId));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + Long.toString(articleId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 虚拟商品下单
	 */
	public void VirtualOrderAdd(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			long articleId, int quantity) {
		// Places an order for a virtual article. The input is currentDate, sessionId, shopId,
		// articleId and quantity; for shopId 4, articleId 901 and quantity 2, the tail is "49012".
		Request<String> request = NoHttp.createStringRequest(Protocol.getVirtualOrderAdd(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		request.add("shopId", Integer.toString(shopId));
		request.add("articleId", Long.toString(articleId));
		request.add("quantity", Integer.toString(quantity));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(shopId)
					+ Long.toString(articleId) + Integer.toString(quantity)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Lists a shop's goods with a choice of transport: typemodel 0 uses the dialog and any other
	 * value uses the list view. The parameters and input match ShopRoomList.
	 */
	public void ShopGoodsList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int categoryId, String search, int pageSize, int pageIndex, int orderType, int order, int typemodel,
			AlertDialog dialog, XListView listView) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopGoodsList(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("categoryId", Integer.toString(categoryId));
		request.add("search", search);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("orderType", Integer.toString(orderType));
		request.add("order", Integer.toString(order));

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(
							currentDate + Integer.toString(shopId) + Integer.toString(categoryId) + search + Integer.toString(pageSize)
									+ Integer.toString(pageIndex) + Integer.toString(orderType) + Integer.toString(order)));
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, listView);
			}
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 店铺商品列表
	 */
	public void ShopGoodsList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int categoryId, String search, int pageSize, int pageIndex, int orderType, int order, AlertDialog dialog) {
		// Builds the same request as the overload above and always sends it through the dialog
		// helper.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopGoodsList(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("categoryId", Integer.toString(categoryId));
		request.add("search", search);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("orderType", Integer.toString(orderType));
		request.add("order", Integer.toString(order));

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(
							currentDate + Integer.toString(shopId) + Integer.toString(categoryId) + search + Integer.toString(pageSize)
									+ Integer.toString(pageIndex) + Integer.toString(orderType) + Integer.toString(order)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 实物商品列表
	 */
	public void GoodsList(int httpType, IBusinessResponseListener<String> responseListener, int categoryId,
			String specIds, String search, int pageSize, int pageIndex, int orderType, int order, int fromType,
			AlertDialog dialog, int type, XListView participatedList) {
		// Lists physical goods by category, spec ids, search, paging, sort and fromType. The
		// transport switch is named type here: 0 sends through the dialog helper with dialog, and
		// any other value through the list-view helper with participatedList.
		Request<String> request = NoHttp.createStringRequest(Protocol.getGoodsList(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("categoryId", Integer.toString(categoryId));
		request.add("specIds", specIds);
		request.add("search", search);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("orderType", Integer.toString(orderType));
		request.add("order", Integer.toString(order));
		request.add("sessionID", sessionId);
		request.add("fromType", Integer.toString(fromType));
		try {
			// sessionId and fromType come last in the input, after order. fromType is appended by
			// concatenation, which gives the same digits as Integer.toString.
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					currentDate + Integer.toString(categoryId) + specIds + search + Integer.toString(pageSize) + Integer.toString(pageIndex)
							+ Integer.toString(orderType) + Integer.toString(order) + sessionId + fromType));
			if (type == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, participatedList);
			}
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 搜索商品
	 */
	public void WareList(int httpType, IBusinessResponseListener<String> responseListener, String key, int order,
			String screen, int pageSize, int pageIndex, int type, int navId, String areaCode, String typeStr, int pageType,
			AlertDialog dialog) {
		// Searches products, as a GET. Besides its arguments, it always sends isApp as true. The
		// typeStr argument, not the int type, is sent as the type parameter; the int type only
		// decides which dialog is passed on.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getWareList(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("key", key);
		request.add("order", String.valueOf(order));
		request.add("screen", screen);
		request.add("pageSize", String.valueOf(pageSize));
		request.add("pageIndex", String.valueOf(pageIndex));
		request.add("navId", navId);
		request.add("type", typeStr);
		request.add("areaCode", areaCode);
		request.add("isApp", true);
		request.add("pageType", pageType);
		try {
			// The input covers key, order, screen, pageSize and pageIndex only. navId, typeStr,
			// areaCode and pageType are sent but not folded in.
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)
					+ key + String.valueOf(order) + screen + String.valueOf(pageSize) + String.valueOf(pageIndex)));
			// type 0 passes null to the dialog helper instead of the dialog argument; any other
			// value passes the caller's dialog.
			if (type == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, null);
			} else {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			}
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 处理搜索结果是否有筛选项
	 */
	public void WareScreen(int httpType, IBusinessResponseListener<String> responseListener, String categoryIds,
			String brandIds, String key, String typeStr, Integer navId) {
		// Asks which filter options a search result offers. categoryIds and key follow the common
		// prefix in the input; brandIds, navId and typeStr are sent but not included.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getWareScreen(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("categoryIds", categoryIds);
		request.add("brandIds", brandIds);
		request.add("key", key);
		request.add("navId", navId);
		request.add("type", typeStr);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + categoryIds + key));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 店铺商品搜索结果是否有筛项
	 */
	public void ShopGoodsWareScreen(int httpType, IBusinessResponseListener<String> responseListener, String categoryIds,
			String brandIds, String key, String typeStr, Integer navId) {
		// Matches WareScreen parameter for parameter, including the input, but targets the
		// shop-goods screen endpoint.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShopGoodsWareScreen(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("categoryIds", categoryIds);
		request.add("brandIds", brandIds);
		request.add("key", key);
		request.add("navId", navId);
		request.add("type", typeStr);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + categoryIds + key));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取店铺联系方式
	 * @param httpType
	 * @param responseListener
	 * @param shopId
	 */
	public void ShopContact(int httpType, IBusinessResponseListener<String> responseListener, long shopId,
			AlertDialog dialog) {
		// Fetches a shop's contact information, as a GET, with the inline parameters and no
		// roundNumber. shopId is turned into text by appending an empty string, and the session
		// goes under the name sessionId.
		Request<String> request = NoHttp.createStringRequest(BusinessInfoProtocol.getShopContactInfo(),
				RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(1));
		request.add("loginType", "App_Android");
		request.add("shopId", shopId+"");
		request.add("sessionId", sessionId);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}


	/**
	 * 商品参数规格
	 */
	public void GoodsSpec(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Loads one article's parameter specification without a session. The input is currentDate
		// and articleId, and the request is sent with the dialog field.
		Request<String> request = NoHttp.createStringRequest(Protocol.getGoodsSpec(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("articleId", Long.toString(articleId));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + Long.toString(articleId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}



	/**
	 * 用户收藏
	 */
	public void UserFavorites(int httpType, IBusinessResponseListener<String> responseListener, int type,
			long typeValue) {
		// Adds a favourite of the given type and value, sending IsDel as "-1". SessionId, Type and
		// TypeValue are capitalised here. currentDate is used only inside the input and is not
		// sent.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUserFavorites(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("SessionId", sessionId);

		request.add("Type", Integer.toString(type));
		request.add("TypeValue", Long.toString(typeValue));
		request.add("IsDel", "-1");
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(type) + Long.toString(typeValue)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 店铺模版列表
	 */
	public void ShopArticleCategoryList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int type, int pageSize, int pageIndex, XListView participatedList) {
		// Pages a shop's template categories and always sends through the list-view helper. The
		// input is currentDate, shopId, type, pageSize and pageIndex.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopArticleCategoryList(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("type", Integer.toString(type));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + Integer.toString(shopId) + Integer.toString(type)
					+ Integer.toString(pageSize) + Integer.toString(pageIndex)));
			HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, participatedList);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 商品详情
	 */
	public void WareDetail(int httpType, IBusinessResponseListener<String> responseListener, long articleId,
			String areaName, AlertDialog dialog) {
		// Loads product detail for an article and an area name. The input is the common prefix,
		// articleId and areaName, so a different area gives a different roundNumber.
		Request<String> request = NoHttp.createStringRequest(Protocol.getWareDetail(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("articleId", Long.toString(articleId));
		request.add("areaName", areaName);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId) + areaName));

			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	public void WareDetail(int httpType, IBusinessResponseListener<String> responseListener, long articleId,
			String areaName) {
		// Builds the same request as the overload above and sends it through HttpPost without a
		// dialog.
		Request<String> request = NoHttp.createStringRequest(Protocol.getWareDetail(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("articleId", Long.toString(articleId));
		request.add("areaName", areaName);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId) + areaName));

			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 详情
	 */
	public void WareContent(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Fetches the content section of a product detail, as a GET. The input is the common
		// prefix and articleId.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareContent(), RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("articleId", Long.toString(articleId));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 店铺模版列表
	 */
	public void ShopArticleCategoryList(int httpType, IBusinessResponseListener<String> responseListener, int shopId,
			int type, int pageSize, int pageIndex, AlertDialog dialog) {
		// Uses the same parameters and input as the list-view overload of ShopArticleCategoryList,
		// sent with the caller's dialog.
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopArticleCategoryList(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("shopId", Integer.toString(shopId));
		request.add("type", Integer.toString(type));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + Integer.toString(shopId) + Integer.toString(type)
					+ Integer.toString(pageSize) + Integer.toString(pageIndex)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取评论列表
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param type
	 * @param typeValue
	 * @param pageSize
	 * @param pageIndex
	 * @param goodsComment
	 */
	public void ArticleCommentList(int httpType, IBusinessResponseListener<String> responseListener, int type,
			int typeValue, int pageSize, int pageIndex, int goodsComment) {
		// Pages the comments for a target chosen by type and typeValue, with goodsComment as an
		// extra filter. All five ints join the input in the order they are sent: 1, 300, 10, 1 and
		// 0 give "13001010".
		Request<String> request = NoHttp.createStringRequest(Protocol.getArticleCommentList(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("type", Integer.toString(type));
		request.add("typeValue", Integer.toString(typeValue));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("goodsComment", Integer.toString(goodsComment));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + Integer.toString(type) + Integer.toString(typeValue)
					+ Integer.toString(pageSize) + Integer.toString(pageIndex) + Integer.toString(goodsComment)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Fetches the cart list for one channel, as a GET. The input is currentDate and sessionId
	 * only, so channelType does not affect it.
	 */
	public void UsersGoodsCartListGet(int httpType, IBusinessResponseListener<String> responseListener,
			String channelType, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUsersGoodsCartListGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		// Integer.valueOf throws NumberFormatException when channelType is null or not a decimal
		// integer. That happens before the try, so the exception reaches the caller and nothing is
		// sent.
		request.add("channelType", Integer.valueOf(channelType));

		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 商品加入购物车
	 */
	public void GoodsCartAdd(int httpType, IBusinessResponseListener<String> responseListener, long articleId,
			long goodsId, int quantity,  AlertDialog dialog) {
		// Adds goods to the cart. The input is currentDate, sessionId, articleId, goodsId and
		// quantity; articleId 10, goodsId 20 and quantity 1 give a tail of "10201".
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getGoodsCartAdd(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		request.add("articleId", Long.toString(articleId));
		request.add("goodsId", Long.toString(goodsId));
		request.add("quantity", Integer.toString(quantity));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Long.toString(articleId) + Long.toString(goodsId) + Integer.toString(quantity)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Edits a cart line's goods variant and quantity. cartEnum is sent but kept out of the input,
	 * which ends with cartId, goodsId and quantity.
	 */
	public void EditShoppingCart(int httpType, IBusinessResponseListener<String> responseListener, int cartId,
			long goodsId, int quantity, String cartEnum, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getGoodsCartEditSpecs(),
				RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		request.add("cartId", Integer.toString(cartId));
		request.add("goodsId", Long.toString(goodsId));
		request.add("quantity", Integer.toString(quantity));
		request.add("cartEnum", cartEnum);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(currentDate + sessionId + Integer.toString(cartId) + Long.toString(goodsId) + Integer.toString(quantity)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * 评论
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderID
	 * @param reviewScore
	 * @param serviceReviewScore
	 * @param packReviewScore
	 * @param distributionReviewScore
	 * @param goodsJson
	 */
	public void OrderComment(int httpType, IBusinessResponseListener<String> responseListener, long orderID,
			int reviewScore, int serviceReviewScore, int packReviewScore, int distributionReviewScore,
			String goodsJson) {
		// Posts an order review. orderID goes in through the long overload and is appended to the
		// input by concatenation, followed by the four scores and goodsJson, so any change to the
		// JSON text changes roundNumber.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderComment(), RequestMethod.POST);
		// 获取当前时间
		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("orderID", orderID);
		request.add("reviewScore", Integer.toString(reviewScore));
		request.add("serviceReviewScore", Integer.toString(serviceReviewScore));
		request.add("packReviewScore", Integer.toString(packReviewScore));
		request.add("distributionReviewScore", Integer.toString(distributionReviewScore));
		request.add("goodsJson", goodsJson);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + orderID + Integer.toString(reviewScore)
							+ Integer.toString(serviceReviewScore) + Integer.toString(packReviewScore)
							+ Integer.toString(distributionReviewScore) + goodsJson));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 评论追加
	 */
	public void ArticleCommentAdds(int httpType, IBusinessResponseListener<String> responseListener, String orderGoodsId,
			String content, String pics) {
		// Adds a follow-up comment. orderGoodsId, content and pics are all appended to the input
		// after the session, and a null value contributes the text null.
		Request<String> request = NoHttp.createStringRequest(Protocol.getArticleCommentAdd(), RequestMethod.POST);
		// 获取当前时间
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		request.add("orderGoodsId", orderGoodsId);
		request.add("content", content);
		request.add("pics", pics);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + orderGoodsId + content + pics));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param filejson
	 * @param dialog
	 */
	public void UploadFiles(int httpType, IBusinessResponseListener<String> responseListener, String filejson,AlertDialog dialog) {
		// Sends a JSON file list under FileList, with only a capitalised RoundNumber alongside and
		// no session, through HttpDialogGet. The overload without a dialog uses the key FilesJson
		// instead, so the two are not interchangeable.
		Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getUploadFiles(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("FileList", filejson);
		try {
			request.add("RoundNumber", CommonUtil.INSTANCE.getRandom(currentDate + filejson));
			HttpUtil.HttpDialogGet(request, responseListener, httpType, context,dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 退货列表
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param participatedList
	 * @param typemodel
	 *            0对话框请求 非0列表请求
	 */
	public void OrderBackList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize,
			int pageIndex, int orderState, XListView participatedList, int typemodel, AlertDialog dialog) {
		// Pages return records by state (sent as type). typemodel 0 sends through the dialog
		// helper and any other value through the list-view helper with participatedList.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBackList(), RequestMethod.POST);
		// 获取当前时间
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("type", Integer.toString(orderState));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex)
							+ Integer.toString(orderState)));
			if (typemodel == 0) {
				HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
			} else {
				HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, participatedList);
			}
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 退货列表和搜索
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderState
	 * @param participatedList
	 * @param typemodel
	 * @param shopId
	 * @param dialog
	 */
	public void OrderGoodsBackList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize,
			int pageIndex, int orderState, String search, XListView participatedList, int typemodel, Integer shopId,
			AlertDialog dialog) {
		// Lists after-sales records with search and shop filters, as a GET, using both common
		// sets. It adds no roundNumber, so there is no try block.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getGetOrderBackList(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("backType", Integer.toString(orderState));
		// Integer.toString unboxes shopId, so a null shopId throws NullPointerException here and
		// no request is sent.
		request.add("shopId", Integer.toString(shopId));
		request.add("keyWord", search);
		OrderCommonParam(request);
		if (typemodel == 0) {
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} else {
			HttpUtil.HttpXlistviewPost(request, responseListener, httpType, context, participatedList);
		}
	}

	/**
	 * 退货列表
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param pageSize
	 * @param pageIndex
	 * @param orderState
	 * @param orderBackId
	 */
	public void OrderBackList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize,
			int pageIndex, int orderState, long orderBackId) {
		// Loads return records for one orderBackId, always through HttpPost. orderBackId is
		// appended last in the input, after the state.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBackList(), RequestMethod.POST);

		// 获取当前时间
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("type", Integer.toString(orderState));
		request.add("orderBackId", Long.toString(orderBackId));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					currentDate + sessionId + Integer.toString(pageSize) + Integer.toString(pageIndex) + Integer.toString(orderState) + Long.toString(orderBackId)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 退货确认
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderId
	 */
	public void GoodsOrderBackSure(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			AlertDialog dialog) {
		// Confirms a return for an order using only the setCommonParameters set. The input is the
		// common prefix and orderId.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderGoodsBackSure(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Fetches online service information without a session. The input is currentDate alone, and
	 * the request is sent with the dialog field.
	 */
	public void OnlineService(int httpType, IBusinessResponseListener<String> responseListener) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getOnlineService(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消退货
	 */
	public void OrderBackCancel(int httpType, IBusinessResponseListener<String> responseListener, String id,
			AlertDialog dialog) {
		// Cancels a return by id. The input is currentDate, sessionId and id.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBackCancel(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("id", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 删除退货
	 */
	public void OrderBackDelete(int httpType, IBusinessResponseListener<String> responseListener, String id,
			AlertDialog dialog) {
		// Deletes a return. The id argument is sent under the name backId, while the input uses
		// the same id text.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBackDelete(), RequestMethod.POST);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		request.add("sessionID", sessionId);
		request.add("backId", id);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + id));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 取消订单
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param orderId
	 * @param reason
	 * @param rowver
	 * @param reasonCode
	 * @param orderType
	 */
	public void OrderGoodsCancle(int httpType, IBusinessResponseListener<String> responseListener, String orderId,
			String reason, String rowver, String reasonCode, String orderType, AlertDialog dialog) {
		// Cancels an order. reason is sent as reasonText. Only orderId and reason follow the
		// common prefix in the input; reasonCode, orderType and rowver do not.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getCancel(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", orderId);
		request.add("reasonText", reason);
		request.add("reasonCode", reasonCode);
		request.add("orderType", orderType);
		request.add("rowver", rowver);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderId + reason));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	public void RefundDelete(int httpType, final IBusinessResponseListener<String> responseListener,
			String backOrderId, String rowver, AlertDialog dialog) {
		// Deletes a refund record, built like RefundReceived: backOrderId and rowver both follow
		// the common prefix in the input.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getRefundDelete(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("backOrderId", backOrderId);
		request.add("rowver", rowver);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + backOrderId + rowver));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取服务器文件组
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param fileJson
	 */
	public void UploadFiles(int httpType, IBusinessResponseListener<String> responseListener, String fileJson) {
		// Sends the file JSON under FilesJson through plain HttpPost, with only RoundNumber
		// alongside. The input is currentDate and the JSON text.
		Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getUploadFiles(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("FilesJson", fileJson);
		try {
			request.add("RoundNumber", CommonUtil.INSTANCE.getRandom(currentDate + fileJson));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 申请售后
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param goodsJson
	 */
	public void OrderBackAdd(int httpType, IBusinessResponseListener<String> responseListener, String goodsJson) {
		// Applies for after-sales service with a goods JSON string. The input is currentDate,
		// sessionId and goodsJson, and the request is sent with the dialog field.
		Request<String> request = NoHttp.createStringRequest(Protocol.getOrderBackAdd(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		request.add("goodsJson", goodsJson);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId + goodsJson));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 添加投诉
	 */
	public void ComplaintAdd(int httpType, IBusinessResponseListener<String> responseListener, int idType,
			long id, String content, String supplementContent, String pics) {
		// Files a complaint about an item chosen by idType and id. All five arguments join the
		// input; idType 2, id 55, content "x" and empty supplement and pics give "255x" after the
		// prefix.
		Request<String> request = NoHttp.createStringRequest(Protocol.getComplaintAdd(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("idType", String.valueOf(idType));
		request.add("id", String.valueOf(id));
		request.add("content", content);
		request.add("supplementContent", supplementContent);
		request.add("pics", pics);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(idType) + String.valueOf(id)
							+ content + supplementContent + pics));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 判定用户实名认证
	 * 
	 * @param httpType
	 * @param responseListener
	 */
	public void VerifyPersonInfo(int httpType, IBusinessResponseListener<String> responseListener) {
		// Checks the user's real-name verification, as a GET, with the inline parameters. The
		// input is currentDate and sessionId.
		Request<String> request = NoHttp.createStringRequest(UserProtocol.getVerifyPersonInfo(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 验证支付密码
	 */
	public void ValidatePayPassword(int httpType, IBusinessResponseListener<String> responseListener) {
		// Uses the same parameters and input as VerifyPersonInfo, differing only in the endpoint.
		Request<String> request = NoHttp.createStringRequest(UserProtocol.getValidatePayPassword(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionID", sessionId);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(currentDate + sessionId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 搜索店铺内商品
	 */
	public void ShopWareList(int httpType, IBusinessResponseListener<String> responseListener, long shopId,
			int categoryId, String search, int order, int type, int pageSize, int pageIndex,
			String gdAreaCode, AlertDialog dialog) {
		// Searches goods inside a shop, as a GET, and sends through the dialog helper. categoryId
		// goes out as userCategoryId and search as key. No roundNumber is added, so there is no
		// try block.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShopWareList(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("shopId", shopId);
		request.add("userCategoryId", Integer.toString(categoryId));
		request.add("key", search);
		request.add("order", Integer.toString(order));
		request.add("type", Integer.toString(type));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("areaCode", gdAreaCode);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}

	/**
	 * 搜索店铺内商品
	 */
	public void ShopWareList(int httpType, IBusinessResponseListener<String> responseListener, long shopId,
			int categoryId, String search, int order, int type, int pageSize, int pageIndex,
			String gdAreaCode) {
		// Builds the same request as the overload above and sends it through HttpPost without a
		// dialog.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShopWareList(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("shopId", shopId);
		request.add("userCategoryId", Integer.toString(categoryId));
		request.add("key", search);
		request.add("order", Integer.toString(order));
		request.add("type", Integer.toString(type));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		request.add("areaCode", gdAreaCode);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}

	/**
	 * 店铺搜索商品是否有筛选项
	 */
	public void ShopGoodsWare(int httpType, IBusinessResponseListener<String> responseListener, String categoryId,
			String brandId, String key, int order, String screen, String gdAreaCode, Integer navId, String typeStr,
			AlertDialog dialog) {
		// Asks which filter options a shop search offers. The categoryId and brandId arguments are
		// sent under the plural names categoryIds and brandIds.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShopGoodsWare(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("categoryIds", categoryId);
		request.add("brandIds", brandId);
		request.add("key", key);
		request.add("order", Integer.toString(order));
		request.add("screen", screen);
		request.add("navId", navId);
		request.add("areaCode", gdAreaCode);
		request.add("type", typeStr);
		try {
			// categoryId is part of the roundNumber input. brandId is sent but is left out.
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					CommUtil.getCommonRandom(context, currentDate) + categoryId + key + Integer.toString(order) + screen));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 物流公司简码信息
	 */
	public void ExpressBase(int httpType, IBusinessResponseListener<String> responseListener) {
		// Fetches the courier code list. The input is the common prefix alone, since no argument
		// is appended.
		Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getExpressBase(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 提交售后退货物流信息
	 */
	public void OrderGoodsBackAddExpress(int httpType, IBusinessResponseListener<String> responseListener,
			String backOrderId, int expressId, String expressNo, String expressType, String rowver, AlertDialog dialog) {
		// Submits the courier details for a return shipment, using snake_case names such as
		// express_type, express_id and express_no. The input is the common prefix, backOrderId,
		// expressId and expressNo; expressType and rowver are not included. Sent through
		// HttpDialogPosts.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getRefundExpressSend(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("backOrderId", backOrderId);
		request.add("express_type", expressType);
		request.add("express_id", String.valueOf(expressId));
		request.add("express_no", expressNo);
		request.add("rowver", rowver);
		OrderCommonParam(request);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + backOrderId + String.valueOf(expressId) + expressNo));
			HttpUtil.HttpDialogPosts(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 售后原因获取
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param backType
	 * @param shipStatus
	 * @param dialog
	 */
	public void OrderGoodsBackReasonGet(int httpType, IBusinessResponseListener<String> responseListener, int backType,
			int shipStatus, AlertDialog dialog) {
		// Fetches the after-sales reasons for a return type and shipping status. backType goes out
		// as typeId, and only backType follows the common prefix in the input.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getRefundReasonList(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		request.add("typeId", backType);
		request.add("shipStatus", shipStatus);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(backType)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 申请售后
	 */
	public void OrderGoodsBackAdd(int httpType, IBusinessResponseListener<String> responseListener, long orderGoodsId,
			int backType, String category, String remark, String resource, String category_code, AlertDialog dialog) {
		// Creates an after-sales request for one order line. Here OrderCommonParam runs before
		// setCommonParameters, the reverse of the other methods that add both sets. category_code
		// is sent but left out of the input.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getRefundCreate(), RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		request.add("orderGoodsId", String.valueOf(orderGoodsId));
		request.add("backType", String.valueOf(backType));
		request.add("category", category);
		request.add("category_code", category_code);
		request.add("remark", remark);
		request.add("resource", resource);
		OrderCommonParam(request);
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					CommUtil.getCommonRandom(context, currentDate) + String.valueOf(orderGoodsId) + String.valueOf(backType) + category + remark + resource));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取物流信息
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param expressId
	 */
	public void ExpressContentGet(int httpType, IBusinessResponseListener<String> responseListener, String expressId, AlertDialog dialog) {
		// Fetches the logistics trace for a waybill. The expressId argument is sent as ExpressNo
		// with no common parameters, and the input is the common prefix and expressId.
		Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getExpressContentGet(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		request.add("ExpressNo", expressId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + expressId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Fetches after-sales progress for one order line. The input is the common prefix and
	 * orderGoodsId.
	 */
	public void OrderGoodsBackProgressGet(int httpType, IBusinessResponseListener<String> responseListener, long orderGoodsId, AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getProgress(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("orderGoodsId", String.valueOf(orderGoodsId));
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(orderGoodsId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Loads one return record. orderBackId is sent as backOrderId and appended to the input by
	 * concatenation.
	 */
	public void OrderBackListDetail(int httpType, IBusinessResponseListener<String> responseListener, Integer orderBackId,
			AlertDialog dialog) {
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getOrderBackListDetail(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		request.add("backOrderId", orderBackId);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + orderBackId));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 评论晒图列表
	 */
	public void WareCommentPics(int httpType, final IBusinessResponseListener<String> responseListener, long articleId,
			int pageSize, int pageIndex, AlertDialog dialog) {
		// Pages the photo comments for an article. The input is the common prefix, articleId,
		// pageSize and pageIndex.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareCommentPics(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("articleId", Long.toString(articleId));
		request.add("pageSize", Integer.toString(pageSize));
		request.add("pageIndex", Integer.toString(pageIndex));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId) + Integer.toString(pageSize) + Integer.toString(pageIndex)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 商品评价
	 */
	public void WareComment(int httpType, IBusinessResponseListener<String> responseListener, long articleId,
			int pageSize, int pageIndex, String tag, AlertDialog dialog) {
		// Pages an article's reviews, filtered by tags. Only the tags value is kept out of the
		// input, and the request goes to the dialog helper with false as its last argument.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareCommentList(), RequestMethod.GET);
		// 获取当前时间
		String currentDate = CommUtil.getCurrentDate();
		request.add("articleId", String.valueOf(articleId));
		request.add("pageSize", String.valueOf(pageSize));
		request.add("pageIndex", String.valueOf(pageIndex));
		request.add("tags", tag);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(articleId) + String.valueOf(pageSize) + String.valueOf(pageIndex)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog, false);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 店铺基本信息获取
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param shopId
	 * @param dialog
	 */

	public void ShopGoodsBase(int httpType, IBusinessResponseListener<String> responseListener, int shopId, AlertDialog dialog) {
		// Fetches a shop's base information, as a GET. The input is currentDate, sessionId and
		// shopId.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getShopGoodsBase(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		int isResponseJson = 1;
		request.add("currentDate", currentDate);
		request.add("isResponseJson", Integer.toString(isResponseJson));
		request.add("loginType", "App_Android");
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		request.add("shopId", Integer.toString(shopId));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(currentDate + sessionId + Integer.toString(shopId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Posts to the advertising channel endpoint. channelCode and advertisementVersion are placed
	 * into the query string by plain concatenation, and nothing is added through request.add.
	 */
	public void GetAdvertisement(int httpType, IBusinessResponseListener<String> responseListener,
			String channelCode,String advertisementVersion) {
		Request<String> request = NoHttp.createStringRequest(
				"http://ads.example/advert/app/channelInfo?code=" + channelCode + "&channel=" + advertisementVersion,
				RequestMethod.POST);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}

	/**
	 * Builds and sends exactly the same request as GetAdvertisement.
	 */
	public void getAdvertisement(int httpType, IBusinessResponseListener<String> responseListener,
			String channelCode,String advertisementVersion) {
		Request<String> request = NoHttp.createStringRequest(
				"http://ads.example/advert/app/channelInfo?code=" + channelCode + "&channel=" + advertisementVersion,
				RequestMethod.POST);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}
	/**
	 * Files a shop intervention for an order. The caller supplies sessionId, unlike most methods,
	 * which read it from CommonUtil. remarks is sent as content and interventionSource as source.
	 * No roundNumber is added.
	 */
	public void shopIntervention(int httpType, IBusinessResponseListener<String> responseListener,
								  long orderId, String remarks,String pics,String interventionSource,String sessionId){
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopIntervention(), RequestMethod.POST);
		request.add("orderId", String.valueOf(orderId));
		request.add("content", remarks);
		request.add("pics", pics);
		request.add("source", interventionSource);
		request.add("sessionId", sessionId);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}

	/**
	 * Fetches an order's intervention details. The caller supplies the session, and the request
	 * has no common set and no roundNumber.
	 */
	public void shopInterventionDetails(int httpType, IBusinessResponseListener<String> responseListener,
								 long orderId,String sessionId, AlertDialog dialog){
		Request<String> request = NoHttp.createStringRequest(Protocol.getShopInterventionDetails(), RequestMethod.POST);
		request.add("orderId", String.valueOf(orderId));
		request.add("sessionId", sessionId);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}

	/**
	 * 获取购物车数量
	 */
	public void UsersGoodsCartCount(int httpType, IBusinessResponseListener<String> responseListener) {
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		// TextUtils.isEmpty treats null and empty alike, so without a session the method returns
		// before building anything and the listener is never called.
		if (TextUtils.isEmpty(sessionId)) {
			return;
		}
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getUsersGoodsCartCount(), RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate)));
			// Sent through the dialog helper variant that takes false in place of a dialog.
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Fetches the delivery address for an area, as a GET, without a common set. The input is the
	 * common prefix and areaCode.
	 */
	public void OrderGoodsSureAddress(int httpType, IBusinessResponseListener<String> responseListener, String areaCode) {
		Request<String> request = NoHttp.createStringRequest(UserProtocol.getOrderGoodsSureAddress(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("areaCode", areaCode);
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + areaCode));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Fetches the spec list for one category. categoryId goes in through the int overload, and its
	 * decimal text follows the common prefix in the input.
	 */
	public void CategorySpecList(int httpType, IBusinessResponseListener<String> responseListener, int categoryId) {
		Request<String> request = NoHttp.createStringRequest(Protocol.getCategorySpecList(),
				RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("categoryId", categoryId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(categoryId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Looks up areas by an area string and a level, sent as areas and levelType. For area "x" and
	 * level 2, the input is the prefix followed by "x2".
	 */
	public void GetAreaByArea(int httpType, IBusinessResponseListener<String> responseListener, String gdArea,
			int gdAreaLevel) {
		Request<String> request = NoHttp.createStringRequest(BasicsProtocol.getGetAreaByArea(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("areas", gdArea);
		request.add("levelType", gdAreaLevel);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + gdArea + String.valueOf(gdAreaLevel)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 更换收货地址
	 */
	public void OrderGoodsEditAddr(int httpType, IBusinessResponseListener<String> responseListener, long orderId,
			String acceptName, String address, String areaCode, String addressCode, String mobile, String telePhone,
			AlertDialog dialog) {
		// Changes an order's delivery address. It renames several fields on the wire: acceptName
		// as accept_name, areaCode as area, addressCode as addressId and telePhone as telephone.
		// Only orderId follows the common prefix in the input.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getAddressChange(), RequestMethod.POST);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("orderId", String.valueOf(orderId));
		request.add("accept_name", acceptName);
		request.add("address", address);
		request.add("area", areaCode);
		request.add("addressId", addressCode);
		request.add("mobile", mobile);
		request.add("telephone", telePhone);
		OrderCommonParam(request);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(orderId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取推荐商品
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param type
	 *            推荐类型
	 */
	public void WareRecommendListGet(int httpType, IBusinessResponseListener<String> responseListener, int type) {
		// Fetches recommended goods for a recommendation type and sends them with the dialog
		// field. The input is the common prefix and the type.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareRecommendListGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("type", String.valueOf(type));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(type)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 商品详情活动匹配
	 */
	public void WareDetailActivityGet(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Matches the activities that apply to an article. It sends the session but not
		// setCommonParameters, and the input is the common prefix and articleId.
		Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getWareDetailActivityGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("articleId", String.valueOf(articleId));
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(articleId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 店铺商品	 全店赠品列表
	 */
	public void ShopGoodsActivityFullGiftListGet(int httpType, IBusinessResponseListener<String> responseListener,
			long activityId, AlertDialog dialog) {
		// Fetches a store-wide gift list in a single page. pageSize is fixed at 1000 and pageIndex
		// at 1, so the input ends with the activity id followed by "10001".
		Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getShopGoodsActivityFullGiftListGet(),
				RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("activityId", String.valueOf(activityId));
		request.add("pageSize", String.valueOf(1000));
		request.add("pageIndex", String.valueOf(1));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(activityId)
							+ String.valueOf(1000) + String.valueOf(1)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 店铺商品	指定赠品列表
	 */
	public void ShopGoodsActivitySpecifyGiftListGet(int httpType, IBusinessResponseListener<String> responseListener,
			long activityId, long articleId, AlertDialog dialog) {
		// Fetches the gifts for one activity and article, again with a fixed page of 1000 items at
		// index 1. The ids go in through the long overloads, and the input appends activityId,
		// articleId, "1000" and "1".
		Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getShopGoodsActivitySpecifyGiftListGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("activityId", activityId);
		request.add("articleId", articleId);
		request.add("pageSize", 1000);
		request.add("pageIndex", 1);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(activityId)
							+ String.valueOf(articleId) + String.valueOf(1000) + String.valueOf(1)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 店铺新品列表获取
	 */
	public void ShopWareNewListGet(int httpType, IBusinessResponseListener<String> responseListener, long shopId, int pageSize, int pageIndex) {
		// Pages a shop's new goods. It sends through the dialog helper with the dialog field and
		// false as the last argument.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShopWareNewListGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("shopId", shopId);
		request.add("pageSize", String.valueOf(pageSize));
		request.add("pageIndex", String.valueOf(pageIndex));
		try {
			request.add("roundNumber", CommonUtil.INSTANCE.getRandom(
					CommUtil.getCommonRandom(context, currentDate) + String.valueOf(shopId) + String.valueOf(pageSize) + String.valueOf(pageIndex)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 店铺商品	活动列表获取
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param shopId
	 */
	public void ShopGoodsActivityListGet(int httpType, IBusinessResponseListener<String> responseListener, long shopId,
			AlertDialog dialog) {
		// Lists a shop's activities. The session is read before setCommonParameters runs but is
		// added after it, and the input is the common prefix and shopId.
		Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getShopGoodsActivityListGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("shopId", String.valueOf(shopId));
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(shopId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 根据类型获取适用活动商品
	 */
	public void ShopGoodsActivityWareListGet(int httpType, IBusinessResponseListener<String> responseListener,
			long shopId, int type, int pageSize, int pageIndex) {
		// Pages the goods that qualify for an activity type. The input is the common prefix,
		// shopId, type, pageSize and pageIndex, and the request is sent with false in place of a
		// dialog.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getShopGoodsActivityWareListGet(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("shopId", String.valueOf(shopId));
		request.add("type", String.valueOf(type));
		request.add("pageSize", String.valueOf(pageSize));
		request.add("pageIndex", String.valueOf(pageIndex));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(shopId)
							+ String.valueOf(type) + String.valueOf(pageSize) + String.valueOf(pageIndex)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 用户代金券领取
	 */
	public void UserVoucherAdd(int httpType, IBusinessResponseListener<String> responseListener, long voucherId) {
		// Claims a voucher. voucherId is sent under the name coupon_id, and setCommonParameters is
		// not called.
		Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getUserVoucherAdd(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("coupon_id", String.valueOf(voucherId));
		request.add("sessionId", sessionId);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(voucherId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, false);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 店铺活动赠品
	 * 
	 * @param httpType
	 * @param responseListener
	 * @param giftId
	 * @param dialog
	 */
	public void ShopGoodsActivityGiftDetailGet(int httpType, IBusinessResponseListener<String> responseListener,
			long giftId, AlertDialog dialog) {
		// Loads one gift's detail. The input is the common prefix and giftId.
		Request<String> request = NoHttp.createStringRequest(ActivitiesProtocol.getShopGoodsActivityGiftDetailGet(),
				RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("giftId", String.valueOf(giftId));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + String.valueOf(giftId)));
			HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 商品详情	商品基础信息	
	 */
	public void WareDetailArticleGet(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Loads an article's base data for product detail, as a POST while the sibling detail
		// calls are GETs. It carries both setCommonParameters and the session.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareDetailArticleGet(),
				RequestMethod.POST);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("articleId", Long.toString(articleId));
		request.add("sessionId", sessionId);
		// Priority.HIGHEST places this request ahead of lower-priority requests waiting in
		// NoHttp's queue.
		request.setPriority(Priority.HIGHEST);

		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 商品详情	所属店铺信息
	 */
	public void WareDetailArticleShopGet(int httpType, IBusinessResponseListener<String> responseListener, long articleId) {
		// Loads the shop that owns an article, also at HIGHEST priority. The input is the common
		// prefix and articleId.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareDetailArticleShopGet(),
				RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("articleId", Long.toString(articleId));
		request.add("sessionId", sessionId);
		request.setPriority(Priority.HIGHEST);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 商品详情	物流信息
	 */
	public void WareDetailArticleExpressGet(int httpType, IBusinessResponseListener<String> responseListener,
			long articleId, String gdAreaCode, int productQuantity, long goodsId) {
		// Loads the shipping information for an article, area, quantity and goods variant. Only
		// articleId and the area code follow the common prefix in the input.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareDetailArticleExpressGet(),
				RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("articleId", Long.toString(articleId));
		request.add("areaCode", gdAreaCode);
		request.add("sessionId", sessionId);
		request.add("quantity", productQuantity);
		request.add("goodsId", goodsId);

		// HEIGHT is a separate, lower level than HIGHEST in NoHttp's Priority enum, so this
		// request ranks below the base and shop requests when they wait together.
		request.setPriority(Priority.HEIGHT);
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId) + gdAreaCode));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 商品详情	评论+晒单
	 */
	public void WareDetailArticleCommentGet(int httpType, IBusinessResponseListener<String> responseListener,
			long articleId) {
		// Loads the comments and photo reviews summary for an article. The input is the common
		// prefix and articleId.
		Request<String> request = NoHttp.createStringRequest(ProductProtocol.getWareDetailArticleCommentGet(),
				RequestMethod.GET);

		String currentDate = CommUtil.getCurrentDate();
		CommUtil.setCommonParameters(context, request, currentDate, 1);
		request.add("articleId", Long.toString(articleId));
		try {
			request.add("roundNumber",
					CommonUtil.INSTANCE.getRandom(CommUtil.getCommonRandom(context, currentDate) + Long.toString(articleId)));
			HttpUtil.HttpPost(request, responseListener, httpType, context);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取app特卖商品
	 * @param httpType
	 * @param responseListener
	 * @param pageSize
	 * @param pageIndex
	 * @param activityCode
	 * @param dialog
	 */
	public void GetSpecialAppArticleList(int httpType, IBusinessResponseListener<String> responseListener, int pageSize, int pageIndex, String activityCode,AlertDialog dialog) {
		// Pages the app's special-sale articles for one activity code through HttpDialogGet.
		// Paging values go in as ints, and only activityCode follows the common prefix in the
		// input.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getSpecialAppArticleList(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		request.add("pageSize", pageSize);
		request.add("pageIndex", pageIndex);
		request.add("activityCode", activityCode);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + activityCode));
			HttpUtil.HttpDialogGet(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取秒杀商品列表
	 * @param httpType
	 * @param responseListener
	 * @param pageSize
	 * @param pageIndex
	 * @param activityCode
	 * @param type
	 * @param dialog
	 */
	public void GetFlashPurchaseArticleList(int httpType, IBusinessResponseListener<String> responseListener,int pageSize, int pageIndex,String activityCode,int type,AlertDialog dialog){
		// Pages flash-sale articles for one activity code and type at HEIGHT priority. The session
		// is read inline, and only activityCode follows the common prefix in the input.
		Request<String> request = NoHttp.createStringRequest(SearchProtocol.getFlashPurchaseArticleList(),
				RequestMethod.GET);
		String currentDate = CommUtil.getCurrentDate();
		request.add("pageSize", pageSize);
		request.add("pageIndex", pageIndex);
		request.add("activityCode", activityCode);
		request.add("type", type);
		request.add("sessionId", CommonUtil.INSTANCE.getSessionId());
		request.setPriority(Priority.HEIGHT);
		try {
			request.add("roundNumber", CommonUtil.INSTANCE
					.getRandom(CommUtil.getCommonRandom(context, currentDate) + activityCode));
			HttpUtil.HttpDialogGet(request, responseListener, httpType, context, dialog);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取用户账单信息
	 */
	public void getUserLastOrderBillInfo(int httpType, IBusinessResponseListener<String> responseListener, AlertDialog alertDialog){
		// Fetches the user's latest bill information with only the OrderCommonParam fields and the
		// caller's dialog.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getUserLastOrderBillInfo(),
				RequestMethod.POST);
		OrderCommonParam(request);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, alertDialog);
	}

	/**
	 * 获取卡订单支付成功信息
	 */
	public void CardOrderPaySuccessInfo(int httpType, IBusinessResponseListener<String> responseListener, String orderID, AlertDialog dialog) {
		// Fetches card-order payment success information. orderID is sent under the name orderNos,
		// with the OrderCommonParam fields and no roundNumber.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getCardPaySuccessInfo(),
				RequestMethod.POST);
		request.add("orderNos",orderID);
		OrderCommonParam(request);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}

	/**
	 * 获取用户支付是否成功
	 * @param httpType
	 * @param responseListener
	 * @param ordernos
	 * @param alertDialog
	 */
	public void orderPaySuccess(int httpType, IBusinessResponseListener<String> responseListener,String ordernos ,AlertDialog alertDialog){
		// Checks whether payment succeeded for the given order numbers, built like
		// CardOrderPaySuccessInfo against a different endpoint.
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.orderPaySuccess(),
				RequestMethod.POST);
		request.add("orderNos",ordernos);
		OrderCommonParam(request);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, alertDialog);
	}

	/**
	 * Fetches a shop's rest notice with only shopId, at Priority.LOW, so other queued requests are
	 * taken ahead of it.
	 */
	public void getShopRestWarning(int httpType, IBusinessResponseListener<String> responseListener,long shopID){
		Request<String> request = NoHttp.createStringRequest(BusinessInfoProtocol.getShopRestRemark(),
				RequestMethod.GET);
		request.add("shopId",shopID);
		request.setPriority(Priority.LOW);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}


	/**
	 * Agrees to a delayed shipment for orderNo and rowver, with the OrderCommonParam fields and no
	 * roundNumber.
	 */
	public void agreeDelayShipped(int httpType, IBusinessResponseListener<String> responseListener,String orderNo,String rowver){
		Request<String> request = NoHttp.createStringRequest(OrderProtocol.getagreeDelayShipped(),
				RequestMethod.POST);
		request.add("orderNo",orderNo);
		request.add("rowver",rowver);
		OrderCommonParam(request);
		HttpUtil.HttpPost(request, responseListener, httpType, context);
	}

	/**
	 * Adds the fields shared by the order-service calls: the session read from CommonUtil at call
	 * time, the fixed loginType and clientVersion, and the current time from DateUtils as
	 * clientTimespan. Callers invoke it after adding their own fields.
	 */
	private void OrderCommonParam(Request<String> request) {
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		request.add("loginType", "App_Android");
		request.add("clientVersion", "1.0");
		request.add("clientTimespan", DateUtils.INSTANCE.getCurrentAccurateTime());
	}

	/**
	 * 获取商品分享链接
	 * @param httpType
	 * @param responseListener
	 * @param articleId
	 * @param olderShareId
	 */
	public void GetAricleShareUrl(int httpType, IBusinessResponseListener responseListener, String articleId, String olderShareId) {
		// Fetches a share link for an article. olderShareId is sent as oldShareId, the listener is
		// taken as a raw type, and the dialog field goes to the dialog helper.
		Request<String> request = NoHttp.createStringRequest(UserProtocol.GetAricleShareUrl(), RequestMethod.GET);
		String sessionId = CommonUtil.INSTANCE.getSessionId();
		request.add("sessionId", sessionId);
		request.add("articleId", articleId);
		request.add("oldShareId", olderShareId);
		HttpUtil.HttpDialogPost(request, responseListener, httpType, context, dialog);
	}
}
