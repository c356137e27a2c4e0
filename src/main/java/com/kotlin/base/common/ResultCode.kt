/*
 * Integer result codes, kept as compile-time constants so callers can compare against them.
 */
package com.kotlin.base.common

/**
 * @des ResultCode
 */
class ResultCode {

    companion object {
        const val SUCCESS = 1
        const val ERROR = -1
        const val LOGIN = 101
        //未绑定手机跳转到登陆界面标识
        const val RELEVANCE_LOGIN = 114


    }
}
