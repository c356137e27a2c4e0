package com.alnorex.manji.logic.main.user.data.entity

/**
 * 商品订单物流信息 -> data
 */
data class SectionExpressInfo (
    var OrderId:String="",
    var ExpressTime:String?="",//物流时间
    var ExpressStatus:String?="",//物流状态
    var ExpressContent:String?="",//物流信息
    var ArticleImage:String?=""
)
