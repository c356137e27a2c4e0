package com.kotlin.base.data.protocol.response.groupbooking

/**
 * 设置查询条件的bean
 * */
data class CrowdActivityParams(
    // 活动名称
    var activityName:String,
    //活动结束时间
    var endTime:String,
    //分页
    var pageNum:Int,
    var pageSize:Int,
    //sessionId  场次ID
    var sessionId:String,
    //活动开始时间
    var startTime:String,
    //活动状态
    var status:String
)
