/*
 * Gson maps these four strings from capitalized JSON keys, and Serializable lets instances pass
 * through Java serialization.
 */
package com.kotlin.base.data.protocol.response.goods

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GlobalPurchaseInfo(
    @SerializedName("GlobalTag") var globalTag: String = "",
    @SerializedName("NationalName") var nationalName: String = "",
    @SerializedName("NationalFlag") var nationalFlag: String = "",
    @SerializedName("BrandName") var brandName: String = ""
) :
    Serializable
