/*
 * Shows a bottom dialog of actions for one audio item: like or unlike, add to the play list, and
 * download or delete its download. The item arrives as the parcelable "vo" from arguments or saved
 * state. Two LiveData observers from the view model store tag 1 or 2 on the clickable views to
 * match the like and download records. onClick reads those tags to choose between insert and
 * delete, or between starting DownLoadService and confirming a delete. The observers redraw the
 * views once the database rows change.
 */
package com.zentaro.child.ui.book.dialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentaro.base.CustomToast
import com.zentaro.child.R
import com.zentaro.child.base.PlayerDialogFragment
import com.zentaro.child.bean.vo.AudioVO
import com.zentaro.child.common.AppSetting
import com.zentaro.child.db.vo.LikeAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.ui.book.model.AudioMoreFunctionViewModel
import com.zentaro.util.UtilFileManage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hilt injects into this dialog through the Hilt_AudioMoreFunctionDialog parent, and
 * PlayerDialogFragment is named as the real superclass; this is what lets the viewModels delegate
 * below get a Hilt view model.
 */
@AndroidEntryPoint(PlayerDialogFragment::class)
class AudioMoreFunctionDialog : Hilt_AudioMoreFunctionDialog(), View.OnClickListener {
    private val audioMoreFunctionViewModel by viewModels<AudioMoreFunctionViewModel>()

    /**
     * Every action checks this for null. The two queries fall back to audioId 0 when it is
     * missing.
     */
    private var vo: AudioVO? = null

    private lateinit var tvCancel: TextView
    private lateinit var tvTitle: TextView
    private lateinit var rlLike: RelativeLayout
    private lateinit var tvLike: TextView
    private lateinit var rlAddAudio: RelativeLayout
    private lateinit var tvAddAudio: TextView
    private lateinit var ivLike: ImageView
    private lateinit var rlDownload: RelativeLayout
    private lateinit var tvDownload: TextView
    private lateinit var ivDownload: ImageView
    private lateinit var progressBar: ProgressBar

