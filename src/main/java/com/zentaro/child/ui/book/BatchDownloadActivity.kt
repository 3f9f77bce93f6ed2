/*
 * Shows a list of queued audio downloads and lets the user start, pause or cancel all of them
 * through DownLoadService. initData observes the view model's downloadResult, builds the adapter
 * on the first list and refreshes it on later ones, and sets the toggle label from item statuses.
 * onClick works on the adapter's current data, so the buttons only act after the first list
 * arrives. Start and cancel first copy every item into a DBTempAudioVO row with its last three
 * fields set to 0, insert the rows through the view model, then start the service with an action
 * extra; pause sends its action without inserting rows.
 */
package com.zentaro.child.ui.book

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentaro.base.BaseActivity
import com.zentaro.child.R
import com.zentaro.child.db.vo.DBTempAudioVO
import com.zentaro.child.download.DownLoadService
import com.zentaro.child.ui.book.adapter.BatchDownloadAdapter
import com.zentaro.child.ui.book.model.BatchDownloadViewModel
import com.zentaro.child.view.CustomItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 批量下载界面
 */
@AndroidEntryPoint(BaseActivity::class)
class BatchDownloadActivity : Hilt_BatchDownloadActivity() {
    private val batchDownloadViewModel: BatchDownloadViewModel by viewModels()

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Stays null until downloadResult first emits, so onClick treats a null adapter the same as an
     * empty list.
     */
    private var adapter: BatchDownloadAdapter? = null
    private lateinit var tvDownload: TextView
    private lateinit var tvCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_download)
    }

    override fun getIntentData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(CustomItemDecoration(1))
        tvDownload = findViewById(R.id.tv_download)
        tvCancel = findViewById(R.id.tv_cancel)
        tvDownload.setOnClickListener(this)
        tvCancel.setOnClickListener(this)
        tvDownload.text = "全部开始"
    }

    override fun initData() {
        // Each emitted list fully replaces the adapter data; notifyDataSetChanged redraws every
        // row.
        batchDownloadViewModel.downloadResult.observe(this){
            //当前已队列中的内容
            if (adapter == null) {
                adapter = BatchDownloadAdapter(this)
                adapter!!.data = it
                mRecyclerView.adapter = adapter
            } else {
                adapter!!.data = it
                adapter!!.notifyDataSetChanged()
            }
            // Resets the label and lets the loop flip it. Example: statuses [3,1,3] give "全部暂停" at
            // the second item and return early; [3,3] or an empty list keep "全部开始".
            tvDownload.text = "全部开始"
            //检查是否全部下载完成
            for (audio in it) {
                if (audio.status != 3) {
                    tvDownload.text = "全部暂停"
                    return@observe
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_cancel) {
            // Covers both a null adapter and an empty list, so the data is non-null in the loop
            // below.
            if (adapter?.data.isNullOrEmpty()) {
                showToast("没有下载内容")
                return
            }
            val intent = Intent(mActivity, DownLoadService::class.java)
            intent.putExtra("MSG", DownLoadService.ACTION_ALL_CANCEL_DOWN)
            //先将所有的专辑全部添加到数据库中
            val list: MutableList<DBTempAudioVO> = ArrayList()
            for (audio in adapter?.data!!) {
                //构造数据，入库
                list.add(
                    DBTempAudioVO(
                        audio.audioId,
                        audio.audioTitle,
                        audio.audioUrl,
                        audio.bookId,
                        audio.bookTitle,
                        audio.bookImg,
                        audio.size,
                        audio.time,
                        0,
                        0,
                        0
                    )
                )
            }
            // Inside this coroutine, startService runs only after insertDownloadList has returned,
            // so the rows are inserted before the cancel action reaches the service.
            lifecycleScope.launch {
                batchDownloadViewModel.insertDownloadList(list)
                //再传递给service下载
                mActivity.startService(intent)
            }
        } else if (v.id == R.id.tv_download) {
            if (adapter?.data.isNullOrEmpty()) {
                showToast("没有下载内容")
                return
            }
            // The button's visible text doubles as the toggle state, so changing these label
            // strings changes which branch runs.
            if (tvDownload.text.toString() == "全部暂停") {
                //显示全部开始
                tvDownload.text = "全部开始"
                val intent = Intent(mActivity, DownLoadService::class.java)
                intent.putExtra("MSG", DownLoadService.ACTION_ALL_PAUSE_DOWN)
                // Pausing sends only the action and leaves the database untouched.
                mActivity.startService(intent)
            } else {
                //显示全部暂停
                tvDownload.text = "全部暂停"
                val intent = Intent(mActivity, DownLoadService::class.java)
                intent.putExtra("MSG", DownLoadService.ACTION_ALL_DOWN)
                //先将所有的专辑全部添加到数据库中
                val list: MutableList<DBTempAudioVO> = ArrayList()
                for (audio in adapter?.data!!) {
                    //构造数据，入库
                    list.add(
                        DBTempAudioVO(
                            audio.audioId,
                            audio.audioTitle,
                            audio.audioUrl,
                            audio.bookId,
                            audio.bookTitle,
                            audio.bookImg,
                            audio.size,
                            audio.time,
                            0,
                            0,
                            0
                        )
                    )
                }
                // As in cancel, the service receives ACTION_ALL_DOWN only after the rows have been
                // inserted.
                lifecycleScope.launch {
                    batchDownloadViewModel.insertDownloadList(list)
                    //再传递给service下载
                    mActivity.startService(intent)
                }
            }
        }
    }

    /**
     * Fixed title shown in the action bar enabled below.
     */
    override fun setTitle(): String {
        return "下载中"
    }

    override fun showActionBar(): Boolean {
        return true
    }
}
