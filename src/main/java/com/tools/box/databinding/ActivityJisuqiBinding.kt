/*
 * Inflates activity_jisuqi and resolves its title bar, two buttons, a reset label and a text view
 * once, in the constructor, for the screen to wire up.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_jisuqi.xml, as the Android Gradle plugin would generate it. */
class ActivityJisuqiBinding private constructor(private val rootView: View) : ViewBinding {
    val includeTitle = IncludeTitleBinding.bind(rootView.findViewById(R.id.include_title))
    val add: Button = rootView.findViewById(R.id.add)
    val remove: Button = rootView.findViewById(R.id.remove)
    /**
     * reset_tv is a TextView, not a Button, but it still takes click listeners like any View.
     */
    val resetTv: TextView = rootView.findViewById(R.id.reset_tv)
    val textview: TextView = rootView.findViewById(R.id.textview)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityJisuqiBinding(inflater.inflate(R.layout.activity_jisuqi, null, false))
    }
}
