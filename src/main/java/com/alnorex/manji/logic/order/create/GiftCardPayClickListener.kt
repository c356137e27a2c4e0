/*
 * Applies the chosen gift-card option when the pay view is tapped. It parses the amount due from
 * tv_total_amount. Then, by option type, it leaves the cards unused, spreads the due amount across
 * the selected cards, or takes each selected card's full balance, appending entries to the list
 * shared with GiftCardItemClickListener. Finally it stores that list and the deducted money on the
 * activity, refreshes showMoneyDetailList and dismisses the dialog.
 */
package com.alnorex.manji.logic.order.create

import android.view.View
import android.widget.TextView

import com.alnorex.manji.R
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.event.CreateOrderGiftCard
import com.alnorex.manji.logic.order.entity.CreateOrderBean
import com.kotlin.base.ext.formatMoney

class GiftCardPayClickListener(private val listener: GiftCardItemClickListener,
                                  private val bean: CreateOrderGiftCard): View.OnClickListener {
    override fun onClick(it: View) {
        //当前要支付的金额
        val amount = listener.activity.findViewById<TextView>(R.id.tv_total_amount).text.toString()
        // Drops the first character and parses the rest, so a one-character prefix before 58.00
        // gives 58.0; empty text or a non-numeric remainder throws.
        val money = amount.substring(1, amount.length).toDouble()
        /** 不使用礼品卡 */
        if (bean.type == 0) {
            // Returns early after resetting the order's gift card usage, selected money and direct
            // payment flag.
            listener.giftCardDialog.dismiss()
            listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).text = "未使用"
            listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).setTextColor(listener.activity.resources.getColor(R.color.text_11))
            listener.activity.directPay = false
            listener.activity.orderBean.giftCardsUsage = listener.giftCardBean
            listener.activity.mGiftCardSelectedMoney = 0.0
            listener.activity.showMoneyDetailList()
            return
        } else {
            // 1 全额初始化礼品卡金额 2 按单次初始金额
            /** 直接将订单金额进行全额初始化  */
            if (bean.type == 1) {
                //定义一个值用来记载当前要支付的钱数
                var temporaryMoney = money
                // If any link in this chain is null the loop is skipped, which adds no entries and
                // leaves directPay unchanged.
                val giftCardsList = listener.activity.datas?.userCard?.list
                giftCardsList?.let {
                    for (userCardNumList: OrderGoodsSureBeans.DataBean.UserCardBean.ListBean in it) {
                        if (userCardNumList.isSelect) {
                            val bean = CreateOrderBean.GiftCardsUsageBean().apply {
                                giftNo = userCardNumList.cardId
                            }
                            // Example with 100 due and selected balances of 30, 50 and 40: the
                            // cards take 30, 50 and then only 20, leaving 0; any later selected
                            // card with a positive balance gets a 0 entry.
                            if (temporaryMoney >= userCardNumList.lastAmount) {//卡内余额不超过剩余待付金额
                                // Here the card's balance covers the whole order amount, so the
                                // full money is charged to this card.
                                if (userCardNumList.lastAmount >= money) {//当前订单金额小于卡券的金额，抵扣订单的金额
                                    bean.usageAmount = money
                                    temporaryMoney -= money
                                } else {//单张卡券无法支付当前订单全额，抵扣当前卡券所有的剩余金额
                                    bean.usageAmount = userCardNumList.lastAmount
                                    temporaryMoney -= userCardNumList.lastAmount
                                }
                            } else {
                                //剩余待付金额小于卡内余额，只抵扣剩余待付金额
                                bean.usageAmount = temporaryMoney
                                temporaryMoney = 0.0
                            }
                            // Set once per selected card, so it becomes true only when at least
                            // one card is selected.
                            listener.activity.directPay = true
                            listener.giftCardBean.add(bean)
                        }
                    }
                }
                // This bean is the clicked option, not the per-card bean declared inside the loop,
                // so the label shows the option's amount rather than the sum of the usageAmount
                // values.
                listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).text = "抵用" + formatMoney(bean.amount).toString() + "元"
                listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).setTextColor(listener.activity.resources.getColor(R.color.read))
            } else if (bean.type == 2) {
                // A zero amount adds no entries and sets the 未使用 label, which later turns the
                // selected money into 0.0.
                if (bean.amount != 0.0) {
                    listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).text = "抵用" + formatMoney(bean.amount).toString() + "元"
                    listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).setTextColor(listener.activity.resources.getColor(R.color.read))
                    val oldBean = listener.activity.orderBean.giftCardsUsage
                    val giftCardsList = listener.activity.datas?.userCard?.list
                    giftCardsList?.let {
                        for (userCardNumList: OrderGoodsSureBeans.DataBean.UserCardBean.ListBean in it) {
                            if (userCardNumList.isSelect) {
                                val bean = CreateOrderBean.GiftCardsUsageBean().apply {
                                    giftNo = userCardNumList.cardId
                                    // Each selected card records its whole balance, with no cap at
                                    // the amount due, and directPay is cleared.
                                    usageAmount = userCardNumList.lastAmount
                                }
                                listener.activity.directPay = false
                                listener.giftCardBean.add(bean)
                            }
                        }
                    }
                } else {
                    listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).text = "未使用"
                    listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).setTextColor(listener.activity.resources.getColor(R.color.text_11))
                }
            }
        }
        // Types 1 and 2 reach this point; any other type adds nothing and keeps whatever footer
        // label was there before.
        listener.activity.orderBean.giftCardsUsage = listener.giftCardBean
        // Keyed on the footer text: 未使用 gives 0.0 and anything else gives the option's amount, so
        // type 1 with amount 80 stores 80.0 whatever the per-card split was.
        listener.activity.mGiftCardSelectedMoney = if (listener.activity.footer.findViewById<TextView>(R.id.tvGiftCardDeductible).text.toString() == "未使用") {
            0.0
        } else {
            bean.amount
        }
        /** 更新费用界面数据  */
        listener.activity.showMoneyDetailList()
        listener.giftCardDialog.dismiss()
    }

}
