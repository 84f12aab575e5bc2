/*
 * Inflates activity_calculator and fetches, in the constructor, the title bar, three rows and a
 * button. The screen then reads them as typed fields.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_calculator.xml, as the Android Gradle plugin would generate it. */
class ActivityCalculatorBinding private constructor(private val rootView: View) : ViewBinding {
    val includeTitle = IncludeTitleBinding.bind(rootView.findViewById(R.id.include_title))
    /**
     * Each row appears as a LinearLayout field paired with a TextView field that shares its id
     * prefix, such as user_gender.
     */
    val userGenderLayout: LinearLayout = rootView.findViewById(R.id.user_gender_layout)
    val userGenderText: TextView = rootView.findViewById(R.id.user_gender_text)
    val userHeightLayout: LinearLayout = rootView.findViewById(R.id.user_height_layout)
    val userHeightText: TextView = rootView.findViewById(R.id.user_height_text)
    val userWidthLayout: LinearLayout = rootView.findViewById(R.id.user_width_layout)
    val userWidthText: TextView = rootView.findViewById(R.id.user_width_text)
    val calculatorBt: Button = rootView.findViewById(R.id.calculator_bt)

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflating with a null parent and attachToRoot false returns the layout's own root,
         * unattached. The root's layout_ attributes from the XML are dropped, and the caller
         * attaches the view itself.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityCalculatorBinding(inflater.inflate(R.layout.activity_calculator, null, false))
    }
}
