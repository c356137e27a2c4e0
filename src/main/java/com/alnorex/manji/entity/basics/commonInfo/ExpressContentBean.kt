package com.alnorex.manji.entity.basics.commonInfo

/**
 * Every property has a default, so a missing field comes through as an empty string or empty list,
 * never null; the no-argument constructor relies on this.
 */
data class ExpressContentBean(
        var ExpressLogo: String  = "",
        var ExpressNo: String  = "",
        var ExpressStatus: String  = "",
        var ExpressName: String  = "",
        var ExpressContextList: List<ExpressContext>  = listOf()
)

//ExpressLogo		物流公司LOGO
//ExpressNo		物流单号
//ExpressStatus		物流状态
//ExpressName		物流公司名称
//ExpressContextList		物流跟踪详细信息列表
//Time			物流跟踪时间
//Context			物流跟踪时间描述
