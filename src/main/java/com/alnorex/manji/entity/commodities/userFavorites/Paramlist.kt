/*
 * Gson-mapped pair of ArticleId and FromTypeStr strings, nullable and defaulting to empty.
 */
package com.alnorex.manji.entity.commodities.userFavorites

import com.google.gson.annotations.SerializedName

data class Paramlist(
    @SerializedName("ArticleId") var articleId: String? = "",
    @SerializedName("FromTypeStr") var fromTypeStr: String? = ""
)
