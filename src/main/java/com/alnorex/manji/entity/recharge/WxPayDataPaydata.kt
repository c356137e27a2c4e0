/*
 * Holds payment request fields as strings for Gson to read from or write to JSON.
 */
package com.alnorex.manji.entity.recharge

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key package to packageSign, because package is a Kotlin keyword.
 */
data class WxPayDataPaydata(
    var appid: String,
    var noncestr: String,
    @SerializedName(value = "package")
    var packageSign: String,
    var partnerid: String,
    var prepayid: String,
    var sign: String,
    var timestamp: String
)
