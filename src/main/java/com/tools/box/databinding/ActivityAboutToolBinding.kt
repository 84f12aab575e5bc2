/*
 * Inflates activity_about_tool and looks each view up once, in the constructor. Callers then use
 * typed fields instead of repeated findViewById calls.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_about_tool.xml, as the Android Gradle plugin would generate it. */
class ActivityAboutToolBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Hands the root of the included title bar to IncludeTitleBinding, which looks up back_iv and
     * title_tv inside it.
     */
    val includeTitle = IncludeTitleBinding.bind(rootView.findViewById(R.id.include_title))
    val versionTv: TextView = rootView.findViewById(R.id.version_tv)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityAboutToolBinding(inflater.inflate(R.layout.activity_about_tool, null, false))
    }
}
