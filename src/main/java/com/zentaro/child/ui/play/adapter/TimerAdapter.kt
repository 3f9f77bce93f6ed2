/*
 * Lists timer choices by name and passes the tapped TimerVO to listener. It uses the same scheme
 * as the speed list: each row's tag holds its value object, which a single shared click handler
 * reads back.
 */
package com.zentaro.child.ui.play.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.child.R
import com.zentaro.child.bean.vo.TimerVO

/**
 * 定时器
 */
class TimerAdapter(val mActivity: BaseActivity) : RecyclerView.Adapter<TimerAdapter.ItemViewHolder>() {
    /**
     * A null value acts as an empty list: getItemCount returns 0, so the !! in onBindViewHolder is
     * reached only after data is set.
     */
    var data: List<TimerVO>? = null

    var listener: TimerCallBackListener? = null

    private val itemOnClickListener = ItemOnClickListener()

    interface TimerCallBackListener {
        fun callBack(vo: TimerVO)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_timer_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data!![position]
        holder.tvName.text = vo.name
        // The tag carries the TimerVO to ItemOnClickListener, which casts it back; a view without
        // this tag would fail that cast.
        holder.tvName.tag = vo
        holder.tvName.setOnClickListener(itemOnClickListener)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
    }

    inner class ItemOnClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            val vo = p0!!.tag as TimerVO
            listener?.callBack(vo = vo)
        }
    }
}
