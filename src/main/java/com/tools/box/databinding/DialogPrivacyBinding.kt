/*
 * Inflates dialog_privacy and resolves three TextViews and two Buttons once. The dialog using this
 * binding reads them as typed fields.
 */
package com.tools.box.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.box.R

/** View binding of layout/dialog_privacy.xml, as the Android Gradle plugin would generate it. */
class DialogPrivacyBinding private constructor(private val rootView: View) : ViewBinding {
    val titleTv: TextView = rootView.findViewById(R.id.title_tv)
    val welcomTv: TextView = rootView.findViewById(R.id.welcom_tv)
    val contentTv: TextView = rootView.findViewById(R.id.content_tv)
    /**
     * Field names follow the ids agreen and not_agreen exactly as written, and code must use those
     * names.
     */
    val agreen: Button = rootView.findViewById(R.id.agreen)
    val notAgreen: Button = rootView.findViewById(R.id.not_agreen)

    override fun getRoot() = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogPrivacyBinding(inflater.inflate(R.layout.dialog_privacy, null, false))
    }
}
