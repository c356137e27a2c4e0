/*
 * Ties the Amap location helper to the app lifecycle: location starts when the application is
 * created and stops on terminate. The other hooks are empty, and login monitoring is declined.
 */
package com.quavivel.map

import android.app.Application
import android.content.Context

import com.kotlin.base.common.init.IAppLife

import org.json.JSONObject

/**
 * @Description高德地图初始化
 */
class MapApplication : IAppLife {
    override fun onCreate(application: Application) {
        AmapUtils.startLocation(application.applicationContext)
    }

    override fun onTerminate(application: Application?) {
        AmapUtils.stopLocation()
    }

    override fun attachBaseContext(base: Context?) {

    }

    override fun needMonitorLogin(): Boolean {
        return false
    }

    override fun loginIn(jsonObject: JSONObject?) {
    }

    override fun loginOut() {
    }
}
