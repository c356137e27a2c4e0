/*
 * Fills each conversation row with title, content, time, an unread badge and an avatar, all taken
 * from one DataBean per row.
 */
package com.quavivel.usercenter.ui.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.utils.GlideUtils
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.message.data.UsersMessageListGetBean

/**
 * @desc   :环信消息列表适配器
 */

class MessageListAdapter(val requests: GlideRequests)
    : BaseQuickAdapter<UsersMessageListGetBean.DataBean, BaseViewHolder>(R.layout.layout_msg_removal_item) {
    override fun convert(helper: BaseViewHolder?, item: UsersMessageListGetBean.DataBean?) {
        helper ?: return
        item ?: return

        // When count is 0 or less, the badge text is empty and the view is INVISIBLE, which keeps
        // its space. Counts above 99 show as 99+, so a count of 150 gives "99+" and a count of 42
        // gives "42".
        var unreadMsgNumberVal = ""
    //设置消息未读数值
        if (item.count > 0) {
            unreadMsgNumberVal = if (item.count > 99)
                "99+"
            else
                "${item.count}"
            helper.getView<TextView>(R.id.unread_msg_number).visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.unread_msg_number).visibility = View.INVISIBLE
        }
        helper.setText(R.id.name, item.title)
                .setText(R.id.message, item.content)
                .setText(R.id.time, item.time)
                .setText(R.id.unread_msg_number, unreadMsgNumberVal)
        // Setting the default drawable explicitly for a null or blank icon keeps a recycled row
        // from showing a previous avatar.
        if (item.icon.isNullOrBlank()) {
            helper.getView<ImageView>(R.id.avatar)
                    .setImageResource(R.drawable.ease_default_avatar)
        } else {
            GlideUtils.display(requests, item.icon, helper.getView(R.id.avatar))
        }
    }
}
