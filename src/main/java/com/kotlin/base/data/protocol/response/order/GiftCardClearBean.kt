/*
 * Serializable payload pairing a list of ids with a session id.
 */
package com.kotlin.base.data.protocol.response.order

import com.google.gson.annotations.SerializedName
import com.kotlin.base.utils.CommonUtil
import java.io.Serializable

/**
 * Gson maps ids to the key "Ids"; sessionId defaults to CommonUtil.getSessionId(), called at
 * construction.
 */
data class GiftCardClearBean( @SerializedName("Ids") var ids: MutableList<String> = mutableListOf(),
                              var sessionId: String = CommonUtil.getSessionId()) :  Serializable {
}
