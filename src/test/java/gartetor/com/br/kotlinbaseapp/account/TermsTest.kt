/*
 * Drives TermsActivity under Robolectric against a StubApi server and checks where each acceptance
 * is recorded. start gives every test a fresh server, a signed-out UserPref and a home timeline
 * read from app/timeline. open launches the screen with a lesson whose id is 7 and then calls
 * StubApi.settle. A signed-in user's acceptance must reach the server's user record. A guest's
 * acceptance stays in UserPref.termsAccepted until a later log in through LoginActivity carries
 * it.
 */
package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Accept the terms before the first lesson (TermsActivity with the lesson, as
 *  ProductDetailActivity opens it). */
@RunWith(RobolectricTestRunner::class)
class TermsTest {

    private lateinit var api: StubApi

    @Before
    fun start() {
        api = StubApi()
        signedOut()
        // Parsed with Gson from the stub's own app/timeline answer, so UserPref.home matches what
        // the server holds.
        UserPref.home = Gson().fromJson(api.call("GET", "app/timeline"), HomeResponse::class.java)
    }

    @After
    fun stop() = api.stop()

    private fun open(): TermsActivity {
        val app = RuntimeEnvironment.getApplication()
        // Only id and title are set; id 7 is the value the result intent must hand back.
        val lesson = Gson().fromJson("{\"id\":7,\"title\":\"Aula\"}", Lesson::class.java)
        val activity = Robolectric.buildActivity(TermsActivity::class.java, Intent(app, TermsActivity::class.java).putExtra("lesson", lesson)).setup().get()
        StubApi.settle()
        return activity
    }

    @Test
    fun signedInUserAcceptsOnTheServer() {
        api.signIn("ana@example.com")
        // Cleared after signIn so the screen opens with the terms not yet accepted.
        UserPref.termsAccepted = false
        val activity = open()
        assertTrue(activity.requireViewById<TextView>(R.id.terms).text.toString().contains("Termos de uso"))

        activity.requireViewById<View>(R.id.acceptBtn).performClick()
        StubApi.settle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The same lesson comes back in the result, so the caller can go on to it.
        assertEquals(7, shadowOf(activity).resultIntent.getParcelableExtra<Lesson>("lesson")?.id)
        assertTrue(UserPref.termsAccepted)
        assertEquals(true, UserPref.activeUser?.terms_accepted)
        // Asks the server with the stored token, so the check shows the acceptance left the
        // device.
        assertTrue(api.call("GET", "app/user", auth = UserPref.auth).contains("\"terms_accepted\":true"))
    }

    @Test
    fun guestAcceptsOnlyOnThisDevice() {
        val activity = open()
        // No settle follows this click: the guest's result and local flag are checked straight
        // away.
        activity.requireViewById<View>(R.id.acceptBtn).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserPref.termsAccepted)

        // the local acceptance goes with the next log in (app/login?terms=true)
        api.call("POST", "app/user", User(name = "Ana", email = "ana@example.com", password = "segredo1"))
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.requireViewById<EditText>(R.id.emailEdt).setText("ana@example.com")
        login.requireViewById<EditText>(R.id.password).setText("segredo1")
        login.requireViewById<View>(R.id.loginBtn).performClick()
        StubApi.settle()
        assertTrue(api.call("GET", "app/user", auth = UserPref.auth).contains("\"terms_accepted\":true"))
    }
}
