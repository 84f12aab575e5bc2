package com.tools.box.setting

import android.os.Bundle
import com.tools.box.R
import com.tools.box.base.BaseActivity
import com.tools.box.databinding.ActivitySettingToolBinding
import com.tools.box.fragment.ToolFragmentProvider

/**
 * @Description: 设置页
 */
class SettingToolActivity : BaseActivity() {

    var binding: ActivitySettingToolBinding? = null
    val viewBinding: ActivitySettingToolBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingToolBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Commits at once, so the fragment is in the container before onCreate returns. Allowing
        // state loss avoids the exception a commit after state is saved would throw. A recreated
        // activity keeps the restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                ToolFragmentProvider.fragment().apply {
                    add(R.id.container, this)
                }
            }.commitNowAllowingStateLoss()
        }
    }
}
