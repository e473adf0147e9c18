/*
 * Robolectric tests of ChangePasswordActivity with StubApi as the server. Each test builds a fresh
 * StubApi, calls signedOut(), then signs in, and stop() shuts the stub down afterwards. change
 * fills both password fields, clicks save and waits with StubApi.settle(). opens then judges the
 * result straight against the stub, bypassing the UI: it posts a login and looks for api_token in
 * the answer.
 */
package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.main.settings.ChangePasswordActivity

import android.content.Intent
import android.view.View
import android.widget.EditText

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

/** Change the password (ChangePasswordActivity, as Profile opens it). */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private lateinit var api: StubApi

    @Before
    fun start() {
        api = StubApi()
        signedOut()
        api.signIn("ana@example.com", "segredo1")
    }

    @After
    fun stop() = api.stop()

    private fun change(password: String, confirm: String) {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume, so its views exist and
        // clicks reach it.
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, Intent(app, ChangePasswordActivity::class.java)).setup().get()
        activity.requireViewById<EditText>(R.id.passwordEdt).setText(password)
        activity.requireViewById<EditText>(R.id.confirmEdt).setText(confirm)
        activity.requireViewById<View>(R.id.saveBtn).performClick()
        StubApi.settle()
    }

    /**
     * An answer containing api_token means the password opens the account; after a change the old
     * one must stop opening it.
     */
    private fun opens(password: String) =
        api.call("POST", "app/login", User(email = "ana@example.com", password = password)).contains("api_token")

    @Test
    fun newPasswordOpensTheAccount() {
        change("novasenha", "novasenha")
        assertTrue(opens("novasenha"))
        assertFalse(opens("segredo1"))
    }

    @Test
    fun mismatchedConfirmationChangesNothing() {
        change("novasenha", "outra")
        assertTrue(opens("segredo1"))
    }

    /**
     * The save is clicked, then the screen is paused and stopped before settle, so the answer
     * arrives while it is stopped. After restart and resume, loadingLayout must be GONE rather
     * than left showing.
     */
    @Test
    fun leavingDuringTheRequestLeavesNoLoadingOnReturn() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ChangePasswordActivity::class.java, Intent(app, ChangePasswordActivity::class.java)).setup()
        val activity = controller.get()
        activity.requireViewById<EditText>(R.id.passwordEdt).setText("novasenha")
        activity.requireViewById<EditText>(R.id.confirmEdt).setText("novasenha")
        activity.requireViewById<View>(R.id.saveBtn).performClick()
        // left before the answer comes
        controller.pause().stop()
        StubApi.settle()
        controller.restart().start().resume()
        StubApi.settle()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.loadingLayout).visibility)
    }
}
