/*
 * Client singleton whose Retrofit services resolve against the ES host.
 */
package com.kotlin.base.data.net

/**
 * 创建ApiService
 */
object ClientSearch: Client(){
    override val baseUrl: String
        get() = "http://ES.travel-app.example/"
}
