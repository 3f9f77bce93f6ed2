/*
 * Queues audio chapters and downloads them one at a time, each through its own DownloadManager.
 * waitingList holds chapters not yet started, currDownloadAudioChapterVO the running one, and
 * downloadManagerMap its manager keyed by audioId. A chapter becomes current when download or
 * allDownload finds the slot empty, and cancel then takes it out of waitingList. completeDownload,
 * errorDownload and stopDownload free the slot and pass the first waiting chapter to download,
 * while the pause-all and cancel-all calls empty the queue and stop the running manager.
 * getInstance shares one object, and these methods change the fields without locking.
 */
package com.zentaro.child.download

import android.util.Log
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import java.io.File

class HttpDownload(private var downloadListener:DownLoadService.DownLoadListener) {
    //当前正在下载的章节
    private var currDownloadAudioChapterVO:AudioVO? = null
    /**
     * Managers are added when a chapter starts and removed when it is stopped, finished or failed.
     */
    private val downloadManagerMap = HashMap<Int, DownloadManager>()

    @Volatile
    private var waitingList:MutableList<AudioVO> = ArrayList()

    /**
     * 全部取消
     */
    fun allCancelDownload(data:List<AudioVO>) {
        // Any existing file for each listed chapter is removed, finished or not, before the
        // listener hears of the cancel.
        for (chapterVO in data) {
            val filePath = AppSetting.PATH + chapterVO.audioId.toString() + ".m4a"
            //删除正在下载的半成品文件
            val downloadFile = File(filePath)
            if (downloadFile.exists()) {
                downloadFile.delete()
            }
        }
        downloadListener.onAllCancel(data)
        if (!waitingList.isEmpty()) {
            waitingList.clear()
        }
        // The running manager deletes its own file and sends onCancel once its loop sees the flag;
        // removing it from the map keeps later calls here from reaching it.
        if (currDownloadAudioChapterVO != null) {
            val key = currDownloadAudioChapterVO!!.audioId
            val currDownloadManager = downloadManagerMap[key]
            currDownloadManager?.setCancel()
            //删除当前
            if (currDownloadManager != null) {
                currDownloadManager.setCancel()
                downloadManagerMap.remove(key)
            }
            currDownloadAudioChapterVO = null
        }
    }

    /**
     * 全部暂停
     */
    fun addPauseDownload() {
        Log.d("aaa", "执行了=========addPauseDownload")
        //把等待列表回调出去
        val downloadingList:MutableList<AudioVO> = ArrayList()
        if (!waitingList.isEmpty()) {
            for (chapterVO in waitingList) {
                downloadingList.add(chapterVO)
            }
        }
        downloadListener.onAllPause(downloadingList)
        //清除所有正在等待列表
        waitingList.clear()
        if (currDownloadAudioChapterVO != null) {
            val key = currDownloadAudioChapterVO!!.audioId
            val currDownloadManager = downloadManagerMap[key]
            //删除当前
            if (currDownloadManager != null) {
                currDownloadManager.setPause()
                downloadManagerMap.remove(key)
            }
            currDownloadAudioChapterVO = null
        }
    }

    /**
     * Queues every chapter not already waiting and reports just those through onAllStart.
     */
    fun allDownload(data:List<AudioVO>) {
        if (data.isEmpty()) {
            return
        }
        val downloadingList:MutableList<AudioVO> = ArrayList()
        for (chapterVO in data) {
            if (!isExist(chapterVO)) {
                waitingList.add(chapterVO)
                downloadingList.add(chapterVO)
            }
        }
        downloadListener.onAllStart(downloadingList)
        // Example: empty queue, data [A, B] gives waitingList [A, B]; A becomes current and
        // cancel(A) leaves [B], so A is not started twice.
        if (currDownloadAudioChapterVO == null) {
            currDownloadAudioChapterVO = data[0]
            cancel(currDownloadAudioChapterVO!!)
            // The folder must exist before the manager opens its file there.
            val dirFile = File(AppSetting.PATH)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val downloadManager = DownloadManager()
            val key = currDownloadAudioChapterVO!!.audioId
            downloadManagerMap[key] = downloadManager
            downloadManager.download(currDownloadAudioChapterVO!!, downloadListener)
        }
    }

