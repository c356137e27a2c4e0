package com.alnorex.manji.logic.main.user.data.entity

/**
 * One section of the user home screen; every field has a default, so an instance can be built with
 * no arguments and any field left unset stays 0, empty string or empty list. SectionShowHeader and
 * SectionShowFooter are Int flags, not Boolean.
 */
data class HomeUIData(
    /***
     * 栏目id
     */
    var SectionID :Int = 0,
    /***
     * 栏目标题
     */
    var SectionTitle :String= "",
    /***
     *栏目类型
     */
    var SectionType :Int= 0,
    /***
     * 更多的标题
     */
    var  SectionActionTitle:String= "",
    /***
     * 更多的url
     */
    var SectionActionUrl:String= "",
    /***
     * 底部标题
     */
    var SectionFooterText:String= "",
    /***
     * 底部更多url
     */
    var SectionFooterActionUrl:String = "",
    /***
     * 是否显示头部
     */
    var SectionShowHeader :Int= 0,
    /***
     * 头部高度
     */
    var SectionHeaderHeight:Int= 0,
    /***
     * 是否显示尾部
     */
    var SectionShowFooter :Int= 0,
    /***
     * 尾部高度
     */
    var SectionFooterHeight :Int = 0,


    var SectionItem :List<SectionItem> = listOf()







)
