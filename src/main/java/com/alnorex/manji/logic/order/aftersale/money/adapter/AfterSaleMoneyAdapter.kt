/*
 * Renders a list of after-sale orders, each row showing the shop name, back type, status text, a
 * nested list of goods and a row of buttons built from the order's button list. Clicks on the shop
 * name and on buttons with ids 3009 and 3007 are throttled and forwarded to the single
 * OnClickListener set through setOnClickListener. If no listener is set, these clicks do nothing.
 */
package com.alnorex.manji.logic.order.aftersale.money.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.aftersale.entity.AfterSaleOrder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests

import java.util.concurrent.TimeUnit

/**
 * 打钱adapter
 */
class AfterSaleMoneyAdapter(val requests: GlideRequests) : BaseQuickAdapter<AfterSaleOrder, BaseViewHolder>(R.layout.orders_aftersale_money_item), MoneyGoodsAdapter.OnClickListener {
    /**
     * Relays a detail request from a goods row to this adapter's own listener, passing the
     * arguments unchanged.
     */
    override fun backDetail(articleId: Long, backNo: String?, orderType: String?) {
        if(listener != null){
            listener!!.backDetail(articleId,backNo,orderType)
        }
    }

    override fun convert(helper: BaseViewHolder, item: AfterSaleOrder) {
        helper.setText(R.id.mTvAfterSaleShopName, item.shop?.name)
                .setText(R.id.mTvAfterSaleDesc, item.backType)
                .setText(R.id.mTvTvAfterSaleTime, item.statusText)
                .setGone(R.id.iv,!TextUtils.isEmpty(item.backType))
        val mRcvAfterSale = helper.getView<RecyclerView>(R.id.mRcvAfterSale)
        // A new layout manager and goods adapter are created on every bind, so a recycled row
        // never keeps the previous order's goods.
        mRcvAfterSale.layoutManager = LinearLayoutManager(mContext)
        val adapter = MoneyGoodsAdapter(requests, item.goods)
        mRcvAfterSale.adapter = adapter
        adapter.setOnClickListener(this)
        if (item.buttons != null && item.buttons!!.size > 0) {
            helper.setGone(R.id.btns, true)
            val btns = helper.getView<LinearLayout>(R.id.btns)
            // Recycled rows still hold the previous order's buttons, so clearing first keeps them
            // from piling up.
            btns.removeAllViews()
            // One params object is shared by all buttons in the row: wrap content, with a 10dp
            // right margin after each button.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_10), 0)
            for (btn in item.buttons!!) {
                val view = View.inflate(mContext, R.layout.orders_btn_textview, null)
                val textView = view.findViewById<TextView>(R.id.mTv)
                // Buttons with any other id still appear with their text but get no click handler.
                when(btn.id){
                    3009 ->{
                        // throttleFirst passes the first click and drops further clicks for two
                        // seconds, so taps at 0s and 1.5s give a single call.
                        RxView.clicks(textView)
                                .throttleFirst(2,TimeUnit.SECONDS)
                                .subscribe {
                                    listener?.run {
                                        // articleId is sent as 0 here, and backNo and orderType
                                        // come straight from the order, possibly null.
                                        listener?.backDetail(0,item.backNo,item.orderType)
                                    }
                                }
                    }
                    3007 ->{
                        RxView.clicks(textView)
                                .throttleFirst(2,TimeUnit.SECONDS)
                                .subscribe{
                                    listener?.run{
                                        // A null orderNo or orderType becomes an empty string
                                        // because applyMoney takes non-null values, and isShipped
                                        // is passed as the statue argument.
                                        listener?.applyMoney(item.orderNo?:"",item.isShipped,item.orderType?:"")
                                    }
                                }
                    }
                }
                view.layoutParams = layoutParams
                textView.text = btn.text
                btns.addView(view)
            }
        } else {
            helper.setGone(R.id.btns, false)
        }

        RxView.clicks(helper.getView<View>(R.id.mTvAfterSaleShopName))
                .throttleFirst(2,TimeUnit.SECONDS)
                .subscribe {
                    listener?.run{
                        // The shop click fires only when both shop and its id are present, and the
                        // id is converted to Long before the call.
                        item.shop?.id?.toLong()?.run {
                            listener?.shopClick(this)
                        }
                    }
                }
    }

    /**
     * The click handlers read this field when the click happens, so a listener set after rows are
     * bound still receives their clicks.
     */
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener{
        fun applyMoney(orderNo:String,statue:Int,orderType:String)
        fun backDetail(articleId:Long,backNo:String?,orderType:String?)
        fun shopClick(shopId:Long)
    }
}
