/*
 * Gives the settings screen a ListView of four entries built with the same Tool helpers as the
 * home list. Two start activities, and two call ToolsWebViewActivity.start with a title and a URL
 * from AppConfig.
 */
package com.tools.box.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tools.box.AppConfig
import com.tools.box.FeedBackActivity
import com.tools.box.ToolsWebViewActivity
import com.tools.box.setting.AboutToolActivity

/** The settings list: about, the two agreements and feedback. */
class SettingListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        toolListView(requireContext(), listOf(
            screen<AboutToolActivity>("关于我们"),
            Tool("用户协议") { ToolsWebViewActivity.start(it, "用户协议", AppConfig.getUserAgreementUrl()) },
            Tool("隐私政策") { ToolsWebViewActivity.start(it, "隐私政策", AppConfig.getPrivacyUrl()) },
            screen<FeedBackActivity>("意见反馈"),
        ))
}

object ToolFragmentProvider {
    /** A new settings list each call, as each screen adds it to its own container. */
    fun fragment(): Fragment = SettingListFragment()
}
