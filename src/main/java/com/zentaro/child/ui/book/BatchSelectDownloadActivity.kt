/*
 * Lets the user tick audio rows of one book and queue them for download. initData fetches the
 * book's audio list when online, while the book's download rows stream in from the database and
 * shape what can be ticked. Pressing download writes the choice as temp rows in a coroutine and
 * only then starts DownLoadService with ACTION_BATCH_DOWNLOAD. The right title text shows the live
 * download count and opens BatchDownloadActivity.
 */
package com.zentaro.child.ui.book

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.child.R
import com.zentaro.child.api.Status
import com.zentaro.child.common.listener.CallBackListener
import com.zentaro.child.db.vo.DBAudioVO
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.ui.book.adapter.BatchSelectDownloadAdapter
import com.zentaro.child.ui.book.model.BatchSelectDownloadViewModel
import com.zentaro.child.view.CustomItemDecoration
import com.zentaro.util.UtilNetStatus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 批量选择下载界面
 */
@AndroidEntryPoint(BaseActivity::class)
class BatchSelectDownloadActivity : Hilt_BatchSelectDownloadActivity() {
    private val batchSelectDownloadViewModel: BatchSelectDownloadViewModel by viewModels()

    private var bookId = 0

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: BatchSelectDownloadAdapter
    private lateinit var ivAllSelect: ImageView
    private lateinit var tvAllSelect: TextView
    private lateinit var tvSelectCount: TextView
    private lateinit var tvDownload: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_select_download)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {
        // A restored bundle always wins, since getInt returns 0 rather than null there.
        // onSaveInstanceState writes the key so that value is the real id; 0 means no id, which
        // initData rejects.
        bookId = savedInstanceState?.getInt("bookId") ?: intent.extras?.getInt("bookId") ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("bookId", bookId)
    }

    override fun initView() {
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(CustomItemDecoration(1))
        ivAllSelect = findViewById(R.id.iv_all_select)
        ivAllSelect.setOnClickListener(this)
        tvAllSelect = findViewById(R.id.tv_all_select)
        tvAllSelect.setOnClickListener(this)
        tvSelectCount = findViewById(R.id.tv_select_count)
        tvDownload = findViewById(R.id.tv_download)
        tvDownload.setOnClickListener(this)

        adapter = BatchSelectDownloadAdapter()
        // Starting empty lets updateSelectView read data.size before the list arrives.
        adapter.data = ArrayList()
        // Each tap on a row changes selectData first, then calls back here.
        adapter.listener = object : CallBackListener {
            override fun callBack() {
                updateSelectView()
            }
        }
        mRecyclerView.adapter = adapter
        updateSelectView()

        // A new list replaces the old one and clears the selection, so no choice from an earlier
        // load survives.
        batchSelectDownloadViewModel.audioListResult.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> {
                    showProgressDialog()
                }
                Status.SUCCESS -> {
                    removeProgressDialog()
                    it.data?.let { item ->
                        adapter.data = item
                        adapter.selectData.clear()
                        adapter.notifyDataSetChanged()
                        updateSelectView()
                    }
                }
                // On failure only the dialog closes; the list keeps what it had.
                Status.FAIL, Status.ERROR -> {
                    removeProgressDialog()
                }
                else -> {
                }
            }
        })
        // Rows already waiting, downloading, paused or finished cannot be selected again.
        batchSelectDownloadViewModel.getDownloadAudioListByBookId(bookId).observe(this, Observer {
            // Keyed by audioId as a string; a later row with the same id replaces an earlier one.
            val map = HashMap<String, DBAudioVO>()
            for (audio in it) {
                map[audio.audioId.toString()] = audio
            }
            adapter.downloadMap = map
            // The whole list redraws on every database change, since any row's download state may
            // have moved.
            adapter.notifyDataSetChanged()
        })
        batchSelectDownloadViewModel.downloadCountResult.observe(this, Observer {
            // A count of 0 shows the label without a number.
            showRightText(if (it > 0) "下载中($it)" else "下载中")
        })
    }

    override fun initData() {
        // Without a book id nothing can be loaded, so the page closes.
        if (bookId == 0) {
            showToast("数据异常请重新打开页面")
            finish()
            return
        }
        // Offline no request is made and the list stays empty.
        if (UtilNetStatus.isHasConnection(this)) {
            batchSelectDownloadViewModel.audioList(bookId)
        }
    }

    private fun updateSelectView() {
        val count = adapter.selectData.size
        tvSelectCount.text = "已选${count}个"
        // All rows count as selected when every row outside downloadMap is ticked: 10 rows with 3
        // downloads are all selected at 7. With count 0 the check stays off, even when every row
        // is already downloaded.
        if (count > 0 && count == adapter.data.size - adapter.downloadMap.size) {
            ivAllSelect.setImageResource(R.mipmap.check_select)
            tvAllSelect.text = "取消全选"
        } else {
            ivAllSelect.setImageResource(R.mipmap.check_unselect)
            tvAllSelect.text = "全选"
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_all_select, R.id.tv_all_select -> {
                // The label decides the action, so it must match the texts updateSelectView sets.
                if (tvAllSelect.text.toString() == "全选") {
                    adapter.allSelect()
                } else {
                    adapter.allUnSelect()
                }
                adapter.notifyDataSetChanged()
                updateSelectView()
            }

            R.id.tv_right -> {
                // tv_right is the title text that shows downloadCountResult.
                intent(BatchDownloadActivity::class.java)
            }

            R.id.tv_download -> {
                if (adapter.selectData.isEmpty()) {
                    showToast("请选择要下载的音频")
                    return
                }
                //先将选择的音频添加到数据库中
                val list: MutableList<DBTempAudioVO> = ArrayList()
                for (audio in adapter.selectData) {
                    list.add(
                        DBTempAudioVO(
                            audio.audioId, audio.audioTitle, audio.audioUrl,
                            audio.bookId, audio.bookTitle, audio.bookImg,
                            audio.size, audio.time, 0, 0, 0L
                        )
                    )
                }
                // The selection is cleared at once, since list already holds its own rows for the
                // chosen audio.
                adapter.allUnSelect()
                adapter.notifyDataSetChanged()
                updateSelectView()
                // The rows are written before the service reads them.
                lifecycleScope.launch {
                    batchSelectDownloadViewModel.insertDownloadTempAudioList(list)
                    //再启动下载服务
                    val intent = Intent(mActivity, DownLoadService::class.java)
                    intent.putExtra("MSG", DownLoadService.ACTION_BATCH_DOWNLOAD)
                    mActivity.startService(intent)
                    // The toast appears only after the rows are written and the service is
                    // started.
                    showToast("已加入下载列表")
                }
            }
        }
    }

    override fun setTitle(): String {
        return "批量下载"
    }

    override fun showActionBar(): Boolean {
        return true
    }
}
