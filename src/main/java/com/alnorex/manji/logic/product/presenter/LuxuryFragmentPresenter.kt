/*
 * Serves the luxury recommendation view with three independent requests made directly through
 * BaseClient rather than a repository: a page of recommended luxury goods, the spec options of one
 * product, and adding a product to the cart. Each result goes to a single view callback, and none
 * is stored here.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.api.home.HomePageApi
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.logic.product.presenter.view.LuxuryFragmentView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.home.recommendation.LuxuryGood
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class LuxuryFragmentPresenter @Inject constructor() : BasePresenter<LuxuryFragmentView>() {
    /**
     * 奢侈品推荐页面
     */
    fun getData(categoryIds: String, pageNum: Int, load: Boolean) {
        BaseClient.getApi(HomePageApi::class.java)
                .queryLuxuryRecomdation(categoryIds, pageNum = pageNum)
                .execute(object : BaseObserver<BaseResponse<List<LuxuryGood>>>(mView) {
                    override fun onNext(t: BaseResponse<List<LuxuryGood>>) {
                        // The load flag is passed back untouched so the view can treat this page
                        // according to how it asked for it.
                        mView?.onDataResult(t.data, load)
                    }

                }, lifecycleProvider = mView?.viewLifecycle)
    }


    fun wareSpace(articleId: Long) { //查询商品规格
        BaseClient.getApi(GoodsInfoApi::class.java)
                .wareSpac(articleId)
                .execute(object : BaseObserver<BaseResponse<WareSpecInfo>>(mView) {

                    override fun onNext(t: BaseResponse<WareSpecInfo>) {
                        // If the spec data is null the view is not called at all. articleId is
                        // echoed back so the view can tie the specs to the product it asked about.
                        t.data?.apply {
                            mView?.showWareSpaceResult(this, articleId)
                        }
                    }

                }, lifecycleProvider = mView?.viewLifecycle)
    }


    fun addShopCart( body: AddCartParameter ) {//添加商品到购物车
        BaseClient.getApi(ShoppingCartApi::class.java)
                .goodsCartAdd(body)
                .execute(object : BaseObserver<BaseResponse<Any>>(mView) {

                    override fun onNext(t: BaseResponse<Any>) {
                        // The response body is ignored, and any successful emission just signals
                        // the view.
                        mView?.showAddShopCartResult()
                    }

                }, lifecycleProvider = mView?.viewLifecycle)
    }

}
