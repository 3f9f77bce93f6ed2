/*
 * Streams one audio chapter over HTTP into a file named after its audioId and reports progress and
 * the outcome to a DownLoadService.DownLoadListener. download enqueues the request on a client
 * shared by every instance and returns at once, while the body is copied on OkHttp's callback
 * thread. setPause and setCancel set volatile flags from another thread, and the copy loop checks
 * them after each read, so a stop takes effect at the next chunk. The copy ends by calling
 * onComplete, onPause, onCancel or onError.
 */
package com.zentaro.child.download

import android.util.Log
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadManager {
    companion object {
        /**
         * One client for all instances, so every download shares its connection pool and
         * dispatcher.
         */
        private val client:OkHttpClient = OkHttpClient()
    }
    /**
     * Written by the caller's thread and read by the callback thread; pause and cancel clear each
     * other, so at most one flag is set.
     */
    @Volatile
    private var isPause:Boolean = false
    @Volatile
    private var isCancel:Boolean = false
    fun setPause() {
        Log.d("aaa", "DownloadManager==========setPause")
        isPause = true
        isCancel = false
    }

    fun setCancel() {
        isPause = false
        isCancel = true
    }

    /**
     * Clearing both flags lets a manager start again after a stop; the lock covers only building
     * and enqueuing, because the copy runs after this returns.
     */
    @Synchronized
    fun download(chapterVO:AudioVO, listener:DownLoadService.DownLoadListener) {
        isPause = false
        isCancel = false
        val request:Request = Request
                .Builder()
                .url(chapterVO.audioUrl)
                .build()
        client.newCall(request).enqueue(object:Callback {
            // A failure before any response arrives: no file is opened.
            override fun onFailure(call:Call, e:IOException) {
                listener.onError(chapterVO)
            }

            override fun onResponse(call:Call, response:Response) {
                var `is`:InputStream? = null
                val buf = ByteArray(2048)
                var len = 0
                var fos:FileOutputStream? = null
                try {
                    // An error page is not the audio: it reports onError and leaves any earlier file.
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    `is` = response.body!!.byteStream()
                    // Opening the stream without append replaces any earlier file of this name.
                    val fileName = chapterVO.audioId.toString() + ".m4a"
                    val file = File(AppSetting.PATH, fileName)
                    fos = FileOutputStream(file)
                    var sum = 0
                    var time = 0.toLong()
                    // The flags are tested after read returns, so a chunk read just as pause or
                    // cancel arrives is not written.
                    while (`is`.read(buf).also { len = it } != -1 && !isCancel && !isPause) {
                        fos.write(buf, 0, len)
                        sum += len
                        // time starts at 0, so the first chunk reports at once; after that,
                        // progress goes out at most every 500 ms, with sum as the bytes written so
                        // far.
                        if (System.currentTimeMillis()-time>=500) {
                            time = System.currentTimeMillis()
                            if (!isPause) {
                                Log.d("aaa","下载中")
                                listener.onProgress(chapterVO, sum)
                            }
                        }
                    }
                    fos.flush()
                    // With neither flag set, the body was read to the end; a pause keeps the
                    // partial file and reports its size, and a cancel deletes it.
                    if (!isPause && !isCancel) {
                        Log.d("aaa","下载完成")
                        listener.onComplete(chapterVO)
                    } else if (isPause) {
                        listener.onPause(chapterVO, sum)
                    } else if (isCancel) {
                        file.delete()
                        listener.onCancel(chapterVO)
                    }
                } catch (e:Exception) {
                    // The non-2xx exception above, a missing body, a file error or an exception
                    // thrown by a listener callback all end here in onError.
                    Log.d("aaa", "下载错误内容====" + e.message)
                    listener.onError(chapterVO)
                } finally {
                    // Each close has its own try, so a failure closing the input still lets the
                    // file stream close.
                    try {
                        `is`?.close()
                    } catch (e:IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e:IOException) {
                    }
                }
            }
        })
    }

}
