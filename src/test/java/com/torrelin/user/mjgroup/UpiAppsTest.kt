/*
 * Tests the UPI app buttons and the screen's result handling, with no server and no login key.
 * Installed apps are simulated by registering activities in Robolectric's package manager, and
 * each click's intent is read back from the shadow's queue of activities started for a result. The
 * last test feeds a result back to the chooser, with and without data, to check what gets toasted.
 */
package com.torrelin.user.mjgroup

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.Button
import com.torrelin.user.mjgroup.Activities.Home.UPI.UpisActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The UPI app buttons, with Robolectric's package manager standing in for the installed apps.
@RunWith(RobolectricTestRunner::class)
class UpiAppsTest {
    /**
     * Building the screen makes no server call, so none is started here.
     */
    private fun upiScreen() = Robolectric.buildActivity(UpisActivity::class.java).setup().get()

    @Test
    fun anyUpiAppButtonStartsAChooserForAResult() {
        val activity = upiScreen()
        activity.findViewById<Button>(R.id.btnTest1).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        @Suppress("DEPRECATION")
        val payment = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the part before the query is compared, so the check does not depend on the
        // payment's parameters.
        assertEquals("upi://pay", payment.dataString!!.substringBefore("?"))
    }

    @Test
    fun appButtonSendsThePaymentToThatAppOnlyWhenInstalled() {
        val phonePe = ComponentName("com.phonepe.app", "com.phonepe.app.PayActivity")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registering an activity that handles VIEW on the upi scheme makes the package manager
        // report com.phonepe.app as installed.
        packages.addActivityIfNotPresent(phonePe)
        packages.addIntentFilterForActivity(phonePe, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("upi") })
        val activity = upiScreen()

        activity.findViewById<Button>(R.id.btnTest4).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, started.requestCode)
        assertEquals("com.phonepe.app", started.intent.`package`)
        assertEquals("upi", started.intent.data!!.scheme)

        // btnTest2's app is not registered, so no intent is started; the null also shows that the
        // btnTest4 intent was already taken off the queue.
        activity.findViewById<Button>(R.id.btnTest2).performClick()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun upiAppsAnswerIsToastedWhenItHasData() {
        val activity = upiScreen()
        activity.findViewById<Button>(R.id.btnTest1).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        // With null data nothing is toasted; a Status extra is toasted as it was given.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null)
        assertNull(ShadowToast.getTextOfLatestToast())
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
        assertEquals("SUCCESS", ShadowToast.getTextOfLatestToast())
    }
}
