/*
 * Shows a bottom-anchored dialog listing six fixed playback speeds in a three-column grid. Tapping
 * an item closes the dialog and passes that item's type, speed and title to mListener. The close
 * button only dismisses. onStart stretches the window to screen width and pins it to the bottom.
 */
package com.zentaro.child.ui.play.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.child.R
import com.zentaro.child.bean.vo.SpeedVO
import com.zentaro.child.ui.play.adapter.SpeedAdapter
import com.zentaro.child.view.GridSpacingItemDecoration

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class SpeedDialog : Hilt_SpeedDialog() {

    private lateinit var btnClose: Button
    private lateinit var recyclerView: RecyclerView
    /**
     * Callers set this before a speed is picked; if it is still null, a tap just closes the dialog
     * and reports nothing.
     */
    var mListener: SpeedCallBackListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_speed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        btnClose = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener {
            dismiss()
        }

        recyclerView = view.findViewById(R.id.recycler_view)
        //列表
        val speedList: MutableList<SpeedVO> = ArrayList()
        // Types run 1 to 6 in list order, and the float is the rate handed back, so tapping the
        // fourth cell reports type 4 with speed 1.5f.
        speedList.add(SpeedVO(1, 0.75f, "X0.75倍速"))
        speedList.add(SpeedVO(2, 1.0f, "X1倍速"))
        speedList.add(SpeedVO(3, 1.25f, "X1.25倍速"))
        speedList.add(SpeedVO(4, 1.5f, "X1.5倍速"))
        speedList.add(SpeedVO(5, 1.75f, "X1.75倍速"))
        speedList.add(SpeedVO(6, 2f, "X2倍速"))
        //适配器
        val adapter = SpeedAdapter()
        adapter.data = speedList
        adapter.listener = (object : SpeedAdapter.SpeedOnClickListener{
            override fun callBack(vo: SpeedVO) {
                // The dialog is dismissed before the listener runs, so the callback fires while
                // the dialog is already closing.
                dismiss()
                mListener?.speed(vo.type, vo.speed, vo.title)
            }
        })
        //设置recyclerView参数
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, 30, false))
        recyclerView.adapter = adapter
    }

    /**
     * The chosen SpeedVO is passed as three separate values, not as the object itself.
     */
    interface SpeedCallBackListener {
        fun speed(type:Int, speed: Float, title:String)
    }

    /**
     * This runs on every start, so the full-width, bottom-anchored layout is applied again each
     * time the dialog becomes visible.
     */
    override fun onStart() {
        //设置宽度为屏宽
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //设置位置靠底部
        dialog?.window?.setGravity(Gravity.BOTTOM)
        super.onStart()
    }
}
