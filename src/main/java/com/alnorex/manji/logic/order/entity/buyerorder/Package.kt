package com.alnorex.manji.logic.order.entity.buyerorder

/**
 * 订单包裹
 */
data class Package(
    var packageId : Int =0,
    var expressDesc:String ="" ,//物流描述
    var expressId : Int = 0,
    var goods:List<GoodPackage> = emptyList(),
    var expressLogo : String ="",
    var expressNo : String ="",
    var expressStatus : String = "",//物流状态
    var expressName : String = "",
    var expressHotline : String = "",
    var expressContextList: List<ExpressContext>? ,// 物流明细
)
