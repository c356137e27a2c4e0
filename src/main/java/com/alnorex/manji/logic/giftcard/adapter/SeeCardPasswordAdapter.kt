/*
 * Binds one gift card row per UserCardPasswordListBean, showing face value, validity range, card
 * number and password. The item's status chooses between the copy and unbind controls and a
 * read-only state label. Copying puts the code and password on the system clipboard. Clicks on the
 * give-to-friend and bind-account buttons go to the single listener registered through
 * addOnClickListener.
 */
package com.alnorex.manji.logic.giftcard.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alnorex.manji.R
import com.alnorex.manji.entity.activities.giftcard.UserCardPasswordListBean
import com.kotlin.base.utils.ToastUtil

class SeeCardPasswordAdapter : BaseQuickAdapter<UserCardPasswordListBean, BaseViewHolder>(R.layout.item_see_card_password) {

    /**
     * Stays null until addOnClickListener is called, so give and bind clicks made before then do
     * nothing.
     */
    private var listener: OnClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: UserCardPasswordListBean?) {
        if (helper == null || item == null) {
            return
        }
        // Only the item bound at the last position gets new margins. Views are recycled, so the
        // inflated params are kept on the view and restored for other positions.
        if (data.size - 1 == helper.layoutPosition) {
            // The original params are saved only on the first last-position bind, so a later bind
            // cannot replace them with the margin params built below.
            if (helper.itemView.getTag(R.id.llUnBindOperation) == null) {
                helper.itemView.setTag(R.id.llUnBindOperation, helper.itemView.layoutParams)
            }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, mContext.resources.getDimensionPixelSize(R.dimen.dp_15), 0, mContext.resources.getDimensionPixelSize(R.dimen.dp_65))
            helper.itemView.layoutParams = params
        } else {
            (helper.itemView.getTag(R.id.llUnBindOperation) as? ViewGroup.LayoutParams)?.let {
                helper.itemView.layoutParams = it
            }
        }
        // Validity shows the first ten characters of the start and end dates joined by a tilde,
        // and a null date appears as the text null.
        helper.setText(R.id.tvFaceValue, "面值：${item.faceValue}元")
            .setText(R.id.tvTermOfValidity, "${item.validDateStart?.substring(0, 10)}~${item.validDateEnd?.substring(0,10)} 有效期")
            .setText(R.id.tvCardNumber, "卡号：${item.cardCode}")
            .setText(R.id.tvCardPwd, "密码：${item.cardPassword}")

        val llUnBindOperation = helper.getView<LinearLayout>(R.id.llUnBindOperation)
        val tvCopy = helper.getView<TextView>(R.id.tvCopy)
        val tvState = helper.getView<TextView>(R.id.tvState)

        // Only status 0 shows the unbind controls and the copy button. For a status not listed
        // here, visibility is left as the previous item on this recycled view set it.
        when (item.status) {
            0 -> {
                llUnBindOperation.visibility = View.VISIBLE
                tvCopy.visibility = View.VISIBLE
                tvState.visibility = View.GONE
                tvCopy.setOnClickListener {
                    //获取剪贴板管理服务
                    val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clipboard text is the card code and password joined by one space, so
                    // code A1 and password B2 give "A1 B2".
                    val mClipData = ClipData.newPlainText("Label", "${item.cardCode} ${item.cardPassword}")
                    //传递ClipData对象
                    cm.setPrimaryClip(mClipData)
                    ToastUtil.toast("礼品卡复制成功")
                }
            }
            1, 2, 4 -> {
                //已绑定
                llUnBindOperation.visibility = View.GONE
                tvCopy.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                tvState.text="已绑定"
            }
            3 -> {
                //已赠送
                llUnBindOperation.visibility = View.GONE
                tvCopy.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                tvState.text="已赠送"
            }
        }

        helper.getView<TextView>(R.id.tvGiveFriend).setOnClickListener {
            // The card id is passed on as it is, even if it is null.
            listener?.giveFriendClick(item.cardId)
        }

        helper.getView<TextView>(R.id.tvBindAccount).setOnClickListener {
            // toString() means the listener always receives non-null strings.
            listener?.bindAccountClick(item.cardCode.toString(), item.cardPassword.toString())
        }

    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun addOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun giveFriendClick(cardId: String?)
        fun bindAccountClick(cardCode: String, cardPassword: String)
    }

}
