/*
 * Wraps each subclass screen in a shared shell of a content frame, an optional action bar and an
 * error or empty frame, and switches between these areas. setContentView sets the order: it
 * attaches the shell, calls setStatusBar, inflates the subclass layout into the content frame,
 * builds the action bar when showActionBar allows it, then runs initView and then initData.
 * onCreate stores the activity reference and hands the saved state to getIntentData before any
 * view exists. The show*Layout methods hide the content frame and fill the error frame, which
 * comes from its stub on first use and is cleared and refilled afterwards. A loading dialog is
 * created on demand and dismissed in onDestroy.
 */
package com.zentaro.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zentaro.R
import com.zentaro.util.UtilIntent

/**
 * Subclasses must call setContentView with their own layout id, because that call, not onCreate,
 * triggers initView and initData.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {
    private var ivBackBtn: ImageButton? = null
    private var tvTitle: TextView? = null
    private var ivRight: ImageView? = null
    private var rightText: TextView? = null
    private var mProgressDialog: LoadingDialog? = null
    private var btnRefresh: Button? = null
    /**
     * Set to this in onCreate, so subclasses can use it as a context from listeners and other
     * callbacks.
     */
    protected lateinit var mActivity: BaseActivity
    protected lateinit var baseView: RelativeLayout
    private lateinit var contentLayout: FrameLayout
    private var errorLayout: FrameLayout? = null
    /**
     * Stays null until the first error or empty call inflates the stub, and so also records that
     * this happened. A ViewStub can be inflated only once, and it leaves the view tree when it is
     * inflated.
     */
    private var stubError: ViewStub? = null
    /**
     * Non-null once the action bar stub has been inflated, so a second setContentView call does
     * not look the stub up again.
     */
    private var stubActionBar: ViewStub? = null
    private var actionBarLayout: FrameLayout? = null
    private var mTvTitle: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // Runs before setContentView, so it must not touch views. The bundle is the one onCreate
        // received, which is null on a fresh launch.
        getIntentData(savedInstanceState)
    }

    /**
     * Returning false skips the action bar. tvTitle and the right-side views then stay null, so
     * setCenterTitle and setCustomActionBar must not be called.
     */
    protected open fun showActionBar(): Boolean {
        return true
    }

    protected abstract fun getIntentData(savedInstanceState: Bundle?)

    //子类实现该方法进行加载数据
    protected abstract fun initData()

    //子类实现该方法初始化页面
    protected abstract fun initView()

    /**
     * Reached from the refresh button of the network error layout through onClick. It only re-runs
     * initData and leaves the error frame showing, so a subclass has to call showDataLayout once
     * the data arrives.
     */
    protected open fun reload() {
        initData()
    }

    override fun setContentView(layoutResID: Int) {
        // The window gets the shared shell, and the subclass layout id is not set as window
        // content.
        super.setContentView(R.layout.activity_base)
        setStatusBar()
        baseView = findViewById<View>(R.id.rl_root) as RelativeLayout
        contentLayout = findViewById<View>(R.id.frame_layout) as FrameLayout
        val context: Context = this
        val mInflater = LayoutInflater.from(context)
        // Passing contentLayout as the root attaches the subclass layout to it as a child.
        mInflater.inflate(layoutResID, contentLayout)
        if (showActionBar()) {
            //延迟加载actionbar布局
            if (stubActionBar == null) {
                stubActionBar = findViewById<View>(R.id.view_stub_actionbar) as ViewStub
                actionBarLayout = stubActionBar!!.inflate() as FrameLayout
                // A fixed id is given so that the content and error frames can point
                // RelativeLayout BELOW rules at the bar.
                actionBarLayout!!.id = R.id.action_bar_layout_id
            }
            val contentLayoutParams =
                contentLayout.layoutParams as RelativeLayout.LayoutParams
            // Without this rule, RelativeLayout would place the content frame at the top,
            // overlapping the bar.
            contentLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
            LayoutInflater.from(context).inflate(R.layout.base_actionbar, actionBarLayout)
            tvTitle = actionBarLayout!!.findViewById<View>(R.id.tv_title) as TextView
            ivBackBtn = actionBarLayout!!.findViewById<View>(R.id.iv_back_btn) as ImageButton
            ivBackBtn!!.setOnClickListener(this)
            ivRight = actionBarLayout!!.findViewById<View>(R.id.iv_right) as ImageView
            ivRight!!.setOnClickListener(this)
            rightText = actionBarLayout!!.findViewById<View>(R.id.tv_right) as TextView
            rightText!!.setOnClickListener(this)
            // setTitle is a hook that returns null by default. A null or empty result keeps
            // whatever title text base_actionbar defines.
            if (!TextUtils.isEmpty(setTitle())) {
                tvTitle!!.text = setTitle()
            }
        }
        // initView runs first so that data loading can fill views that have already been found.
        initView()
        initData()
    }

    protected open fun setStatusBar() {}

    protected open fun setTitle(): String? = null

    /**
     * Needs the default action bar. tvTitle is null when showActionBar returns false.
     */
    protected fun setCenterTitle(title: String) {
        tvTitle!!.text = title
    }

    /**
     * 显示右侧图标
     */
    protected fun showRightImage(mImageResource: Int) {
        // The text and the image share the right slot, so showing one hides the other. The null
        // checks turn this into a no-op when there is no action bar.
        if (rightText != null) {
            rightText!!.visibility = View.GONE
        }
        if (ivRight != null) {
            ivRight!!.visibility = View.VISIBLE
            ivRight!!.setImageResource(mImageResource)
        }
    }

    /**
     * 显示右侧文本
     */
    protected fun showRightText(mText: String) {
        if (ivRight != null) {
            ivRight!!.visibility = View.GONE
        }
        if (rightText != null) {
            rightText!!.visibility = View.VISIBLE
            rightText!!.text = mText
        }
    }

    /**
     * 右侧图标是否显示
     */
    protected fun isShowRightImage(isShow: Boolean) {
        if (ivRight != null) {
            ivRight!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * 右侧文本是否显示
     */
    protected fun isShowRightTextView(isShow: Boolean) {
        if (rightText != null) {
            rightText!!.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * iv_right and tv_right send their clicks here but fall into the empty branch. A subclass
     * overrides onClick to handle them and calls super to keep the back and refresh handling.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_btn -> finishAnim(this)
            R.id.btn_refresh -> reload()
            else -> {}
        }
    }

    /**
     * 设置自定义ActionBar
     */
    protected fun setCustomActionBar(layoutRes: Int) {
        // Requires showActionBar to be true and setContentView to have run, otherwise
        // actionBarLayout is null. Clearing the bar detaches the title and right views, so
        // setCenterTitle and showRight* no longer change anything on screen.
        actionBarLayout!!.visibility = View.VISIBLE
        actionBarLayout!!.removeAllViews()
        LayoutInflater.from(this).inflate(layoutRes, actionBarLayout)
    }

    /**
     * 显示正常内容界面
     */
    fun showDataLayout() {
        // Works before any error layout exists, because a null errorLayout is skipped.
        contentLayout.visibility = View.VISIBLE
        if (null != errorLayout) {
            if (errorLayout!!.visibility != View.GONE) {
                errorLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * 显示空错误界面
     */
    fun showEmptyErrorLayout() {
        contentLayout.visibility = View.GONE
        // On the first call the stub is replaced by its frame. Later calls reuse that frame and
        // remove its old children, so only one state layout shows at a time.
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            // Repeating the call adds the same BELOW rule again, which just overwrites the earlier
            // value.
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_empty_layout, errorLayout)
    }

    /**
     * 显示空错误界面,有文本描述
     */
    protected fun showEmptyErrorLayout(desc: String) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_empty_layout, errorLayout)
        // base_empty_layout must contain tv_desc, otherwise the cast fails.
        val tvEmpty = errorLayout!!.findViewById<View>(R.id.tv_desc) as TextView
        tvEmpty.text = desc
    }

    /**
     * 显示空错误界面,有文本描述和图片
     */
    protected fun showEmptyErrorLayout(desc: String, imageResource: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_empty_layout, errorLayout)
        val tvEmpty = errorLayout!!.findViewById<View>(R.id.tv_desc) as TextView
        tvEmpty.text = desc
        // iv_empty must also exist in base_empty_layout.
        val ivEmpty = errorLayout!!.findViewById<View>(R.id.iv_empty) as ImageView
        ivEmpty.setImageResource(imageResource)
    }

    /**
     * 显示空错误界面,自定义layout视图
     */
    protected fun showEmptyErrorLayout(resId: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        // The caller's layout replaces the default empty view. It still sits in the same frame,
        // below the bar.
        LayoutInflater.from(this).inflate(resId, errorLayout)
    }

    /**
     * 服务器数据失败界面
     */
    fun showErrorLayout() {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(R.layout.base_network_error_layout, errorLayout)
        // The button's click goes through onClick to reload.
        btnRefresh = errorLayout!!.findViewById<View>(R.id.btn_refresh) as Button
        btnRefresh!!.setOnClickListener(this)
    }

    /**
     * 服务器数据失败界面, 布局自定义
     */
    protected fun showErrorLayout(resId: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(resId, errorLayout)
    }

    /**
     * 服务器数据失败界面, 布局自定义
     */
    protected fun showErrorLayout(resId: Int, listener: View.OnClickListener, vararg ids: Int) {
        contentLayout.visibility = View.GONE
        if (stubError == null) {
            stubError = findViewById<View>(R.id.view_stub_error) as ViewStub
            errorLayout = stubError!!.inflate() as FrameLayout
        } else {
            errorLayout!!.visibility = View.VISIBLE
            errorLayout!!.removeAllViews()
        }
        if (null != actionBarLayout) {
            val errorLayoutParams = errorLayout!!.layoutParams as RelativeLayout.LayoutParams
            errorLayoutParams.addRule(RelativeLayout.BELOW, actionBarLayout!!.id)
        }
        LayoutInflater.from(this).inflate(resId, errorLayout)
        // Ids are looked up in the whole window, so the first match anywhere wins. An id that is
        // missing from the window makes the call throw.
        for (i in ids) {
            findViewById<View>(i).setOnClickListener(listener)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // A loading dialog still showing would outlive this activity's window.
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * 显示加载中dailog
     */
    fun showProgressDialog() {
        // The dialog is built once and then reused. The isShowing check avoids calling show again
        // while it is already up.
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog(this)
        }
        if (!mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
        }
    }

    /**
     * 删除加载中dailog
     */
    fun removeProgressDialog() {
        if (mProgressDialog != null) {
            // Skips the dismiss once the activity is destroyed; onDestroy has already dismissed
            // the dialog by then.
            if (mProgressDialog!!.isShowing && !isDestroyed) {
                mProgressDialog!!.dismiss()
            }
        }
    }

    fun intent(mClass: Class<*>, anim: Int, anim2: Int) {}
    fun intent(mClass: Class<*>) {
        // Both overloads hand the start to UtilIntent with this activity as the source.
        UtilIntent.intentDIY(this, mClass)
    }

    fun intent(mClass: Class<*>, bundle: Bundle) {
        UtilIntent.intentDIY(this, mClass, bundle)
    }

    fun finishAnim(activity: Activity) {
        UtilIntent.finishDIY(activity)
    }

    override fun onBackPressed() {
        // Back presses take the same exit path as the action bar back button, and
        // super.onBackPressed is not called.
        finishAnim(this)
    }

    /**
     * 通用的toast方法
     */
    fun showToast(str: String) {
        // Builds the toast through CustomToast with this activity as its context and shows it
        // right away.
        CustomToast.makeText(this, str).show()
    }
}
