/*
 * Opens a dialog that holds only a spinner.
 */
package com.tools.box.utils

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

object LoadingDialogHelper {
    /** The dialog that show opened last. */
    lateinit var dialog: Dialog

    fun show(context: Context) {
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            // Back presses and outside taps do not close it, so it stays up until code dismisses
            // dialog.
            setCancelable(false)
            show()
        }
    }
}
