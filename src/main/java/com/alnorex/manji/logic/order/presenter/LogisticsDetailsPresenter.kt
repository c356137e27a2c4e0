/*
 * Runs two independent logistics lookups, one for tracking info by order number and one for
 * express content by express number. Each builds an API call, wraps it in a BaseObserver bound to
 * the view, and executes it with the view's lifecycle, which is null when no view is attached.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.api.basics.commonInfo.CommonInfoApi
import com.alnorex.manji.entity.basics.commonInfo.ExpressContentBean
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.entity.buyerorder.ExpressInfoBean
import com.alnorex.manji.logic.order.presenter.view.LogisticsDetailsView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

/**
 * @Description: 物流详情
 */
class LogisticsDetailsPresenter @Inject constructor(): BasePresenter<LogisticsDetailsView>(){

    fun logisticsDetails(orderNo:String) {
        val observable = BaseClient.getApi(BuyerOrderApi::class.java).expressInfo(orderNo)
        val observer = object : BaseObserver<BaseResponse<ExpressInfoBean>>(mView) {
            override fun onNext(t: BaseResponse<ExpressInfoBean>) {
                // The data goes out as is and may be null; the response code is not checked here.
                mView?.expressInfoResult(t.data)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }


    fun expressContent(expressNo:String) {
        val observable = BaseClient.getApi(CommonInfoApi::class.java).expressContent(expressNo)
        val observer = object : BaseObserver<BaseResponse<ExpressContentBean>>(mView) {
            override fun onNext(t: BaseResponse<ExpressContentBean>) {
                // As above, a null payload reaches the view, so expressContent must accept null.
                mView?.expressContent(t.data)
            }
        }
        observable.execute(observer, mView?.viewLifecycle)
    }
}
