/*
 * Binds the user's bound bank cards to selection rows. Each row shows the logo, card type, full
 * number and a title of bank name plus the card's last four characters. The check mark appears on
 * each item whose select flag is true.
 */
package com.quavivel.usercenter.ui.wallet.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.bank.data.UserBindBankDto

class WithdrawBankSelectAdapter(val requests: GlideRequests) : BaseQuickAdapter<UserBindBankDto, BaseViewHolder>(R.layout.item_withdraw_bank_select) {
    override fun convert(helper: BaseViewHolder?, item: UserBindBankDto?) {
        if (helper == null) return
        item?.let {
            var bankNumber:String=""
            if (!TextUtils.isEmpty(item.carNumber)){
                // Elvis binds tighter than >=, so a null number counts as length 0. Numbers
                // shorter than four characters leave bankNumber empty, giving a title of bankTitle
                // followed by "(尾号)".
                if (item.carNumber?.length?:0>=4){
                    bankNumber=item.carNumber?.substring((item.carNumber?.length?:0) - 4, item.carNumber?.length?:0)?:""
                }
            }
            var img = item.bankLogo
            GlideUtils.display(requests,img,helper.getView(R.id.iv_logo))
            helper.setText(R.id.tv_type,item.carType).setText(R.id.tv_number,item.carNumber).setText(R.id.tv_title,item.bankTitle+"(尾号"+bankNumber+")")
            if (item.select){
                helper.getView<ImageView>(R.id.img_select).visibility= View.VISIBLE
            }else{
                helper.getView<ImageView>(R.id.img_select).visibility= View.GONE
            }
        }
    }
}
