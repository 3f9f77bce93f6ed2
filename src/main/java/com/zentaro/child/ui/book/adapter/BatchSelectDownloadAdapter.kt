/*
 * Shows the audio list with a check icon per row and keeps the user's picks in selectData.
 * downloadMap, keyed by audioId as a string, decides whether a row can be picked. Rows whose
 * download status is 1 to 4 get a disabled icon and no listener, while any other status, or an id
 * absent from the map, leaves the row selectable. A tap toggles the row's AudioVO in selectData,
 * redraws the whole list and then calls listener. allSelect and allUnSelect change selectData
 * without redrawing, so rows show the new state only after the adapter is notified.
 */
package com.zentaro.child.ui.book.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentaro.child.R
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.listener.CallBackListener
import com.zentaro.child.db.vo.DBAudioVO

/**
 * 批量选择下载列表适配器
 */
class BatchSelectDownloadAdapter : RecyclerView.Adapter<BatchSelectDownloadAdapter.ItemViewHolder>() {

    lateinit var data: List<AudioVO>
    var listener: CallBackListener? = null
    private val selectOnClickListener = ItemSelectOnClickListener() //每一项选择监听器
    /**
     * Membership is tested with contains and remove, so it follows AudioVO's equals. A tap never
     * adds an item twice, because it removes an item that is already present.
     */
    val selectData: MutableList<AudioVO> = ArrayList() //要选择的数据
    /**
     * Defaults to an empty map, in which case every row is selectable and allSelect picks all of
     * data.
     */
    var downloadMap: Map<String, DBAudioVO> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_batch_select_download_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val vo = data[position]  //当前vo
        // The key is the audioId's string form, the same form allSelect uses for its lookup.
        val downloadVO = downloadMap[vo.audioId.toString()]  //下载的列表中的对应项vo
        if (null != downloadVO) {  //已下载的列表包含当前vo
            when (downloadVO.status) { //1-4 不可选择,其余状态可选择
                0 -> {
                    if (selectData.contains(vo)) {
                        holder.ivSelect.setImageResource(R.mipmap.check_select)
                    } else {
                        holder.ivSelect.setImageResource(R.mipmap.check_unselect)
                    }
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(selectOnClickListener)
                }
                1 -> {
                    // Rows with status 1 to 4 show the disabled icon and drop any listener a
                    // recycled holder carried, so they cannot be toggled. Their tag is left as it
                    // was.
                    holder.ivSelect.setImageResource(R.mipmap.check_noselect)
                    holder.itemView.setOnClickListener(null)
                }
                2 -> {
                    holder.ivSelect.setImageResource(R.mipmap.check_noselect)
                    holder.itemView.setOnClickListener(null)
                }
                3 -> {
                    holder.ivSelect.setImageResource(R.mipmap.check_noselect)
                    holder.itemView.setOnClickListener(null)
                }
                4 -> {
                    holder.ivSelect.setImageResource(R.mipmap.check_noselect)
                    holder.itemView.setOnClickListener(null)
                }
                5 -> {
                    if (selectData.contains(vo)) {
                        holder.ivSelect.setImageResource(R.mipmap.check_select)
                    } else {
                        holder.ivSelect.setImageResource(R.mipmap.check_unselect)
                    }
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(selectOnClickListener)
                }
                else -> {
                    if (selectData.contains(vo)) {
                        holder.ivSelect.setImageResource(R.mipmap.check_select)
                    } else {
                        holder.ivSelect.setImageResource(R.mipmap.check_unselect)
                    }
                    holder.itemView.tag = vo
                    holder.itemView.setOnClickListener(selectOnClickListener)
                }
            }

        } else { //未下载列表
            // The check icon is set both ways on every bind, because a recycled holder may still
            // show the previous row's state.
            if (selectData.contains(vo)) {
                holder.ivSelect.setImageResource(R.mipmap.check_select)
            } else {
                holder.ivSelect.setImageResource(R.mipmap.check_unselect)
            }
            holder.itemView.tag = vo
            holder.itemView.setOnClickListener(selectOnClickListener)
        }
        holder.tvTitle.text = vo.audioTitle

    }


    override fun getItemCount(): Int {
        return data.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    private inner class ItemSelectOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val vo = v.tag as AudioVO
            // Tapping an unselected row adds it, and tapping it again removes it. Both paths
            // redraw every row through notifyDataSetChanged, not just the tapped one.
            if (selectData.contains(vo)) {
                selectData.remove(vo)
                notifyDataSetChanged()
            } else {
                selectData.add(vo)
                notifyDataSetChanged()
            }
            if (null != listener) {
                // This runs after selectData is updated, so the callback sees the new selection.
                listener!!.callBack()
            }

        }
    }

    fun allSelect() {
        if (selectData.isNotEmpty()) {
            selectData.clear()
        }
        for (j in data.indices) {
            // Only ids missing from downloadMap are added, so rows in the map with status 0 or 5,
            // though tappable one by one, are left out here. Example: with three items and one of
            // their ids in the map, two end up selected.
            if (!downloadMap.containsKey(data[j].audioId.toString())) { //已下载的列表未包含本项,则添加进选择列表
                selectData.add(data[j])
            }
        }

    }

    fun allUnSelect() {
        // As with allSelect, no notify call is made here.
        selectData.clear()
    }
}
