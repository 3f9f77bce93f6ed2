/*
 * Runs audio downloads through HttpDownload as an Android started service and mirrors each
 * download's state into the local database through DownloadRepository. Callers send an intent with
 * an integer "MSG" action code. Single-item actions also carry an AudioVO under "vo", while batch
 * actions read the queued list from the repository's temp table instead. HttpDownload reports back
 * through DownLoadListener, whose callbacks write or delete rows on a main-thread coroutine scope.
 * The complete, cancel and error callbacks also post a message so the matching HttpDownload step
 * runs later on the handler. onCreate must run first, since it creates the HttpDownload that every
 * other path uses.
 */
package com.zentaro.child.download

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.repository.DownloadRepository
import com.zentaro.util.UtilNetStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint(Service::class)
class DownLoadService : Hilt_DownLoadService() {

    /**
     * SupervisorJob keeps one failing database coroutine from cancelling its siblings or the
     * scope; cancelling it in onDestroy stops every coroutine still pending in serviceScoped.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Coroutines start on the main thread; any move of database work to another thread would have
     * to happen inside DownloadRepository.
     */
    private val serviceScoped = CoroutineScope(viewModelJob + Dispatchers.Main)

    /**
     * Action codes read from the "MSG" extra. An intent without that extra yields 0, which matches
     * no branch in onStartCommand and does nothing. ACTION_BATCH_DOWNLOAD and ACTION_ALL_DOWN run
     * the same steps.
     */
    companion object {
        const val ACTION_DOWN = 1
        const val ACTION_STOP = 2
        const val ACTION_ALL_DOWN = 3
        const val ACTION_ALL_CANCEL_DOWN = 4
        const val ACTION_ALL_PAUSE_DOWN = 6
        const val ACTION_BATCH_DOWNLOAD = 5
    }

    /**
     * Assigned in onCreate and read by onStartCommand and the handler, so touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var download: HttpDownload

    /**
     * Hilt injects this during super.onCreate() in the generated base class, so it is ready before
     * any command or listener callback uses it.
     */
    @Inject
    lateinit var downloadRepository: DownloadRepository

