/*
 * Opens a web page in a WebView, taking its address from the Intent extra named by getKeyExtra and
 * enabling JavaScript before loading it.
 */
package com.tools.box.tools

import android.annotation.SuppressLint
import android.os.Bundle
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityEatBinding

/**
 * @Description: 吃什么页
 */
class EatActivity : BaseActivity() {
    var binding: ActivityEatBinding? = null
    val viewBinding: ActivityEatBinding
        get() = binding!!
    var url = ""
    companion object EatCompanion {
        private val KEY_EXTRA = "KEY" // 路径
        fun getKeyExtra(): String {
            return KEY_EXTRA
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEatBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        if (intent != null) {
            // A missing extra yields the string null, since toString is called on the nullable
            // result.
            url = intent.getStringExtra(KEY_EXTRA).toString()
        }
        loadWebPage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage() {
        // Set before loadUrl so scripts run on the first page load.
        viewBinding.webview.settings.javaScriptEnabled = true
        viewBinding.webview.loadUrl(url)
    }
}
