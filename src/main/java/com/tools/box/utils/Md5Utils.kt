/*
 * Hashes with the JDK's MD5. %02x keeps leading zeros, so the 16-byte digest always gives 32 hex
 * characters.
 */
package com.tools.box.utils

import java.security.MessageDigest

object Md5Utils {
    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
