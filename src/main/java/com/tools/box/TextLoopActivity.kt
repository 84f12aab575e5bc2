/*
 * Shows a scrolling marquee: onCreate inflates the layout, then initView hands the "inputText"
 * intent extra to the marquee view and starts its loop.
 */
package com.tools.box

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tools.box.utils.MarqueeViewLayout

/** 跑马灯 */
class TextLoopActivity : AppCompatActivity() {

    private fun initView() {
        val inputText = intent.getStringExtra("inputText")
        findViewById<MarqueeViewLayout>(R.id.marqueeView).run {
            setLoopText(inputText)
            startLoop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_loop2)
        initView()
    }

}
