package com.zentaro.child.ui.play.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.CustomToast
import com.zentaro.child.R
import com.zentaro.child.base.PlayerDialogFragment
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.ui.play.adapter.PlayListAdapter
import com.zentaro.child.ui.play.model.PlayListViewModel
import com.zentaro.child.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 播放列表
 */
@AndroidEntryPoint(PlayerDialogFragment::class)
class PlayListDialog : Hilt_PlayListDialog(), View.OnClickListener {

    /**
     * Scoped to this dialog fragment; initData asks it to load the list, and initView observes its
     * result.
     */
    private val playListViewModel by viewModels<PlayListViewModel>()

    /**
     * Its tag holds the current play mode as an Int (1 or 2), which onClick reads to decide which
     * mode to switch to.
     */
    private lateinit var tvPlayMode: TextView

    //取消
    private lateinit var tvCancel: TextView

    private lateinit var ivAllDelete: ImageView

    lateinit var recyclerView: RecyclerView

    /**
     * Stays null until the first non-empty list arrives, so the delete-all and notify handlers
     * must null-check it.
     */
    var adapter: PlayListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_play_list, container, false)
    }

    /**
     * initView must run before initData so the observer is registered before the load is
     * requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    private fun initView(rootView: View) {
        tvPlayMode = rootView.findViewById(R.id.tv_play_mode)
        tvPlayMode.setOnClickListener(this)

        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this)

        ivAllDelete = rootView.findViewById(R.id.iv_all_delete)
        ivAllDelete.setOnClickListener(this)

        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(CustomItemDecoration(1))
        // The observer is bound to viewLifecycleOwner, so updates stop when the dialog's view is
        // destroyed.
        playListViewModel.getPlayListResult().observe(viewLifecycleOwner) {
            Log.d("aaa", "播放列表数据======" + it)
            // An empty or null emission leaves the previous adapter and its rows on screen
            // unchanged.
            if (!it.isNullOrEmpty()) {
                // Each non-empty emission builds a fresh adapter and wires a new delete callback,
                // rather than updating the existing one.
                adapter = PlayListAdapter(this)
                adapter!!.listener = (object : PlayListAdapter.DeleteItemCallBackListener {
                    override fun deleteAudioVO(audioVO: AudioVO) {
                        // The database delete runs in a coroutine, and the list-update action is
                        // sent only after deleteAudioVO returns.
                        lifecycleScope.launch {
                            playListViewModel.deleteAudioVO(audioVO.audioId)
                            Log.d("aaa", "更新播放列表")
                            sendCustomAction("MUSIC_UPDATE_PLAY_LIST", null)
                        }
                    }
                })
                // The adapter gets a mutable copy, so clearing its data in delete-all does not
                // touch the emitted list.
                adapter!!.data = it.toMutableList()
                recyclerView.adapter = adapter
            }

        }
    }

    private fun initData() {
        playListViewModel.getPlayAudioList()
    }

    //定义弹窗宽高
    override fun onStart() {
        // MATCH_PARENT width and bottom gravity make the dialog a full-width panel anchored to the
        // bottom edge.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        super.onStart()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_play_mode -> {
                // Compares the boxed tag with 1. A tag of 2, or one never set, falls to the else
                // branch and selects mode 1. For example, tag 1 becomes 2 and sends playMode=2.
                if (v.tag == 1) {
                    tvPlayMode.tag = 2
                    tvPlayMode.setText("单曲循环")
                    tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.play_list_single, 0, 0, 0)
                    val bundle = Bundle()
                    bundle.putInt("playMode", 2)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                } else {
                    tvPlayMode.tag = 1
                    tvPlayMode.setText("顺序播放")
                    tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.play_list_shunxu, 0, 0, 0)
                    val bundle = Bundle()
                    bundle.putInt("playMode", 1)
                    sendCustomAction("PLAY_MODE_UPDATE", bundle)
                }
            }
            R.id.iv_all_delete -> {
                // Both branches show the same toast, whether no list was ever loaded or the loaded
                // list has been emptied.
                if (adapter != null) {
                    if (adapter!!.data.isNotEmpty()) {
                        // The rows are cleared on screen before the database delete starts, so the
                        // list empties without waiting for deleteAll.
                        adapter!!.data.clear()
                        adapter!!.notifyDataSetChanged()
                        // The update action is sent only after deleteAll has finished in the
                        // coroutine.
                        lifecycleScope.launch {
                            playListViewModel.deleteAll()
                            Log.d("aaa", "删除播放列表全部数据")
                            sendCustomAction("MUSIC_UPDATE_PLAY_LIST", null)
                        }
                    } else {
                        CustomToast.makeText(requireActivity(), "播放列表为空").show()
                    }
                } else {
                    CustomToast.makeText(requireActivity(), "播放列表为空").show()
                }
            }
        }
    }


    /**
     * Any playback change redraws every row, which lets the adapter refresh its per-row playing
     * state.
     */
    override fun notifyPlay(chapterVO: AudioVO, duration: Long) {
        super.notifyPlay(chapterVO, duration)
        adapter?.notifyDataSetChanged()
    }

    override fun notifyPause() {
        super.notifyPause()
        adapter?.notifyDataSetChanged()
    }

    override fun notifyStop() {
        super.notifyStop()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sets the tag to the incoming mode so the next click toggles from it. Any value other than 1
     * is shown as the single-loop mode.
     */
    override fun notifyPlayModeUpdate(playMode: Int) {
        super.notifyPlayModeUpdate(playMode)
        tvPlayMode.tag = playMode
        if (playMode == 1) {
            tvPlayMode.setText("顺序播放")
            tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.play_list_shunxu, 0, 0, 0)
        } else {
            tvPlayMode.setText("单曲循环")
            tvPlayMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.play_list_single, 0, 0, 0)
        }
    }
}
