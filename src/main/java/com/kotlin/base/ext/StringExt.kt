/*
 * URL-encodes and decodes strings with a chosen charset, UTF-8 by default, and parses possibly
 * null text to Int, falling back to 0.
 */
package com.kotlin.base.ext

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * func: 对地址进行utf-8格式解码
 */
@Throws(UnsupportedEncodingException::class)
fun String.urlDecode(enc: String = "UTF-8"): String = URLDecoder.decode(this, enc)

/**
 * func: 对地址进行utf-8格式编码
 */
@Throws(UnsupportedEncodingException::class)
fun String.urlEncode(enc: String = "UTF-8"): String = URLEncoder.encode(this, enc)

/**
 * func: 将字符串转为Int，为空或解析失败时返回0
 */
fun String?.optToInt(): Int {
    try {
        if(this == null || this.isBlank()) return 0
        // Non-digits such as "12x" or an overflowing value throw, and the catch returns 0.
        return Integer.parseInt(this)
    }catch (e: Exception) {
        e.printStackTrace()
        return 0
    }
}
