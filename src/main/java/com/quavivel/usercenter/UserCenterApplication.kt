package com.quavivel.usercenter

import android.app.Application
import android.content.Context

import com.kotlin.base.common.init.IAppLife

import org.json.JSONObject

/**
 * 用户模块的Application
 */
class UserCenterApplication : IAppLife {
    /**
     * Holds the base context passed to attachBaseContext; stays null until that call.
     */
    private var context: Context? = null

    override fun attachBaseContext(base: Context?) {
        context = base
    }

    override fun onTerminate(application: Application?) {
    }

    override fun onCreate(application: Application?) {
    }

    /**
     * 用户是否需要被监听
     */
    override fun needMonitorLogin(): Boolean {
        return false
    }

    override fun loginOut() {
        // 已退出登入状态   可做相应的处理
        // 比如清除上一个用户的一些信息， 如后台推送id ，webView种入的token 等等
    }

    override fun loginIn(jsonObject: JSONObject?) {
        // 已成功登入状态   可做相应的处理
        // 比如是否需要 取出该用户的a账号的后台推送id，  往全局或H5页种入 A账号得 Token 等等
        // 当然上述操作也可以在退出登入时进行清除到初始状态， 这个 业务定
    }

}
