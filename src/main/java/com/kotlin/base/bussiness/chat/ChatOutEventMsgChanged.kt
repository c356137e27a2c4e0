package com.kotlin.base.bussiness.chat

/**
 * @Description 消息变更时聊天模块发送给其他模块的事件
 */
class ChatOutEventMsgChanged(val unRead: Int = 0)
