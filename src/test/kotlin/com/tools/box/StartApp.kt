/*
 * Looks up whichever activity answers the launcher intent and runs it through setup. It then
 * prints the texts in its window and in each dialog fragment it holds, giving a view of the first
 * screen without a device.
 */
package com.tools.box

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the launcher would, under Robolectric as its host, and prints the texts the
 * first screen shows. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * Walks depth first in child order and drops empty texts; EditText and Button count as
     * TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The !! fails the run if the package has no launcher activity.
        val name = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<FragmentActivity>, launch).setup().get()
        idle()
        println("== $name")
        texts(activity.window.decorView).forEach(::println)
        // Dialog fragments are walked separately because their views live outside the activity's
        // decor view.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            println("== ${dialog.javaClass.simpleName}")
            texts(dialog.requireView()).forEach(::println)
        }
    }
}
