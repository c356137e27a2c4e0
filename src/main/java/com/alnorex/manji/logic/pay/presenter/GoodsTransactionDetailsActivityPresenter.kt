/*
 * Loads data for the goods transaction details screen: order pay-success info, a page of
 * recommended wares, favoriting a shop and the fingerprint switch state. Each method sends one
 * request through BaseClient and runs it with execute and a BaseObserver bound to mView and its
 * lifecycle. It then maps the reply to a GoodsTransactionDetailsActivityView callback. No state is
 * held here, so the calls are independent.
 */
package com.alnorex.manji.logic.pay.presenter

import com.alnorex.manji.api.cashier.toolsInstry.GetFingerprintQueryDto
import com.alnorex.manji.api.cashier.toolsInstry.ToolsInstryApi
import com.alnorex.manji.api.commodities.userFavorites.UserFavoritesApi
import com.alnorex.manji.api.esnest.article.ArticleApi
import com.alnorex.manji.entity.commodities.userFavorites.UserFavorites
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.entity.OrderPaySuccessInfoDto
import com.alnorex.manji.logic.pay.presenter.view.GoodsTransactionDetailsActivityView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.esnest.WareInfo
import com.kotlin.base.data.protocol.response.goodsOrderService.buyerOrder.OrderPaySuccessInfoResultDto
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class GoodsTransactionDetailsActivityPresenter @Inject constructor() : BasePresenter<GoodsTransactionDetailsActivityView>() {

    /**
     * Both strings go into one OrderPaySuccessInfoDto in the order given.
     */
    fun getPaySuccessInfo(orderNos: String, orderIds: String) {
        val buyerOrderApiObservable = BaseClient.getApi(BuyerOrderApi::class.java)
                .getPaySuccessInfo(OrderPaySuccessInfoDto(orderNos, orderIds))
        execute(buyerOrderApiObservable, object : BaseObserver<BaseResponse<OrderPaySuccessInfoResultDto?>>(mView) {
            override fun onNext(t: BaseResponse<OrderPaySuccessInfoResultDto?>) {
                mView?.onPaySuccessInfoResult(t.data)
            }

            override fun onError(e: Throwable) {
                // super.onError runs first so the base observer's own error handling still
                // happens; only then does the view get onPayError.
                super.onError(e)
                mView?.onPayError()
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 获取猜你喜欢数据
     */
    fun getExclusiveRecommendation(pageNum: Int, type: Int) {
        // Page size is fixed at 20; pageNum and type pass through. Unlike the other calls here,
        // false is given as BaseObserver's second argument.
        val articleApiObservable = BaseClient.getApi(ArticleApi::class.java).getExclusiveRecommendation(20, pageNum, type)
        execute(articleApiObservable, object : BaseObserver<BaseResponse<List<WareInfo?>?>>(mView, false) {
            override fun onNext(t: BaseResponse<List<WareInfo?>?>) {
                // The cast only changes the declared list type; a null list stays null.
                mView?.onExclusiveRecommendationResult(t.data as List<WareInfo>?)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 收藏店铺
     */
    fun userFavorites(shopId: String, type: Int) {
        // The API takes type first and shopId second, the reverse of this method's parameter
        // order.
        val userFavoritesApi = BaseClient.getApi(UserFavoritesApi::class.java).userFavorites(type, shopId)
        execute(userFavoritesApi, object : BaseObserver<BaseResponse<UserFavorites?>>(mView) {
            override fun onNext(t: BaseResponse<UserFavorites?>) {
                mView?.onUserFavoritesResult(t.data)
            }
        }, mView?.viewLifecycle)
    }

    /**
     * 获取指纹开关状态
     */
    fun getFingerprint() {
        val getFingerprintQueryDtoObservable = BaseClient.getApi(ToolsInstryApi::class.java).getFingerprint(GetFingerprintQueryDto())
        execute(getFingerprintQueryDtoObservable, object : BaseObserver<BaseResponse<Int?>>(mView) {
            override fun onNext(t: BaseResponse<Int?>) {
                val status = t.data
                // A null status calls neither callback; 1 means opened, and any other value, such
                // as 0 or 2, means closed.
                status?.let { itStatus ->
                    if (itStatus != 1) {
                        //指纹开关关闭
                        mView?.onFingerprintClosed()
                    } else {
                        //指纹开关打开
                        mView?.onFingerprintOpened()
                    }
                }
            }
        }, mView?.viewLifecycle)
    }

}
