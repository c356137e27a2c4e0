/*
 * Event carrying an unread count, which is zero when constructed without one.
 */
package com.kotlin.base.bussiness.chat

class ChatOutEventMsgUnRead(val unRead: Int = 0)
