/*
 * Android helpers that check whether a package is installed and launch other apps. Apps can be
 * opened by explicit component, launcher intent, view URI or app-store link, and the device maker
 * can be checked. Every install check goes through the private isInstalled scan. Each open method
 * returns true only once startActivity has been called.
 */
package com.kotlin.base.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils

object AppUtil {

    /**
     * 当前Activity是否位于顶部
     */
    fun isTopActivity(activity: Activity): Boolean {
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Takes the first entry of the running-task list and matches it by substring, so a top
        // class "a.MainActivity2" also matches an activity "a.MainActivity".
        val cn = am.getRunningTasks(1)[0].topActivity
        val className = cn.className
        return className.contains(activity.javaClass.canonicalName)
    }

    /**
     * 手机上是否安装了指定的软件
     */
    private fun isInstalled(context: Context, packageName: String = MANJI_PACKNAME): Boolean {
        var packageInfo: PackageInfo
        //获取手机里面所有已安装的的应用程序
        val pinfo = context.packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            var i = 0
            val size = pinfo.size
            while (i < size) {
                packageInfo = pinfo[i]
                val pn = packageInfo.packageName
                if (pn == packageName) {
                    return true
                }
                i++
            }
        }
        return false
    }
    const val MANJI_PACKNAME = "com.alnorex.manji"
    /**
     * The explicit component targets that package's start activity, built as package name plus
     * ".ui.start.StartActivity".
     */
    const val MANJI_PACKNAME_STARTACT = MANJI_PACKNAME + ".ui.start.StartActivity"
    /**
     * 是否安装漫集并打开漫集APP
     * @param uri 打开页面的uri
     */
    fun openManji(context: Context, uri: String? = ""): Boolean{
        return if (isInstalled(context, MANJI_PACKNAME)) {
            val intent = Intent()
            intent.setComponent(ComponentName(MANJI_PACKNAME, MANJI_PACKNAME_STARTACT))
            // The default "" is blank, so calling openManji without a uri opens the start activity
            // with no "manji_start_flag" extra.
            if (!uri.isNullOrBlank()) {
                intent.putExtra("manji_start_flag", uri)
            }
            context.startActivity(intent)
            true
        }else{
            false
        }
    }

    /**
     * 通过scheme模式打开
     * @param scheme 打开链接
     */
    fun openByScheme(context: Context, scheme: String?): Boolean {
        if (null!=scheme && !scheme.isNullOrBlank()) {
            // The catch turns a failed launch into false, for example when no app handles the
            // parsed URI.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scheme)))
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 打开APP
     * @param packageName 跳转app的包名
     * @param activityName 要打开的activity的完整类名
     */
    fun openApp(context: Context, packageName: String, activityName: String): Boolean {
        // Opens an exact package/activity pair, but only after the install scan finds the package.
        // Otherwise it returns false without trying.
        if (isInstalled(context,packageName)) {
            val intent = Intent()
            val className= ComponentName(packageName,activityName)
            intent.component = className
            context.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * 检测是否安装QQ
     */
    fun isInstalledQQ(context: Context): Boolean = isInstalled(context,QQ_PACKNAME)

    private const val QQ_PACKNAME ="com.tencent.mobileqq"
    /**
     * 检测是否安装QQ 并打开QQ
     */
    fun openQQWithCheck(context: Context): Boolean {
        return if (isInstalledQQ(context)) {
            // Starts QQ through its own launcher intent rather than a named activity. When QQ is
            // missing, a toast is shown instead.
            context.startActivity(context.packageManager.getLaunchIntentForPackage(QQ_PACKNAME));
            true;
        } else{
            ToastUtil.toast("未安装QQ")
            false;
        }
    }

    /**
     * 检测是否安装WeiXin
     */
    fun isInstalledWeiXin(context: Context): Boolean {
        return isInstalled(context,WEXIN_PACKNAME)
    }

    /**
     * 检测是否安装漫集
     */
    fun isInstalledManji(context: Context):Boolean{
        return isInstalled(context,MANJI_PACKNAME)
    }
    private const val WEXIN_PACKNAME = "com.tencent.mm"
    /**
     * 检测是否安装WeiXin 并打开WeiXin
     */
    fun openWeiXinWithCheck(context: Context): Boolean {
        return if (isInstalledWeiXin(context)) {
            context.startActivity(context.packageManager.getLaunchIntentForPackage(WEXIN_PACKNAME))
            true
        } else {
            ToastUtil.toast("未安装微信")
            false
        }
    }

    /**
     * 检测是不是小米手机
     */
    fun isMIUI(): Boolean {
        val manufacturer = Build.MANUFACTURER
        // The manufacturer match ignores case, so "Xiaomi" and "XIAOMI" both give true.
        return "xiaomi".equals(manufacturer, ignoreCase = true)
    }

    /**
     * 检测是不是华为手机
     */
    fun isHuaWei(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return "huawei".equals(manufacturer, ignoreCase = true)
    }

    /***
     * 跳转到应用商店并定位到指定的App
     *
     * @param appPkg 待打开的App包名
     * @param marketPkg 市场包名，为空时由系统选择
     */
    fun toMarket(context: Context, appPkg: String, marketPkg: String): Boolean {
        try {
            if (TextUtils.isEmpty(appPkg)) return false
            val uri = Uri.parse("market://details?id=" + appPkg)
            val it = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(marketPkg)) {
                it.setPackage(marketPkg)
            }
            // With FLAG_ACTIVITY_NEW_TASK the store can be started from a context that is not an
            // Activity. An empty marketPkg leaves the store choice to the system.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
            return true
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return false
    }
}
