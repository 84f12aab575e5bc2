/*
 * Builds its view in code: the wooden fish image above a number. Each tap on the image raises the
 * fragment's count and shows the new value.
 */
package com.tools.box

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The wooden fish: each tap on it counts one more, shown beside it. */
class MuYuTab1 : Fragment() {
    /**
     * This value is kept in the fragment, not in savedInstanceState. A rebuilt view shows the
     * count reached so far, but a recreated fragment starts again at 0.
     */
    private var count = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val countView = TextView(context).apply { textSize = 32f; text = "$count" }
            addView(ImageView(context).apply {
                setImageResource(R.drawable.muyu)
                // The increment comes first, so the first tap shows 1.
                setOnClickListener { countView.text = "${++count}" }
            })
            addView(countView)
        }

    companion object {
        fun fragment(): Fragment = MuYuTab1()
    }
}
