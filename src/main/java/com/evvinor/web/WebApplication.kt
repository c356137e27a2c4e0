/*
 * A module lifecycle delegate that implements IAppLife. Its only real work is initializing
 * APICloud with the application in onCreate, and it reports that it does not need login
 * monitoring.
 */
package com.evvinor.web

import android.app.Application
import android.content.Context
import com.kotlin.base.common.init.IAppLife
import com.uzmap.pkg.openapi.APICloud
import org.json.JSONObject

/**
 * describe :微件模块Application代理类，实现IAppLife 接口
 */
class WebApplication : IAppLife {

    override fun attachBaseContext(base: Context?) {
    }

    /**
     * The application may be null here, because the parameter type allows it.
     */
    override fun onCreate(application: Application?) {
        APICloud.initialize(application)
    }

    override fun onTerminate(application: Application?) {
    }

    override fun needMonitorLogin(): Boolean {
        return false
    }

    override fun loginOut() {
    }

    override fun loginIn(jsonObject: JSONObject?) {
    }
}
