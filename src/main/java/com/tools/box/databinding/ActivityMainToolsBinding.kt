/*
 * Inflates activity_main_tools and exposes a FrameLayout named container plus two ImageViews, each
 * found once in the constructor.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_main_tools.xml, as the Android Gradle plugin would generate it. */
class ActivityMainToolsBinding private constructor(private val rootView: View) : ViewBinding {
    val container: FrameLayout = rootView.findViewById(R.id.container)
    val homeSetting: ImageView = rootView.findViewById(R.id.home_setting)
    val search: ImageView = rootView.findViewById(R.id.search)

    override fun getRoot() = rootView

    companion object {
        /**
         * Each inflate call builds a new view tree and a new binding; nothing is cached between
         * calls.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityMainToolsBinding(inflater.inflate(R.layout.activity_main_tools, null, false))
    }
}
