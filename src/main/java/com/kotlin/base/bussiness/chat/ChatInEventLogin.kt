/*
 * Event holding a string map that may be null; the companion supplies four key names for it.
 */
package com.kotlin.base.bussiness.chat

import java.util.HashMap

/**
 * @Description 登录之后对聊天模块发送的事件
 */
class ChatInEventLogin(val map: HashMap<String, String>?) {

    companion object {
        const val EVENT_PARAM_ACCOUNT = "account"
        const val EVENT_PARAM_SIGN = "sign"
        const val EVENT_PARAM_YX_ACCOUNT = "yx_account"
        const val EVENT_PARAM_YX_TOKEN = "yx_token"
    }
}
