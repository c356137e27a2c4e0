/*
 * Holds one group's display settings and the elements it contains.
 */
package com.alnorex.manji.logic.main.user.data.entity

/**
 * Every property has a default, so it builds with no arguments; elementList is nullable but starts
 * empty.
 */
data class BusinessLayout(
    var elementList:List<Element> ?=  emptyList(),
    var groupColNum:Int=1,
    var groupFooterHeight:String?="",
    var groupHeaderAPPRouterUrl:String?="",
    var groupHeaderHeight:String?="",
    var groupHeaderRightTitle:String?="",
    var groupHeaderWapRouterUrl:String?="",
    var groupId:String?="",
    var groupShowHeader:String?="",
    var groupShowType:String?="",
    var groupTitle:String?="",


)
