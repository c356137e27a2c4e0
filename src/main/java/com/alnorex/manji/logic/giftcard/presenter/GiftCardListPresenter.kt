/*
 * Lists, edits and deletes the gift-card entries of the shopping cart through ShoppingCartApi,
 * passing each BaseResponse unchecked to GiftCardListView. Every request runs on its own, tied to
 * the view's lifecycle, so reloading the list after an edit or delete is up to the caller. Only
 * the quantity edit adds an error hook.
 */
package com.alnorex.manji.logic.giftcard.presenter

import com.alnorex.manji.api.commodities.shoppingCart.ShoppingCartApi
import com.alnorex.manji.entity.commodities.shopCart.GiftCardListBean
import com.alnorex.manji.logic.giftcard.presenter.view.GiftCardListView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.GiftCardClearBean
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class GiftCardListPresenter @Inject constructor() : BasePresenter<GiftCardListView>() {

    /**
     * An empty cart reaches the view as an empty list inside the response; no filtering happens
     * here.
     */
    fun giftCardList() {
        BaseClient.getApi(ShoppingCartApi::class.java)
            .shopCartList()
            .execute(object : BaseObserver<BaseResponse<List<GiftCardListBean>>>(mView) {
                override fun onNext(t: BaseResponse<List<GiftCardListBean>>) {
                    mView?.giftCardListResult(t)
                }
            }, mView?.viewLifecycle)
    }
    /**
     * Sets quantity for the cart entry cartId and goodsId; an out-of-range quantity is checked
     * only by the server, whose refusal shows and then calls refused.
     */
    fun editGiftCardNum(cartId: String, goodsId: Long, quantity: Int, refused: () -> Unit = {}) {
        BaseClient.getApi(ShoppingCartApi::class.java)
            .editGiftCard(cartId, goodsId, quantity)
            .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                override fun onNext(t: BaseResponse<Any>) {
                    mView?.giftCardEditResult(t)
                }

                override fun onError(e: Throwable) {
                    // super.onError runs first, so the base observer's usual error handling
                    // happens before refused. The default {} makes refused a no-op.
                    super.onError(e)
                    refused()
                }
            }, mView?.viewLifecycle)
    }

    /**
     * The whole GiftCardClearBean is sent as the request, so which entries are removed depends
     * entirely on what the caller put in it.
     */
    fun deleteGiftCard(bean: GiftCardClearBean) {
        BaseClient.getApi(ShoppingCartApi::class.java)
            .deleteGiftCard(bean)
            .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                override fun onNext(t: BaseResponse<Any>) {
                    mView?.giftCardDeleteResult(t)
                }
            }, mView?.viewLifecycle)
    }


}
