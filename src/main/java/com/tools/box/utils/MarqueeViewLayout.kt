package com.tools.box.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

/** Scrolls its text from the right edge out past the left, over and over. */
class MarqueeViewLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply { textSize = 48f; setSingleLine() }
    private var animator: ValueAnimator? = null

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
    }

    fun setLoopText(text: String?) {
        textView.text = text ?: ""
    }

    fun startLoop() {
        animator?.cancel()
        if (textView.text.isEmpty()) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val textWidth = textView.paint.measureText(textView.text.toString())
                textView.translationX = width - it.animatedFraction * (width + textWidth)
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
