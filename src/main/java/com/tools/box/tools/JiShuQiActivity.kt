/*
 * A tap counter: add and remove step one shared count up or down, reset sets it to zero, and each
 * handler then writes the count into the text view.
 */
package com.tools.box.tools

import android.os.Bundle
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityJisuqiBinding

class JiShuQiActivity : BaseActivity() {

    var binding: ActivityJisuqiBinding? = null
    val viewBinding: ActivityJisuqiBinding
        get() = binding!!
    /**
     * Not saved across recreation, and it may go below zero; three adds and five removes show -2.
     */
    var count = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJisuqiBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.includeTitle.backIv.setOnClickListener { finish() }
        viewBinding.includeTitle.titleTv.text = "计数器"
        viewBinding.add.setOnClickListener {
            count += 1
            viewBinding.textview.text = count.toString()
        }
        viewBinding.remove.setOnClickListener {
            count -= 1
            viewBinding.textview.text = count.toString()
        }
        viewBinding.resetTv.setOnClickListener {
            count = 0
            viewBinding.textview.text = count.toString()
        }

    }
}
