/*
 * Client singleton whose services resolve under the nose path on port 8008.
 */
package com.kotlin.base.data.net

/**
 * 创建ApiService
 */

object ClientWisdom : Client() {

    override val baseUrl: String
        get() = "http://203.0.113.6:8008/nose/"

}
