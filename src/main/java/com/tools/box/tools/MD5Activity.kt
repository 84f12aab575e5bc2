/*
 * Hashes the typed text with Md5Utils.md5 when the button is tapped and shows the result; clear
 * empties both the input and the result.
 */
package com.tools.box.tools

import android.os.Bundle
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityMd5Binding
import com.tools.box.utils.Md5Utils

class MD5Activity : BaseActivity() {

    var binding: ActivityMd5Binding? = null
    val viewBinding: ActivityMd5Binding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMd5Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.includeTitle.titleTv.text = "生成MD5"
        viewBinding.includeTitle.backIv.setOnClickListener { finish() }
        viewBinding.clear.setOnClickListener {
            viewBinding.edit.setText("")
            viewBinding.result.text = ""
        }
        viewBinding.btn.setOnClickListener {
            // Reads the input at tap time, so later edits leave the shown result unchanged until
            // the next tap; an empty input is still passed through.
            val result = Md5Utils.md5(viewBinding.edit.text.toString())
            viewBinding.result.text = result
        }
    }
}
