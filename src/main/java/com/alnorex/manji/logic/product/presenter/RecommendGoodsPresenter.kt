/*
 * Requests one page of recommended goods for a RecommendType and returns the page's data, which
 * may be null, to the view. The same RecommendType is handed back with the result, so a view that
 * shows several recommendation lists can tell which list the page belongs to.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.product.RecommendType
import com.alnorex.manji.logic.product.presenter.view.RecommendGoodsView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

class RecommendGoodsPresenter @Inject constructor() : BasePresenter<RecommendGoodsView>() {

    fun recommendGoodsList(recommendType: RecommendType, pageIndex: Int, pageSize: Int) {
        // pageIndex and pageSize go to the API unchanged, and the type is sent as its type value.
        val observable = BaseClient.getApi(GoodsInfoApi::class.java).wareRecommendListGet(recommendType.type, "", pageIndex, pageSize)

        execute(observable, object : BaseObserver<BaseResponse<ArrayList<WareRecommendInfo>?>>(mView) {
            override fun onNext(t: BaseResponse<ArrayList<WareRecommendInfo>?>) {
                mView?.onRecommendGoodsListResult(recommendType, t.data)
            }
        }, mView?.viewLifecycle)

    }
}
