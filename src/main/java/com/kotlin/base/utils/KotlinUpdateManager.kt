/*
 * Downloads a file over HTTP with OkHttp, streams the body into a fixed file in the public
 * Downloads directory, and reports an integer percentage, success or failure to the caller's
 * listener. The request runs asynchronously, so downLoadNewVersionApk returns at once and every
 * listener method is invoked later on an OkHttp worker thread, not the main thread. Progress needs
 * the server to send a content length; without one the download is reported as failed before any
 * file is written.
 */
package com.kotlin.base.utils

import android.os.Environment
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object KotlinUpdateManager {

    /**
     * 下载回调接口
     */
    interface UpdateDownLoadListener {
        //下载过程中更新进度
        fun onProgress(progress: Int)

        //下载成功
        fun onDownloadSuccess(file: File)

        //下载失败
        fun onDownloadFail()
    }

    /**
     * 下载最新版本apk
     */
    fun downLoadNewVersionApk(downloadURL: String, listener: UpdateDownLoadListener) {
        val request = Request.Builder().url(downloadURL).build()
        // A new client is created on each call, so no connection pool or configuration is shared
        // between downloads.
        val okHttpClient = OkHttpClient()
        val newCall = okHttpClient.newCall(request)
        newCall.enqueue(object : Callback {
            // Connection errors, timeouts and cancellation arrive here and map directly to a
            // failure.
            override fun onFailure(call: Call?, e: IOException?) {
                listener.onDownloadFail()
            }

            override fun onResponse(call: Call?, response: Response?) {
                response?.let {
                    // A non-2xx status closes the response to release its connection before
                    // reporting failure.
                    if (!it.isSuccessful) {
                        it.close()
                        listener.onDownloadFail()
                        return
                    }
                    val b = it.body()
                    var fos: FileOutputStream? = null
                    var inputStream: InputStream? = null
                    b?.let {
                        val count = b.contentLength()
                        // contentLength() is -1 when the length is unknown, for example a chunked
                        // response; the body is closed and failure reported because no percentage
                        // can be computed.
                        if (count != -1L) {
                            //文件下载好的大小
                            var currentProgress: Long = 0
                            try {
                                val apkName = "manji_v"
                                // The name is fixed, and FileOutputStream truncates an existing
                                // file, so each download overwrites the previous one at the same
                                // path.
                                val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName)
                                fos = FileOutputStream(file)
                                inputStream = b.byteStream()
                                val buff = ByteArray(1024)
                                var len: Int
                                // a zero-length read keeps reading; only end of stream finishes
                                while (true) {
                                    len = inputStream!!.read(buff)
                                    if (len > 0) {
                                        currentProgress += len.toLong()
                                        fos!!.write(buff, 0, len)
                                        // Percentage of bytes received so far, truncated: 3,072 of
                                        // 10,240 bytes gives 0.3 × 100 = 30. It is sent after
                                        // every 1024-byte chunk, so the listener can see the same
                                        // value repeatedly.
                                        val progress = (currentProgress.toFloat() / count.toFloat() * 100).toInt()
                                        LogUtils.d("下载进度：$progress")
                                        listener.onProgress(progress)
                                    }
                                    if (len == -1) break
                                }
                                // The stream is flushed before success is reported, so the file is
                                // complete when the listener receives it.
                                fos!!.flush()
                                listener.onDownloadSuccess(file)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                listener.onDownloadFail()
                            } finally {
                                // Both streams are closed whether the copy succeeded or not;
                                // closing the body's stream also releases the response.
                                fos?.close()
                                inputStream?.close()
                            }
                        } else {
                            b.close()
                            listener.onDownloadFail()
                        }
                    }
                    // This return keeps the fallback failure below for the case where no response
                    // object arrived.
                    return
                }
                listener.onDownloadFail()
            }
        })
    }
}
