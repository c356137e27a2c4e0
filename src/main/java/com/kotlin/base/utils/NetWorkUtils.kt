/*
 * Reports whether the active network is connected, and gives false when there is no active
 * network, because the null-safe check fails.
 */
package com.kotlin.base.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {

    /**
     * 当前是否有可用的网络连接
     */
    fun isNetWorkAvailable(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
