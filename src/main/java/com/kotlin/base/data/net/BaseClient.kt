/*
 * Client singleton whose Retrofit services resolve against the zuul host.
 */
package com.kotlin.base.data.net

object BaseClient:Client(){
    override val baseUrl: String
        get() = "http://zuul.travel-app.example/"

}
