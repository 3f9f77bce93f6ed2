/*
 * Robolectric tests of the base activity and fragment layouts, run on two minimal subclasses that
 * count their load calls. Each test builds a screen and checks that the subclass layout sits
 * inside the base content frame, below the action bar. It then switches between the data, empty,
 * loading and error states, checking visibility and that the refresh button calls back into the
 * subclass.
 */
package com.zentaro.base

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentaro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A test-only screen: its own layout (one ImageView) inside the base layout, with a title. */
class TestBaseActivity : BaseActivity() {
    /**
     * Counts initData calls, so the test can tell the first load from a reload started by the
     * error layout's refresh button.
     */
    var loads = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toast_hint)
    }
    override fun getIntentData(savedInstanceState: Bundle?) {}
    override fun initView() {}
    override fun initData() { loads++ }
    override fun setTitle(): String? = "标题"
}

/** A test-only fragment with its own layout and the base action bar. */
class TestBaseFragment : BaseFragment() {
    /**
     * Counts reload calls; in the fragment, the refresh button is expected to call reload rather
     * than initData.
     */
    var reloads = 0
    override fun showActionBar() = true
    override fun setActionBar() = R.layout.base_actionbar
    override fun getLayoutId() = R.layout.toast_hint
    override fun initView() {}
    override fun initData() {}
    override fun getIntentData(savedInstanceState: Bundle?) {}
    override fun reload() { reloads++ }
    fun empty(desc: String) = showEmptyErrorLayout(desc)
    fun loading() = showLoadingLayout()
}

@RunWith(RobolectricTestRunner::class)
class BaseLayoutsTest {

    /**
     * Reads a view's RelativeLayout BELOW rule, which holds the id of the view it is laid out
     * under, or 0 when the rule is unset.
     */
    private fun below(v: View) = (v.layoutParams as RelativeLayout.LayoutParams).rules[RelativeLayout.BELOW]

    @Test
    fun activityLayoutSitsInBaseLayoutAndErrorButtonReloads() {
        val activity = Robolectric.buildActivity(TestBaseActivity::class.java).setup().get()
        val content = activity.findViewById<View>(R.id.frame_layout)
        assertNotNull(content.findViewById<View>(android.R.id.icon))
        val bar = activity.findViewById<View>(R.id.action_bar_layout_id)
        assertEquals("标题", bar.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(R.id.action_bar_layout_id, below(content))
        // setup runs create through resume, so a count of 1 shows initData ran exactly once while
        // the screen was built.
        assertEquals(1, activity.loads)

        activity.showErrorLayout()
        assertEquals(View.GONE, content.visibility)
        // The refresh button belongs to the error layout that showErrorLayout just showed;
        // clicking it runs initData again and brings the count to 2.
        activity.findViewById<Button>(R.id.btn_refresh).performClick()
        assertEquals(2, activity.loads)

        activity.showDataLayout()
        assertEquals(View.VISIBLE, content.visibility)
        // The button's grandparent is the error container, which must be hidden again once the
        // data layout returns.
        assertEquals(View.GONE, (activity.findViewById<View>(R.id.btn_refresh).parent.parent as View).visibility)
    }

    @Test
    fun theLoadingDialogClosesWithItsActivity() {
        val screen = Robolectric.buildActivity(TestBaseActivity::class.java).setup()
        screen.get().showProgressDialog()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Destroying the activity must dismiss the dialog; the shadow still reports the dialog's
        // state afterwards.
        screen.pause().stop().destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun fragmentShowsItsLayoutThenEmptyLoadingAndErrorLayouts() {
        val activity = Robolectric.buildActivity(TestBaseActivity::class.java).setup().get()
        val fragment = TestBaseFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.frame_layout, fragment).commitNow()
        // Idling the main looper lets work posted while the fragment was created run before its
        // views are inspected.
        shadowOf(Looper.getMainLooper()).idle()
        val root = fragment.requireView()
        val frameContext = root.findViewById<View>(R.id.frame_context)
        assertNotNull(frameContext.findViewById<View>(android.R.id.icon))
        // The bar is found by the id 999, and the content frame's BELOW rule must name the same
        // id.
        val bar = root.findViewById<View>(999)
        assertNotNull(bar.findViewById<View>(R.id.tv_title))
        assertEquals(999, below(frameContext))

        fragment.empty("没有数据")
        assertEquals(View.GONE, frameContext.visibility)
        val desc = root.findViewById<TextView>(R.id.tv_desc)
        assertEquals("没有数据", desc.text.toString())
        val errorFrame = desc.parent.parent as ViewGroup

        fragment.loading()
        // The loading layout takes the empty layout's place in the same frame: the description
        // view is gone and a ProgressBar is the first grandchild.
        assertNull(root.findViewById<View>(R.id.tv_desc))
        assertTrue((errorFrame.getChildAt(0) as ViewGroup).getChildAt(0) is ProgressBar)

        fragment.showErrorLayout()
        root.findViewById<Button>(R.id.btn_refresh).performClick()
        assertEquals(1, fragment.reloads)

        fragment.showDataLayout()
        assertEquals(View.VISIBLE, frameContext.visibility)
        assertEquals(View.GONE, errorFrame.visibility)
    }
}
