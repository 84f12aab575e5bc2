/*
 * Inflates activity_md5 and gathers the title bar, an input field, two buttons and a result view.
 * The screen can then read the input and write the result without findViewById.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_md5.xml, as the Android Gradle plugin would generate it. */
class ActivityMd5Binding private constructor(private val rootView: View) : ViewBinding {
    val includeTitle = IncludeTitleBinding.bind(rootView.findViewById(R.id.include_title))
    /**
     * All five lookups run in the constructor. The constructor is private, so inflate is the only
     * way to get a binding.
     */
    val edit: EditText = rootView.findViewById(R.id.edit)
    val btn: Button = rootView.findViewById(R.id.btn)
    val clear: Button = rootView.findViewById(R.id.clear)
    val result: TextView = rootView.findViewById(R.id.result)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityMd5Binding(inflater.inflate(R.layout.activity_md5, null, false))
    }
}
