/*
 * Handles files and images: listing a directory, deleting a file, downloading an image into a
 * Bitmap and saving a Bitmap as a JPEG that the media scanner is then told about. The download and
 * save helpers catch Exception, print it and return null instead of throwing.
 */
package com.kotlin.base.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object FileUtils {

    /**
     * 目录下的文件，isRecursive 为 true 时包括子目录中的文件；目录不存在返回 null
     */
    fun listFilesInDir(dir: File, isRecursive: Boolean): List<File>? {
        if (!dir.isDirectory) return null
        // Recursive mode returns files only, from every subfolder. Flat mode returns listFiles as
        // it is, so subdirectories are included, and a failed listing gives null.
        return if (isRecursive) dir.walkTopDown().filter { it.isFile }.toList() else dir.listFiles()?.toList()
    }

    /**
     * A null file gives false, and a file that no longer exists counts as deleted and gives true.
     */
    fun deleteFile(file: File?): Boolean = file != null && (!file.exists() || file.delete())

    /**
     * 下载网络图片，失败返回 null；须在子线程调用
     */
    fun netPicToBmp(url: String?): Bitmap? = try {
        // A null url throws inside URL and ends in the catch with null. use closes the stream once
        // decoding is done.
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * 保存到外部存储的 shopnest 目录，并通知图库
     */
    fun saveImage(context: Context, bitmap: Bitmap?): File? {
        if (bitmap == null) return null
        val dir = File(Environment.getExternalStorageDirectory(), "shopnest")
        if (!dir.exists()) dir.mkdirs()
        // Each file is named by the current epoch milliseconds plus .jpg.
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // The broadcast is sent only after use has closed the stream, so the scanner sees the
            // finished file.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
