/*
 * Offers a sleep timer: six preset durations in a three-column grid, plus a stop button and a
 * close button. Picking a preset shows a toast and sends the MUSIC_TIMER_START custom action
 * through the host activity, with the preset's time value in a Bundle under "timer". Stopping
 * sends MUSIC_TIMER_STOP with no extras. Both paths rely on mActivity, which is captured in
 * onCreate, so the dialog works only when hosted by a PlayerBaseActivity.
 */
package com.zentaro.child.ui.play.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentaro.child.R
import com.zentaro.child.base.PlayerBaseActivity
import com.zentaro.child.bean.vo.TimerVO
import com.zentaro.child.ui.play.adapter.TimerAdapter
import com.zentaro.child.view.GridSpacingItemDecoration

import dagger.hilt.android.AndroidEntryPoint

/**
 * 定时关闭
 */
@AndroidEntryPoint(DialogFragment::class)
class TimerDialog : Hilt_TimerDialog(), View.OnClickListener {

    private lateinit var btnClose: Button
    private lateinit var btnStopTimer: Button
    private lateinit var recyclerTimeView: RecyclerView
    /**
     * The cast in onCreate throws if the host is not a PlayerBaseActivity. This activity supplies
     * the toasts, the adapter's context and the channel that sends each action.
     */
    private lateinit var mActivity: PlayerBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as PlayerBaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_timer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initData must run after initView, because it sets the adapter on recyclerTimeView, which
        // initView looks up.
        initData()
    }

    private fun initView(view: View) {
        recyclerTimeView = view.findViewById(R.id.recycle_time_view)
        recyclerTimeView.layoutManager = GridLayoutManager(mActivity, 3)
        recyclerTimeView.addItemDecoration(GridSpacingItemDecoration(3, 30, false))

        btnClose = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener(this)

        btnStopTimer = view.findViewById(R.id.btn_stop_timer)
        btnStopTimer.setOnClickListener(this)
    }

    private fun initData() {
        val timerAdapter = TimerAdapter(mActivity)
        //选择时间
        var timerListener = object : TimerAdapter.TimerCallBackListener {
            override fun callBack(vo: TimerVO) {
                Log.d("aaa", "Timer========"+vo.name)
                mActivity.showToast("开启定时")

                //开启定时
                val bundle = Bundle()
                // The receiver of MUSIC_TIMER_START gets the chosen preset's time value under the
                // "timer" key. Every preset shares the same first and third constructor arguments;
                // only the label and the last value differ.
                bundle.putInt("timer", vo.time)
                mActivity.sendCustomAction("MUSIC_TIMER_START", bundle)

                dismiss()
            }
        }
        timerAdapter.listener = timerListener

        var timeList: List<TimerVO> = listOf(
            TimerVO(2, "10分", -1, 600),
            TimerVO(2, "20分", -1, 1200),
            TimerVO(2, "30分", -1, 1800),
            TimerVO(2, "40分", -1, 2400),
            TimerVO(2, "1小时", -1, 3600),
            TimerVO(2, "2小时", -1, 7200),
        )

        timerAdapter.data = timeList
        recyclerTimeView.adapter = timerAdapter
    }

    override fun onClick(view: View?) {
        // view!! throws if onClick is called with null. Only the two buttons registered in
        // initView point here, and any other id falls through without effect.
        when (view!!.id) {
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btn_stop_timer -> {
                //停止定时响应
                mActivity.showToast("定时关闭")

                // Stopping sends no parameters, so null is passed instead of a Bundle.
                mActivity.sendCustomAction("MUSIC_TIMER_STOP", null)

                dismiss()
            }
        }
    }

    /**
     * As in the speed dialog, width and bottom gravity are applied again on every start.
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