    //创建dialog
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_audio_more_function, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state wins over arguments, so after recreation the item comes from the bundle
        // written in onSaveInstanceState under the same "vo" key.
        vo = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("vo")
        } else {
            arguments?.getParcelable("vo")
        }
        initView(view)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated dialog would read only the original arguments, under the same
        // key.
        outState.putParcelable("vo", vo)
    }

    private fun initView(view: View) {
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener(this)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle.text = vo?.audioTitle
        rlLike = view.findViewById(R.id.rl_like)
        rlLike.setOnClickListener(this)
        tvLike = view.findViewById(R.id.tv_like)
        tvLike.setOnClickListener(this)
        rlAddAudio = view.findViewById(R.id.rl_add_audio)
        rlAddAudio.setOnClickListener(this)
        tvAddAudio = view.findViewById(R.id.tv_add_audio)
        tvAddAudio.setOnClickListener(this)
        ivLike = view.findViewById(R.id.iv_like)
        rlDownload = view.findViewById(R.id.rl_download)
        tvDownload = view.findViewById(R.id.tv_download)
        ivDownload = view.findViewById(R.id.iv_download)
        progressBar = view.findViewById(R.id.progress_bar)
        // A null row means not liked, so the views get tag 1 and the outline icon; any row means
        // liked, so tag 2 and the filled icon. Both the row and its label get the same tag because
        // either can be clicked, and onClick reads the tag of the view that was tapped.
        audioMoreFunctionViewModel.getLikeAudioVOByAudioId(vo?.audioId ?: 0).observe(viewLifecycleOwner) {
            Log.d("aaa", "喜欢的助眠曲子=====$it")
            if (it == null) {
                rlLike.tag = 1
                tvLike.tag = 1
                ivLike.setImageResource(R.mipmap.audio_more_function_like)
            } else {
                rlLike.tag = 2
                tvLike.tag = 2
                ivLike.setImageResource(R.mipmap.audio_more_function_like_fill)
            }
        }
        // Status 4 shows delete with tag 2. Statuses 1 and 2 show the progress bar and remove the
        // click listeners, so a second download cannot start while one runs; their tags keep their
        // old values. A missing row, statuses 0, 3 and 5, and any other value show download with
        // tag 1.
        audioMoreFunctionViewModel.getDownloadAudioVOByAudioId(vo?.audioId ?: 0).observe(viewLifecycleOwner) {
            Log.d("aaa", "下载数据=======$it")
            if (it == null) {
                tvDownload.text = "下载"
                ivDownload.visibility = View.VISIBLE
                ivDownload.setImageResource(R.mipmap.audio_more_function_download)
                progressBar.visibility = View.GONE
                rlDownload.tag = 1
                tvDownload.tag = 1
                rlDownload.setOnClickListener(this)
                tvDownload.setOnClickListener(this)
            } else {
                when (it.status) {
                    0, 3, 5 -> {
                        tvDownload.text = "下载"
                        ivDownload.visibility = View.VISIBLE
                        ivDownload.setImageResource(R.mipmap.audio_more_function_download)
                        progressBar.visibility = View.GONE
                        rlDownload.tag = 1
                        tvDownload.tag = 1
                        rlDownload.setOnClickListener(this)
                        tvDownload.setOnClickListener(this)
                    }

                    1, 2 -> {
                        tvDownload.text = "下载中"
                        ivDownload.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        rlDownload.setOnClickListener(null)
                        tvDownload.setOnClickListener(null)
                    }

                    4 -> {
                        tvDownload.text = "删除"
                        ivDownload.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        ivDownload.setImageResource(R.mipmap.audio_more_function_download_delete)
                        rlDownload.tag = 2
                        tvDownload.tag = 2
                        rlDownload.setOnClickListener(this)
                        tvDownload.setOnClickListener(this)
                    }

                    else -> {
                        tvDownload.text = "下载"
                        ivDownload.visibility = View.VISIBLE
                        ivDownload.setImageResource(R.mipmap.audio_more_function_download)
                        progressBar.visibility = View.GONE
                        rlDownload.tag = 1
                        tvDownload.tag = 1
                        rlDownload.setOnClickListener(this)
                        tvDownload.setOnClickListener(this)
                    }
                }
            }
        }
    }

    /*
    *底部弹出
     */
    override fun onStart() {
        // Full width, wrap-content height and bottom gravity make the dialog a bottom panel. These
        // are set before super.onStart, which shows the dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        super.onStart()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> dismiss()
            R.id.rl_like, R.id.tv_like -> {
                // The launch runs in the fragment's lifecycleScope, so it is cancelled if the
                // dialog is destroyed. No view is touched here; the like observer redraws the icon
                // when the row changes.
                lifecycleScope.launch {
                    if (vo != null) {
                        when (v.tag) {
                            1 -> {
                                // The last argument is the time in whole seconds, for example
                                // 12_345_678 ms / 1000 = 12_345.
                                audioMoreFunctionViewModel.insertLikeAudioVO(
                                    LikeAudioVO(vo!!.audioId, vo!!.audioTitle, vo!!.audioUrl, vo!!.bookId, vo!!.bookTitle, vo!!.bookImg, vo!!.size, vo!!.time, 0, 0, System.currentTimeMillis() / 1000)
                                )
                            }

                            else -> {
                                // Any tag other than 1 lands here, so tag 2 removes the liked row
                                // by audioId.
                                audioMoreFunctionViewModel.deleteLikeAudioVO(vo?.audioId!!)
                            }
                        }
                    }
                }
            }

            R.id.rl_add_audio, R.id.tv_add_audio -> {
                if (vo != null) {
                    // The timestamp in seconds is written onto the in-memory item before the
                    // lookup, so a newly inserted row carries it. The item keeps it even when a
                    // row already exists.
                    vo!!.insertDate = System.currentTimeMillis() / 1000
                    lifecycleScope.launch {
                        val playAudioVO = audioMoreFunctionViewModel.getPlayAudioVOByAudioId(vo?.audioId!!)
                        Log.d("aaa", "查看播放列表数据=====$playAudioVO")
                        // The item is inserted only when no play-list row has this audioId, so
                        // repeated taps do not add duplicates. The play-list update action is sent
                        // only after a real insert. The toast and dismiss run in both cases.
                        if (playAudioVO == null) {
                            audioMoreFunctionViewModel.insertAudioVO(vo!!)
                            Log.d("aaa", "添加播放列表数据")
                            sendCustomAction("MUSIC_UPDATE_PLAY_LIST", null)
                        }
                        CustomToast.makeText(requireContext(), "添加成功").show()
                        dismiss()
                    }
                }
            }

            R.id.rl_download, R.id.tv_download -> {
                // Tag 1 starts the download. Any other tag asks for confirmation before deleting.
                // While the status is 1 or 2, the listeners are null and this branch is not
                // reached.
                if (v.tag == 1) {
                    //调用服务进行下载
                    val intent = Intent(activity, DownLoadService::class.java)
                    // The service reads the "MSG" extra to pick its action and reads the item from
                    // the "vo" extra.
                    intent.putExtra("MSG", DownLoadService.ACTION_DOWN)
                    intent.putExtra("vo", vo)
                    activity?.startService(intent)
                } else {
                    //删除下载的文件和数据库
                    AlertDialog.Builder(requireActivity()).setTitle("提醒").setMessage("是否要删除此音频").setNegativeButton("取消", null).setPositiveButton("确定") { _, _ ->
                        UtilFileManage.delete(AppSetting.PATH + vo?.audioId + ".m4a")
                        // The file at AppSetting.PATH + audioId + ".m4a" is removed first, then
                        // the row. Once the row is gone, the download observer gets null and
                        // switches the UI back to download.
                        audioMoreFunctionViewModel.deleteDBAudio(vo?.audioId ?: 0)
                    }.show()
                }
            }
        }
    }
}
