/*
 * Describes one evaluation tied to an orderGoodsId, with score defaulting to 5 and mutable tag and
 * picture lists. Gson reads and writes first and default under the JSON names isFirst and
 * isDefault.
 */
package com.alnorex.manji.entity.comments

import com.google.gson.annotations.SerializedName

data class OrderEvaluate(
        var orderGoodsId: Long = 0,
        var score: Int = 5,
        var content: String = "",
        var tag: MutableList<String> = mutableListOf(),
        var pics: MutableList<String> = mutableListOf(),
        @SerializedName("isFirst") var first: Int = 0,
        @SerializedName("isDefault") var default: Int = 0
)
