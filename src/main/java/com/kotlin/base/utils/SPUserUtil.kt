/*
 * Reads and writes strings in the user preferences file. SharedPreferences is fetched on every
 * access instead of being cached, so BaseApplication.basecontext only has to be set by the first
 * call.
 */
package com.kotlin.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.kotlin.base.common.BaseApplication
import com.kotlin.base.common.Constant

/**
 * 用户数据存储，文件为 Constant.USER_PREFS。
 */
object SPUserUtil {

    private val sp: SharedPreferences
        get() = BaseApplication.basecontext.getSharedPreferences(Constant.USER_PREFS, Context.MODE_PRIVATE)

    /**
     * A stored null never reaches the caller, because defValue replaces it.
     */
    fun getString(key: String, defValue: String): String = sp.getString(key, defValue) ?: defValue

    /**
     * apply writes in the background, and a null value removes the key.
     */
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()
}
