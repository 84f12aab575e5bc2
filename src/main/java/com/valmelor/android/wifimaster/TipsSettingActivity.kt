/*
 * Shows a tips screen where a finger image pulses in an endless loop, and closes the screen on the
 * first touch of the tips layout. onCreate inflates the layout, then setupTipsViews starts the
 * animation and installs the touch listener. The animation is kept in a field so onDestroy can
 * cancel it.
 */
package com.valmelor.android.wifimaster

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.base_api_keep.StringDecoder

class TipsSettingActivity : AppCompatActivity() {

    /**
     * Null until startFingerAnimation runs; onDestroy cancels whatever set it holds.
     */
    var animatorSet: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips_setting)
        setupTipsViews()
    }

    private fun setupTipsViews() {
        val fingerImg = findViewById<ImageView>(R.id.dialog_tips_finger)
        startFingerAnimation(fingerImg)

        findViewById<FrameLayout>(R.id.tips_layout).setOnTouchListener { _, _ ->
            finish()
            // Returning false leaves the event unconsumed, but finish is already called on the
            // first event, such as ACTION_DOWN.
            false
        }
    }

    private fun startFingerAnimation(fingerImg: ImageView) {
        // decoded values are not used
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Goes from 1 to 1.3 in 800 ms and back in reverse, so one pulse takes 1600 ms and repeats
        // forever.
        val speedUp1 = ObjectAnimator.ofFloat(fingerImg, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1F, 1.3F).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        val speedUp2 = ObjectAnimator.ofFloat(fingerImg, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1F, 1.3F).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        animatorSet = AnimatorSet().apply {
            // with makes both animators start together.
            play(speedUp1).with(speedUp2)
        }
        animatorSet?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the INFINITE repeat would keep running after the activity is gone.
        animatorSet?.cancel()
    }
}
