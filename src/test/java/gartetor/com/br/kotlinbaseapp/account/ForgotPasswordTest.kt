/*
 * Robolectric tests of the forgotten-password flow from LoginActivity through ForgotFirstActivity
 * to ForgotSecondActivity, with StubApi as the server. Setup creates one account and stores the
 * timeline answer in UserPref.home before any screen opens. send chains the screens by building
 * each one from the intent the previous screen started for a result. Along the way it checks that
 * the e-mail is passed on as the "email" extra. Results are asserted only after settle, once the
 * second screen's request has been answered.
 */
package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.forgotpassword.ForgotFirstActivity
import gartetor.com.br.kotlinbaseapp.ui.forgotpassword.ForgotSecondActivity
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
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

/** Recover a forgotten password, from Login through ForgotFirstActivity to ForgotSecondActivity. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    private lateinit var api: StubApi

    @Before
    fun start() {
        api = StubApi()
        signedOut()
        api.call("POST", "app/user", User(name = "Ana", email = "ana@example.com", password = "segredo1"))
        // MainActivity keeps the home answer; the WhatsApp contact reads it
        UserPref.home = Gson().fromJson(api.call("GET", "app/timeline"), HomeResponse::class.java)
    }

    @After
    fun stop() = api.stop()

    private fun send(email: String): ForgotSecondActivity {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.requireViewById<View>(R.id.forgotPasswordBtn).performClick()
        // The forgot button must have started an activity for a result; a null here throws and
        // fails the test.
        val first = Robolectric.buildActivity(ForgotFirstActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        first.requireViewById<EditText>(R.id.emailEdt).setText(email)
        first.requireViewById<View>(R.id.sendBtn).performClick()
        val second = shadowOf(first).nextStartedActivityForResult.intent
        assertEquals(email, second.getStringExtra("email"))
        val activity = Robolectric.buildActivity(ForgotSecondActivity::class.java, second).setup().get()
        StubApi.settle()
        return activity
    }

    @Test
    fun sendsANewPasswordAndOffersWhatsApp() {
        val activity = send("ana@example.com")

        // The old password is tried by a direct login against the stub, not through the login
        // screen.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.email_success).visibility)
        // the old password no longer opens the account
        assertFalse(api.call("POST", "app/login", User(email = "ana@example.com", password = "segredo1")).contains("api_token"))

        // The contact button is checked only by the intent it starts, since no messaging app is
        // installed in the test.
        activity.requireViewById<View>(R.id.whatsAppButton).performClick()
        // WhatsApp is not installed here, so its store page is asked for
        assertEquals("market://details?id=com.whatsapp", shadowOf(activity).nextStartedActivity.data.toString())
    }

    @Test
    fun unknownEmailShowsNotFoundAndBadEmailIsNotSent() {
        // An address with no account on the stub must show email_not_found, and the screen sets
        // result code 2.
        val activity = send("ninguem@example.com")
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.email_not_found).visibility)
        assertEquals(2, shadowOf(activity).resultCode)

        val app = RuntimeEnvironment.getApplication()
        val first = Robolectric.buildActivity(ForgotFirstActivity::class.java, Intent(app, ForgotFirstActivity::class.java)).setup().get()
        // ForgotFirstActivity must start no next screen for an address that fails the e-mail
        // pattern.
        first.requireViewById<EditText>(R.id.emailEdt).setText("ana@")
        first.requireViewById<View>(R.id.sendBtn).performClick()
        assertTrue(shadowOf(first).nextStartedActivityForResult == null)
    }
}
