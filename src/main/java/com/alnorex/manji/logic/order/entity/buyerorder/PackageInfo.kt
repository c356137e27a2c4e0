package com.alnorex.manji.logic.order.entity.buyerorder

//包裹列表
data class PackageInfo(
    var select : Boolean = false,//是否默认选中
    var packageId  : Int =0,
    var packageName  : String =""
)
