/*
 * Inflates activity_policy_tools, which has its own back icon and title instead of the
 * include_title bar, plus a WebView, all found once.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_policy_tools.xml, as the Android Gradle plugin would generate it. */
class ActivityPolicyToolsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Uses the same ids as IncludeTitleBinding's back_iv and title_tv, but looks them up directly
     * in this tree.
     */
    val backIv: ImageView = rootView.findViewById(R.id.back_iv)
    val titleTv: TextView = rootView.findViewById(R.id.title_tv)
    val webview: WebView = rootView.findViewById(R.id.webview)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityPolicyToolsBinding(inflater.inflate(R.layout.activity_policy_tools, null, false))
    }
}
