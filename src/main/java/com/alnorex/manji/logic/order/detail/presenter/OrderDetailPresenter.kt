/*
 * Fetches and edits buyer order data over the network, pushing each result to an OrderDetailView.
 * Every request is built from a BaseClient API, then passed to execute with a BaseObserver bound
 * to mView and the view's lifecycle, whose onNext forwards the result. mView is nullable, so any
 * result that arrives with no view attached is dropped. contact chains two steps: it fetches the
 * shop's contact info, then opens the chat page only when that info carries an alias and a
 * non-empty account.
 */
package com.alnorex.manji.logic.order.detail.presenter

import android.text.TextUtils
import com.alnorex.manji.api.shop.ShopInfoApi
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.presenter.BaseOrderPresenter
import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import javax.inject.Inject

class OrderDetailPresenter @Inject constructor() : BaseOrderPresenter<OrderDetailView>() {
    /**
     * orderType defaults to "goods", and isShow is handed to BaseObserver. Only the response's
     * data is forwarded, so the view may receive null.
     */
    fun loadOrderDetail(orderNo: String, orderId: String, orderType: String = "goods", isShow: Boolean = true) {
        execute(BaseClient.getApi(
                BuyerOrderApi::class.java).orderDetail(orderNo, orderId, orderType),
                object : BaseObserver<BaseResponse<OrderDetailResultDto>>(mView, isShow) {
                    override fun onNext(t: BaseResponse<OrderDetailResultDto>) {
                        mView?.onOrderDetailResult(t.data)
                    }
                }, mView?.viewLifecycle)
    }


    fun getShopRemark(shopId: String) {
        execute(BaseClient.getApi(
                ShopInfoApi::class.java).getShopRemark(shopId),
                object : BaseObserver<BaseResponse<String>>(mView) {
                    // The whole response reaches the view rather than only its data, so the view
                    // reads the remark and status itself.
                    override fun onNext(t: BaseResponse<String>) {
                        mView?.onShopRemarkResult(t)
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * Every address field is sent to addressChange in the order it is declared. The full response
     * is then passed to onAddressEdit.
     */
    fun getOrderEditAddress(orderId: String, acceptName: String, address: String, area: String,
                            postCode: String, mobile: String, telephone: String,
                            addressId: String) {
        execute(BaseClient.getApi(
                BuyerOrderApi::class.java).
        addressChange(orderId, acceptName, address, area, postCode, mobile, telephone, addressId),
                object : BaseObserver<BaseResponse<String>>(mView) {
                    override fun onNext(t: BaseResponse<String>) {
                        mView?.onAddressEdit(t)
                    }
                }, mView?.viewLifecycle)
    }

    fun contact(detail: OrderDetailResultDto) {
        // The shop id falls back to 0L when the detail has no shop or the shop has no id, so the
        // request is still sent.
        execute(BaseClient.getApi(BuyerOrderBackApi::class.java).shopContactInfo(detail.shop?.id ?: 0L),
                object : BaseObserver<BaseResponse<ShopContactInfoDto>>(mView) {
                    override fun onNext(t: BaseResponse<ShopContactInfoDto>) {
                        // Without data or an alias, the method returns silently and the view gets
                        // no callback.
                        if (null == t.data || null == t.data!!.alias) {
                            return
                        }
                        val qqAcount = t.data?.qQAcount
                        // The chat opens only for a non-empty account; isBlackList is passed
                        // through to toChat.
                        if (!TextUtils.isEmpty(qqAcount)) {
                            t.data?.let { contactInfo ->
                                toChat(detail, qqAcount!!, contactInfo.isBlackList)
                            }
                        }
                    }
                }, mView?.viewLifecycle)
    }

    private fun toChat(it: OrderDetailResultDto, qqAcount: String, isBlackList: Int) {
        // The shop name falls back to an empty string, while the shop id is asserted non-null.
        // Navigation is skipped if chatPageActivity returns null.
        ChatRouteUtils.chatPageActivity(qqAcount, it.shop?.name
                ?: "", it.shop?.id!!)?.navigation()  //单聊页面
    }
}
