/*
 * Adds fixed identity headers to every outgoing request: API and app versions, device model, OS
 * version, login type, session id, device id and client key. It then replaces User-Agent with one
 * built from the app version and Android release. The request is rebuilt from the original, so
 * existing headers are kept before it is handed on down the chain.
 */
package com.kotlin.base.data.net

import android.os.Build
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DeviceUtil
import okhttp3.Interceptor
import okhttp3.Response

internal object AuthInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
            val original =   chain.request()
            val authorised = original.newBuilder().let {
                    it.addHeader("apiVersion", 3.2.toString())
                        .addHeader("appVersion", "1.3.4")
                        .addHeader("device", Build.MODEL)
                        .addHeader("loginType", "App_Android")
                        .addHeader("sysVersion", DeviceUtil.systemVersion)
                        .addHeader("sessionID", CommonUtil.getSessionId())
                        .addHeader("deviceid", DeviceUtil.deviceId)
                        .addHeader("clientKey", "YOUR_CLIENT_KEY")
                        .header(
                            "User-Agent"
                            ,"TravelApp/1.3.4 "
                            +"(Android; Android ${Build.VERSION.RELEASE};)")
            }.build()

            return chain.proceed(authorised)
    }

}
