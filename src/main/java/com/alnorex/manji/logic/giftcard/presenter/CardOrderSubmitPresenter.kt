/*
 * Sends two gift-card order requests and reports them to CardOrderSubmitView: a cart confirmation
 * that yields a GiftCardOrderSubmitBean, and an order creation that yields an OrderBean. Both get
 * an API interface from BaseClient, run it with execute tied to the view's lifecycle, and treat
 * code 1 as success. Any other code shows the server's desc as a toast and never reaches the view.
 */
package com.alnorex.manji.logic.giftcard.presenter

import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.entity.cardorder.CardOrderCreateBody
import com.alnorex.manji.entity.commodities.shopCart.GiftCardOrderSubmitBean
import com.alnorex.manji.logic.giftcard.api.BuyerOrderApi
import com.alnorex.manji.logic.giftcard.presenter.view.CardOrderSubmitView
import com.alnorex.manji.logic.order.api.buyercardorder.BuyerCardOrderApi
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import javax.inject.Inject

class CardOrderSubmitPresenter @Inject constructor() : BasePresenter<CardOrderSubmitView>() {
    /**
     * 购物车下单确认
     */
    fun giftCardOrderConfirm(body: ProductOrdersBean) {

        BaseClient.getApi(BuyerCardOrderApi::class.java)
            .giftCardOrderConfirm(body)
            .execute(object : BaseObserver<BaseResponse<GiftCardOrderSubmitBean>>(mView) {
                override fun onNext(t: BaseResponse<GiftCardOrderSubmitBean>) {
                    // Only code 1 passes t.data on. A response with code 0, for example, shows
                    // t.desc, and cardOrderSubmitResult is not called, so the screen gets nothing
                    // to act on.
                    if (t.code == 1) {
                        mView?.cardOrderSubmitResult(t.data)
                    } else {
                        ToastUtil.toast(t.desc)
                    }
                }
            }, mView?.viewLifecycle)

    }
    /**
     * 创建订单
     */
    fun create(body: CardOrderCreateBody) {
        // Creation goes through BuyerOrderApi, while confirmation above uses BuyerCardOrderApi.
        BaseClient.getApi(BuyerOrderApi::class.java)
            .createGiftCardOrder(body)
            .execute(object : BaseObserver<BaseResponse<OrderBean>>(mView) {
                override fun onNext(t: BaseResponse<OrderBean>) {
                    // Same rule as the confirmation: on any code other than 1, createResult is
                    // skipped and only the toast appears.
                    if (t.code == 1) {
                        mView?.createResult(t.data)
                    } else {
                        ToastUtil.toast(t.desc)
                    }
                }
            }, mView?.viewLifecycle)
    }
}
