/*
 * Tests each part hosted on its own: HelpFrag in a bare FragmentActivity, three list adapters in a
 * RecyclerView, and the preference helpers TokenInfo and GetSetValue. Each test builds its own
 * host, then reads back what the views show or what intents the host was asked to start, through
 * Robolectric's shadows. The three adapter tests share rows, which lays out a RecyclerView by hand
 * and returns each row as the texts of the given view ids, in the order the ids are passed.
 */
package com.torrelin.user.mjgroup

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrelin.user.mjgroup.Adapters.AEPS.SettlementBankList_Adapter
import com.torrelin.user.mjgroup.Adapters.AEPS.Tran_History_Adapter
import com.torrelin.user.mjgroup.Adapters.AEPS.Transaction_History_Adapter
import com.torrelin.user.mjgroup.ApiTools.AppInfo
import com.torrelin.user.mjgroup.ApiTools.InterfaceTools.GetSetValue
import com.torrelin.user.mjgroup.ApiTools.TokenInfo
import com.torrelin.user.mjgroup.AppTools.AppUtils
import com.torrelin.user.mjgroup.Fragments.HelpFrag
import com.torrelin.user.mjgroup.MODELS.AEPS.TranHistoryModel
import com.torrelin.user.mjgroup.MODELS.AEPS.TransactionHistoryModel
import com.torrelin.user.mjgroup.MODELS.Reports.SettlementBanksListModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Parts that a screen of the larger app hosts: a plain activity hosts HelpFrag, a RecyclerView
// the adapters.
@RunWith(RobolectricTestRunner::class)
class HostedPartsTest {
    /**
     * The application that Robolectric builds for the running test; the adapters and the
     * preference helpers take it as their context.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun helpShowsTheContactsAndOpensTheDialerOrMail() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views exist when the findViewById calls
        // below run; a plain commit would leave them for later and the lookups would return null.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HelpFrag()).commitNow()
        val mobile = host.findViewById<TextView>(R.id.txt_mobile)
        val mobile1 = host.findViewById<TextView>(R.id.txt_mobile1)
        val email = host.findViewById<TextView>(R.id.txt_email)
        assertEquals(AppUtils.mobile1, mobile.text.toString())
        assertEquals(AppUtils.email, email.text.toString())
        // The flags of both views are ANDed with the underline flag, so the result is non-zero
        // only if both views carry it.
        assertTrue(mobile.paintFlags and email.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
        assertEquals(View.GONE, mobile1.visibility)

        // Each nextStartedActivity call takes the oldest started intent off the queue, so the dial
        // intent and then the mail intent are read in the order of the clicks.
        mobile.performClick()
        val dial = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + AppUtils.mobile1, dial.dataString)
        email.performClick()
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + AppUtils.email, mail.dataString)

        // performClick runs the listener even on a GONE view; that listener toasts and starts
        // nothing, and assertNull checks that the queue is empty after the two intents were taken.
        mobile1.performClick()
        assertEquals("Enter a phone number", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)
    }

    // The rows that a RecyclerView lays out with the adapter, each as the texts of the given views.
    private fun rows(adapter: RecyclerView.Adapter<*>, vararg ids: Int): List<List<String>> {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // A RecyclerView with no window binds no rows until it is measured and laid out; 2000 by
        // 2000 pixels gives room for the two rows each test passes, and
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 2000, 2000)
        // For example, two models and three ids give two lists of three strings each.
        return (0 until adapter.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            ids.map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun settlementBankRowsShowTheirBanks() {
        val banks = listOf(SettlementBanksListModel("Asha Rao", "1001", "SBIN0000001"),
            SettlementBanksListModel("Ravi Das", "2002", "HDFC0000002"))
        assertEquals(listOf(listOf("Asha Rao", "1001", "SBIN0000001"), listOf("Ravi Das", "2002", "HDFC0000002")),
            rows(SettlementBankList_Adapter(context, banks), R.id.txt_acc_name, R.id.txt_accno, R.id.txt_ifsc))
    }

    @Test
    fun tranHistoryRowsShowTheirTransactions() {
        val history = listOf(
            TranHistoryModel("01-12", "T1", "Asha", "B1", "Done", "100", "0", "C1", "SUCCESS"),
            TranHistoryModel("02-12", "T2", "Ravi", "B2", "Held", "200", "1", "C2", "PENDING"))
        // The ids are not in constructor order: tvResponse shows the fifth argument ("Done") and
        // tvBankRefNo the fourth ("B1"); the seventh and eighth arguments appear in none of the
        // checked views.
        assertEquals(listOf(listOf("01-12", "T1", "Asha", "100", "SUCCESS", "Done", "B1"),
                listOf("02-12", "T2", "Ravi", "200", "PENDING", "Held", "B2")),
            rows(Tran_History_Adapter(context, history), R.id.txt_date, R.id.tvID, R.id.tvName,
                R.id.tvAmount, R.id.tvStatus, R.id.tvResponse, R.id.tvBankRefNo))
    }

    @Test
    fun transactionHistoryRowsShowTheirTransactions() {
        val history = listOf(TransactionHistoryModel("01-12", "R1", "SBI", "IMPS", "SUCCESS"),
            TransactionHistoryModel("02-12", "R2", "HDFC", "NEFT", "FAILED"))
        // The second argument (R1, R2) is not in any checked view, so each row gives four texts
        // from five fields.
        assertEquals(listOf(listOf("01-12", "SBI", "IMPS", "SUCCESS"), listOf("02-12", "HDFC", "NEFT", "FAILED")),
            rows(Transaction_History_Adapter(context, history), R.id.txt_date, R.id.txt_bank,
                R.id.txt_mode, R.id.txt_status))
    }

    @Test
    fun savedValuesComeBackUnderTheirNames() {
        // A key that was never saved reads back as an empty string, not null.
        assertEquals("", TokenInfo.getSharedPreferences(context, AppInfo.login_key))
        TokenInfo.setSharedPreferences(context, AppInfo.login_key, "key-1")
        assertEquals("key-1", TokenInfo.getSharedPreferences(context, AppInfo.login_key))

        assertEquals("", GetSetValue.getSharedPreferencesName(context))
        assertEquals("", GetSetValue.getSharedPreferencesID(context))
        // One call saves the name and the ID; each is then read back on its own.
        GetSetValue.setSharedPreferencesNameID(context, "Asha", "M42")
        assertEquals("Asha", GetSetValue.getSharedPreferencesName(context))
        assertEquals("M42", GetSetValue.getSharedPreferencesID(context))
    }
}
