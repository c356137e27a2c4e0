/*
 * Reads the screen width and height in pixels from the context's display metrics at the time of
 * the call.
 */
package com.kotlin.base.utils

import android.content.Context

object ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * 屏幕高度（px）
     */
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
