/*
 * Binds PayItemDto payment channels into cashier_pay_type_item rows and sets visibility and
 * opacity by item kind. The add-bank-card row shows an arrow and hides the checkbox and right-hand
 * text. Ordinary rows hide the arrow, and disabled ones are dimmed with no checkbox. For
 * non-recharge orders, the right-hand text shows the channel's amount only while balanceCheckBox
 * is checked and this channel is selected. The balance box state is read only during binding, so a
 * change to it appears only after the rows are bound again.
 */
package com.alnorex.manji.adapter.user.payment

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.kotlin.base.data.protocol.response.cashier.payment.PayItemDto
import com.kotlin.base.enumeration.OrderType
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.utils.GlideUtils

/**
 * payType is compared with OrderType.RechargeOrder.type, and a null balanceCheckBox counts as
 * unchecked.
 */
class RechargePayTypeAdapter(val payType: String, val balanceCheckBox: CheckBox?) :
    BaseQuickAdapter<PayItemDto, BaseViewHolder>(R.layout.cashier_pay_type_item) {
    override fun convert(helper: BaseViewHolder, item: PayItemDto) {
        //右边的文字--->添加银行卡时，右边需要隐藏，其余标题同右边
        if (item.isAddBankCard) {
            helper.getView<View>(R.id.right_text_view).visibility = View.GONE
        } else {
            //充值订单不处理右边的文字
            if (payType != OrderType.RechargeOrder.type) {
                //渠道选中，且余额也选中，需要显示
                if (balanceCheckBox != null && balanceCheckBox.isChecked && item.selected) {
                    // A payMoney of zero or less hides the text rather than showing a zero amount,
                    // e.g. 0 gives GONE.
                    if (item.payMoney > 0) {
                        helper.setText(R.id.right_text_view, "支付" + item.payMoney.formatMoneyShow())
                        helper.getView<View>(R.id.right_text_view).visibility = View.VISIBLE
                    } else {
                        helper.getView<View>(R.id.right_text_view).visibility = View.GONE
                    }
                } else {
                    helper.getView<View>(R.id.right_text_view).visibility = View.GONE
                }

            }
        }

        //添加副标题
        if (item.subTitle.isNullOrBlank().not()) {
            helper.setText(R.id.tv_pay_type_subtitle, item.subTitle)
            helper.getView<TextView>(R.id.tv_pay_type_subtitle).visibility = View.VISIBLE
        } else {
            // Clearing the text as well as hiding it keeps a recycled row from holding an earlier
            // item's subtitle.
            helper.setText(R.id.tv_pay_type_subtitle, "")
            helper.getView<TextView>(R.id.tv_pay_type_subtitle).visibility = View.GONE
        }
        helper.setText(R.id.tv_pay_type_title, item.title)//标题
            .setChecked(R.id.check_box, item.selected)//复选框
        val imgUrl = item.imgUrl
        val imgView = helper.getView<ImageView>(R.id.iv_pay_type_img)
        // The channel image is loaded for every row, the add-bank-card row included.
        GlideUtils.display(mContext, imgUrl, imgView)
        // Alpha and checkbox visibility are set on both branches because rows are recycled and
        // would otherwise keep an earlier item's state.
        if (!item.isAddBankCard) {
            if (item.enable) {
                helper.itemView.alpha = 1.0f
                helper.getView<View>(R.id.check_box).visibility = View.VISIBLE
            } else {
                helper.itemView.alpha = 0.5f//如果不可用，那么就变半透明，复选框不显示
                helper.getView<View>(R.id.check_box).visibility = View.GONE
            }
            helper.getView<View>(R.id.right_arrow).visibility = View.GONE//右侧箭头隐藏
        } else {
            helper.itemView.alpha = 1.0f//添加银行卡项恢复不透明状态
            helper.getView<View>(R.id.right_arrow).visibility = View.VISIBLE//右侧箭头显示
            helper.getView<View>(R.id.check_box).visibility = View.GONE
        }

    }
}
