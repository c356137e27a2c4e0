package com.kotlin.base.bussiness.chat

/**
 * @Description 登录成功后聊天模块发送给其他模块的事件
 */
class ChatOutEventLoginSuccess
