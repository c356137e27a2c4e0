/*
 * Turns a tapped order action button into the matching buyer step: a route to another screen, a
 * confirm dialog, a trade-password popup, or a BuyerOrderApi request run through execute with the
 * view's lifecycle. clickButton is the entry point, and it first sets the order's customState flag
 * when any goods line has backOrderState 1 or 2. The delay-receiving, confirm-receiving and
 * remind-delivery paths read that flag to refuse the action or warn first. Successful
 * state-changing requests post a GoodsOrderNotify on the default EventBus through
 * notifyOrderChanged, while cancel and back-order results go back to the view. Paying is two
 * chained requests: a money-change check, then fetching a pay serial number before the cashier
 * opens.
 */
package com.alnorex.manji.logic.order.presenter

import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.FragmentActivity
import android.view.View

import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.OrderButtonIds
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.req.AgreeOrderDelayRecieving
import com.alnorex.manji.logic.order.api.req.OderMoneyChangeReq
import com.alnorex.manji.logic.order.api.req.OrderCancelReq
import com.alnorex.manji.logic.order.api.req.OrderRemindDeliverGoodsReq
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.entity.buyerorder.PayOrderNoRespose
import com.alnorex.manji.logic.order.part.PartDialog
import com.alnorex.manji.logic.order.presenter.view.BaseOrderView
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.data.protocol.response.order.CreateApplyData
import com.kotlin.base.data.protocol.response.order.OrderDetailGoodsDto
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteOrderUtils.OrderEvaluateArguments.Type
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus

/**
 * 订单项目的入口
 */

open class BaseOrderPresenter<V : BaseOrderView> : BasePresenter<V>() {
   /**
    * Created anew in each lookCardPassword call; because it is lateinit, reading it before the
    * first such call throws.
    */
   internal lateinit var payPop: TradePwdPopUtils
    /**
     * Holds the order number from the most recent lookCardPassword call and stays empty until
     * then.
     */
    internal var orderNo: String=""

    /**
     * Built once with this presenter and handed to every popup that lookCardPassword creates, so
     * all popups share one callback object.
     */
    internal var callBackTradePwd: TradePwdPopUtils.CallBackTradePwd = CallBackTradePwdListener(this)

