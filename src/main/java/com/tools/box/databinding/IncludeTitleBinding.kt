/*
 * Wraps a title bar that is already inflated, handed over by the parent binding, and finds its
 * back icon and title text inside it.
 */
package com.tools.box.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/include_title.xml, as the Android Gradle plugin would generate it. */
class IncludeTitleBinding private constructor(private val rootView: View) : ViewBinding {
    val backIv: ImageView = rootView.findViewById(R.id.back_iv)
    val titleTv: TextView = rootView.findViewById(R.id.title_tv)

    override fun getRoot() = rootView

    companion object {
        /**
         * There is only bind and no inflate: the view must come from a layout that includes the
         * title bar.
         */
        @JvmStatic fun bind(view: View) = IncludeTitleBinding(view)
    }
}
