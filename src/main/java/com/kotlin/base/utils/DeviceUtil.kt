/*
 * Reads the OS release string and the ANDROID_ID setting once, on first access, using
 * BaseApplication.basecontext.
 */
package com.kotlin.base.utils

import android.os.Build
import android.provider.Settings
import com.kotlin.base.common.BaseApplication

/**
 *
 *     desc   : 设备相关工具类
 */
object DeviceUtil {
    val systemVersion = Build.VERSION.RELEASE
    val deviceId = Settings.Secure.getString(BaseApplication.basecontext.contentResolver,
                    Settings.Secure.ANDROID_ID)
}
