/*
 * Measures and deletes the app's internal and external cache directories. getTotalCacheSize adds
 * up the file lengths under both trees and formats the sum with a binary unit. clearAllCache
 * removes both trees, so a later size read finds nothing there and counts it as zero.
 */
package com.kotlin.base.utils

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 应用缓存（内部缓存目录与外部缓存目录）的大小统计与清除
 */
object ClearCacheUtils {

    fun getTotalCacheSize(context: Context): String =
            formatSize(folderSize(context.cacheDir) + folderSize(context.externalCacheDir))

    fun clearAllCache(context: Context) {
        context.cacheDir?.deleteRecursively()
        context.externalCacheDir?.deleteRecursively()
    }

    /**
     * A null directory counts as 0, and only regular files add their length, so directory entries
     * themselves add nothing.
     */
    private fun folderSize(dir: File?): Long = dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /**
     * 例如 1536 字节显示为 1.50KB
     */
    private fun formatSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var i = 0
        // Divides by 1024 until the value is below 1024 or has reached GB, so 1536 becomes 1.5 KB
        // and larger sizes stay in GB.
        while (value >= 1024 && i < units.size - 1) {
            value /= 1024
            i++
        }
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i]
    }
}
