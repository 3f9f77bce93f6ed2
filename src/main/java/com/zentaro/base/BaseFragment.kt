/*
 * Wraps a subclass's own layout in a shared shell layout that has an optional custom action bar
 * and a lazily inflated overlay frame for empty, error and loading states. onCreateView builds the
 * shell only once and caches it, calling getLayoutId, showActionBar, setActionBar and then
 * initView. onActivityCreated then calls getIntentData and initData. Each show* method hides the
 * content frame, clears and refills the overlay, and showDataLayout switches back to the content
 * frame. Toasts and progress dialogs are forwarded to the hosting BaseActivity.
 */
package com.zentaro.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentaro.R

abstract class BaseFragment : Fragment(), View.OnClickListener {
    /**
     * Caches the inflated shell, so a later onCreateView returns the same tree without inflating
     * again or re-running initView.
     */
    private var baseView: View? = null
    /**
     * Assigned in onCreate by casting the host, so the fragment can only be hosted by a
     * BaseActivity; any other host throws ClassCastException.
     */
    protected lateinit var mActivity: BaseActivity

    /**
     * 是否显示自定义的actionbar
     *
     * @return  true显示，false隐藏
     */
    protected abstract fun showActionBar(): Boolean

    /**
     * 设置actionbar布局（在layout文件夹下），（仅当showActionBar()返回true时有效）
     *
     * @return 返回布局的资源id，如R.layout.xxx
     */
    protected abstract fun setActionBar(): Int

    /**
     * 设置主布局（在layout文件夹下）
     *
     * @return 返回布局的资源id，如R.layout.xxx
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 加载界面布局（在layout文件夹下）
     *
     * @return 返回loading界面的布局的资源id，如R.layout.xxx
     */
    protected fun loadingLayout(): Int {
        return R.layout.fragment_base_loading
    }

    /**
     * 初始化布局
     */
    protected abstract fun initView()

    /**
     * 绑定数据
     */
    protected abstract fun initData()

    /**
     * 获取参数
     *
     * @param savedInstanceState 保存的参数
     */
    protected abstract fun getIntentData(savedInstanceState: Bundle?)

    /**
     * 重新加载（不建议使用，若要使用，一定重载此方法）
     */
    open fun reload() {}
    /**
     * Inflating with a non-null root attaches the layout and returns that root, so this holds
     * frameContext itself, not the top view of the subclass layout.
     */
    private lateinit var rootView: View
    private lateinit var frameContext: FrameLayout
    /**
     * Stays null unless showActionBar() returned true; the overlay methods check it to decide
     * whether to anchor the overlay below the action bar.
     */
    private var frameActionBar: FrameLayout? = null

