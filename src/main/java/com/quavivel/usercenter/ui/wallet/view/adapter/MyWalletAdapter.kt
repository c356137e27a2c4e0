/*
 * Renders the wallet's button list into item_my_wallet rows. For each buttonCode it chooses which
 * of the description text, voucher image and QR image appear and what text they show. Every branch
 * of the buttonCode dispatch sets the visibility of all three views, so a recycled row does not
 * keep the previous item's layout. The right-hand area reports rightClick with position and item
 * for every row, while the left-hand area reports leftClick only for code 10. Clicks pass only the
 * first click and ignore more for two seconds, and go to the listener read at click time.
 */
package com.quavivel.usercenter.ui.wallet.view.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.wallet.data.UserWalletButtonListBean
import java.util.concurrent.TimeUnit

class MyWalletAdapter(val requests: GlideRequests) : BaseQuickAdapter<UserWalletButtonListBean, BaseViewHolder>(R.layout.item_my_wallet) {

    private var listener:OnItemClickListener? = null

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder?, item: UserWalletButtonListBean?) {
        if (helper==null || item==null) return
        GlideUtils.display(requests,item.buttonImg,helper.getView<ImageView>(R.id.ivImage))
        helper.setText(R.id.tvName, item.buttonContent)
        val mTvDesc = helper.getView<TextView>(R.id.tvDesc)
        val mIvVoucher = helper.getView<ImageView>(R.id.ivVoucher)
        val mIvQrCode = helper.getView<ImageView>(R.id.ivQrCode)
        val llLeft = helper.getView<LinearLayout>(R.id.llLeft)
        val llRight = helper.getView<LinearLayout>(R.id.llRight)
        // Clearing the left area's listener first drops any handler left by a code-10 item bound
        // earlier to this recycled holder. Only the code-10 branch installs a new one, so left
        // clicks on other rows do nothing.
        llLeft.setOnClickListener(null)
        when {
            item.buttonCode==10 -> {
                mTvDesc.visibility= View.VISIBLE
                mIvVoucher.visibility=View.VISIBLE
                mIvQrCode.visibility=View.GONE
                when {
                    // The empty check compares exact text, so only "0.00" shows the placeholder in
                    // the lighter color; a value such as "0" is shown as is.
                    item.buttonValue=="0.00" -> {
                        mTvDesc.text = "暂无满意劵"
                        mTvDesc.setTextColor(mContext.resources.getColor(R.color.CCCCCC))
                    }
                    else -> {
                        mTvDesc.text = item.buttonValue
                        mTvDesc.setTextColor(mContext.resources.getColor(R.color.color_333333))
                    }
                }
                RxView.clicks(llLeft).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                    if (this.listener!=null){
                        this.listener?.leftClick(helper.layoutPosition)
                    }
                }
            }
            item.buttonCode==11 -> {
                mIvVoucher.visibility=View.GONE
                mIvQrCode.visibility=View.GONE
                mTvDesc.visibility= View.VISIBLE
                when {
                    // Code 11 treats "0" as empty, unlike codes 10, 12 and 16, which test for
                    // "0.00".
                    item.buttonValue=="0" -> mTvDesc.text = "暂无信用"
                    else -> mTvDesc.text = item.buttonValue
                }
                mTvDesc.setTextColor(mContext.resources.getColor(R.color.text_11))
            }
            item.buttonCode==12 -> {
                mIvVoucher.visibility=View.GONE
                mIvQrCode.visibility=View.GONE
                mTvDesc.visibility= View.VISIBLE
                when {
                    item.buttonValue=="0.00" -> mTvDesc.text = "暂无积分"
                    else -> mTvDesc.text = item.buttonValue
                }
                mTvDesc.setTextColor(mContext.resources.getColor(R.color.text_11))
            }
            item.buttonCode==13 -> {
                mIvVoucher.visibility=View.GONE
                mIvQrCode.visibility=View.VISIBLE
                mIvQrCode.setImageResource(R.drawable.icon_qr_code)
                mTvDesc.visibility= View.GONE
            }
            item.buttonCode==14 -> {
                mIvVoucher.visibility=View.GONE
                mTvDesc.visibility= View.GONE
                mIvQrCode.visibility=View.VISIBLE
                mIvQrCode.setImageResource(R.drawable.icon_new_scan)
            }
            //占位
            item.buttonCode==15 -> {
                mTvDesc.visibility= View.GONE
                mIvVoucher.visibility=View.GONE
                mIvQrCode.visibility=View.GONE
            }
            item.buttonCode==16 -> {
                mIvVoucher.visibility=View.GONE
                mIvQrCode.visibility=View.GONE
                if (item.buttonValue!="0.00"){
                    mTvDesc.visibility=View.VISIBLE
                    // The value is followed by an HTML font tag that colors only the trailing
                    // label. The value itself keeps the TextView's current color, since this
                    // branch sets none.
                    mTvDesc.text = Html.fromHtml(item.buttonValue+"<font color='#333333'>可提现</font>")
                }else{
                    mTvDesc.visibility=View.GONE
                }
            }
            item.buttonCode==19 -> {
                mTvDesc.visibility=View.VISIBLE
                mTvDesc.text = item.buttonValue
                mTvDesc.setTextColor(mContext.resources.getColor(R.color.text_11))
                mIvQrCode.visibility=View.GONE
                mIvVoucher.visibility=View.GONE
            }
            else -> {
                mIvVoucher.visibility=View.GONE
                mTvDesc.visibility=View.GONE
                mIvQrCode.visibility=View.GONE
            }
        }
        // Installed for every code, replacing the previous item's listener on this holder, so
        // rightClick receives the item bound last.
        RxView.clicks(llRight).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            if (this.listener!=null){
                this.listener?.rightClick(helper.layoutPosition,item)
            }
        }
    }



    interface OnItemClickListener{
        fun rightClick(position: Int, item: UserWalletButtonListBean)
        fun leftClick(position: Int)
    }

    public fun setOnItemClickListener(listener:OnItemClickListener){
        this.listener = listener
    }

}
