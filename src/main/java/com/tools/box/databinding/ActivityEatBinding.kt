/*
 * Inflates activity_eat, whose only looked-up view is a WebView, and keeps it as a field for the
 * screen.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_eat.xml, as the Android Gradle plugin would generate it. */
class ActivityEatBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Construction fails with a NullPointerException if the layout lacks this id, because the
     * non-null field rejects a null lookup.
     */
    val webview: WebView = rootView.findViewById(R.id.webview)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityEatBinding(inflater.inflate(R.layout.activity_eat, null, false))
    }
}
