/*
 * Robolectric tests of LoginActivity with StubApi as the server. Setup creates one account, and
 * login fills the e-mail and password fields, clicks login and waits with settle. A success is
 * judged three ways: by what UserPref keeps (a Bearer token and the user without a password), by
 * the activity finishing with RESULT_OK, and by the server accepting the kept token. Failures must
 * leave UserPref empty and the screen open. The Facebook path is followed only as far as the
 * intent its button starts.
 */
package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.Intent
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in with e-mail and password on LoginActivity, as MainActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var api: StubApi

    @Before
    fun start() {
        api = StubApi()
        signedOut()
        api.call("POST", "app/user", User(name = "Ana", email = "ana@example.com", password = "segredo1", phonenumber = "11987654321"))
    }

    @After
    fun stop() = api.stop()

    private fun login(email: String, password: String): LoginActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        activity.requireViewById<EditText>(R.id.emailEdt).setText(email)
        activity.requireViewById<EditText>(R.id.password).setText(password)
        activity.requireViewById<android.view.View>(R.id.loginBtn).performClick()
        StubApi.settle()
        return activity
    }

    @Test
    fun logsInAndKeepsTokenAndUser() {
        val activity = login("ana@example.com", "segredo1")

        // The !! makes a missing token fail with an exception rather than an assertion message.
        assertTrue(UserPref.auth!!.startsWith("Bearer "))
        assertEquals("ana@example.com", UserPref.activeUser?.email)
        // the password is not kept on the device
        assertNull(UserPref.activeUser?.password)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the kept token opens the account on the server
        assertTrue(api.call("GET", "app/user", auth = UserPref.auth).contains("ana@example.com"))
    }

    @Test
    fun wrongPasswordOrBadEmailKeepsTheUserOut() {
        // With a wrong password both UserPref values must stay null and the screen must stay open.
        val wrong = login("ana@example.com", "errada")
        assertNull(UserPref.auth)
        assertNull(UserPref.activeUser)
        assertFalse(wrong.isFinishing)

        // A malformed address is stopped on the device: emailInput shows an error and still no
        // token is kept.
        val bad = login("ana@", "segredo1")
        assertNotNull(bad.requireViewById<TextInputLayout>(R.id.emailInput).error)
        assertNull(UserPref.auth)
    }

    /** Facebook login as far as this machine goes: the button opens the SDK's login screen. */
    @Test
    fun facebookButtonOpensTheSdkLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        activity.requireViewById<android.view.View>(R.id.facebookBtn).performClick()
        // Only the started class name is compared, through ?. calls, so no started activity fails
        // as an equality mismatch, not an exception.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
    }
}
