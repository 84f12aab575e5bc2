/*
 * A ClickableSpan that draws its text without an underline, plus a Builder that appends a piece of
 * text and covers exactly that piece with the span.
 */
package com.tools.box.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A clickable span drawn without the underline. */
class NoUnderlineSpan(private val onClick: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        // super.updateDrawState is not called, so the link color is not applied either and the
        // text keeps its normal color.
        ds.isUnderlineText = false
    }

    /** append(text) adds plain text; append(text) { } adds it with a NoUnderlineSpan running the block. */
    class Builder : SpannableStringBuilder() {
        fun append(text: CharSequence, onClick: () -> Unit): Builder {
            val start = length
            append(text)
            // With EXCLUSIVE_EXCLUSIVE, text appended later does not join this span.
            setSpan(NoUnderlineSpan(onClick), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }
    }
}
