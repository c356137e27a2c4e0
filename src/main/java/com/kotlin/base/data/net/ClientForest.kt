/*
 * Client singleton whose Retrofit services resolve against the ck host.
 */
package com.kotlin.base.data.net

/**
 * 创建ApiService
 */
object ClientForest : Client() {

    override val baseUrl: String
        get() ="http://ck.travel-app.example/"
}
