/*
 * Extension functions for activities that hide the soft keyboard and make the status bar
 * transparent, with content drawn beneath it and dark icons on top. The two transparentStatusBar
 * overloads have the same body, and for an AppCompatActivity receiver Kotlin picks the more
 * specific overload.
 */
@file:JvmName("AppCompatActivityExtKt")

package com.evvinor.base.ext

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * 隐藏软键盘
 */
fun AppCompatActivity.hideKeyboard(){
    // If no view has focus, the call does nothing, because the focused view supplies the window
    // token.
    this.currentFocus?.let {
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it to show.
        inputMethodManager.hideSoftInputFromWindow(it.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS)

    }
}
/**
 * 设置透明沉浸式状态栏
 */
fun AppCompatActivity.transparentStatusBar(){
    // Below API 23 nothing changes, because LIGHT_STATUS_BAR exists only from that level.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
        //取消原本的透明状态栏
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The assignment replaces any earlier visibility flags. Content is laid out under the
        // status bar and the status bar icons turn dark.
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        //给状态栏需要添加的flag
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //将原本的状态栏颜色设置为透明
        this.window.statusBarColor=Color.TRANSPARENT
    }
}

/**
 * Same as the AppCompatActivity version, for any FragmentActivity receiver.
 */
fun FragmentActivity.transparentStatusBar(){
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
        //取消原本的透明状态栏
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        //给状态栏需要添加的flag
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        //将原本的状态栏颜色设置为透明
        this.window.statusBarColor=Color.TRANSPARENT
    }
}
