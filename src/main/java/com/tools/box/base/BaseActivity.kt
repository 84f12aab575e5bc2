/*
 * Base class for the app's screens. Its one helper lets a screen's content run under a see-through
 * status bar, which stays visible.
 */
package com.tools.box.base

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    /** Draws the content behind a transparent status bar. */
    fun immersionStatusBar() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
