/*
 * Shows one web page under a title bar with a back icon that closes the screen. start packs the
 * title and address into the Intent under private keys, and initView reads them back once the
 * layout is inflated. JavaScript, DOM storage and window opening are switched on, zoom is off and
 * the layout is single-column.
 */
package com.tools.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import com.tools.box.databinding.ActivityToolsWebViewBinding

class ToolsWebViewActivity : AppCompatActivity() {

    /**
     * Set in onCreate before initView runs, so the binding block below always has a value.
     */
    private var binding: ActivityToolsWebViewBinding? = null
    private fun initView() {
        val title = intent.getStringExtra(TITLE_KEY)
        val url = intent.getStringExtra(URL_KEY)
        // TextUtils.isEmpty is true for null as well as "", so the url!! below cannot throw. This
        // early return also skips wiring the back icon, leaving a blank screen.
        if (TextUtils.isEmpty(url)) return
        binding?.apply {
            webBackIv.setOnClickListener { finish() }
            // A missing title extra shows as an empty title.
            webviewTitle.text = title ?: ""
            val settings = webviewContent.settings
            settings.javaScriptCanOpenWindowsAutomatically = true//支持自动打开新窗口
            settings.javaScriptEnabled = true// 启动javascript
            settings.domStorageEnabled = true//开启DOM Storage(网页的缓存)
            settings.setSupportZoom(false)//不支持缩放
            settings.builtInZoomControls = false//隐藏缩放控件
            settings.useWideViewPort = false
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //自适应屏幕
            settings.loadWithOverviewMode = true
            webviewContent.loadUrl(url!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsWebViewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initView()
    }

    companion object {
        /**
         * The keys are private, so start is the way to build an Intent this screen can read.
         */
        private const val TITLE_KEY = "webTitle"
        private const val URL_KEY = "webUrl"
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, ToolsWebViewActivity::class.java)
            intent.putExtra(TITLE_KEY, title)
            intent.putExtra(URL_KEY, url)
            context.startActivity(intent)
        }
    }
}
