package com.valmelor.android.camera.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The focus marker over the camera preview. */
class FocusImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
