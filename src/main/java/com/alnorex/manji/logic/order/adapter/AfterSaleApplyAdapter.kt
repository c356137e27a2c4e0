/*
 * Lists orders grouped by shop for after-sale requests: each row shows the shop name and a nested
 * list of that order's goods driven by AfterSaleGoodsApplyAdapter. The adapter registers itself as
 * the nested adapter's listener and relays refund and detail clicks to its own single listener.
 * The host therefore sets one listener here and receives clicks from every row, and shop-name taps
 * report the shop id.
 */
package com.alnorex.manji.logic.order.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.data.protocol.response.order.OrderDetailResultDto

import java.util.concurrent.TimeUnit

class AfterSaleApplyAdapter(
    val requests: GlideRequests
) : BaseQuickAdapter<OrderDetailResultDto, BaseViewHolder>(R.layout.item_after_sale_shop), AfterSaleGoodsApplyAdapter.OnClickListener {

    /**
     * Only one listener is held; each setOnClickListener call replaces the previous one, and while
     * it is null every click is dropped.
     */
    private var listener: OnClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: OrderDetailResultDto?) {
        helper ?: return
        item ?: return

        helper.setText(R.id.mTvAfterSaleShopName, item.shop?.name)
        val mLlContainer = helper.getView<LinearLayout>(R.id.mLlContainer)
        mLlContainer.visibility = View.GONE
        val mRcvAfterSale = helper.getView<RecyclerView>(R.id.mRcvAfterSale)
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the goods of a previous order.
        mRcvAfterSale.layoutManager = LinearLayoutManager(mContext)
        // The whole order is passed so child rows can read the order number, id and type when a
        // refund is requested.
        val adapter = AfterSaleGoodsApplyAdapter(requests, item)
        mRcvAfterSale.adapter = adapter
        adapter.setOnClickListener(this@AfterSaleApplyAdapter)
        adapter.setNewData(item.goods)

        // throttleFirst keeps only the first tap in each two second window, so repeated taps
        // report the shop once.
        RxView.clicks(helper.getView(R.id.mTvAfterSaleShopName))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                // The shop id is read only when a listener is present.
                listener?.let { itListener ->
                    val shopId = item.shop?.id ?: return@let
                    if (itListener != null) {
                        itListener.shopClick(shopId)
                    }
                }
            }

    }

    interface OnClickListener {
        fun shopClick(shopId: Long)
        fun backDetail(articleId: Long, backNo: String?, orderType: String?)
        fun applyRefund(orderGoodsId: String, orderNo: String, orderId: String, orderType: String?)
    }

    /**
     * Called by the child adapter, where orderType is non-null; it is passed on unchanged to the
     * host's nullable parameter.
     */
    override fun applyRefund(
        orderGoodsId: String,
        orderNo: String,
        orderId: String,
        orderType: String
    ) {
        // Relayed clicks are dropped when no host listener is set.
        listener ?: return
        listener?.applyRefund(orderGoodsId, orderNo, orderId, orderType)
    }

    override fun backDetail(articleId: Long, backNo: String?, orderType: String?) {
        listener ?: return
        listener?.backDetail(articleId, backNo, orderType)
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

}
