/*
 * Fetches buyer order data from the network APIs and hands each successful result to the attached
 * MyOrderDoView: cancel or return reasons, pages of orders (plain or filtered by keywords and date
 * range), a single-order lookup and order deletion. Each method gets an observable from
 * BaseClient, runs it with execute tied to the view's viewLifecycle, and in onNext delivers the
 * result only when mView is non-null. needRefreshList is state read by notifyOrderChanged, so it
 * must be set before a notification is posted.
 */
package com.alnorex.manji.logic.order.my.presenter

import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.api.buyercardorder.BuyerCardOrderApi
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.req.OrderDeleteReq
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.presenter.BaseOrderPresenter
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.data.protocol.response.order.OrderSearchListResultDto
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class MyOrderDoPresenter @Inject constructor(): BaseOrderPresenter<MyOrderDoView>() {
    /**
     * Looks up reasons by type id and shipment status and passes t.data to cancelOrderReason
     * unchanged, without checking the response code.
     */
    fun getOrderGoodsBackReason(typeId: Int, shipStatus: Int) {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(typeId, shipStatus)
        observable.execute(object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView) {
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                mView?.run {
                    cancelOrderReason(t.data)
                }
            }
        },mView?.viewLifecycle)
    }

    /**
     * String-keyed overload with the same delivery path as the Int version above.
     */
    fun getOrderGoodsBackReason(type: String) {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(type)
        observable.execute(object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView) {
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                mView?.run { cancelOrderReason(t.data) }

            }
        },mView?.viewLifecycle)
    }

    /**
     * 获取订单列表
     */
    fun getOrders(paIndex: Int, paSize: Int, state: Int, orderId: Long = 0,shopId: Int = 0,needshowdialog:Boolean=true) {
        // Sends empty strings for keywords and both date bounds, so this is the filtered call
        // below with no filters applied; the defaults orderId 0 and shopId 0 go to the server
        // unchanged.
        val observable = BaseClient.getApi(BuyerCardOrderApi::class.java).getOrderList(orderId, paIndex, paSize, state,shopId,"","","")
        // needshowdialog is forwarded to BaseObserver along with the view.
        observable.execute(object : BaseObserver<BaseResponse<OrderSearchListResultDto>>(mView, needshowdialog) {
            override fun onNext(t: BaseResponse<OrderSearchListResultDto>) {
                mView?.run { orders(t.data) }

            }
        },mView?.viewLifecycle)
    }
    /**
     * 按关键字和日期范围获取订单列表
     */
    fun getOrders(paIndex: Int, paSize: Int, state: Int, orderId: Long = 0,shopId:Int = 0,keywords: String,minData:String,maxData:String,needshowdialog: Boolean = true) {
        // Because keywords, minData and maxData have no defaults, a call that omits them resolves
        // to the plain overload above.
        val observable = BaseClient.getApi(BuyerCardOrderApi::class.java).getOrderList(orderId, paIndex, paSize, state,shopId,keywords,minData,maxData)
        observable.execute(object : BaseObserver<BaseResponse<OrderSearchListResultDto>>(mView, needshowdialog) {
            override fun onNext(t: BaseResponse<OrderSearchListResultDto>) {
                mView?.run { orders(t.data) }
            }
        },mView?.viewLifecycle)
    }
    /**
     * 刷新通知
     */
    override fun notifyOrderChanged(data: OrderDetailResultDto) {
        // Posts on the default EventBus, so every subscriber to GoodsOrderNotify receives it;
        // reload mirrors needRefreshList, orderDetail is always false, and id is the order's
        // orderId.
        val notify = GoodsOrderNotify()
        notify.reload = needRefreshList
        notify.orderDetail = false
        notify.id = data.orderId
        EventBus.getDefault().post(notify)
    }

    /**
     * Read only when notifyOrderChanged posts; nothing in this class sets it back to false.
     */
    var needRefreshList = false
    /**
     * 删除我的订单
     */
    fun deleteMyOrder(data: OrderDetailResultDto) {
        // The delete request carries orderNo, rowVer, orderType and orderId, all taken from the
        // given detail.
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).deleteOrder( OrderDeleteReq(data.orderNo,data.rowVer,data.orderType,data.orderId))
        observable.execute(object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                // The whole response goes to the view, so it gets the status fields as well as the
                // data.
                mView?.run { onMyOrderDeleted(t) }
            }
        },mView?.viewLifecycle)
    }

    /**
     * Same list endpoint as getOrders, with shopId 0 and empty filters; the dialog flag is fixed
     * at false and the full response goes to oneOrder.
     */
    fun getOneOrder(paIndex: Int, paSize: Int, state: Int, orderId: Long = 0) {
        val observable = BaseClient.getApi(BuyerCardOrderApi::class.java).getOrderList(orderId, paIndex, paSize, state,0,"","","")
        observable.execute(object : BaseObserver<BaseResponse<OrderSearchListResultDto>>(mView, false) {
            override fun onNext(t: BaseResponse<OrderSearchListResultDto>) {
                mView?.run { oneOrder(t) }
            }
        },mView?.viewLifecycle)
    }
}
