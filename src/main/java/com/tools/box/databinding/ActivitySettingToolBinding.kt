/*
 * Inflates activity_setting_tool and looks up no child views. Callers get only the root, which
 * they can pass to setContentView or search themselves.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_setting_tool.xml, as the Android Gradle plugin would generate it. */
class ActivitySettingToolBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivitySettingToolBinding(inflater.inflate(R.layout.activity_setting_tool, null, false))
    }
}
