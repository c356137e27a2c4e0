/*
 * Gson model for one page of messages: the list read from the "Data" key, plus paging counters.
 */
package com.quavivel.usercenter.ui.message.data

import com.google.gson.annotations.SerializedName

data class CategoryMessageData(
        @SerializedName("Data") var data: MutableList<MessageData>  ? = mutableListOf(),
        var PageIndex: Int? = 0,
        var PageSize: Int? = 0,
        var RecordCount: Int? = 0
)