    /**
     * @param tipDialog  提示框
     * @param view       点击的控件
     * @param button     按钮
     * @param data       订单对象
     * @param good       订单对象是商品的时候
     */
    fun clickButton(tipDialog: TipDialog,view: View,button: ActionButton, data: OrderDetailResultDto, good: OrderDetailGoodsDto? = null) {

        //是否订单中有退款商品
        for (goods in data.goods) {
            // States 1 and 2 count as a refund in progress, and one such line is enough to flag
            // the whole order. The flag is only ever set to true here and never cleared.
            if (goods.backOrderState == 1 || goods.backOrderState == 2) {

                data.customState = true
                continue
            }
        }

        // Ids come from OrderButtonIds, and an unmatched id is reported to the view as an error
        // that includes the id. Only per-line handlers use good, so order-level buttons work with
        // good left null.
        when (button.id) {
            OrderButtonIds.PAY.value -> orderMoneyIsChange(tipDialog,data)//前往支付
            OrderButtonIds.CANCEL.value -> cancelReason(data)//取消订单
            OrderButtonIds.REMIND_DELIVER_GOODS.value -> remindDeliverGoodsDialog(tipDialog,data)//提醒发货
            OrderButtonIds.CONFIRM_RECEIVING.value -> confirmReceiving(tipDialog,data)//确认收货
            OrderButtonIds.DELAY_RECEIVING.value -> delayReceiving(tipDialog,data)//延迟收货
            OrderButtonIds.COMMENT.value -> comment(data)//评价
            OrderButtonIds.REVIEW.value -> review(data)//追评
            OrderButtonIds.SEE_EVALUATE.value -> lookComment(data)//查看评价
            OrderButtonIds.AGAIN_BUY.value -> againBuy(data)//再来一单
            OrderButtonIds.LOOK_LOGISTICS.value -> lookLogistics(data)//查看物流
            OrderButtonIds.DELETE_ORDER.value -> deleteOrder(tipDialog,data)//删除订单
            OrderButtonIds.REQUEST_REFUND.value -> requestRefund(data, good)//申请仅退款
            OrderButtonIds.REQUEST_AFTERMARKET.value -> requestAftermarket(data, good)//申请售后/仅退款
            OrderButtonIds.LOOK_AFTERMARKET_PROGRESS.value -> lookAftermarketProgress(data, good)//查看进度
            OrderButtonIds.LOOK_CARD_PASSWORD.value -> lookCardPassword(view, data)//查看卡密
            OrderButtonIds.COMPLAINT_MERCHANT.value -> complaintMerchant(data)//投诉商家
            // Agreeing to delayed shipping and agreeing to an out-of-stock line send the same
            // request.
            OrderButtonIds.AGREE_DELAYED_DELIVERY.value,
            OrderButtonIds.AGREE_NO_GOODS.value -> agreeDelayShipped(data)//同意延迟发货，同意缺货
            OrderButtonIds.COMMODITY_SNAPSHOT.value -> commoditySnapshot(good)//商品快照
            OrderButtonIds.EDITE_ORDER.value -> RouteOrderUtils.orderEditActivity(data.orderNo, data.orderType)//编辑订单
                    .navigation()
            //申请特殊售后 复合流程
            OrderButtonIds.NOT_GET.value -> RouteOrderUtils.orderComplexMoneyApplyActivity(data.orderNo, data.state, data.orderType, "notgetgoods",
                    formatMoneyShow(data.payment.payMoney),
                    data.payment.realFreight.toString())//没收到货
                    .navigation()
            // Opens the same complex refund screen as the not-received branch and differs only in
            // the type key. The paid amount is formatted for display, and the freight is passed as
            // raw text.
            OrderButtonIds.REFUSE.value -> RouteOrderUtils.orderComplexMoneyApplyActivity(data.orderNo, data.state, data.orderType, "refuserecivegoods",
                    formatMoneyShow(data.payment.payMoney),
                    data.payment.realFreight.toString())//拒收
                    .navigation()
            // Return and resend both open the service-type chooser, keyed by the goods line's
            // orderGoodsId.
            OrderButtonIds.BACK_GOOD.value,
            OrderButtonIds.RESENT_GOOD.value -> RouteOrderUtils.serverTypeActivity(good?.orderGoodsId.toString(), data.orderNo, //退货
                    data.orderId, data.orderType).navigation()
            else -> mView?.onError("没有该操作：${button.id}")
        }
    }

    /**
     * 商品快照
     */
    private fun commoditySnapshot(good: OrderDetailGoodsDto?) {
        // The snapshot page opens only when isLogon returns true. The goods line's snapshot id and
        // snapshot time go into the query.
        if (CommUtil.isLogon(mView?.act, true)) {
            val reportUrl = "http://wap.shop.example/details/snapshot?snapshotId=${good?.snapshootId}&shotDate=${good?.snapshootTime}"
            RouteUtils.webActivity(reportUrl, null, "1").navigation()
        }
    }

    /**
     * 投诉商家
     */
    private fun complaintMerchant(data: OrderDetailResultDto) {
        if (CommUtil.isLogon(mView?.act, true)) {
            // The shop id and the current session id are appended to the query of the complaint
            // page.
            var reportUrl = "https://wap.shop.example/complaints/new_complaints.html?tp=2&id=${data.shop.id}" +
                    "&sessionid=${CommonUtil.getSessionId()}"
            RouteUtils.webActivity(reportUrl, null, "1")
                    .navigation()
        }
    }

    /**
     * 查看卡密
     */
    fun lookCardPassword(view: View, data: OrderDetailResultDto) {
        // Stored on the presenter because the shared callback is given this presenter rather than
        // the order.
        orderNo = data.orderNo
        // Each call replaces any earlier popup with a new one, but the same callback object is
        // attached every time.
        payPop = TradePwdPopUtils()

        payPop.showPopWindow(mView?.act as Context?, mView?.act, "", view)

        payPop.setCallBackTradePwd(callBackTradePwd)
    }


