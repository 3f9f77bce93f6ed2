/*
 * Lists a book's audio episodes, marks the one the player activity is on, and sends taps either to
 * playback or to a per-episode menu. On each bind the marker line is shown only when the
 * activity's lastPlaybackState is playing, paused or buffering and currentPlayAudioChapterVO has
 * the same audioId as the row. Every other case hides it. Because this state is read only at bind
 * time, a playback change appears once rows are rebound.
 */
package com.zentaro.child.ui.book.adapter

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.child.R
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.ui.book.dialog.AudioMoreFunctionDialog

/**
 * 书籍单集列表适配器
 */
class BookAudioAdapter(private val mActivity: PlayerBaseActivity) : RecyclerView.Adapter<BookAudioAdapter.ItemViewHolder>() {

    lateinit var data: List<AudioVO>
    private val playOnClickListener = PlayOnClickListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_book_audio_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvTitle.text = vo.audioTitle

        val playbackState = mActivity.lastPlaybackState
        if (null != playbackState) {
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING
                    || playbackState.state == PlaybackStateCompat.STATE_PAUSED
                    || playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {

                // Example: with the state paused and the current episode's audioId equal to this
                // row's, the line shows. With the state stopped, it stays hidden even for that
                // same episode.
                val audioVO = mActivity.currentPlayAudioChapterVO
                if (null != audioVO) {  //正好有点击的项与当前正在播放的项完全成立时,显示
                    // Every branch sets visibility explicitly, since a recycled holder would
                    // otherwise keep the marker of its previous row.
                    if (audioVO.audioId == vo.audioId) {
                        holder.line.visibility = View.VISIBLE
                    } else {
                        holder.line.visibility = View.GONE
                    }
                } else { //当前没有播放的单集
                    holder.line.visibility = View.GONE
                }
            } else { //没有正在播放
                holder.line.visibility = View.GONE
            }
        } else { //playbackState为null,说明没有正在播放的
            holder.line.visibility = View.GONE
        }

        holder.itemView.tag = vo
        holder.itemView.setOnClickListener(playOnClickListener)
        // A new lambda is made on each bind and captures vo directly, so the menu needs no tag.
        // The dialog receives the episode as the "vo" parcelable argument.
        holder.ivMore.setOnClickListener {
            val dialog = AudioMoreFunctionDialog()
            val bundle = Bundle()
            bundle.putParcelable("vo", vo)
            dialog.arguments = bundle
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            dialog.show(mActivity.supportFragmentManager, "AudioMoreFunctionDialog")
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val line: View = itemView.findViewById(R.id.line)
        internal val ivMore: ImageView = itemView.findViewById(R.id.iv_more)
    }

    private inner class PlayOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vo = v.tag as AudioVO
            // The AudioVO comes from the tag set during bind, and the activity does the actual
            // playing.
            mActivity.play(vo)
        }
    }


}
