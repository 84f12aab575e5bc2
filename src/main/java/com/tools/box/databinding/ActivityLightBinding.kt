/*
 * Inflates activity_light and resolves the shared title bar and one TextView, each looked up a
 * single time when the binding is built.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_light.xml, as the Android Gradle plugin would generate it. */
class ActivityLightBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The include's root must carry the id include_title, because that is the view handed to
     * IncludeTitleBinding.
     */
    val includeTitle = IncludeTitleBinding.bind(rootView.findViewById(R.id.include_title))
    val lightTv: TextView = rootView.findViewById(R.id.light_tv)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityLightBinding(inflater.inflate(R.layout.activity_light, null, false))
    }
}
