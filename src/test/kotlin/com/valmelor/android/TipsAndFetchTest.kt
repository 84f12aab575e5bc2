/*
 * Covers how the tips overlay activity animates and closes on touch. Also covers both branches of
 * checkedFetch, recording which callback ran.
 */
package com.valmelor.android

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.tools.box.open
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.base_api_net.base_api_bean.bean.BaseResult
import com.valmelor.android.weather.loader.checkedFetch
import com.valmelor.android.wifimaster.TipsSettingActivity
import kotlinx.coroutines.runBlocking
import network.api.model.request.DataRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The tips overlay and the checked fetch. */
@RunWith(RobolectricTestRunner::class)
class TipsAndFetchTest {

    @Test
    fun tipsAnimateUntilTouchedAndDestroyed() {
        // Robolectric plays a repeating animator to its end at the first frames, so no frame is drawn here.
        val controller = Robolectric.buildActivity(TipsSettingActivity::class.java).create().start()
        val activity = controller.get()
        assertTrue(activity.findViewById<ImageView>(R.id.dialog_tips_finger).drawable != null)
        // Only create and start have run, so the animator must already be running before resume.
        assertTrue(activity.animatorSet!!.isStarted)
        // An ACTION_DOWN at (1, 1) on tips_layout is enough to finish the activity.
        activity.findViewById<View>(R.id.tips_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(activity.isFinishing)
        controller.destroy()
        // The field still holds the set after destroy, but the set is no longer running.
        assertFalse(activity.animatorSet!!.isStarted)
    }

    @Test
    fun checkedFetchTakesTheBranchOfThePath() = runBlocking {
        val ran = mutableListOf<String>()
        // The expected path is hidden by the decoder stand-in, which gives "".
        val hit = checkedFetch(DataRequest("", "data", "no"), { ran += "matched" }, { ran += "unmatched" })
        // The matching path returns Success with the request's data.
        assertEquals(BaseResult.Success("data"), hit)
        val miss = checkedFetch(DataRequest("/other", "data", "wrong path"), { ran += "matched" }, { ran += "unmatched" })
        // A different path returns Error with an IOException carrying the request's error message.
        assertEquals("wrong path", ((miss as BaseResult.Error).exception as IOException).message)
        // Each call ran exactly one callback, in call order.
        assertEquals(listOf("matched", "unmatched"), ran)
    }
}
