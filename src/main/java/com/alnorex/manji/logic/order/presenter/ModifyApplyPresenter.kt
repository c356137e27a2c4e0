/*
 * Drives the refund and modify-application screen. It loads an existing application's details, the
 * list of selectable reasons and a computed refund amount, and it submits a new refund request.
 * Each method makes one API call and reports to the view through a BaseObserver executed against
 * the view's lifecycle. Detail, reason and create results reach the view only for code 1 with
 * non-null data, while the amount result is sent whenever its data is non-null.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.common.presenter.UpLoadFilesPresenter
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.alnorex.manji.logic.order.entity.orderback.CalculateOrderBackAmountResultDto
import com.alnorex.manji.logic.order.entity.orderback.CreateApplyBody
import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData
import com.alnorex.manji.logic.order.entity.orderback.RefundMoneyBody
import com.alnorex.manji.logic.order.presenter.view.ModifyApplyView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

/**
 * Description:退款&&修改申请
 */
class ModifyApplyPresenter @Inject constructor() : UpLoadFilesPresenter<ModifyApplyView>() {
    /**
     * orderType defaults to "GDS" when the caller omits it.
     */
    fun getOrderBackApplyDetail(orderNo: String, orderGoodsId: Long, orderType: String = "GDS") {
        val observable =
                BaseClient.getApi(BuyerOrderBackApi::class.java).getOrderBackApplyDetail(orderNo, orderGoodsId, orderType)
        val observer = object : BaseObserver<BaseResponse<ModifyApplyData>>(mView) {
            override fun onNext(t: BaseResponse<ModifyApplyData>) {
                if (t.code == 1) {
                    t.data?.let {
                        mView?.orderBackApplyDetailResult(it)
                    }
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /**
     * type and shipStatus both default to 1. The reasons come from BuyerOrderApi, not from the
     * order-back API used by the rest of this class.
     */
    fun getBackReason(type: Int = 1, shipStatus: Int = 1, orderType: String) {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).getCommbyType(type, shipStatus, orderType)
        val observer = object : BaseObserver<BaseResponse<List<CancelOrderReason>>>(mView) {
            override fun onNext(t: BaseResponse<List<CancelOrderReason>>) {
                if (t.code == 1) {
                    t.data?.let {
                        mView?.cancelOrderResult(it)
                    }
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    fun refundCreate(body: CreateApplyBody) {
        val observable = BaseClient.getApi(BuyerOrderBackApi::class.java).refundCreate(body)
        val observer = object : BaseObserver<BaseResponse<Any>>(mView) {
            override fun onNext(t: BaseResponse<Any>) {
                if (t.code == 1) {
                    t.data?.let {
                        mView?.refundCreateResult(it)
                    }
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }

    /**
     * isSelectReason is not sent to the server; it is handed back unchanged with the result, so
     * the view knows which flag the request carried.
     */
    fun getCalculateOrderBackAmount(body: RefundMoneyBody,isSelectReason:Boolean=false) {
        val observable = BaseClient.getApi(BuyerOrderBackApi::class.java).getCalculateOrderBackAmount(body)
        val observer = object : BaseObserver<BaseResponse<CalculateOrderBackAmountResultDto>>(mView) {
            override fun onNext(t: BaseResponse<CalculateOrderBackAmountResultDto>) {
                // There is no code check here: any response with non-null data is delivered, even
                // one whose code is not 1.
                t.data?.let {
                    mView?.calculateOrderBackAmountResult(it,isSelectReason)
                }
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }



}
