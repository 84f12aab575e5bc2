/*
 * Returns a new HomeFragment on every call; nothing is cached.
 */
package com.tools.box.fragment

import androidx.fragment.app.Fragment

/** MuYuActivity's second tab: the tool list HomeFragment shows. */
object ToolTab2 {
    fun fragment(): Fragment = HomeFragment.newInstance()
}
