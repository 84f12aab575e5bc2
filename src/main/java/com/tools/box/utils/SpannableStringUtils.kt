/*
 * A chain-style builder: append records where the new segment starts, and color or setClickSpan
 * spans from there to the current end.
 */
package com.tools.box.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

object SpannableStringUtils {

    /** Each color or setClickSpan call styles the segment appended last. */
    class Builder {
        private val text = SpannableStringBuilder()
        private var start = 0

        fun append(segment: CharSequence): Builder {
            start = text.length
            text.append(segment)
            return this
        }

        /**
         * Calling color twice after one append stacks two spans on the same segment, and the one
         * set later wins.
         */
        fun color(color: Int): Builder = span(ForegroundColorSpan(color))

        fun setClickSpan(span: ClickableSpan): Builder = span(span)

        private fun span(what: Any): Builder {
            text.setSpan(what, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * Returns the live builder, not a copy, so later calls on this Builder also change the
         * returned text.
         */
        fun build(): SpannableStringBuilder = text
    }
}
