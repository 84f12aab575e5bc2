/*
 * Shared Robolectric helpers for the tests in this package. They start activities and drain the
 * main looper, find views by type, and read or click ListView rows by their text.
 */
package com.tools.box

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

inline fun <reified T : Activity> open(intent: Intent? = null): T =
    Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

/**
 * Runs all queued main-looper work without advancing the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The class name of the activity this one started last. */
fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

inline fun <reified T : View> View.find(): T? = find(T::class.java)

/**
 * Checks the view itself first, then each child in order, and gives null when nothing matches.
 */
fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

fun ListView.items() = (0 until adapter.count).map { adapter.getItem(it).toString() }

/**
 * An absent name gives index -1, the clicked view is null and the id is 0.
 */
fun ListView.click(name: String) = performItemClick(null, items().indexOf(name), 0)

/** How many fragments show once the activity is recreated, as on rotation. */
inline fun <reified T : FragmentActivity> shownAfterRecreate() = Robolectric.buildActivity(T::class.java).setup()
    .recreate().get().supportFragmentManager.fragments.count { it.isVisible }
