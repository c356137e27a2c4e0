/*
 * Binds withdrawal records to item_cash_withdraw_record rows and forwards clicks through the
 * optional OnCallBack. Each bind fills the bank logo, name, card tail, amount, description and
 * status. It then sets the description's expansion from isOpen, the edit button from isShow and
 * the status color from status. Revoke, edit and whole-row clicks pass only the first click and
 * ignore more for two seconds. They report the holder's current layout position with the bound
 * item, and the callback is read when a click arrives.
 */
package com.quavivel.usercenter.ui.wallet.view.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.wallet.data.WithdrawRecordBean
import java.util.concurrent.TimeUnit

class CashWithdrawRecordAdapter(val requests: GlideRequests) : BaseQuickAdapter<WithdrawRecordBean.DataBean, BaseViewHolder>(R.layout.item_cash_withdraw_record) {

    var callBack: OnCallBack? = null

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder?, item: WithdrawRecordBean.DataBean?) {
        if (helper == null) return
        item?.let {
            // Takes the last four characters of bank_card for the subtitle, so a card string
            // ending in 6789 yields "6789"; bank_card must hold at least four characters.
            var bankNumber = item.bank_card.substring(item.bank_card.length-4,item.bank_card.length)
            var img = item.cardImg
            GlideUtils.display(requests,img,helper.getView(R.id.iv_logo))
            helper.setText(R.id.tv_title,item.bank_name)
                    .setText(R.id.tv_subtitle,"尾号"+bankNumber)
                    .setText(R.id.tv_time,item.addtime)
                    .setText(R.id.tv_amount,item.amount)
                    .setText(R.id.tv_describe,item.describe)
                    .setText(R.id.tv_status,item.statustip)
            var describe=helper.getView<TextView>(R.id.tv_describe)
            val change=helper.getView<TextView>(R.id.tv_change)
            val status=helper.getView<TextView>(R.id.tv_status)
            val lay=helper.getView<LinearLayout>(R.id.lay_revoke)
            // isOpen lifts the line limit and removes ellipsizing; otherwise the text is cut to
            // two lines ending in an ellipsis. Both states are set explicitly because rows are
            // recycled.
            if (it.isOpen){
                describe.ellipsize=null
                describe.maxLines=Integer.MAX_VALUE
            }else{
                describe.maxLines=2
                describe.ellipsize= TextUtils.TruncateAt.END
            }
            if (it.isShow){
                change.visibility= View.VISIBLE
            }else{
                change.visibility= View.GONE
            }
            //撤销
            if (it.status==0){
                lay.visibility=View.GONE
            }else{
                lay.visibility=View.GONE
            }
            if (it.status==0||it.status==4){
                // These hex literals exceed Int range, so Kotlin types them as Long; toInt() turns
                // each into the signed ARGB Int that setTextColor takes.
                status.setTextColor(0xFFE60012.toInt())
            }else if (it.status==3){
                status.setTextColor(0xFFFF0000.toInt())
            }else{
                status.setTextColor(0xFF999999.toInt())
            }
            //撤销按钮点击
            RxView.clicks(helper.getView(R.id.tv_revoke)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                if (callBack!=null){
                    callBack?.callBack(0,helper.layoutPosition, item)
                }
            }
            //修改
            RxView.clicks(helper.getView(R.id.tv_change)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                if (callBack!=null){
                    callBack?.callBack(1,helper.layoutPosition, item)
                }
            }
            RxView.clicks(helper.itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                if (callBack!=null){
                    callBack?.onItemClick(helper.itemView,helper.layoutPosition, item)
                }
            }
        }
    }

    fun setOnCallBack(callBack: OnCallBack){
        this.callBack=callBack
    }

    interface OnCallBack{
        fun callBack(type:Int, position: Int, item: WithdrawRecordBean.DataBean)
        fun onItemClick(view: View, position: Int, item: WithdrawRecordBean.DataBean)
    }

}
