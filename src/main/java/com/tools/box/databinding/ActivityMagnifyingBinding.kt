/*
 * Inflates activity_magnifying and keeps a FrameLayout and a SeekBar. Unlike most bindings here,
 * it has no shared title bar.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/activity_magnifying.xml, as the Android Gradle plugin would generate it. */
class ActivityMagnifyingBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * This binding only looks the container up. It adds no children, so any content is added at
     * run time by the code using it.
     */
    val cameraLayout: FrameLayout = rootView.findViewById(R.id.camera_layout)
    val seekBar: SeekBar = rootView.findViewById(R.id.seek_bar)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityMagnifyingBinding(inflater.inflate(R.layout.activity_magnifying, null, false))
    }
}
