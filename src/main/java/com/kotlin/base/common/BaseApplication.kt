/*
 * Process-wide setup: attachBaseContext creates and attaches the delegate before onCreate runs.
 * onCreate then registers on the default EventBus, publishes the static context and cache, builds
 * the Dagger component, and starts logging, ARouter, toasts and Glide's tag id. It also records
 * the running version name and clears three cached entries when that name differs from the one
 * stored on the last launch. Login and logout events are forwarded to the delegate, getResources
 * pins the font scale to the default, and memory callbacks trim Glide's cache.
 */
package com.kotlin.base.common

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.support.multidex.MultiDexApplication
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.kotlin.base.BuildConfig
import com.kotlin.base.R
import com.kotlin.base.bussiness.user.LoginIn
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.common.init.ApplicationDelegate
import com.kotlin.base.injection.component.AppComponent
import com.kotlin.base.injection.component.DaggerAppComponent
import com.kotlin.base.injection.module.AppModule
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.toast.ToastUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @des Application
 */
open class BaseApplication : MultiDexApplication() {
    /**
     * Set only by initAppInjection during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
    var versionName = ""//版本名称
    /**
     * Created in attachBaseContext, which the framework calls before onCreate, so the safe calls
     * in onCreate and the subscribers find it set.
     */
    private var applicationDelegate: ApplicationDelegate? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applicationDelegate = ApplicationDelegate(base)
        applicationDelegate?.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // The two @Subscribe methods below receive events only while this registration holds;
        // onTerminate is the one place that removes it.
        EventBus.getDefault().register(this)
        // basecontext has to be assigned before the XCache builder on the next line reads it.
        basecontext = this
        xCache = XCache.Builder(basecontext).build()
        initAppInjection()
        if (BuildConfig.DEBUG) {
            Logger.addLogAdapter(AndroidLogAdapter())
        }
        if (BuildConfig.DEBUG) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug()
        }
        ARouter.init(this)
        applicationDelegate?.onCreate(this)
        //Init toast utils
        ToastUtils.init(this)

        //Glide使用单独的tag id，避免与View自身的tag冲突
        ViewTarget.setTagId(R.id.glide_tag)
        //获取当前应用版本信息
        val pm = applicationContext.packageManager
        try {
            val pi = pm.getPackageInfo(applicationContext.packageName, 0)
            versionName = pi.versionName!!
            val packageName = pi.packageName
            SPUtil.putString("packageName", packageName)
            // Clearing happens only when a previous version was stored and differs: if A is stored
            // and B is running, indexdata, nearlyClassData and nearbydata are emptied, while a
            // first launch with nothing stored clears nothing.
            if (!TextUtils.isEmpty(SPUtil.getString("vercode", ""))
                    && SPUtil.getString("vercode", "") != versionName) {
                //版本变化后清除缓存数据
                SPUtil.putString("indexdata", "")
                SPUtil.putString("nearlyClassData", "")
                SPUtil.putString("nearbydata", "")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // This runs even when the lookup throws; in that case versionName is still empty, so an
        // empty value is stored and the next launch skips the clearing check.
        SPUtil.putString("vercode", versionName)
        if (Build.VERSION.SDK_INT >= 19) {
            // WebView remote debugging is enabled only when the installed app is flagged
            // debuggable, and only on API 19 or newer, where this method exists.
            if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)) WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so the
     * delegate's login handling always runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginIn(event: LoginIn) {
        applicationDelegate?.loginIn(event.json)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOut(event: LoginOut) {
        applicationDelegate?.loginOut()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        /*系统字体缩放时，让app字体保持默认大小*/
        if (newConfig.fontScale != 1F) {
            // The getter is called for its side effect: it runs the overridden getResources, which
            // resets the scale before the superclass handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }


    override fun getResources(): Resources {
        var resources = super.getResources()
        // Example: with a system font scale of 1.3, the configuration is replaced by a default one
        // with scale 1.0 on every call, so text keeps its designed size; at 1.0 the resources are
        // returned unchanged.
        if (resources.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }


    private fun initAppInjection() {
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()

    }

    /**
     * Static handles that are usable only after onCreate has run; reading either one earlier
     * throws.
     */
    companion object {
        lateinit var xCache: XCache
        lateinit var basecontext: Context
    }


    override fun onTerminate() {
        super.onTerminate()
        EventBus.getDefault().unregister(this)
        applicationDelegate?.onTerminate(this)
    }

    /**
     * 系统在内存不足的时候调用，清理Glide的内存缓存
     */
    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(this).clearMemory()
    }


    /**
     * 根据系统通知的内存等级做出响应的处理
     * TRIM_MEMORY_UI_HIDDEN         20, 界面不可见，可以释放一些界面资源
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // UI_HIDDEN clears Glide's whole memory cache; every level, this one included, is then
        // also passed to Glide's own trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {//回收界面（UI_HIDDEN）资源
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }
}