    /**
     * 查看进度
     */
    private fun lookAftermarketProgress(data: OrderDetailResultDto, good: OrderDetailGoodsDto?) {
        // A missing back number falls back to an empty string.
        RouteOrderUtils.orderRefundDetailActivity(good?.backNo ?: "",
                data.orderType).navigation()
    }

    /**
     * 查看评价
     */
    private fun lookComment(data: OrderDetailResultDto) {
        // Passes zero goods and article ids with type FIRST_COMMENT. The route result is
        // force-unwrapped, so a null route throws.
        RouteOrderUtils.orderEvaluateLookActivity(RouteOrderUtils
                .OrderEvaluateArguments(data.orderId, 0, 0, data.orderType, Type
                        .FIRST_COMMENT))!!.navigation()
    }

    /**
     * 申请仅退款
     */
    private fun requestRefund(data: OrderDetailResultDto, good: OrderDetailGoodsDto?) {
        // For example, quantity 3 opens the service-type chooser. Quantity 1, or a null line
        // (counted as 0), builds a CreateApplyData with type 0 and opens the apply form directly.
        val quantity = good?.quantity ?: 0
        if (quantity > 1) {
            RouteOrderUtils.serverTypeActivity(good?.orderGoodsId.toString(), data.orderNo, data.orderId, data.orderType)
                    .navigation()
            return
        }
        val createApplyData = CreateApplyData()
        createApplyData.topTitle = "仅退款申请"
        createApplyData.orderType = data.orderType
        createApplyData.orderGoodsId = good?.orderGoodsId
        createApplyData.type = 0
        createApplyData.orderId = data.orderId
        createApplyData.orderNo = data.orderNo
        // The form receives only ids, the order type and a title; no amount is set here.
        RouteOrderUtils.modifyApplyActivity(createApplyData)
                .navigation()
    }

    /**
     * 申请售后
     */
    private fun requestAftermarket(data: OrderDetailResultDto, good: OrderDetailGoodsDto?) {
        RouteOrderUtils.serverTypeActivity(good?.orderGoodsId.toString(), data.orderNo, data.orderId, data.orderType)
                .navigation()
    }

    /**
     * 删除订单
     */
    private fun deleteOrder(tipDialog: TipDialog, data: OrderDetailResultDto) {
        // Nothing is deleted until the confirm button's DeleteOrderClickListener runs; the cancel
        // button only dismisses the dialog.
        tipDialog.setTitle("", 0)
                .setMessage("确认删除此订单？")
                .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setButton3("确认", 0, DeleteOrderClickListener(this, data))
                .show()
    }

    /**
     * 查看物流
     */
    private fun lookLogistics(data: OrderDetailResultDto) {
        RouteOrderUtils.orderLogisticsActivity(data.orderNo, "")?.navigation()
    }

