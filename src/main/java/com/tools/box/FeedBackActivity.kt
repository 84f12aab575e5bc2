/*
 * Shows a feedback form: onCreate inflates the layout, then initView looks up the input box and
 * wires the back arrow to finish and the commit button to showFeedBackLayout.
 */
package com.tools.box

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class FeedBackActivity : AppCompatActivity() {
    var inputFeedBack: EditText? = null

    private fun initView() {
        inputFeedBack = findViewById(R.id.input_feed_back)
        findViewById<ImageView>(R.id.leftBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.commit_feed).setOnClickListener {
            showFeedBackLayout()
        }
    }

    /**
     * Hides the first panel and shows the second; with GONE the first panel also gives up its
     * space.
     */
    private fun showFeedBackLayout() {
        findViewById<LinearLayout>(R.id.feed_back_layout_1).visibility = View.GONE
        findViewById<LinearLayout>(R.id.feed_back_layout_2).visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        initView()
    }
}
