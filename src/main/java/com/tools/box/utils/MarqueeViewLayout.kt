/*
 * A FrameLayout with one large single-line TextView, moved by a Runnable that reposts itself every
 * 16 ms. setLoopText sets the words, startLoop restarts the motion from the right edge, and
 * detaching stops it.
 */
package com.tools.box.utils

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** Scrolls its text from the right edge out past the left, over and over. */
class MarqueeViewLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply { textSize = 48f; setSingleLine() }
    private var startTime = 0L

    private val scroll = object : Runnable {
        override fun run() {
            val textWidth = textView.paint.measureText(textView.text.toString())
            // Position comes from elapsed time, not a frame count, so late frames do not slow the
            // loop. At 2500 ms the fraction is 0.5, halfway from width to minus textWidth.
            val fraction = (SystemClock.uptimeMillis() - startTime) % LOOP_MILLIS / LOOP_MILLIS.toFloat()
            textView.translationX = width - fraction * (width + textWidth)
            postDelayed(this, 16)
        }
    }

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    fun setLoopText(text: String?) {
        textView.text = text ?: ""
    }

    fun startLoop() {
        // Removing the Runnable first stops a second startLoop call from running two copies of it.
        removeCallbacks(scroll)
        if (textView.text.isEmpty()) return
        startTime = SystemClock.uptimeMillis()
        post(scroll)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(scroll)
    }

    private companion object {
        const val LOOP_MILLIS = 5000L
    }
}
