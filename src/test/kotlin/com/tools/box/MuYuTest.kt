/*
 * Checks that each of the wooden fish screen's three tabs marks one image selected and keeps
 * exactly one fragment not hidden, switching fragments by hiding rather than removing them.
 */
package com.tools.box

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wooden fish and its three tabs. */
@RunWith(RobolectricTestRunner::class)
class MuYuTest {

    private fun MuYuActivity.selected() = listOf(R.id.main_select_img1, R.id.main_select_img2, R.id.main_select_img3)
        .map { findViewById<View>(it).isSelected }

    /**
     * single fails unless exactly one fragment is not hidden.
     */
    private fun MuYuActivity.shown() = supportFragmentManager.fragments.single { !it.isHidden }

    @Test
    fun tabsShowTheirFragmentAndHideTheOthers() {
        val activity = open<MuYuActivity>()
        assertEquals(listOf(true, false, false), activity.selected())
        val fish = activity.shown()
        val fishView = fish.requireView()
        // Each tap on the first ImageView counts one, and the count shows in the first TextView.
        repeat(3) { fishView.find<ImageView>()!!.performClick() }
        assertEquals("3", fishView.find<TextView>()!!.text.toString())

        activity.findViewById<View>(R.id.main_select_tab2).performClick()
        assertEquals(listOf(false, true, false), activity.selected())
        // The first tab's fragment is hidden, not removed, since the same instance reports
        // isHidden.
        assertEquals(true, fish.isHidden)
        // The second tab's list has nine rows, and the third tab's first row reads 关于我们.
        assertEquals(9, activity.shown().requireView().find<ListView>()!!.adapter.count)

        activity.findViewById<View>(R.id.main_select_tab3).performClick()
        assertEquals(listOf(false, false, true), activity.selected())
        assertEquals("关于我们", activity.shown().requireView().find<ListView>()!!.adapter.getItem(0).toString())

        activity.findViewById<View>(R.id.main_select_tab1).performClick()
        assertEquals(listOf(true, false, false), activity.selected())
        // Returning to the first tab shows a MuYuTab1 again.
        assertEquals(MuYuTab1::class.java, activity.shown().javaClass)
    }
}
