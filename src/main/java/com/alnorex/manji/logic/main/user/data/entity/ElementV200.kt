/*
 * Describes one user-center component and, through the adapter library's MultiItemEntity, maps its
 * layout-position string to a view type so a multi-type list can pick a layout per item.
 */
package com.alnorex.manji.logic.main.user.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 用户中心的组件
 */
data class ElementV200(
    var appUrl:String? = "",
    var elementIcon:String? = "",
    var elementId:String = "",
    var elementIsRightDivider:Int = 0,
    var elementShowType:Int? = 0,
    var elementTitle:String? = "",
    var wapUrl:String? = "",
    var elementValue:String = "",
    var elementShowTypePosition: String = ""
) :MultiItemEntity{
    /**
     * Matching is exact and case-sensitive, and any other string, including the empty default,
     * yields -1.
     */
    override fun getItemType(): Int {
        return if (elementShowTypePosition == "imageTop_labelBottom"){
            1//元素在上面，标题在下面
        }else if (elementShowTypePosition == "imageLeft_labelRight"){
            2//元素在左面，标题在右面
        }else if (elementShowTypePosition == "imageRight_labelLeft"){
            3//元素在右面，标题在左面
        }else if (elementShowTypePosition == "labelTop_labelBottom"){
            4//标题在上面，标题在下面
        }else
            -1
    }

}
