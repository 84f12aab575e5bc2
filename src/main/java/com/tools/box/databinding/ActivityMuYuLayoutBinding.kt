/*
 * Inflates activity_mu_yu_layout and resolves one FrameLayout plus three tab rows, numbered 1 to
 * 3. Each row is a LinearLayout with its own ImageView.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_mu_yu_layout.xml, as the Android Gradle plugin would generate it. */
class ActivityMuYuLayoutBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * This binding only looks the FrameLayout up; nothing here adds children to it.
     */
    val muyuLayout: FrameLayout = rootView.findViewById(R.id.muyu_layout)
    /**
     * Tab n's LinearLayout and ImageView share the suffix n. Code that walks tabs 1 to 3 can pair
     * each row with its image by that number.
     */
    val mainSelectTab1: LinearLayout = rootView.findViewById(R.id.main_select_tab1)
    val mainSelectImg1: ImageView = rootView.findViewById(R.id.main_select_img1)
    val mainSelectTab2: LinearLayout = rootView.findViewById(R.id.main_select_tab2)
    val mainSelectImg2: ImageView = rootView.findViewById(R.id.main_select_img2)
    val mainSelectTab3: LinearLayout = rootView.findViewById(R.id.main_select_tab3)
    val mainSelectImg3: ImageView = rootView.findViewById(R.id.main_select_img3)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityMuYuLayoutBinding(inflater.inflate(R.layout.activity_mu_yu_layout, null, false))
    }
}
