/*
 * Presenter for group buying screens: each fetch method builds a GroupBookingApi through
 * BaseClient, runs the request with execute tied to the view's lifecycle, and forwards the
 * response's data to a matching GroupBookingView callback. No state is kept between calls. Because
 * mView is reached with safe calls, the callback is skipped when no view is attached. toGamePlay
 * is the one method that makes no request; it opens a web route instead.
 */
package com.alnorex.manji.logic.groupbooking.presenter

import com.alnorex.manji.api.groupbooking.GroupBookingApi
import com.alnorex.manji.logic.groupbooking.presenter.view.GroupBookingView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.groupbooking.AllCrowdOrderResponse
import com.kotlin.base.data.protocol.response.groupbooking.CrowdorderAdvert
import com.kotlin.base.data.protocol.response.groupbooking.QueryTeamResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.RouteUtils

import javax.inject.Inject

class GroupBookingPresenter  @Inject constructor() : BasePresenter<GroupBookingView>() {
    /***
     * 获取商品拼团团队
     */
    fun queryGoodsGroupingTeam(articleId: String){
        // Only onNext is overridden, and t.data is passed on unchecked, so the view gets whatever
        // the response carries.
        execute(BaseClient.getApi(GroupBookingApi::class.java).queryTeam(articleId), object : BaseObserver<BaseResponse<QueryTeamResponse>>(mView) {
            override fun onNext(t: BaseResponse<QueryTeamResponse>) {
                mView?.onQueryGoodsGroupBookingTeamResult(t.data)
            }
        },mView?.viewLifecycle)
    }

    /***
     * 跳转玩法
     */
    fun toGamePlay(rulesLink: String){
        // Builds a web activity route with the given link and a fixed label, then navigates to it
        // at once.
        RouteUtils.webActivity(rulesLink,"详细").navigation()
    }

    /**
     * 获取拼团数据
     */
    fun fetchGroupBookingData(pageSize: Int, pageNum: Int, refresh: Boolean,shopId: String=""){
        // refresh is never sent to the server; it is only handed back to the view together with
        // the result. shopId falls back to its default when the caller omits it.
        execute(BaseClient.getApi(GroupBookingApi::class.java).queryAllCrowdorder(pageSize, pageNum,shopId), object : BaseObserver<BaseResponse<AllCrowdOrderResponse>>(mView) {
            override fun onNext(t: BaseResponse<AllCrowdOrderResponse>) {
                mView?.onQueryAllGroupBookingResult(t.data,refresh)
            }
        },mView?.viewLifecycle)
    }


    /**
     * 拼团详情
     */
    fun fetchCrowdorderInfoById(crowdorderId: String) {
        // The order detail for the given group order id goes straight to
        // onCrowdorderInfoByIdResult.
        execute(BaseClient.getApi(GroupBookingApi::class.java).queryCrowdorderInfoById(crowdorderId), object : BaseObserver<BaseResponse<OrderDetailResultDto>>(mView) {
            override fun onNext(t: BaseResponse<OrderDetailResultDto>) {
                mView?.onCrowdorderInfoByIdResult(t.data)
            }
        },mView?.viewLifecycle)
    }


    /**
     * 拼团成功订单
     */
    fun queryCrowdorderSuccess() {
        // Takes no parameters and returns the list of successful group orders to
        // onQueryCrowdorderSuccessResult.
        execute(BaseClient.getApi(GroupBookingApi::class.java).queryCrowdorderSuccess(), object : BaseObserver<BaseResponse<List<CrowdorderAdvert>>>(mView) {
            override fun onNext(t: BaseResponse<List<CrowdorderAdvert>>) {
                mView?.onQueryCrowdorderSuccessResult(t.data)
            }
        },mView?.viewLifecycle)
    }
}
