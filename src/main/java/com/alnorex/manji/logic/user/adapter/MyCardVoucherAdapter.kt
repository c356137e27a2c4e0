/*
 * Binds each UserCardButtonListData into an item_card_voucher row: an image, a name, a value text,
 * an optional remark and a style chosen by buttonCode. Row taps go to one OnItemClickListener set
 * through addOnItemClickListener. The left area reports only the position, while the right area
 * also reports buttonUrl and buttonCode. Until a listener is set, taps do nothing.
 */
package com.alnorex.manji.logic.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.customer.userCard.UserCardButtonListData
import com.kotlin.base.utils.GlideUtils

/**
 * @desc 用户领取的卡券适配器
 */
class MyCardVoucherAdapter : BaseQuickAdapter<UserCardButtonListData, BaseViewHolder>(R.layout.item_card_voucher) {

    /**
     * The single receiver for row taps. It stays null until addOnItemClickListener runs, and the
     * safe calls turn taps into no-ops until then.
     */
    private var listener: OnItemClickListener? = null

    /**
     * Runs for each bound row. helper, item and item.buttonImg must be non-null, because the !!
     * operators throw on null.
     */
    override fun convert(helper: BaseViewHolder?, item: UserCardButtonListData?) {
        //加载图片
        GlideUtils.display(mContext, item?.buttonImg!!, helper?.getView(R.id.ivImage)!!)
        //名字和描述
        helper?.setText(R.id.tvName, item.buttonContent)?.setText(R.id.tvRightDesc, item.buttonValue)

        val tvLeftDesc = helper!!.itemView.findViewById<TextView>(R.id.tvLeftDesc)
        val desc = item.buttonRemak
        // Both branches set the visibility, so a recycled row that showed a remark is hidden again
        // when the new item's remark is empty.
        if (desc.isNotEmpty()) {
            tvLeftDesc.text = desc
            tvLeftDesc.visibility = View.VISIBLE
        } else {
            tvLeftDesc.visibility = View.GONE
        }

        // buttonCode sets the right text colour and the voucher icon. Codes other than 10, 20 and
        // 22 leave those views as they were; every code but 10 hides llLeft.
        when (item.buttonCode) {

            10 -> {
                helper?.setTextColor(R.id.tvRightDesc, mContext.resources.getColor(R.color.read))
                helper?.itemView?.findViewById<LinearLayout>(R.id.llLeft)?.visibility = View.VISIBLE
                helper?.itemView?.findViewById<ImageView>(R.id.ivVoucher)?.visibility = View.VISIBLE

                //点击事件
                helper?.itemView?.findViewById<LinearLayout>(R.id.llLeft)?.setOnClickListener {
                    // helper.position is read when the tap happens, not at bind time, so it gives
                    // the holder's position at that moment.
                    listener?.leftClick(helper.position)
                }
            }

            20 -> {
                helper?.setTextColor(R.id.tvRightDesc, mContext.resources.getColor(R.color.text_11))
                helper?.itemView?.findViewById<LinearLayout>(R.id.llLeft)?.visibility = View.GONE
                helper?.itemView?.findViewById<ImageView>(R.id.ivVoucher)?.visibility = View.GONE
            }

            22 -> {
                helper?.setTextColor(R.id.tvRightDesc, mContext.resources.getColor(R.color.text_11))
                helper?.itemView?.findViewById<LinearLayout>(R.id.llLeft)?.visibility = View.GONE
                helper?.itemView?.findViewById<ImageView>(R.id.ivVoucher)?.visibility = View.GONE
            }

            else -> helper?.itemView?.findViewById<LinearLayout>(R.id.llLeft)?.visibility = View.GONE
        }

        //点击事件
        val llRight = helper.itemView.findViewById<LinearLayout>(R.id.llRight)
        // The handler is set again on every bind, so a recycled row reports the buttonUrl and
        // buttonCode of its current item, not an earlier one.
        llRight.setOnClickListener { listener?.rightClick(helper.position, item.buttonUrl, item.buttonCode) }
    }

    /** Item点击事件 **/
    interface OnItemClickListener {
        fun leftClick(position: Int)
        fun rightClick(position: Int, url: String, buttonCode: Int)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
