/*
 * Robolectric tests of RegisterActivity in its two roles. Opened from LoginActivity, it creates an
 * account; started directly after a sign-in, it edits the profile. openFromLogin checks that the
 * register button starts RegisterActivity for a result and builds the screen from that intent.
 * fill types the four fields, saves and waits with settle. Results are checked in the form's
 * views, in UserPref, and on StubApi, by reading the profile back with the kept token or by
 * logging in. The photo test also goes through the image dialog and an upload to the stub's
 * storage.
 */
package gartetor.com.br.kotlinbaseapp.account

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.support.Uploads
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.register.RegisterActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowAlertDialog

/** Create an account (RegisterActivity from Login), edit the profile (RegisterActivity, a user). */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private lateinit var api: StubApi

    @Before
    fun start() {
        api = StubApi()
        signedOut()
    }

    @After
    fun stop() = api.stop()

    private fun openFromLogin(): RegisterActivity {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        login.requireViewById<View>(R.id.cadastrarBtn).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(RegisterActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(RegisterActivity::class.java, started.intent).setup().get()
    }

    /**
     * An extension on RegisterActivity, so it is called on the screen a test built; it clicks save
     * itself, so each call is one submission.
     */
    private fun RegisterActivity.fill(name: String, email: String, phone: String, password: String) {
        requireViewById<EditText>(R.id.nameEdt).setText(name)
        requireViewById<EditText>(R.id.emailEdt).setText(email)
        requireViewById<EditText>(R.id.phoneEdt).setText(phone)
        requireViewById<EditText>(R.id.passwordEdt).setText(password)
        requireViewById<View>(R.id.saveBtn).performClick()
        StubApi.settle()
    }

    @Test
    fun createsAnAccountAndSignsIn() {
        val activity = openFromLogin()
        activity.fill("Bia", "bia@example.com", "11987654321", "segredo2")

        // The phone field shows the typed digits through the mask: 11987654321 becomes (11)
        // 98765-4321.
        assertEquals("(11) 98765-4321", activity.requireViewById<EditText>(R.id.phoneEdt).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(UserPref.auth!!.startsWith("Bearer "))
        assertEquals("bia@example.com", UserPref.activeUser?.email)
        // the phone went out as digits only, after the Brazilian mask
        val profile = api.call("GET", "app/user", auth = UserPref.auth)
        // The profile text is the assertion message, so a failure shows what the server holds.
        assertTrue(profile, profile.contains("\"phonenumber\":\"11987654321\""))
        assertTrue(api.call("POST", "app/login", User(email = "bia@example.com", password = "segredo2")).contains("api_token"))
    }

    @Test
    fun createsAnAccountWithAGalleryPhoto() {
        val app = RuntimeEnvironment.getApplication()
        Uploads.seedCredentials(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = openFromLogin()
        activity.requireViewById<View>(R.id.changeImage).performClick()
        StubApi.settle(200)
        // Item 1 of the dialog is the gallery choice: the started intent wraps an
        // ACTION_GET_CONTENT intent in EXTRA_INTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // No gallery runs here, so the pick result is delivered by hand as a file Uri of the photo
        // from Uploads.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(Uploads.photo(app))))
        StubApi.settle(3000)
        // The stored object must match the resized file byte for byte, not the original photo.
        val key = activity.objectKey!!
        assertTrue(api.call("GET", "rqx/perfil/$key").contains("JFIF"))
        assertArrayEquals(File(activity.imageResizedPath!!).readBytes(), URL(api.server.baseUrl() + "rqx/perfil/$key").readBytes())
        activity.fill("Bia", "bia@example.com", "11987654321", "segredo2")

        val profile = api.call("GET", "app/user", auth = UserPref.auth)
        // The profile's image field must hold the stub's base URL followed by the uploaded
        // object's path.
        assertTrue(profile, profile.contains("\"image\":\"${api.server.baseUrl()}rqx/perfil/$key\""))
    }

    @Test
    fun shortPhoneOrBadEmailIsNotSent() {
        val activity = openFromLogin()
        // the formatted text is measured, so "(11) 98" is too short
        activity.fill("Bia", "bia@example.com", "1198", "segredo2")
        assertNotNull(activity.requireViewById<TextInputLayout>(R.id.phoneInput).error)
        assertNull(UserPref.auth)

        // The same screen is reused for a second submission after the phone error.
        activity.fill("Bia", "bia@", "11987654321", "segredo2")
        assertNotNull(activity.requireViewById<TextInputLayout>(R.id.emailInput).error)
    }

    @Test
    fun takenEmailShowsTheServersMessage() {
        api.call("POST", "app/user", User(name = "Ana", email = "ana@example.com", password = "segredo1"))
        val activity = openFromLogin()
        // This test registers the address first, so this submission is refused with status 409 and
        // the server's message is kept on the view model.
        activity.fill("Ana", "ana@example.com", "11987654321", "x")

        assertEquals(409, activity.registerViewModel.statusCode)
        assertEquals("Este e-mail já está cadastrado.", activity.registerViewModel.errorMsg)
        assertNull(UserPref.auth)
        // progress_msg stays empty after a failure, unlike the profile_saved text an edit shows.
        assertEquals("", activity.requireViewById<TextView>(R.id.progress_msg).text.toString())
    }

    @Test
    fun editsTheProfileName() {
        // Signing in before the screen is built makes it open for editing: passwordInput is hidden
        // and the name field is filled from the account.
        api.signIn("ana@example.com")
        // ProfileFragment opens it with startActivity<RegisterActivity>()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RegisterActivity::class.java, Intent(app, RegisterActivity::class.java)).setup().get()
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.passwordInput).visibility)
        val name = activity.requireViewById<EditText>(R.id.nameEdt)
        assertEquals("Ana", name.text.toString())

        name.setText("Ana Maria")
        activity.requireViewById<View>(R.id.saveBtn).performClick()
        StubApi.settle()

        assertEquals("Ana Maria", UserPref.activeUser?.name)
        assertTrue(api.call("GET", "app/user", auth = UserPref.auth).contains("\"name\":\"Ana Maria\""))
        assertEquals(activity.getString(R.string.profile_saved), activity.requireViewById<TextView>(R.id.progress_msg).text.toString())
    }
}
