/*
 * Appends timestamped lines to one log file per tag under the app's private files directory, and
 * shows a whole log in a dialog. file writes through BaseApplication's context. showLog reads the
 * same relative path through the caller's context, which must be able to host an AlertDialog.
 */
package com.kotlin.base.utils

import android.app.AlertDialog
import android.content.Context
import com.kotlin.base.common.BaseApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 监控日志：按 tag 记录到应用目录下的 monitor/<tag>.log，可在页面中查看
 */
object MonitorLogUtils {

    private fun logFile(context: Context, tag: String) = File(context.filesDir, "monitor/$tag.log")

    fun file(tag: String, msg: String) {
        try {
            val file = logFile(BaseApplication.basecontext, tag)
            // Creates the monitor folder on the first write, and appendText then creates the file
            // itself.
            file.parentFile?.mkdirs()
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
            file.appendText("$time $msg\n")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showLog(context: Context, tag: String) {
        // A tag with no log file yet shows a placeholder message instead of a read error.
        val file = logFile(context, tag)
        AlertDialog.Builder(context)
                .setTitle(tag)
                .setMessage(if (file.exists()) file.readText() else "暂无日志")
                .setPositiveButton("确定", null)
                .show()
    }
}
