/*
 * Registers app-wide defaults and starts the app's libraries at launch. When the class first
 * loads, it sets the default pull-to-refresh header and footer. onCreate moves an older stored
 * session id into CommonUtil, clears cached app state, and initializes crash handling, layout
 * scaling, app-jump routing, networking, sessions, speech and push. attachBaseContext must run
 * before onCreate, because several of those initializers take the context it stores.
 */
package com.alnorex.manji

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.text.TextUtils
import cn.magicwindow.Session
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.utils.CrashHandler
import com.iflytek.cloud.SpeechUtility
import com.kotlin.base.common.init.IAppLife
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.SPUtil
import com.quavivel.getui.GeTuiPushUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.yolanda.nohttp.NoHttp
import com.zhy.autolayout.config.AutoLayoutConifg
import org.json.JSONObject
import org.xutils.x

class Myapplication : IAppLife {

    companion object {
        /**
         * This companion init runs once, when the class is first loaded, so every
         * SmartRefreshLayout built afterwards uses these header and footer creators.
         */
        init {
            /* set DefaultRefreshHeaderCreator */
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(object : DefaultRefreshHeaderCreator {
                override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
                    // The primary colors are applied to each layout at the moment its header is
                    // created, not once for the whole app.
                    layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_999999);//全局设置主题颜色
                    return ClassicsHeader(context)//指定为经典Header
                }
            })

            /*set DefaultRefreshFooterCreator*/
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context!!)
                        .setDrawableSize(20f)
            }
        }
    }

    /**
     * This stays null until attachBaseContext runs; the initializers in onCreate receive whatever
     * value it holds then.
     */
    private var context: Context? = null

    override fun attachBaseContext(base: Context?) {
        context = base
    }

    @SuppressLint("NewApi")
    override fun onCreate(application: Application?) {
        var oldSessionId = SPUtil.getString("SessionID")
        var oldManjiSessionId = SPUtil.getString("MANJI_SessionID")
        // Migration happens only when CommonUtil has no session id; "SessionID" wins over
        // "MANJI_SessionID" when both hold a value.
        if (TextUtils.isEmpty(CommonUtil.getSessionId())) {
            if (!TextUtils.isEmpty(oldSessionId)) {
                CommonUtil.setSessionId(oldSessionId, "myapplication")
            } else if (!TextUtils.isEmpty(oldManjiSessionId)) {
                CommonUtil.setSessionId(oldManjiSessionId, "myapplication")
            }
            // Both old keys are removed whether or not either was copied, so later launches find
            // nothing to migrate.
            SPUtil.remove("SessionID")
            SPUtil.remove("MANJI_SessionID")
        }
        // This key is cleared on every launch, unlike the session keys, which are removed only on
        // the migration path.
        SPUtil.remove("userCenterLayout")

        //设置空的 VmPolicy，不检测文件 Uri 暴露
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        //初始化异常捕获
        CrashHandler.getInstance().init(context)
        AutoLayoutConifg.getInstance().useDeviceSize()
        //app跳转初始化
        AppJumpUtil.getInstance().init(context)
        NoHttp.initialize(application)
        x.Ext.init(application)
        //开启自动会话
        Session.setAutoSession(application)

        //app 状态
        SPUtil.putString("nearlyClassData", "")
        SPUtil.putString("takeawayClassData", "")
        SPUtil.putString("addressName1", "")
        SPUtil.putString("areas", "")
        SPUtil.putString("coord", "")
        SPUtil.putString("localArea", "")
        SPUtil.putString("code", "")

        //设置语音appid
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APPID")
        //初始化个推推送
        GeTuiPushUtils.initPush(application!!, R.mipmap.icon_logo, R.mipmap.icon_logo)
    }

    override fun onTerminate(application: Application?) {

    }

    override fun needMonitorLogin(): Boolean {
        // Returning false reports that this module does not take part in login monitoring.
        return false
    }

    override fun loginOut() {

    }

    override fun loginIn(jsonObject: JSONObject?) {

    }
}
