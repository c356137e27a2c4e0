package com.kotlin.base.data.protocol

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson accepts any listed key spelling, so servers sending "State" or "Datas" still fill these
 * fields. Missing keys keep the defaults, so isSuccess reads false.
 */
open class BaseResponse<out T>(
    @SerializedName(value = "code", alternate = ["Code", "State"])
    var code: Int = 0,
    @SerializedName(value = "desc", alternate = ["Desc", "Message", "message"])
    val desc: String = "",
    @SerializedName(value = "data", alternate = ["Data", "Datas"])
    val data: T? = null,
    @SerializedName(value = "edition", alternate = ["Edition"])
    val edition: String = "",
    @SerializedName(value = "isSuccess", alternate = ["IsSuccess"])
    val isSuccess: Boolean = false
) : Serializable

/**
 * 与 BaseResponse 相同的返回结构
 */
typealias ResultBean<T> = BaseResponse<T>
