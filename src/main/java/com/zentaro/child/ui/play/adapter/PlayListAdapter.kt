/*
 * Shows the now-playing queue, with one row per AudioVO that has a title, a delete icon and a
 * marker for the current track. The marker is computed at bind time from the host
 * PlayerDialogFragment's state, so it changes only when rows are rebound. Deleting a row notifies
 * the listener, then removes the row and redraws the list; tapping a row asks the fragment to play
 * it.
 */
package com.zentaro.child.ui.play.adapter

import android.annotation.SuppressLint
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.child.R
import com.zentaro.child.base.PlayerDialogFragment
import com.zentaro.child.bean.vo.AudioVO

/**
 * 正在播放列表
 */
class PlayListAdapter(private val playerDialogFragment: PlayerDialogFragment) :
    RecyclerView.Adapter<PlayListAdapter.ItemViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, because getItemCount reads it and an unset
     * lateinit throws.
     */
    lateinit var data: MutableList<AudioVO>

    var listener: DeleteItemCallBackListener? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val ivDelete: ImageView = itemView.findViewById(R.id.iv_delete)
        internal val playMark: View = itemView.findViewById(R.id.play_mark)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_play_list_item, parent, false)
        return ItemViewHolder(itemView = view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.audioTitle
        val lastPlaybackState = playerDialogFragment.lastPlaybackState
        if (lastPlaybackState != null) {
            // The marker shows only while buffering, playing or paused, and only when the current
            // audio's audioId equals this row's. Any other state, or a null state or audio, hides
            // it. Every branch sets visibility because recycled holders keep the previous row's
            // value.
            if (
                lastPlaybackState.state == PlaybackStateCompat.STATE_BUFFERING
                ||
                lastPlaybackState.state == PlaybackStateCompat.STATE_PLAYING
                ||
                lastPlaybackState.state == PlaybackStateCompat.STATE_PAUSED
            ) {
                val currentPlayAudioVO = playerDialogFragment.currentPlayAudioVO
                if (currentPlayAudioVO != null) {
                    if (currentPlayAudioVO.audioId == vo.audioId) {
                        holder.playMark.visibility = View.VISIBLE
                    } else {
                        holder.playMark.visibility = View.GONE
                    }
                } else {
                    holder.playMark.visibility = View.GONE
                }
            } else {
                holder.playMark.visibility = View.GONE
            }
        } else {
            holder.playMark.visibility = View.GONE
        }
        holder.ivDelete.setOnClickListener {
            listener?.deleteAudioVO(audioVO = vo)
            // The listener is notified before removal, so it still sees the list with vo in it;
            // remove drops the first element equal to vo.
            data.remove(vo)
            notifyDataSetChanged()
        }
        holder.itemView.setOnClickListener {
            playerDialogFragment.play(vo)
        }
    }

    interface DeleteItemCallBackListener {
        fun deleteAudioVO(audioVO: AudioVO)
    }
}
