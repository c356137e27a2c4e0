/*
 * Adds a gift card to the shopping cart and fetches the cart's gift-card count, handing each raw
 * BaseResponse to ElectronicCardView. Unlike its sibling presenters, it checks no response code,
 * so the view must judge success itself.
 */
package com.alnorex.manji.logic.giftcard.presenter

import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.logic.giftcard.presenter.view.ElectronicCardView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class ElectronicCardPresenter @Inject constructor() : BasePresenter<ElectronicCardView>() {
    /**
     * articleId, goodsId and quantity are sent unchanged; zero or negative quantities are not
     * checked here.
     */
    fun addGiftCard(articleId: Long, goodsId: Long, quantity: Int) {
        BaseClient.getApi(ShoppingCartApi::class.java)
            .addGiftCard(articleId, goodsId, quantity)
            .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                override fun onNext(t: BaseResponse<Any>) {
                    mView?.giftCardAddResult(t)
                }
            }, mView?.viewLifecycle)
    }

    fun giftCardNum() {
        BaseClient.getApi(ShoppingCartApi::class.java)
            .getGiftCardCount()
            .execute(object : BaseObserver<BaseResponse<Int>>(mView) {
                override fun onNext(t: BaseResponse<Int>) {
                    // The count arrives still wrapped in BaseResponse<Int>; if mView is gone, the
                    // ?. call drops it.
                    mView?.giftCardNumResult(t)
                }
            }, mView?.viewLifecycle)
    }
}
