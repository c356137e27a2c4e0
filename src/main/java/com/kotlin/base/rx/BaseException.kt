package com.kotlin.base.rx

/**
 * Description:返回异常信息
 *
 */
data class BaseException(val status: Int,val msg: String) : Throwable()
