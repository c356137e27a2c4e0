package com.kotlin.base.bussiness.push

/**
 * description: 点击推送时，开启推送/关闭推送事件监听
 */
class PushInEventOpen(val isopen: Boolean)
