/*
 * Lists the user's gift cards on the order confirmation screen and lets each row be toggled on or
 * off. A running total of selected balances is compared with the payable amount on `list`. One
 * shared `CreateOrderGiftCard` is filled with a state type (0 none, 2 partial, 1 covered), a label
 * and an amount, then passed to the listener. A full rebind then follows so every row's check icon
 * matches its `isSelect` flag.
 */
package com.alnorex.manji.logic.order.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.event.CreateOrderGiftCard
import com.kotlin.base.ext.formatMoney

class GiftCardPayAdapter(var list : OrderGoodsSureBeans.DataBean.UserCardBean) : BaseQuickAdapter<OrderGoodsSureBeans.DataBean.UserCardBean.ListBean,BaseViewHolder>(R.layout.item_order_sure_gift_card) {
    /**
     * One instance is mutated and handed to the listener on every click, so a kept reference sees
     * later updates.
     */
    private var bean = CreateOrderGiftCard()
    /**
     * Sum of `lastAmount` over the selected cards; it is changed only in the click handler below.
     */
    private var lastAmount = 0.00
    var listener : OnItemClickListener ?= null
    interface OnItemClickListener{
        fun itemClick(bean : CreateOrderGiftCard)
    }

    override fun convert(helper: BaseViewHolder?, item: OrderGoodsSureBeans.DataBean.UserCardBean.ListBean?) {
        helper?:return
        item?:return
        // The first time a view is bound, its own layout params are saved under this tag so a
        // recycled view can get them back after serving as the last row.
        if(helper.itemView.getTag(R.id.ivCheckOut) == null){
            helper.itemView.setTag(R.id.ivCheckOut, helper.itemView.layoutParams)
        }
        // The last row gets new params with a 15 instead of 10 bottom margin; every other row
        // restores the saved params.
        if(data.size-1 == helper.layoutPosition){
            var params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(mContext.resources.getDimensionPixelSize(R.dimen.dp_10),mContext.resources.getDimensionPixelSize(R.dimen.dp_10),
               mContext.resources.getDimensionPixelSize(R.dimen.dp_10),mContext.resources.getDimensionPixelSize(R.dimen.dp_15) )
            helper.itemView.setLayoutParams(params)
        }else{
            (helper.itemView.getTag(R.id.ivCheckOut) as? ViewGroup.LayoutParams)?.let { helper.itemView.layoutParams = it }
        }
        // `substring(0,10)` keeps the first ten characters of `validDateEnd` and throws if the
        // string is shorter.
        helper.setText(R.id.tvFaceValue,"面值${item.faceValue}元")
            .setText(R.id.tvBalance,item.lastAmount.formatMoney()+"元")
            .setText(R.id.tvCardNumber,"卡号:"+item.cardCode)
            .setText(R.id.tvTermOfValidity,"${item.validDateEnd.substring(0,10)}到期")
        val ivCheckOut = helper.getView<ImageView>(R.id.ivCheckOut)
        if(item.isSelect) {
            ivCheckOut.visibility = View.VISIBLE
        }else{
            ivCheckOut.visibility = View.GONE
        }
        // The handler captures this row's `item` but reads and writes the adapter-wide
        // `lastAmount` and `bean`.
        helper.itemView.setOnClickListener {view->
            /**
             * 已选择金额大于订单金额 直接返回
             */
            if(lastAmount>=list.payAmount){
                // With the total already at or above `payAmount`, tapping an unselected card only
                // resets `bean` to the full amount and returns, without calling the listener or
                // redrawing.
                if(!item.isSelect){
                    bean.type = 1
                    bean.text = "支付:${list.payAmount.formatMoney()}元"
                    bean.amount = list.payAmount
                    return@setOnClickListener
                }else{
                    // Deselecting recomputes the state; with `payAmount` 100 and cards of 60 and
                    // 50 selected (total 110), dropping the 60 leaves 50, so type 2 with amount
                    // 50.
                    lastAmount -= item.lastAmount
                    item.isSelect = false
                    bean.type = if(lastAmount>=list.payAmount) 1 else if(lastAmount<=0) 0 else 2
                    bean.text = "支付:${lastAmount.formatMoney()}"
                    bean.amount = minOf(lastAmount, list.payAmount)
                    listener?.itemClick(bean)
                }
                notifyDataSetChanged()
                return@setOnClickListener
            }

            /**
             * 已选择礼品卡金额 小于订单金额
             */
            if(item.isSelect){
                lastAmount -= item.lastAmount
                item.isSelect = false
            }else {
                lastAmount+=item.lastAmount
                item.isSelect = true
            }
            // With `payAmount` 100, a total of 80 plus a 30 card gives 110, so type 1 with the
            // amount capped at 100.
            if(lastAmount>list.payAmount){
                bean.type = 1
                bean.text = "支付:${list.payAmount.formatMoney()}元"
                bean.amount = list.payAmount
            }else if(lastAmount == list.payAmount){
                bean.type = 1
                bean.text = "支付:${lastAmount.formatMoney()}元"
                bean.amount = lastAmount
            }else{
                // A total of zero or less means nothing is selected; type 0 is set and `amount`
                // keeps its earlier value.
                if(lastAmount<=0){
                    bean.text = "确定"
                    bean.type = 0
                }else{
                    bean.type = 2
                    bean.amount = lastAmount
                    bean.text = "支付:${lastAmount.formatMoney()}元"
                }
            }
            listener?.itemClick(bean)
            notifyDataSetChanged()
        }
    }
    /**
     * Same effect as assigning `listener` directly.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
