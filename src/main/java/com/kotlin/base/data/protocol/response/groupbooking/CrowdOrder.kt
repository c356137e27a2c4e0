/*
 * Holds one activity record: its identifiers, start and end times, type, status, a count and its
 * list of CrowdActivityGoods entries.
 */
package com.kotlin.base.data.protocol.response.groupbooking

/**
 * Every property has a default (empty strings, zero num, empty goods list), so an instance can be
 * built with no arguments.
 */
data class CrowdOrder(
    var id: String? = "",
    var sessionId: String? = "",
    var activityName: String? = "",
    var merchantId: String? = "",
    var startTime: String? = "",
    var endTime: String? = "",
    var activityType: String? = "",
    var freightTemplate: String? = "",
    var num: Int = 0,
    var status: String? = "",
    var createTime: String? = "",
    var updateTime: String? = "",
    var sysTime: String? = "",
    var crowdActivityGoods: List<CrowdActivityGoods>? = listOf()
)
