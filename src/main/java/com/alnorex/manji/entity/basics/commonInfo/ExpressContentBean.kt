package com.alnorex.manji.entity.basics.commonInfo

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing field comes through as an empty string or empty list,
 * never null; the no-argument constructor relies on this.
 */
data class ExpressContentBean(
        @SerializedName("ExpressLogo") var expressLogo: String  = "",
        @SerializedName("ExpressNo") var expressNo: String  = "",
        @SerializedName("ExpressStatus") var expressStatus: String  = "",
        @SerializedName("ExpressName") var expressName: String  = "",
        @SerializedName("ExpressContextList") var expressContextList: List<ExpressContext>  = listOf()
)

//ExpressLogo		物流公司LOGO
//ExpressNo		物流单号
//ExpressStatus		物流状态
//ExpressName		物流公司名称
//ExpressContextList		物流跟踪详细信息列表
//Time			物流跟踪时间
//Context			物流跟踪时间描述