    /**
     * Inner class so the callbacks can use the service's scope, handler and repository. Rows use
     * status 1 for started, 2 for in progress, 3 for paused and 4 for complete.
     */
    inner class DownLoadListener {

        /**
         * Saves a row with status 1; completeSize is not passed, so the DBAudioVO default for that
         * field applies.
         */
        fun onStart(result: AudioVO) {
            Log.d("aaa", "开始下载")
            serviceScoped.launch {
                Log.d("aaa", "执行更新数据")
                val dbAudioVO = DBAudioVO(
                    audioId = result.audioId,
                    audioTitle = result.audioTitle,
                    audioUrl = result.audioUrl,
                    bookId = result.bookId,
                    bookTitle = result.bookTitle,
                    bookImg = result.bookImg,
                    size = result.size,
                    time = result.time,
                    status = 1,
                )
                downloadRepository.insertVO(dbAudioVO)
            }
        }

        /**
         * Called repeatedly during a download; each call launches its own coroutine that writes
         * the whole row again with status 2 and the latest completeSize.
         */
        fun onProgress(result: AudioVO, completeSize: Int) {
            serviceScoped.launch {
                Log.d("aaa", "执行更新数据")
                val dbAudioVO = DBAudioVO(
                    audioId = result.audioId,
                    audioTitle = result.audioTitle,
                    audioUrl = result.audioUrl,
                    bookId = result.bookId,
                    bookTitle = result.bookTitle,
                    bookImg = result.bookImg,
                    size = result.size,
                    time = result.time,
                    status = 2,
                    completeSize = completeSize
                )
                downloadRepository.insertVO(dbAudioVO)
            }
        }

        /**
         * Writes status 4, then posts what=4 so download.completeDownload runs in a later handler
         * pass rather than inside HttpDownload's own callback. The row write and the message are
         * independent, so either may finish first.
         */
        fun onComplete(result: AudioVO) {
            Log.d("aaa", "下载完成")
            serviceScoped.launch {
                Log.d("aaa", "执行更新数据")
                val dbAudioVO = DBAudioVO(
                    audioId = result.audioId,
                    audioTitle = result.audioTitle,
                    audioUrl = result.audioUrl,
                    bookId = result.bookId,
                    bookTitle = result.bookTitle,
                    bookImg = result.bookImg,
                    size = result.size,
                    time = result.time,
                    status = 4
                )
                downloadRepository.insertVO(dbAudioVO)
            }
            val message = Message()
            message.what = 4
            message.obj = result
            handler.sendMessage(message)
        }

        /**
         * Deletes the row instead of marking it, so a failed download leaves no record; what=5
         * hands the item to download.errorDownload.
         */
        fun onError(result: AudioVO) {
            Log.d("aaa", "下载错误")
            serviceScoped.launch {
                downloadRepository.deleteDBAudio(result.audioId)
            }
            val message = Message()
            message.what = 5
            message.obj = result
            handler.sendMessage(message)
        }

        /**
         * Keeps the row with status 3 and the completed size, so the progress of a paused download
         * stays stored.
         */
        fun onPause(result: AudioVO, completeSize: Int) {
            Log.d("aaa", "下载暂停")
            serviceScoped.launch {
                val dbAudioVO = DBAudioVO(
                    audioId = result.audioId,
                    audioTitle = result.audioTitle,
                    audioUrl = result.audioUrl,
                    bookId = result.bookId,
                    bookTitle = result.bookTitle,
                    bookImg = result.bookImg,
                    size = result.size,
                    time = result.time,
                    status = 3,
                    completeSize = completeSize
                )
                downloadRepository.insertVO(dbAudioVO)
            }
        }


        /**
         * Same delete as onError, but what=0 routes the item to download.cancel.
         */
        fun onCancel(result: AudioVO) {
            Log.d("aaa", "下载取消")
            serviceScoped.launch {
                downloadRepository.deleteDBAudio(result.audioId)
            }
            val message = Message()
            message.what = 0
            message.obj = result
            handler.sendMessage(message)
        }

        /**
         * Removes all rows in one batch call; an empty list launches no coroutine.
         */
        fun onAllCancel(data: List<AudioVO>) {
            Log.d("aaa","onAllCancel")
            val ids = mutableListOf<Int>()
            data.forEach {
                ids.add(it.audioId)
            }
            if(ids.isNotEmpty()){
                serviceScoped.launch {
                    downloadRepository.batchDeleteDBAudio(ids)
                }
            }
        }

        /**
         * Marks every item paused (status 3) in one batch insert. Unlike onPause, completeSize is
         * not passed, so each row takes the constructor default. Empty input writes nothing.
         */
        fun onAllPause(data: MutableList<AudioVO>) {
            val dbAudios = mutableListOf<DBAudioVO>()
            data.forEach {
                dbAudios.add(
                    DBAudioVO(
                        audioId = it.audioId, audioTitle = it.audioTitle, audioUrl = it.audioUrl,
                        bookId = it.bookId, bookTitle = it.bookTitle, bookImg = it.bookImg,
                        size = it.size, time = it.time, status = 3
                    )
                )
            }
            if (dbAudios.isNotEmpty()) {
                serviceScoped.launch {
                    downloadRepository.batchInsertVO(dbAudios)
                }
            }
        }

        /**
         * Batch counterpart of onStart: every item is written with status 1 in a single insert,
         * and an empty list writes nothing.
         */
        fun onAllStart(data: MutableList<AudioVO>) {
            val dbAudios = mutableListOf<DBAudioVO>()
            data.forEach {
                dbAudios.add(
                    DBAudioVO(
                        audioId = it.audioId, audioTitle = it.audioTitle, audioUrl = it.audioUrl,
                        bookId = it.bookId, bookTitle = it.bookTitle, bookImg = it.bookImg,
                        size = it.size, time = it.time, status = 1
                    )
                )
            }
            if (dbAudios.isNotEmpty()) {
                serviceScoped.launch {
                    downloadRepository.batchInsertVO(dbAudios)
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the service; the !! throws if that thread
     * has none. Message codes are 4 complete, 0 cancel and 5 error; any other code is ignored.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                4 -> {
                    download.completeDownload(msg.obj as AudioVO)
                }
                0 -> {
                    download.cancel(msg.obj as AudioVO)
                }
                5 -> {
                    download.errorDownload(msg.obj as AudioVO)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Hands HttpDownload a new listener tied to this service instance, so its callbacks reach
        // this service's scope, handler and repository.
        download = HttpDownload.getInstance(DownLoadListener())
    }

    /**
     * Returning null means the service can only be started with intents, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent carries no action code, so the call goes straight to the base
        // implementation.
        intent ?: return super.onStartCommand(intent, flags, startId)
        val msgCode = intent.getIntExtra("MSG", 0)
        Log.d("aaa", "下载msg=======$msgCode")

        when (msgCode) {
            ACTION_DOWN -> {
                // A missing "vo" extra ends the command without starting anything.
                val result = intent.getParcelableExtra<AudioVO>("vo") ?: return super.onStartCommand(
                    intent,
                    flags,
                    startId
                )
                downloadAction(result)
            }
            ACTION_STOP -> {
                val result = intent.getParcelableExtra<AudioVO>("vo") ?: return super.onStartCommand(
                    intent,
                    flags,
                    startId
                )
                stopAction(result)
            }
            ACTION_ALL_DOWN -> {
                Log.d("aaa", "执行了======ACTION_ALL_DOWN")
                // Reads the queued list, then clears the temp table before starting, so a repeated
                // command finds an empty queue instead of the same items.
                serviceScoped.launch {
                    val downTempAudio = downloadRepository.getDownloadTempAudio()
                    Log.d("aaa", "下载列表======$downTempAudio")
                    downloadRepository.deleteDownloadTempAudio()
                    allDownloadAction(downTempAudio)
                }
            }
            ACTION_ALL_CANCEL_DOWN -> {
                serviceScoped.launch {
                    val downTempAudio = downloadRepository.getDownloadTempAudio()
                    Log.d("aaa", "下载列表======$downTempAudio")
                    downloadRepository.deleteDownloadTempAudio()
                    allCancelDownloadAction(downTempAudio)
                }
            }
            ACTION_ALL_PAUSE_DOWN -> {
                // Runs at once without reading the temp table or launching a coroutine.
                allPauseDownloadAction()
            }
            ACTION_BATCH_DOWNLOAD -> {
                Log.d("aaa", "执行了======ACTION_BATCH_DOWNLOAD")
                serviceScoped.launch {
                    val downTempAudio = downloadRepository.getDownloadTempAudio()
                    Log.d("aaa", "下载列表======$downTempAudio")
                    downloadRepository.deleteDownloadTempAudio()
                    allDownloadAction(downTempAudio)
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun downloadAction(result: AudioVO?) {
        result ?: return
        if(result.audioUrl == null) return
        // Without a connection only a long toast is shown; the item is not kept for a later retry.
        if (!UtilNetStatus.isHasConnection(this)) {
            Toast.makeText(this, "没有网络无法下载！", Toast.LENGTH_LONG).show()
            return
        }
        download.download(result)
    }

    private fun allDownloadAction(data: List<AudioVO>) {
        download.allDownload(data)
    }

    private fun allCancelDownloadAction(data: List<AudioVO>?) {
        download.allCancelDownload(data!!)
    }

    private fun allPauseDownloadAction() {
        download.addPauseDownload()
    }

    private fun stopAction(result: AudioVO?) {
        result ?: return
        // Items without a URL are ignored, matching the check in downloadAction.
        if(result.audioUrl == null) return
        download.stopDownload(result)
    }

    override fun onDestroy() {
        // Drops pending complete, cancel and error messages so the handler does not call into
        // download after destruction. Cancelling the job also drops any database writes that have
        // not yet run.
        handler.removeCallbacksAndMessages(null)
        viewModelJob.cancel()
        super.onDestroy()
    }
}
