package com.kotlin.base.data.protocol

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson accepts any listed key spelling, so servers sending "State" or "Datas" still fill these
 * fields. Missing keys keep the defaults, so IsSuccess reads false.
 */
open class BaseResponse<out T>(
    @SerializedName(value = "code", alternate = ["Code", "State"])
    var Code: Int = 0,
    @SerializedName(value = "desc", alternate = ["Desc", "Message", "message"])
    val Desc: String = "",
    @SerializedName(value = "data", alternate = ["Data", "Datas"])
    val Data: T? = null,
    @SerializedName(value = "edition", alternate = ["Edition"])
    val Edition: String = "",
    @SerializedName(value = "isSuccess", alternate = ["IsSuccess"])
    val IsSuccess: Boolean = false
) : Serializable
