/*
 * Inflates activity_tools_web_view and holds its back icon, title text and WebView, each fetched
 * once in the constructor.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_tools_web_view.xml, as the Android Gradle plugin would generate it. */
class ActivityToolsWebViewBinding private constructor(private val rootView: View) : ViewBinding {
    val webBackIv: ImageView = rootView.findViewById(R.id.web_back_iv)
    val webviewTitle: TextView = rootView.findViewById(R.id.webview_title)
    /**
     * This binding only finds the WebView. It applies no settings and no clients to it.
     */
    val webviewContent: WebView = rootView.findViewById(R.id.webview_content)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityToolsWebViewBinding(inflater.inflate(R.layout.activity_tools_web_view, null, false))
    }
}
