/*
 * Robolectric tests of ending the session. Two tests log out from MainActivity's Profile tab and
 * from SettingsActivity, each confirmed in an AlertDialog. Two more are logged out by the server
 * refusing the token. Each test begins from a fresh StubApi, signedOut() and a sign-in, and
 * assertSignedOut checks the three UserPref values a logout must clear. The refused-token tests
 * set an unknown Bearer token and submit ChangePasswordActivity. They then expect the session
 * cleared and LoginActivity started for a result with REQUEST_LOGIN_401, once only, even after a
 * pause and resume.
 */
package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN_401
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.ChangePasswordActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.SettingsActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out from Profile and from Settings, and the "logout" broadcast a refused token sends. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private lateinit var api: StubApi

    @Before
    fun start() {
        api = StubApi()
        signedOut()
        api.signIn("ana@example.com")
    }

    @After
    fun stop() = api.stop()

    /**
     * Clicks the positive button of the latest dialog, so it must follow the click that opens the
     * confirmation; settle then lets the work it starts finish.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StubApi.settle()
    }

    private fun assertSignedOut() {
        assertNull(UserPref.auth)
        assertNull(UserPref.activeUser)
        assertFalse(UserPref.termsAccepted)
    }

    @Test
    fun profileLogoutClearsTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Settling after setup lets MainActivity's first requests finish before the tab is
        // switched.
        StubApi.settle()
        val navigation = main.requireViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.navigation_profile
        StubApi.settle()
        // a kept download, whose record logging out deletes
        MyDownloadManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val downloads = MyDownloadManager.getInstance(app)
        downloads.updateDownload(downloadItem = DownloadItem(lesson_id = 1002, fileName = "1002_1.mp4", status = MyDownloadManager.COMPLETED))

        main.requireViewById<View>(R.id.logoutBtn).performClick()
        confirm()

        assertSignedOut()
        assertNull(downloads.getDownload(lesson_id = 1002))
        // back on Home, which fetches the guest home anew
        assertEquals(R.id.navigation_home, navigation.selectedItemId)
    }

    @Test
    fun settingsLogoutClearsTheSession() {
        val app = RuntimeEnvironment.getApplication()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java)).setup().get()
        settings.requireViewById<View>(R.id.logoutBtn).performClick()
        confirm()
        assertSignedOut()
        // Settings logout must also clear the kept home answer, which the Profile test does not
        // check.
        assertNull(UserPref.home)
        // and ends as Profile's does: on Home, in a MainActivity in place of the screens below
        val home = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // The and mask checks that FLAG_ACTIVITY_CLEAR_TASK is among the intent's flags, whatever
        // other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun refusedTokenLogsOutAndOpensLogin() {
        // Replaces the signed-in token with one the stub does not know, so the save request
        // carries it.
        UserPref.auth = "Bearer desconhecido"
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, Intent(app, ChangePasswordActivity::class.java)).setup().get()
        activity.requireViewById<EditText>(R.id.passwordEdt).setText("novasenha")
        activity.requireViewById<EditText>(R.id.confirmEdt).setText("novasenha")
        activity.requireViewById<View>(R.id.saveBtn).performClick()
        StubApi.settle()

        assertNull(UserPref.activeUser)
        assertNull(UserPref.auth)
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        assertEquals(REQUEST_LOGIN_401, login.requestCode)
    }

    @Test
    fun pausedAndResumedScreenOpensLoginOnceOnARefusedToken() {
        UserPref.auth = "Bearer desconhecido"
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ChangePasswordActivity::class.java, Intent(app, ChangePasswordActivity::class.java)).setup()
        // a dialog covered it for a moment
        controller.pause().resume()
        val activity = controller.get()
        activity.requireViewById<EditText>(R.id.passwordEdt).setText("novasenha")
        activity.requireViewById<EditText>(R.id.confirmEdt).setText("novasenha")
        activity.requireViewById<View>(R.id.saveBtn).performClick()
        StubApi.settle()

        // nextStartedActivityForResult removes each intent it returns, so the second call
        // returning null proves LoginActivity was started only once.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