    /**
     * 再来一单
     */
    fun againBuy(data: OrderDetailResultDto) {
        // The again-buy request sends "goods" where the order carries "GDS". The change is written
        // back into data, so the caller's object keeps the new type afterwards.
        if (data.orderType == "GDS") {
            data.orderType = "goods"
        }
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).orderAgainBuy(data.orderId, data.orderType, data.orderNo)
        // The reply opens create order with the goods still sold, or tells why they aren't.
        execute(observable, AgainBuyObserver(this, data, mView!!), mView?.viewLifecycle)
    }

    /**
     * 去评论
     */
    private fun comment(data: OrderDetailResultDto) {
        // With exactly one goods line, that line's goods id and article id are passed. Otherwise
        // the goods list screen opens with both ids set to 0.
        if (data.goods.size == 1) {//单商品评价

            RouteOrderUtils.orderEvaluateActivity(RouteOrderUtils.OrderEvaluateArguments(data.orderId, data.goods[0].orderGoodsId, data
                    .goods[0].articleId
                    .toLong(), data.orderType, Type.FIRST_COMMENT))?.navigation()
        } else {//多商品评价
            RouteOrderUtils.commentGoodsActivity(RouteOrderUtils.OrderEvaluateArguments(data.orderId, 0, 0, data.orderType, Type.FIRST_COMMENT))
                    ?.navigation()
        }

    }

    /**
     * 追评
     */
    private fun review(data: OrderDetailResultDto) {
        // Same split as comment, but with type REVIEW and the article id always 0.
        if (data.goods.size == 1) {//单商品追评

            RouteOrderUtils.orderEvaluateActivity(RouteOrderUtils.OrderEvaluateArguments(data.orderId, data.goods[0].orderGoodsId, 0, data
                    .orderType, Type.REVIEW))?.navigation()
        } else {//多商品追评
            RouteOrderUtils.commentGoodsActivity(RouteOrderUtils.OrderEvaluateArguments(data.orderId, 0, 0, data.orderType, Type.REVIEW))?.navigation()

        }
    }

    /**
     * 延迟收货
     * 订单有商品在退款，状态不能延迟收货
     */
    fun delayReceiving(tipDialog: TipDialog, data: OrderDetailResultDto) {

        // customState is set only inside clickButton, so a direct call sees whatever value the
        // flag already holds.
        if (data.customState) {
            showRefuseDialog(tipDialog,"该状态不能延迟收货")

        } else {
            tipDialog.setTitle("是否选择延迟收货？", 0)
                    .setMessage("每笔订单只能申请一次延迟收货哦")
                    .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setButton3("确认", 0, DelayReceivingClickListener(this, data))
                    .show()
        }
    }

    /**
     * 同意延迟/缺货
     */
    fun agreeDelayShipped(data: OrderDetailResultDto) {
        // The row version travels with the order number, as in the remind and cancel requests.
        val req: AgreeOrderDelayRecieving = AgreeOrderDelayRecieving(data.orderNo, data.rowVer)

        val observable = BaseClient.getApi(BuyerOrderApi::class.java).agreeDelayShipped(req)
        execute(observable, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // Code 1 means success here and in the requests below; any other code shows the
                // server's desc as a toast.
                if (t.code == 1) {
                    notifyOrderChanged(data)
                } else
                    ToastUtil.toast(t.desc)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * The response goes to the view's cancelOrderResult whatever its code, just as in cancelOrder.
     */
    fun backOrderOperation(orderBackId: Long, operationid: Int) {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).backOrderOperation(operationid, orderBackId)
        execute(observable, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.cancelOrderResult(t)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 确认收货
     *
     */
    fun confirmReceiving(tipDialog: TipDialog, data: OrderDetailResultDto) {
        //商品中是否有退款中 是的话不能确认收货
        if (data.customState) {
            // There are three cases. A pending refund shows the refusal dialog. One goods line
            // with quantity at most 1 gets a plain confirm dialog. Otherwise a PartDialog at 80
            // percent height is shown with the whole order.
            showRefuseDialog(tipDialog, "该状态不能确认收货")
        } else if (data.goods.size <= 1 && data.goods[0].quantity <= 1) {
            tipDialog.setTitle("", 0)
                    .setMessage("是否确认收货？")
                    .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setButton3("确认", 0, ConfirmReceivingClickListener(this, data))
                    .show()
        } else {
            val partDialog = PartDialog
                    .init((mView?.act as FragmentActivity).supportFragmentManager)
                    .setData_2(data)
                    .setHeightScale(0.8f)
                    .setTipLlyt(true)
                    .setKeepHeightScale(true)
                    .setOnChooseClickListener(object : PartDialog.OnChooseClickListener {
                        override fun onClick(currentPosition: Int, id: Int, unit: String) {
                        }
                    })
            partDialog!!.show()
        }
    }

    /**
     * 提醒发货
     * 订单有商品在退款，状态不能提醒发货
     */
    fun remindDeliverGoodsDialog(tipDialog: TipDialog, data: OrderDetailResultDto) {
        // With a refund pending, the buyer must confirm first, because the message warns that
        // reminding withdraws the refund application. Without a pending refund, the request goes
        // out at once.
        if (data.customState) {
            tipDialog.setTitle("", 0)
                    .setMessage("该订单中有等待商家受理的退款商品，提醒发货将撤销申请，确定提醒发货？")
                    .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, which ->
                        remindDeliverGoods(tipDialog,data)
                        dialog.dismiss()
                    })
                    .show()
        } else
            remindDeliverGoods(tipDialog,data)
    }

    /**
     * 提醒发货
     */
    private fun remindDeliverGoods(tipDialog: TipDialog,data: OrderDetailResultDto) {
        // The request carries the order number, row version and order type.
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).remindDeliverGoods(OrderRemindDeliverGoodsReq(data.orderNo, data.rowVer, data.orderType))
        execute(observable, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 1) {
                    notifyOrderChanged(data)
                } else
                    ToastUtil.toast(t.desc)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 订单金额是否变化
     */
    fun orderMoneyIsChange(tipDialog: TipDialog,data: OrderDetailResultDto) {
        // Payment continues only if the money-change check for this order id returns code 1. Any
        // other code ends the flow with a toast.
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).orderMoneyIsChange(OderMoneyChangeReq(data.orderId.toString()))
        execute(observable, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 1) {
                    toPay(data.orderNo, data.orderId, data.orderType)
                } else
                    ToastUtil.toast(t.desc)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 开始支付
     */
    fun toPay(orderNo: String, orderId: String, orderType: String) {
        // Second step of paying: fetch the pay serial number and return url, then open the cashier
        // with them.
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).getPayOrderNo(orderNo, orderId, orderType = orderType)
        execute(observable, object : BaseObserver<BaseResponse<PayOrderNoRespose>>(mView) {
            override fun onNext(t: BaseResponse<PayOrderNoRespose>) {
                if (t.code == 1) {
                    var backUrl: String
                    var payOrderNo2: String
                    //获取支付流水号成功
                    t.data?.let {

                        // Null fields become empty strings. If data itself is null, nothing opens
                        // and no message is shown.
                        payOrderNo2 = it.payOrderNo ?: ""
                        backUrl = it.backUrl ?: ""
                        RouteUtils.cashierActivity(payOrderNo2,null,"",backUrl).navigation()


                    }
                } else
                    ToastUtil.toast(t.desc)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 取消订单原因
     */
    private fun cancelReason(data: OrderDetailResultDto) {
        //已发货时传2，否则传1
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(0, if (data.isShipped == 1) 2 else 1, data.orderType)
        // Shipped orders (isShipped 1) ask for reason type 2 and all others for type 1. The list,
        // which may be null, is passed to the view unchanged.
        execute(observable, object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView) {
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                mView?.cancelOrderReason(t.data)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 取消订单
     */
    fun cancelOrder(data: OrderDetailResultDto, reason: String, id: Int) {
        // The reason id is sent as text, together with the order ids, order type and row version.
        val req = OrderCancelReq(data.orderId, data.orderNo, reason, id.toString(), data.orderType, data.rowVer)
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).cancelOrder(req)
        execute(observable, object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                mView?.cancelOrderResult(t)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 显示无法拒绝的dialog
     */
    private fun showRefuseDialog(tipDialog: TipDialog, msg: String) {
        // Both buttons only dismiss the dialog. The fixed prefix names the pending refund, and msg
        // names the action that is blocked.
        tipDialog.setTitle("", 0)
                .setMessage("该订单中有等待商家受理的退款商品，$msg")
                .setButton1("取消", 0, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .setButton3("确认", 0, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .show()
    }

    /**
     * 订单信息已经改变-发送订单变化事件
     */
    open fun notifyOrderChanged(data: OrderDetailResultDto) {
        // Marks the event for a full reload and as coming from order detail, keyed by orderId. The
        // method is open, so subclasses can post a different event.
        val goodsOrderNotify = GoodsOrderNotify()
        //是否重新加载整个数据
        goodsOrderNotify.isReload = true
        //是否是从订单详情页发出的信息
        goodsOrderNotify.isOrderDetail = true
        goodsOrderNotify.id = data.orderId
        EventBus.getDefault().post(goodsOrderNotify)
    }


    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onViewDestroy() {
        super.onViewDestroy()
    }

}
