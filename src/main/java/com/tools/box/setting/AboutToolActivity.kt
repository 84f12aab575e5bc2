/*
 * Shows an about screen: the title bar's back icon finishes the activity, and the version label
 * shows the version name prefixed with V, so a name of 1.2.0 reads V1.2.0.
 */
package com.tools.box.setting

import android.os.Bundle
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivityAboutToolBinding
import com.tools.box.utils.VersionUtils

class AboutToolActivity : BaseActivity() {
    var binding: ActivityAboutToolBinding? = null
    /**
     * Non-null view of binding; reading it before onCreate assigns binding throws.
     */
    val viewBinding: ActivityAboutToolBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutToolBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.includeTitle.backIv.setOnClickListener {
            finish()
        }
        viewBinding.includeTitle.titleTv.text = "关于我们"
        viewBinding.versionTv.text = "V" + VersionUtils.getVersionName(this)
    }
}
