package com.alnorex.manji.logic.main.user.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 商品订单物流信息 -> data
 */
data class SectionExpressInfo (
    @SerializedName("OrderId") var orderId:String="",
    @SerializedName("ExpressTime") var expressTime:String?="",//物流时间
    @SerializedName("ExpressStatus") var expressStatus:String?="",//物流状态
    @SerializedName("ExpressContent") var expressContent:String?="",//物流信息
    @SerializedName("ArticleImage") var articleImage:String?=""
)
