/*
 * Stand-in for the options picker library, which no registry here serves. Only the members the
 * app calls: a plain dialog that lists the items and hands the chosen index to the listener.
 */
package com.bigkoo.pickerview

import android.app.AlertDialog
import android.content.Context
import android.view.View

class OptionsPickerView<T> private constructor(
    private val context: Context,
    private val listener: OnOptionsSelectListener,
) {
    fun interface OnOptionsSelectListener {
        fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?)
    }

    class Builder(private val context: Context, private val listener: OnOptionsSelectListener) {
        fun <T> build() = OptionsPickerView<T>(context, listener)
    }

    private var items: List<T> = emptyList()

    fun setPicker(items: List<T>) {
        this.items = items
    }

    /**
     * A tap reports its row at once, where the library's wheel reports only on confirm.
     */
    fun show() {
        AlertDialog.Builder(context)
            .setItems(items.map { it.toString() }.toTypedArray()) { _, which -> listener.onOptionsSelect(which, 0, 0, null) }
            .show()
    }
}
