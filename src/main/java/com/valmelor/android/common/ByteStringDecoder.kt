/*
 * Stand-in for the decoder of the strings this module hides. The hidden strings stay hidden:
 * it decodes nothing and returns an empty string whatever it is given.
 */
package com.valmelor.android.common

/**
 * Holds no state, so decode needs no instance or setup and repeated calls agree.
 */
object ByteStringDecoder {
    fun decode(data: ByteArray, key: ByteArray): String = ""
}
