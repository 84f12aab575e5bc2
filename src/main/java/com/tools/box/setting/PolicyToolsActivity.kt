/*
 * Shows a titled web page whose title and address come from Intent extras. Callers put them under
 * the keys returned by the companion getters, and onCreate reads them once, sets the title and
 * loads the address into the WebView.
 */
package com.tools.box.setting

import android.os.Bundle
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityPolicyToolsBinding

class PolicyToolsActivity : BaseActivity() {

    var binding: ActivityPolicyToolsBinding? = null
    val viewBinding: ActivityPolicyToolsBinding
        get() = binding!!
    var pageTitle = ""
    var pageUrl = ""

    companion object PolicyToolsCompanion {
        private val TITLE_KEY = "TITLE" // 标题
        private val CONTENT_KEY = "CONTENT" // 网页

        fun getTitleKey(): String {
            return TITLE_KEY
        }

        fun getContentKey(): String {
            return CONTENT_KEY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyToolsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        if (intent != null) {
            // An absent extra becomes the string null through toString, which is then shown as the
            // title or passed to loadUrl.
            pageTitle = intent.getStringExtra(TITLE_KEY).toString()
            pageUrl = intent.getStringExtra(CONTENT_KEY).toString()
        }

        viewBinding.backIv.setOnClickListener {
            finish()
        }
        viewBinding.titleTv.text = pageTitle
        viewBinding.webview.loadUrl(pageUrl)
    }

}
