/*
 * Writes each line from the HTTP logging interceptor to Logcat at info level, tagged OkHttpClient.
 */
package com.kotlin.base.data.net

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

internal object OkHttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.i("OkHttpClient", message)
    }
}
