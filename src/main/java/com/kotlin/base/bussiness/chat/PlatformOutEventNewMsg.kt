/*
 * Event carrying a new-message string, which is empty when none is passed.
 */
package com.kotlin.base.bussiness.chat

class PlatformOutEventNewMsg(val newMsg: String = "")
