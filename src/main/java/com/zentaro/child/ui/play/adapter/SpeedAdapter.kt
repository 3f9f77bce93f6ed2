/*
 * Lists playback speed choices and reports the tapped SpeedVO to listener. One shared click
 * handler serves every row: binding stores the row's SpeedVO in the title view's tag, and the
 * handler casts it back. The binding and the handler therefore have to agree on the SpeedVO type.
 */
package com.zentaro.child.ui.play.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.child.R
import com.zentaro.child.bean.vo.SpeedVO

class SpeedAdapter : RecyclerView.Adapter<SpeedAdapter.ItemViewHolder>() {
    /**
     * Must be set before the list is shown, since getItemCount reads it with no null guard.
     */
    lateinit var data: MutableList<SpeedVO>

    var listener: SpeedOnClickListener? = null

    private val itemOnClickListener = ItemOnClickListener()

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_timer_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]
        holder.tvName.text = vo.title
        holder.tvName.tag = vo
        holder.tvName.setOnClickListener(itemOnClickListener)
    }

    interface SpeedOnClickListener {
        fun callBack(vo: SpeedVO)
    }

    inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            // If no listener is set, the click is silently dropped.
            val vo = p0!!.tag as SpeedVO
            listener?.callBack(vo = vo)
        }
    }
}