    /**
     * 开始下载
     */
    fun download(result:AudioVO) {
        Log.d("aaa", "开始下载=====download")
        // A chapter whose audioId is already waiting is not queued or announced again.
        if (!isExist(result)) {
            waitingList.add(result)
            downloadListener.onStart(result)
        }
        // Only starts when nothing is running; otherwise result waits for completeDownload,
        // errorDownload or stopDownload.
        if (currDownloadAudioChapterVO == null) {
            currDownloadAudioChapterVO = result
            cancel(currDownloadAudioChapterVO!!)
            Log.d("aaa", "waitingList=========$waitingList")
            val dirFile = File(AppSetting.PATH)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            val downloadManager = DownloadManager()
            val key = result.audioId
            downloadManagerMap[key] = downloadManager
            downloadManager.download(currDownloadAudioChapterVO!!, downloadListener)
        }
    }

    /**
     * 停止下载
     */
    fun stopDownload(result:AudioVO) {
        val key = result.audioId
        // A chapter with a manager is running, so it is paused and the queue moves on; one without
        // is only waiting and is just dequeued.
        if (downloadManagerMap[key] != null) {
            val downloadManager = downloadManagerMap[key]
            downloadManager!!.setPause()
            downloadManagerMap.remove(key)
            currDownloadAudioChapterVO = null
            //继续下载等待列表中的第一个
            for (chapterVO in waitingList) {
                Log.d("aaa", "下载中的====" + result.audioId + "=========将要下载的======" + chapterVO.audioId)
                download(chapterVO)
                break
            }
        } else {
            //取消
            cancel(result)
        }
    }

    /**
     * 下载完成
     */
    fun completeDownload(vo:AudioVO) {
        Log.d("aaa", "下载完成")
        // With no chapter running, the queue is not advanced.
        if (currDownloadAudioChapterVO == null) {
            return
        }
        val key = vo.audioId
        // Only the running chapter's id frees the slot; for any other id, download below finds a
        // chapter still current and starts nothing.
        if (key == currDownloadAudioChapterVO!!.audioId) {
            currDownloadAudioChapterVO = null
        }
        downloadManagerMap.remove(key)
        for (chapterVO in waitingList) {
            download(chapterVO)
            break
        }
    }

    /**
     * 下载异常
     */
    fun errorDownload(vo:AudioVO) {
        Log.d("aaa", "下载错误，继续下载下一个")
        val key = vo.audioId
        downloadManagerMap.remove(key)
        // Unlike completeDownload, the slot is freed whichever chapter failed.
        currDownloadAudioChapterVO = null
        for (chapterVO in waitingList) {
            download(chapterVO)
            break
        }
    }

    /**
     * Removes the first waiting entry with the same audioId; the running chapter is no longer in
     * waitingList, so it is untouched.
     */
    fun cancel(result:AudioVO) {
        Log.d("aaa", "cancel======$result")
        val key = result.audioId
        var findDownloadCategoryBookChapterVO:AudioVO? = null
        for (tempDownloadCategoryBookChapterVO in waitingList) {
            val tempKey = tempDownloadCategoryBookChapterVO.audioId
            Log.d("aaa", "key=======$key======tempKey=======$tempKey")
            if (key == tempKey) {
                findDownloadCategoryBookChapterVO = tempDownloadCategoryBookChapterVO
                break
            }
        }
        if (findDownloadCategoryBookChapterVO != null) {
            waitingList.remove(findDownloadCategoryBookChapterVO)
        }
    }

    /**
     * Matches by audioId, not by object identity.
     */
    private fun isExist(downloadCategoryBookChapterVO:AudioVO):Boolean {
        val key = downloadCategoryBookChapterVO.audioId
        for (category in waitingList) {
            if (key == category.audioId) {
                return true
            }
        }
        return false
    }
    companion object {
        /**
         * Holds the single shared instance for as long as the class stays loaded.
         */
        private var downloadWork:HttpDownload? = null

        @JvmStatic
        fun getInstance(listener:DownLoadService.DownLoadListener):HttpDownload {
            // Later calls get the same instance, now reporting to the newest service's listener.
            if (downloadWork == null) {
                downloadWork = HttpDownload(listener)
            }
            downloadWork!!.downloadListener = listener
            return downloadWork!!
        }
    }

}
