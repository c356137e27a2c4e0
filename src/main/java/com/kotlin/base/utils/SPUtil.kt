/*
 * Provides typed get and put helpers over the app-wide preferences file, which is separate from
 * the file SPUserUtil uses. Every put commits with apply, which updates memory at once and writes
 * to disk in the background.
 */
package com.kotlin.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.kotlin.base.common.BaseApplication
import com.kotlin.base.common.Constant

/**
 * 应用数据存储，文件为 Constant.TABLE_PREFS。
 */
object SPUtil {

    /**
     * Looked up on each access, so BaseApplication.basecontext is needed only once a helper is
     * called.
     */
    private val sp: SharedPreferences
        get() = BaseApplication.basecontext.getSharedPreferences(Constant.TABLE_PREFS, Context.MODE_PRIVATE)

    /**
     * JvmOverloads gives Java a one-argument getString that defaults to an empty string, and a
     * stored null also comes back as defValue.
     */
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = sp.getInt(key, defValue)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    /**
     * Removes the key, so a later get returns the caller's default.
     */
    fun remove(key: String) = sp.edit().remove(key).apply()
}
