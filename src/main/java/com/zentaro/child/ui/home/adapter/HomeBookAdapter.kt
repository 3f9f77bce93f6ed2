/*
 * Shows books as square cover cards and opens a book's audio screen when a card is tapped. The
 * caller sets data and must notify the adapter itself. A null or empty list shows nothing. Each
 * holder sizes its card once, when it is created. Each bind loads the cover, sets the title and
 * attaches a click that passes the whole book in a Bundle.
 */
package com.zentaro.child.ui.home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.base.BaseActivity
import com.zentaro.child.R
import com.zentaro.child.bean.vo.BookVO
import com.zentaro.child.ui.book.BookAudioActivity
import com.zentaro.util.UtilDisplay
import com.zentaro.util.UtilGlide

class HomeBookAdapter(private val mActivity: BaseActivity) :
    RecyclerView.Adapter<HomeBookAdapter.ItemViewHolder>() {

    var data: MutableList<BookVO>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBookAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_home_book_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeBookAdapter.ItemViewHolder, position: Int) {
        // data is non-null here because getItemCount returns 0 for a null list, so no position
        // gets bound.
        val vo = data!![position]
        UtilGlide.loadImg(vo.bookImg, holder.ivImg)
        holder.tvTitle.text = vo.bookTitle
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // The book is sent under the key "vo", and the target activity must read the same key.
            bundle.putParcelable("vo", vo)
            mActivity.intent(BookAudioActivity::class.java, bundle)
        }
    }

    override fun getItemCount(): Int {
        return if (data == null || data!!.isEmpty()) 0 else data!!.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        internal val ivImg: ImageView = itemView.findViewById(R.id.iv_img)
        private val cardView: CardView = itemView.findViewById(R.id.card_view)

        init {
            // Square card: half of the screen width minus 30dp of spacing
            val width = (UtilDisplay.getScreenWidth(mActivity) - UtilDisplay.dip2px(mActivity, 30f)) / 2
            // For example, on a 1080px screen at density 3, 30dp is 90px, so each card is (1080 −
            // 90) / 2 = 495px square.
            cardView.layoutParams = LinearLayout.LayoutParams(width, width)
        }
    }

}
