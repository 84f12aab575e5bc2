/*
 * Inflates activity_welcome and finds one TextView, version_tv. ActivityAboutToolBinding uses the
 * same id in its own layout.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_welcome.xml, as the Android Gradle plugin would generate it. */
class ActivityWelcomeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Ids are looked up per tree, so this finds the view only within the welcome layout.
     */
    val versionTv: TextView = rootView.findViewById(R.id.version_tv)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityWelcomeBinding(inflater.inflate(R.layout.activity_welcome, null, false))
    }
}
