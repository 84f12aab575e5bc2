/*
 * Builds styled text through a small DSL. Each addText appends a piece and runs its style block on
 * that piece, and the finished text replaces the TextView's text.
 */
package com.tools.box.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** addText(textView) { addText(text) { color("#rrggbb") } } writes the styled pieces into the view. */
object SpanTextHelper {

    class Span(private val text: SpannableStringBuilder, private val start: Int) {
        fun color(color: String) {
            // Colors from start to the current end, which is just the piece. For example, after
            // "Hello", adding " you" colors 5 to 9. A malformed color string makes parseColor
            // throw.
            text.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class Builder {
        val text = SpannableStringBuilder()

        fun addText(piece: CharSequence, style: Span.() -> Unit = {}) {
            val start = text.length
            text.append(piece)
            Span(text, start).style()
        }
    }

    fun addText(textView: TextView, block: Builder.() -> Unit) {
        textView.text = Builder().apply(block).text
    }
}
