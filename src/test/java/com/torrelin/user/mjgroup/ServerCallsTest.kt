/*
 * Runs UpisActivity and the Retrofit login calls against a StandInServer that is started before
 * each test and stopped after it. The screen tests store a login key, open the screen, type an
 * amount and click Submit; the reply comes back through Volley on the paused main looper, so
 * idleUntil runs that looper until the expected field or toast appears. The login test instead
 * calls execute(), which blocks on the test thread and needs no looper.
 */
package com.torrelin.user.mjgroup

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torrelin.user.mjgroup.Activities.Home.UPI.StatusActivity
import com.torrelin.user.mjgroup.Activities.Home.UPI.UpisActivity
import com.torrelin.user.mjgroup.ApiTools.ApiInfo
import com.torrelin.user.mjgroup.ApiTools.ApiInterface
import com.torrelin.user.mjgroup.ApiTools.AppInfo
import com.torrelin.user.mjgroup.ApiTools.RetrofitClient
import com.torrelin.user.mjgroup.ApiTools.TokenInfo
import com.torrelin.user.mjgroup.MODELS.Login.LoginPost
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer

// The calls that reach a server, run against the stand-in on this machine.
@RunWith(RobolectricTestRunner::class)
class ServerCallsTest {
    /**
     * Set in startServer before each test runs.
     */
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.atBaseUrl()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun signedInUpiScreen(): UpisActivity {
        // The key is saved before the screen is built; StandInServer refuses an order whose TOKEN
        // field is empty.
        TokenInfo.setSharedPreferences(RuntimeEnvironment.getApplication(), AppInfo.login_key, "key-1")
        return Robolectric.buildActivity(UpisActivity::class.java).setup().get()
    }

    private fun submit(activity: UpisActivity, amount: String) {
        activity.findViewById<EditText>(R.id.etAmt).setText(amount)
        activity.findViewById<Button>(R.id.btn_submit_link).performClick()
    }

    /**
     * Returns null if no toast appeared within idleUntil's time.
     */
    private fun toastAfterServer(): String? {
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun submitTakesTheUpiOrderFromTheServer() {
        val activity = signedInUpiScreen()
        submit(activity, "250")
        assertTrue(ApiInfo.dialog!!.isShowing)
        idleUntil { activity.TXNID != "" }
        assertFalse(ApiInfo.dialog!!.isShowing)
        assertEquals("250", activity.AMOUNT)
        // The server makes up these values for each order (the reference holds a random part), so
        // only that they are non-empty is checked.
        for (value in listOf(activity.UPI_VPA, activity.UPI_NAME, activity.TXNREFID,
                activity.MERCHANTCODE, activity.DESCRIPTION)) assertTrue(value.isNotEmpty())
        activity.findViewById<Button>(R.id.btnTest1).performClick()
        @Suppress("DEPRECATION")
        val link = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!
        assertEquals(activity.UPI_VPA, link.getQueryParameter("pa"))
        assertEquals("250", link.getQueryParameter("am"))
    }

    @Test
    fun submitToastsTheServersRefusal() {
        // An empty amount parses to no number, which counts as 0 and is not above zero, so the
        // server's refusal is what gets toasted.
        submit(signedInUpiScreen(), "")
        assertEquals("Enter an amount above zero", toastAfterServer())
    }

    @Test
    fun submitWithNoServerToastsAnError() {
        // Stopping the server before the click makes the request fail to connect, which takes the
        // screen's error path.
        server.stop()
        val activity = signedInUpiScreen()
        submit(activity, "250")
        assertEquals("Error !!", toastAfterServer())
        assertFalse(ApiInfo.dialog!!.isShowing)
    }

    @Test
    fun upiResultIsToastedAndReportedToTheServer() {
        val activity = signedInUpiScreen()
        for ((status, text) in listOf(TransactionStatus.SUCCESS to "Success",
                TransactionStatus.FAILURE to "Failed", TransactionStatus.SUBMITTED to "Pending | Submitted")) {
            // Resetting the toasts for each status makes the count start at zero, so a count above
            // 1 means the server's reply to the report was toasted after the status toast.
            ShadowToast.reset()
            activity.onTransactionCompleted(TransactionDetails("TXN9", "REF9", "250", status))
            assertEquals(text, ShadowToast.getTextOfLatestToast())
            idleUntil { ShadowToast.shownToastCount() > 1 }
            // The enum's name is sent as STATUS, so, for SUCCESS, the reply reads "Report SUCCESS
            // for TXN9 noted: no payment received".
            assertEquals("Report $status for TXN9 noted: no payment received", ShadowToast.getTextOfLatestToast())
        }
        activity.onTransactionCancelled()
        assertEquals("Cancelled by user", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paytmResultOpensTheStatusScreenOrToastsTheRefusal() {
        val activity = signedInUpiScreen()
        // For a non-empty order id the server answers status "1", which opens StatusActivity;
        // building that activity from the started intent shows the message the intent carried.
        activity.HitPaytmResponseCallback("ORD7")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StatusActivity::class.java.name, started.component!!.className)
        val status = Robolectric.buildActivity(StatusActivity::class.java, started).setup().get()
        assertEquals("Order ORD7 is not paid", status.findViewById<TextView>(R.id.txt_message).text)

        activity.HitPaytmResponseCallback("")
        assertEquals("No order id given", toastAfterServer())
    }

    @Test
    fun loginSendsTheCredentialsAndParsesTheReplies() {
        val api = RetrofitClient.buildService(ApiInterface::class.java)
        val login = api.HitLoginApi(LoginPost("asha", "secret")).execute().body()!!
        assertEquals("1", login.status)
        assertEquals("asha", login.MemberName)
        // The login key is a random UUID and the member ID comes from a hash of the username, so
        // only that they are present is checked.
        for (value in listOf(login.login_key, login.user_type, login.MemberID)) assertFalse(value.isNullOrEmpty())
        assertEquals("Welcome asha", api.HitLoginApi1(LoginPost("asha", "secret")).execute().body()!!.message)

        // A missing password or a missing username gets status "0" from either endpoint.
        assertEquals("0", api.HitLoginApi(LoginPost("asha", "")).execute().body()!!.status)
        assertEquals("0", api.HitLoginApi1(LoginPost("", "secret")).execute().body()!!.status)
    }
}
