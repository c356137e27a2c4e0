/*
 * Holds the string keys and values used for push messages: a notification flag, title, content,
 * content id, page number and two open modes.
 */
package com.kotlin.base.bussiness.push

/**
 * description: 推送管理的一些常量
 */
object PushConstants {

    //服务推送
    public val IS_NOTIFICATION: String = "isNotification"

    public val TITLE: String = "title"

    public val CONTENT: String = "content"

    public val CONTENT_ID: String = "contentId"

    public val PAGE_NUMBER: String = "pageNumber"
    //打开方式 app打开
    public val APP_ROUTE: String = "custom"
    //前台弹窗
    public val FORE_GROUND: String = "foreground"
}
