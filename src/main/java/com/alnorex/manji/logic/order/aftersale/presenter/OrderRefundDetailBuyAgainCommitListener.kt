/*
 * Continues a partial buy-again after the user confirms the dialog that lists unavailable goods.
 * It builds an order draft from the goods in the response that have no buy error and opens order
 * creation with it. If there is no session, it opens the login screen instead.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.order.entity.OrderAgainBuyOutputDto
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.utils.CommonUtil

import java.io.Serializable

internal class OrderRefundDetailBuyAgainCommitListener(val observer: OrderRefundDetailBuyAgainObserver, val response: BaseResponse<OrderAgainBuyOutputDto>, private val buyagain: Dialog):View.OnClickListener{

    override fun onClick(v: View?) {
        var sessionID = CommonUtil.getSessionId()
        if (!TextUtils.isEmpty(sessionID)) {
            var orderData = MyGoodsOrderData()
            var goodsList=ArrayList<OrderGoodsList>()
            response.data?.goodsList?.forEach {
                // Only goods with buyErrorCode 0 are carried over; the dialog listed those with
                // code 1.
                if(it.buyErrorCode==0){
                    var orderGoodsList = OrderGoodsList()
                    orderGoodsList.article_Id = it.articleId
                    orderGoodsList.goodsId = it.goodsId
                    // orderGoodsId takes articleId, the same as the type 0 path in the observer.
                    orderGoodsList.orderGoodsId = it.articleId
                    orderGoodsList.quantity = it.buyQuantity
                    orderGoodsList.imgUrl = it.imgUrl
                    orderGoodsList.goodsTitle = it.goodsTitle
                    orderGoodsList.specText = it.specText
                    goodsList.add(orderGoodsList)
                }
            }
            // A missing shop gives seller ID 0, but the shopId extra below may still be null.
            orderData.sellerID = observer.detail.shop?.id?:0
            orderData.sellerName = observer.detail.shop?.name
            orderData.orderGoodsList = goodsList
            // Without an activity on the observer, nothing is started, yet the dialog is still
            // dismissed.
            observer.activity?.let {
                var intent = Intent(it, OrderCreateActivity::class.java)
                intent.putExtra("data", orderData as Serializable)
                intent.putExtra("isCart", 0)
                var areColdCode = ""
                intent.putExtra("areaCode", areColdCode)
                intent.putExtra("shopId", observer.detail.shop?.id)
                intent.putExtra("isShoppingCartFrom", false)
                it.startActivity(intent)
            }
        }else{
            RouteUserUtils.loginActivity("", 0, "").navigation()
        }
        // This runs on both the order path and the login path, so the dialog always closes.
        buyagain.dismiss()
    }
}
