package com.kotlin.base.bussiness.chat

/**
 * @Description 对聊天模块发送的转在线客服事件
 */
class ChatInEventToOnlineService
