/*
 * Client singleton whose Retrofit services resolve against the pay host.
 */
package com.kotlin.base.data.net

/**
 * 创建ApiService
 */
object ClientPay: Client(){
    override val baseUrl: String
        get() = "http://pay.travel-app.example/"
}
