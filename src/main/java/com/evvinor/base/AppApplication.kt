/*
 * Sets up app-wide behaviour at two moments: the companion initializer runs once when the class
 * loads and installs default header and footer factories for every SmartRefreshLayout, and
 * onCreate then starts Bugly crash reporting and, in debuggable builds, enables WebView remote
 * debugging.
 */
package com.evvinor.base

import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebView
import com.kotlin.base.common.BaseApplication
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.bugly.crashreport.CrashReport

class AppApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Bugly is started before anything else in onCreate, with its debug flag set to false.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
        //可调试包开启WebView远程调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The flags test is non-zero only when the manifest marks the build debuggable, so
            // release builds never expose WebView contents.
            if (0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
                WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    companion object {
        /**
         * 全局初始化下拉刷新和上拉加载更多的样式
         */
        init {
            // The factory runs for each layout that is created, so every layout gets the same
            // colours and a new ClassicsHeader.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.color_f6f6f6, R.color.color_999999)
                ClassicsHeader(context)
            }

            //设置全局的上拉加载更多的样式
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }
}
