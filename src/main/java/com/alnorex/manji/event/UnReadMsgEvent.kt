package com.alnorex.manji.event

/**
 * 描述：未读消息事件
 */
class UnReadMsgEvent(val unRead: Int = -1)
