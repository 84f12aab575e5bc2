/*
 * A plain Dialog laid out in code: a padded TextView over a row of two equal-width buttons.
 * contentView lets callers set the text, and setConfirmListener sets who hears the choice.
 */
package com.tools.box.utils

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A text and two buttons, 取消 and 确定; each tells the listener and closes the dialog. */
class TipsTextDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    interface ConfirmListener {
        fun onCancel()
        fun onConfirm(txt: String)
    }

    private val content = TextView(context).apply { setPadding(48, 48, 48, 48) }
    /**
     * Null until setConfirmListener is called; a button pressed before then only closes the
     * dialog.
     */
    private var listener: ConfirmListener? = null

    init {
        val buttons = LinearLayout(context)
        fun button(text: String, action: () -> Unit) = buttons.addView(Button(context).apply {
            this.text = text
            setOnClickListener { action(); dismiss() }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        button("取消") { listener?.onCancel() }
        // Passes back the text shown at that moment, including any change made through
        // contentView.
        button("确定") { listener?.onConfirm(content.text.toString()) }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(content)
            addView(buttons)
        })
    }

    fun contentView(): TextView = content

    fun setConfirmListener(listener: ConfirmListener) {
        this.listener = listener
    }
}
