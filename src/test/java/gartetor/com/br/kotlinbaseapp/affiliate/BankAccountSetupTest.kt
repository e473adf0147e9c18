/*
 * Fills in and submits BankAccountSetupActivity, then judges the outcome by the server: hasAccount
 * asks app/user/referrals whether has_account became true. openAndFill signs in and waits for the
 * bank list the server sends. It can pick the first bank, then fills holder, CPF, agency, account
 * and digit, chooses the checking account, submits and settles. A missing holder, a CPF the form
 * rejects or no picked bank must leave the server unchanged.
 */
package gartetor.com.br.kotlinbaseapp.affiliate

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.affiliate.ganhe.BankAccountSetupActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BankAccountSetupTest {
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    /** As GanheFragment's claim button opens it, then the form filled with [cpf] and [holder]. */
    private fun openAndFill(cpf: String, holder: String = "Ana Souza", pickBank: Boolean = true): BankAccountSetupActivity {
        api.signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BankAccountSetupActivity::class.java, Intent(app, BankAccountSetupActivity::class.java)).setup().get()
        StubApi.settle()
        val bank = activity.findViewById<AutoCompleteTextView>(R.id.bankTypeEdt)!!
        // Reading the first bank from the adapter shows the list arrived before anything is
        // picked.
        assertEquals("Banco do Brasil", bank.adapter.getItem(0))
        // The bank picked from the list the server sent.
        if (pickBank) bank.onItemClickListener.onItemClick(ListView(activity).apply { adapter = bank.adapter }, null, 0, 0)
        activity.findViewById<EditText>(R.id.accountOwnerNameEdt)!!.setText(holder)
        activity.findViewById<EditText>(R.id.cpfCnpjEdt)!!.setText(cpf)
        activity.findViewById<EditText>(R.id.agencyNumberEdt)!!.setText("1234")
        activity.findViewById<EditText>(R.id.accountNumberEdt)!!.setText("56789")
        activity.findViewById<EditText>(R.id.accountDigitEdt)!!.setText("0")
        activity.findViewById<View>(R.id.radioContaCorrente)!!.performClick()
        activity.findViewById<View>(R.id.btn)!!.performClick()
        StubApi.settle()
        return activity
    }

    private fun hasAccount() = api.call("GET", "app/user/referrals", auth = UserPref.auth).contains("\"has_account\":true")

    @Test
    fun bankAccountIsRegisteredForPayouts() {
        val activity = openAndFill("52998224725")
        // The watcher masked the CPF as it was typed.
        assertEquals("529.982.247-25", activity.findViewById<EditText>(R.id.cpfCnpjEdt)!!.text.toString())
        // A dialog is showing after a successful registration.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertTrue(hasAccount())
    }

    @Test
    fun anEmptyHolderOrAnInvalidCpfIsRefusedBeforeSending() {
        val noHolder = openAndFill("52998224725", holder = "")
        assertNotNull(noHolder.findViewById<EditText>(R.id.accountOwnerNameEdt)!!.error)
        assertFalse(hasAccount())

        // Both submissions in this test go to the same server, so hasAccount still being false
        // means neither reached it.
        val badCpf = openAndFill("12345678900")
        assertNotNull(badCpf.findViewById<EditText>(R.id.cpfCnpjEdt)!!.error)
        // No alert dialog was shown in either attempt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertFalse(hasAccount())
    }

    @Test
    fun submittingWithoutPickingABankSendsNothing() {
        openAndFill("52998224725", pickBank = false)
        assertFalse(hasAccount())
    }
}
