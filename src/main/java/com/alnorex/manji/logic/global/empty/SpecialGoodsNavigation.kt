package com.alnorex.manji.logic.global.empty

/** 指示器导航
 */

data class SpecialGoodsNavigation (
    //专区导航类型  1:系统指示器当前 2：系统指示器2当前 3:  系统指示器3当前 4：自定义指示器1
    var configureType:Int? = 0,
    //专区id
    var navigationId: Int? = 0,
    //专区名称
    var navigationName :String = "",
    //专区是否开启 0:关闭 1：开启
    var navigationState :Int?= 0,
)
