/*
 * Group-booking states whose numeric codes follow declaration order, starting from zero.
 */
package com.kotlin.base.enumeration

/**
 * 拼单状态 0：拼单中 1：成功 2：失败
 */
enum class GroupBookingStatus(
    val type: Int,
    val desc: String
) {
    GROUPING(0, "拼单中"),
    SUCCEED(1, "拼单成功"),
    FAILURE(2, "拼单失败");
}
