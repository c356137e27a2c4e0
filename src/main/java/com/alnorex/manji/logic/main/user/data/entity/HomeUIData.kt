/*
 * Holds one home-screen section as read from JSON through Gson, where each SerializedName key
 * names the JSON field that fills the property. Header and footer visibility arrive as Int flags,
 * each paired with a height, and the section's entries sit in sectionItem.
 */
package com.alnorex.manji.logic.main.user.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can use
 * it, keeping these defaults for keys absent from the JSON.
 */
data class HomeUIData(
    /***
     * 栏目id
     */
    @SerializedName("SectionID") var sectionID :Int = 0,
    /***
     * 栏目标题
     */
    @SerializedName("SectionTitle") var sectionTitle :String= "",
    /***
     *栏目类型
     */
    @SerializedName("SectionType") var sectionType :Int= 0,
    /***
     * 更多的标题
     */
    @SerializedName("SectionActionTitle") var sectionActionTitle:String= "",
    /***
     * 更多的url
     */
    @SerializedName("SectionActionUrl") var sectionActionUrl:String= "",
    /***
     * 底部标题
     */
    @SerializedName("SectionFooterText") var sectionFooterText:String= "",
    /***
     * 底部更多url
     */
    @SerializedName("SectionFooterActionUrl") var sectionFooterActionUrl:String = "",
    /***
     * 是否显示头部
     */
    @SerializedName("SectionShowHeader") var sectionShowHeader :Int= 0,
    /***
     * 头部高度
     */
    @SerializedName("SectionHeaderHeight") var sectionHeaderHeight:Int= 0,
    /***
     * 是否显示尾部
     */
    @SerializedName("SectionShowFooter") var sectionShowFooter :Int= 0,
    /***
     * 尾部高度
     */
    @SerializedName("SectionFooterHeight") var sectionFooterHeight :Int = 0,


    @SerializedName("SectionItem") var sectionItem :List<SectionItem> = listOf()







)
