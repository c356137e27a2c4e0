/*
 * Stores strings as files named by key in an XCache folder under the app's cache directory.
 * Builder creates the folder, put overwrites a key's file, and getString reads it back.
 */
package com.kotlin.base.common

import android.content.Context
import java.io.File

/**
 * 文件缓存：每个 key 存为应用缓存目录 XCache 下的一个文件
 */
class XCache private constructor(private val dir: File) {

    fun put(key: String, value: String) {
        File(dir, key).writeText(value)
    }

    /**
     * 没有该 key 时返回 null
     */
    fun getString(key: String): String? = File(dir, key).takeIf { it.exists() }?.readText()

    class Builder(private val context: Context) {
        fun build() = XCache(File(context.cacheDir, "XCache").apply { mkdirs() })
    }
}
