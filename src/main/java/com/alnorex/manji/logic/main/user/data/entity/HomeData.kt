package com.alnorex.manji.logic.main.user.data.entity

/**
 * 数据装配对象
 */
data class HomeData (
        var SectionId:Int = 0,
        var SectionItem:List<SelectItem> = emptyList(),
        var SectionExpress:List<SectionExpressInfo> = emptyList()
)
