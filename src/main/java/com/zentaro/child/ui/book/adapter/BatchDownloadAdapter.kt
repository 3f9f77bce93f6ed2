/*
 * Shows one row per queued download, with audio and book titles, a cover and a ring progress view,
 * and turns taps into commands for DownLoadService. onBindViewHolder reads each DBAudioVO's status
 * to pick the ring mode and which of two shared click listeners the row gets. It also stores the
 * item in itemView.tag for those listeners. Each listener reads that tag back, copies the row into
 * an AudioVO and starts the service with an action under "MSG" and the copy under "vo". data is
 * lateinit, so it has to be assigned before the RecyclerView first asks for the count or a row.
 */
package com.zentaro.child.ui.book.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.BaseActivity
import com.zentaro.child.R
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.view.ColorfulRingProgressView
import com.zentaro.util.UtilGlide

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 批量下载列表适配器
 */

class BatchDownloadAdapter(private val mActivity: BaseActivity) : RecyclerView.Adapter<BatchDownloadAdapter.ItemViewHolder>() {

    /**
     * Rows in display order. getItemCount and onBindViewHolder read this list directly, so
     * replacing it shows only after the adapter is notified.
     */
    lateinit var data: List<DBAudioVO>
    /**
     * One listener instance is shared by every row, and it tells rows apart only through
     * itemView.tag.
     */
    private val downloadOnClickListener = DownloadOnClickListener()
    private val downloadPauseOnClickListener = DownloadPauseOnClickListener()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_batch_download_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvAudioTitle.text = vo.audioTitle
        holder.tvBookTitle.text = vo.bookTitle
        UtilGlide.loadImg(vo.bookImg, holder.civImg)
        holder.civImg.setColorFilter(0x96000000.toInt())
        when (vo.status) { //0 可点击下载  1 等待状态,不可点击  2 下载中,可点击暂停  3 暂停状态,可点击继续下载
            0 -> {
                holder.mProgressView.downloadInit(R.mipmap.batch_download_start)
                // The tag must be set here because the listener casts it back to DBAudioVO.
                // Waiting rows skip the tag since their listener is cleared.
                holder.itemView.tag = vo
                holder.itemView.setOnClickListener(downloadOnClickListener)
            }
            1 -> {
                holder.mProgressView.downloadWait(R.mipmap.batch_download_wait)
                // Clearing the listener matters because holders are recycled: without it, a
                // waiting row would keep the listener of whatever item it showed before.
                holder.itemView.setOnClickListener(null)
            }
            2 -> {
                // A zero size would divide by zero. Otherwise the percent is integer division,
                // truncated before toFloat: 300 of 1200 gives 25, and 1199 of 1200 gives 99.
                if (vo.completeSize == 0 || vo.size == 0) {
                    holder.mProgressView.downloadResume(0f, R.mipmap.batch_download_resume)
                } else {
                    holder.mProgressView.downloadResume((vo.completeSize * 100L / vo.size).toFloat(), R.mipmap.batch_download_resume)
                }
                holder.itemView.tag = vo
                holder.itemView.setOnClickListener(downloadPauseOnClickListener)
            }
            3 -> {
                if (vo.completeSize == 0 || vo.size == 0) {
                    // This is the same truncated percent as in the downloading case, drawn as a
                    // paused ring. A tap here goes through the start listener.
                    holder.mProgressView.downloadPause(0f, R.mipmap.batch_download_pause)
                } else {
                    holder.mProgressView.downloadPause((vo.completeSize * 100L / vo.size).toFloat(), R.mipmap.batch_download_pause)
                }
                holder.itemView.tag = vo
                holder.itemView.setOnClickListener(downloadOnClickListener)
            }
        }
    }


    override fun getItemCount(): Int {
        return data.size
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val mProgressView: ColorfulRingProgressView = itemView.findViewById(R.id.colorfulRingProgressView)
        internal val tvAudioTitle: TextView = itemView.findViewById(R.id.tv_audio_title)
        internal val tvBookTitle: TextView = itemView.findViewById(R.id.tv_book_title)
        internal val civImg: CircleImageView = itemView.findViewById(R.id.civ_img)

    }

    private inner class DownloadOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //传递数据给service开始下载
            val vo = v.tag as DBAudioVO  //点击的这一项
            // The last three AudioVO arguments are fixed at 0, 0 and 0L instead of being copied.
            // Only the row's ids, titles, URL, cover, size and time reach the service.
            val vo1 = AudioVO(vo.audioId, vo.audioTitle, vo.audioUrl, vo.bookId, vo.bookTitle, vo.bookImg, vo.size, vo.time, 0, 0, 0L)
            val intent = Intent(mActivity, DownLoadService::class.java)
            // The action is the only difference between the two listeners.
            intent.putExtra("MSG", DownLoadService.ACTION_DOWN)
            intent.putExtra("vo", vo1)
            // The adapter changes no status itself, so the row keeps its icon until data is
            // replaced and rebound.
            mActivity.startService(intent)
        }
    }

    private inner class DownloadPauseOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            //传递数据给service暂停下载
            val vo = v.tag as DBAudioVO  //点击的这一项
            // This is built exactly as in DownloadOnClickListener, so the service gets the same
            // payload for start and pause.
            val vo1 = AudioVO(vo.audioId, vo.audioTitle, vo.audioUrl, vo.bookId, vo.bookTitle, vo.bookImg, vo.size, vo.time, 0, 0, 0L)
            val intent = Intent(mActivity, DownLoadService::class.java)
            intent.putExtra("MSG", DownLoadService.ACTION_STOP)
            intent.putExtra("vo", vo1)
            mActivity.startService(intent)
        }
    }
}
