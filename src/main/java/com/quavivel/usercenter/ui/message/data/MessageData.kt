/*
 * Models a single message that also serves as a list item whose view type comes from its type
 * field.
 */
package com.quavivel.usercenter.ui.message.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MessageData(
        var attvalue: Int? = 0,
        var businessNumber: String? = "",
        var content: String? = "",
        var icon: String? = "",
        var isRead: Int = 0,
        var link_url: String? = "",
        var messageId: Int? = 0,
        var send_to: Int? = 0,
        var time: String? = "",
        var title: String? = "",
        var url: String? = "",
        var type: Int = 0
) : MultiItemEntity {
    override fun getItemType(): Int {

        // Any type above 4 is rewritten to 1 in place, so a type of 7 displays as 1 and stays 1
        // afterwards.
        if (type > 4) {
            type = 1
        }

        return type
    }

}
