package com.alnorex.manji.logic.order.entity.orderback

/**
 * 售后商谈历史数据
 */
data class ConsultHistoryData(
    var userId: Int? = 0,
    var role: String? = "",
    var roleValue: Int? = 0,
    var date: String? = "",
    var statusText: String? = "",
    var content: String = "",
    var statusDescribe: String? = "",
    var img: ArrayList<String>? = ArrayList()
)
