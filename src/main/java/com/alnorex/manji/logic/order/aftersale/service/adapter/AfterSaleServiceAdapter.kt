/*
 * Lists after-sale orders, one row per order, showing the shop name and a nested list of that
 * order's goods. Each bind builds a fresh ServiceGoodsAdapter and registers this adapter as its
 * listener. Its refund and detail callbacks are forwarded to the single outer listener set through
 * setOnClickListener, and taps on the shop name become shopClick. Callbacks are dropped until a
 * listener is set.
 */
package com.alnorex.manji.logic.order.aftersale.service.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleOrder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AfterSaleServiceAdapter(val requests: GlideRequests): BaseQuickAdapter<AfterSaleOrder, BaseViewHolder>(R.layout.orders_aftersale_service_item),
        ServiceGoodsAdapter.OnClickListener{

    private var listener:OnClickListener? = null

    override fun convert(helper: BaseViewHolder, item: AfterSaleOrder) {
        helper.setText(R.id.mTvAfterSaleShopName, item.shop?.name)
        val recyclerView: RecyclerView = helper.getView(R.id.mRcvAfterSale)
        // A new layout manager and inner adapter are created on every bind because a recycled row
        // may still hold another order's goods.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val serviceGoodsAdapter = ServiceGoodsAdapter(requests, item)
        recyclerView.adapter = serviceGoodsAdapter
        serviceGoodsAdapter.setOnClickListener(this)

        // throttleFirst passes the first tap and ignores further taps for two seconds, so a quick
        // double tap gives one shopClick. The shop id is converted to Long, and the tap is skipped
        // if the shop or its id is null.
        RxView.clicks(helper.getView(R.id.mTvAfterSaleShopName)).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Any>{
            override fun accept(it: Any) {
                if(listener != null){
                    item.shop?.id?.let {
                        listener?.shopClick(it.toLong())
                    }
                }
            }
        })
    }

    interface OnClickListener{
        fun applyRefund(orderGoodsId:String,orderNo:String,orderId:String,orderType:String?)
        fun backDetail(articleId:Long,backNo:String?,orderType:String?)
        fun shopClick(shopId:Long)
    }

    fun setOnClickListener(listener: OnClickListener){
        this.listener = listener
    }

    override fun applyRefund(orderGoodsId: String, orderNo: String, orderId: String, orderType: String) {
        if(listener != null){
            listener?.applyRefund(orderGoodsId,orderNo,orderId, orderType)
        }
    }

    override fun backDetail(articleId: Long,backNo: String?,orderType: String?) {
        if(listener != null){
            listener?.backDetail(articleId, backNo,orderType)
        }
    }
}