    //若要显示错误布局，必须设置该布局
    private var frameError: FrameLayout? = null
    private var stubActionBar: ViewStub? = null
    /**
     * Stays null until the first overlay call, so it doubles as the "overlay already inflated"
     * flag. A ViewStub can only be inflated once, so later calls reuse frameError.
     */
    private var stubError: ViewStub? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // All view setup sits behind this check, so it runs once per fragment instance however
        // many times the view is requested.
        if (baseView == null) {
            baseView = inflater.inflate(R.layout.fragment_base, container, false)
            frameContext = baseView!!.findViewById(R.id.frame_context)
            rootView = inflater.inflate(getLayoutId(), frameContext)
            if (showActionBar()) { //如果显示自定义actionBar就将隐藏的ViewStub显示出来
                if (stubActionBar == null) {
                    stubActionBar = baseView!!.findViewById(R.id.view_stub_actionbar)
                    // Inflating replaces the stub with its layout; the cast requires that layout's
                    // root to be a FrameLayout.
                    frameActionBar = stubActionBar!!.inflate() as FrameLayout
                    //设置ActionBar的id
                    frameActionBar!!.id = 999
                }
                // The cast requires frameContext's parent to be a RelativeLayout. The BELOW rule
                // anchors to the id just given to the action bar, so the content starts under it
                // instead of overlapping it.
                val p = frameContext.layoutParams as RelativeLayout.LayoutParams
                p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
                inflater.inflate(setActionBar(), frameActionBar)
            }
            // Runs after the subclass layout and action bar are attached, so findViewById calls
            // inside initView can reach both.
            initView()
        }
        return baseView
    }

    /**
     * getIntentData and initData sit outside the baseView cache check, so they run each time this
     * callback fires, even when initView does not.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getIntentData(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 设置自定义ActionBar布局，仅当【showActionBar()】返回true时可用
     *
     * @param layoutId 布局id
     */
    protected fun setCustomActionBar(layoutId: Int) {
        // Requires showActionBar() to have returned true; otherwise frameActionBar is null and
        // this throws. Old children are removed so layouts do not pile up.
        frameActionBar!!.visibility = View.VISIBLE
        frameActionBar!!.removeAllViews()
        LayoutInflater.from(mActivity).inflate(layoutId, frameActionBar, true)
    }

    /**
     * 隐藏错误布局，显示原始的布局
     */
    fun showDataLayout() {
        // If no overlay was ever inflated, frameError is null and only the content frame is
        // touched.
        frameContext.visibility = View.VISIBLE
        if (frameError != null) {
            if (frameError!!.visibility != View.GONE) {
                //只移除子view并不能更改帧的可视性
                frameError!!.visibility = View.GONE
            }
        }
    }

    protected fun showEmptyErrorLayout() {
        frameContext.visibility = View.GONE
        // First call: find and inflate the stub. Later calls: show the existing overlay and clear
        // whatever state it last displayed before refilling it.
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        // Keeps the overlay under the custom action bar so the bar stays visible in empty and
        // error states.
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.base_empty_layout,
                frameError, true)
    }

    protected fun showEmptyErrorLayout(str: String) {
        frameContext.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.base_empty_layout,
                frameError, true)
        // Assumes base_empty_layout contains a TextView with this id; otherwise the lookup yields
        // null and setting text throws.
        val tv = frameError!!.findViewById<TextView>(R.id.tv_desc)
        tv.text = str
    }

    /**
     * 显示空数据布局，默认隐藏数据布局（frameContext）
     *
     * @param str
     * @param resId
     */
    protected fun showEmptyErrorLayout(
            str: String, resId: Int) {
        frameContext.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.base_empty_layout,
                frameError, true)
        val tv = frameError!!.findViewById<TextView>(R.id.tv_desc)
        val iv = frameError!!.findViewById<ImageView>(R.id.iv_empty)
        // Replaces the default empty-state image with the caller's drawable, alongside the custom
        // message.
        iv.setImageResource(resId)
        tv.text = str
    }

    /**
     * 显示网络错误布局，用于访问网络出错是调用
     */
    fun showErrorLayout() {
        frameContext.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(R.layout.base_network_error_layout,
                frameError, true)
        // The fragment itself is the listener, so tapping refresh reaches onClick and from there
        // reload().
        frameError!!.findViewById<View>(R.id.btn_refresh).setOnClickListener(this)
    }

    /**
     * 显示指定的错误布局
     *
     * @param resId 错误布局id
     */
    fun showErrorLayout(resId: Int) {
        frameContext.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        // The caller's layout is shown as is; no click handling is wired, unlike the
        // three-argument overload.
        LayoutInflater.from(mActivity).inflate(resId, frameError, true)
    }

    /**
     * 显示失败布局
     *
     * @param resId    错误布局id
     * @param listener 点击响应
     * @param id       点击控件的id
     */
    protected fun showErrorLayout(resId: Int, listener: View.OnClickListener,
                                  vararg id: Int) {
        // Example: showErrorLayout(layout, l, idA, idB) inflates the layout and gives both views
        // listener l. Each id must exist in that layout, or the lookup returns null and
        // setOnClickListener throws.
        frameContext.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        LayoutInflater.from(mActivity).inflate(resId, frameError, true)
        for (i in id.indices) {
            frameError!!.findViewById<View>(id[i]).setOnClickListener(listener)
        }
    }

    /**
     * 显示加载布局
     */
    protected fun showLoadingLayout() {
        // Loading uses the same overlay frame as the error and empty states, so only one of them
        // is visible at a time; showDataLayout ends any of them.
        frameContext.visibility = View.GONE
        if (stubError == null) {
            stubError = baseView!!
                    .findViewById(R.id.view_stub_error)
            frameError = stubError!!.inflate() as FrameLayout
        } else {
            frameError!!.visibility = View.VISIBLE
            frameError!!.removeAllViews()
        }
        if (frameActionBar != null) {
            val p = frameError!!.layoutParams as RelativeLayout.LayoutParams
            p.addRule(RelativeLayout.BELOW, frameActionBar!!.id)
        }
        // loadingLayout() is not open, so every subclass shows the same loading layout.
        LayoutInflater.from(mActivity).inflate(loadingLayout(), frameError, true)
    }

    fun showToast(text: String) {
        // Delegates to the host activity, so it needs onCreate to have set mActivity first.
        mActivity.showToast(text)
    }

    fun showProgressDialog() {
        mActivity.showProgressDialog()
    }

    fun removeProgressDialog() {
        mActivity.removeProgressDialog()
    }

    /**
     * Only the refresh button's id triggers a reload; clicks from any other view routed here are
     * ignored.
     */
    override fun onClick(v: View) {
        //默认重新加载
        when (v.id) {
            R.id.btn_refresh -> reload()
            else -> {
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T {
        // The cast to T is unchecked, so asking for the wrong view type fails where the result is
        // used. Calling this before onCreateView throws because baseView is still null.
        return baseView!!.findViewById<View>(id) as T
    }
}
