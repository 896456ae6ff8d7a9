/*
 * Finds the launcher activity through the package manager rather than naming it, starts it with
 * StandInServer listening, and walks its whole view tree. The test passes when the collected texts
 * and hints include the amount hint, the Submit label and the labels of the UPI apps.
 */
package com.torrelin.user.mjgroup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StandInServer

// The app's start: with the stand-in server running, launches the activity that the manifest
// names as launcher and prints the texts and hints that the screen shows.
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun startsOnTheUpiScreen() {
        val server = StandInServer.atBaseUrl()
        try {
            val context = RuntimeEnvironment.getApplication()
            // The launch intent comes from the manifest's launcher entry, so this test follows the
            // manifest if that entry changes.
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(launcher, launch).setup().get()
            val shown = mutableListOf<String>()
            collect(activity.window.decorView, shown)
            println("The screen shows:\n  " + shown.joinToString("\n  "))
            assertTrue(shown.containsAll(listOf("hint: Amount", "Submit", "Pay with any UPI app",
                "Paytm", "Google Pay", "PhonePe", "BHIM")))
        } finally {
            server.stop()
        }
    }

    private fun collect(view: View, shown: MutableList<String>) {
        if (view is TextView) {
            if (view.text.isNotEmpty()) shown += view.text.toString()
            if (!view.hint.isNullOrEmpty()) shown += "hint: " + view.hint
        }
        // Depth first, so texts are collected in the order the views sit in the tree.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), shown)
    }
}
