/*
 * Wraps the GeTui push SDK in a singleton: initPush stores the notification icon ids in the public
 * smallIcon and largeIcon fields and registers GtPushService and GtIntentService, and after that
 * the alias, tag and on/off calls pass straight to PushManager.getInstance(). onPushNotifyClicked
 * turns the Intent from a tapped notification into in-app navigation.
 */
package com.quavivel.getui

import android.content.Context
import android.content.Intent

import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag
import com.kotlin.base.bussiness.push.PushConstants
import com.kotlin.base.utils.AppJump
import com.kotlin.base.utils.RouteUtils
import com.orhanobut.logger.Logger

/**
 * @Description: 个推推送辅助类
 */
object GeTuiPushUtils {

    /**
     * Stays 0 until initPush runs, which sets it together with largeIcon.
     */
    var smallIcon = 0
    var largeIcon = 0


    /**
     * 初始化个推推送
     * @param smallIcon :推送消息的小图标
     * @param largeIcon :推送消息的大图标
     */
    fun initPush(context: Context, smallIcon: Int, largeIcon: Int) {
        this.smallIcon = smallIcon
        this.largeIcon = largeIcon
        PushManager.getInstance().initialize(context, GtPushService::class.java)
        PushManager.getInstance().registerPushIntentService(context, GtIntentService::class.java)
    }

    /**
     * 绑定别名
     * @param alias :别名
     */
    fun bindAlias(context: Context, alias: String?) {
        // A null, empty or whitespace-only alias is skipped, so the SDK is never called with it.
        if (!alias.isNullOrBlank()) {
            PushManager.getInstance().bindAlias(context, alias)
        }
    }

    /**
     * 解绑别名
     * @param alias :别名
     */
    fun unBindAlias(context: Context, alias: String?) {
        if (!alias.isNullOrBlank()) {
            PushManager.getInstance().unBindAlias(context, alias, true)
        }
    }

    /**
     * 绑定标签
     * @param tags :标签
     */
    fun bindTag(context: Context, tags: Array<String>?) {
        // The array is sized to the input, so null tags give a zero-length array, and setTag is
        // still called with it.
        val tagList = arrayOfNulls<Tag>(tags?.size ?: 0)
        var i = 0
        tags?.forEach { tag ->
            val tagItem = Tag()
            tagItem.name = tag
            tagList[i++] = tagItem
        }
        // The current time in milliseconds is used as the serial-number string for this tag
        // request.
        PushManager.getInstance().setTag(context, tagList, System.currentTimeMillis().toString())
    }

    /**
     * 打开推送
     */
    fun turnOnPush(context: Context) {
        PushManager.getInstance().turnOnPush(context)
    }

    /**
     * 关闭推送
     */
    fun turnOffPush(context: Context) {
        PushManager.getInstance().turnOffPush(context)
    }

    /**
     * 点击通知的处理，进行页面跳转
     */
    fun onPushNotifyClicked(context: Context, intent: Intent?) {
        if (intent != null) {
            // If the Intent has a route extra, the route string goes to AppJump.action. Otherwise
            // navigation falls back to RouteUtils.mainActivity(0). A null intent does nothing.
            if (intent.hasExtra(PushConstants.APP_ROUTE)) {
                val route = intent.getStringExtra(PushConstants.APP_ROUTE)
                Logger.e("跳转地址：custom = $route")
                AppJump.action(context, route)
            } else {
                RouteUtils.mainActivity(0).navigation()
            }
        }

    }


}
