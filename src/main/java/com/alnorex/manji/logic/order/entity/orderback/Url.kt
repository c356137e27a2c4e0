/*
 * Pairs an image key with its path; both default to empty strings.
 */
package com.alnorex.manji.logic.order.entity.orderback

data class Url(
    var key: String? = "", //图片key
    var value: String? = ""  //图片路径
)
