/*
 * Click helpers that drop a repeated tap on the same view within one second. The three throttled
 * wrappers share the file-level lastView and lastClickTime, so a tap on a different view is never
 * dropped, and every tap, dropped or not, restarts the timer. Login-gated clicks open the login
 * route instead of calling the listener.
 */
package com.kotlin.base.widgets

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.XLog
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

private const val diff: Long = 1000
private var lastClickTime: Long = 0
private var lastView: View? = null

/**
 * Adapts a Kotlin lambda to View.OnClickListener.
 */
fun View.setOnClickListener(method: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(p0: View?) {
            method.invoke()
        }
    })
}

fun View.setOnSingleClickListener(listener: View.OnClickListener, requireLogin: Boolean = false) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(it: View?) {
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            // The lastClickTime > 0 check lets the first tap after start go through.
            if (lastView == this@setOnSingleClickListener && lastClickTime > 0 && timeD < diff) {
                XLog.e("lastClickTime", "短时间内按钮多次触发")
            } else {
                if (requireLogin && !CommonUtil.isLogin()) {
                    UserRouteUtils.loginActivity("", 0, "").navigation()
                    // Returns before the timestamps update, so a gated tap does not start the
                    // one-second window.
                    return
                }
                listener.onClick(this@setOnSingleClickListener)
            }
            // Updated even for a dropped tap, so tapping every half second keeps being dropped.
            lastView = this@setOnSingleClickListener
            lastClickTime = time
        }
    })
}

fun Banner.setOnSingleBannerListener(listener: OnBannerListener) {
    setOnBannerListener(object : OnBannerListener {
        override fun OnBannerClick(it: Int) {
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            if (lastView == this@setOnSingleBannerListener && lastClickTime > 0 && timeD < diff) {
                XLog.e("lastClickTime", "短时间内按钮多次触发")
            } else {
                listener.OnBannerClick(it)
            }
            lastView = this@setOnSingleBannerListener
            lastClickTime = time
        }
    })
}

fun BaseQuickAdapter<*, *>.setOnItemSingleClickListener(listener: BaseQuickAdapter.OnItemClickListener) {
    setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            // Compares the clicked item view, so taps on two different rows are never throttled
            // against each other.
            if (lastView == view && lastClickTime > 0 && timeD < diff) {
                XLog.e("lastClickTime", "短时间内按钮多次触发")
            } else {
                listener.onItemClick(adapter, view, position)
            }
            lastView = view

            lastClickTime = time
        }
    })
}
