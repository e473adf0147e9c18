/*
 * Runs the settings screen in Robolectric against the stub server. One test reaches it through the
 * main screen's profile tab and checks the intent that each of four buttons starts. The other
 * starts it directly, with a home payload that has no contact link. Each click's intent is read
 * from the shadow activity's queue of started activities right after that click, so every
 * assertion sees the intent from its own click and not an earlier one.
 */
package gartetor.com.br.kotlinbaseapp.profile

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.ChangePasswordActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.SettingsActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.net.Uri
import android.view.View

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, opened from the profile, with its links and the contact by link or WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    /**
     * Built again before each test, so the server holds no users or posts from a previous test.
     */
    private lateinit var api: StubApi

    @Before
    fun start() { api = StubApi() }

    /**
     * Stops the server, freeing the port from the app's api_url that the next test's StubApi binds
     * again.
     */
    @After
    fun stop() = api.stop()

    @Test
    fun settingsFromTheProfileOpenPrivacyContactAndPassword() {
        // The subscription flag is set on the server between registration and login.
        api.signIn(subscribed = true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        // Lets MainActivity's startup calls finish. UserPref.home is read with !! further down, so
        // it must be filled by then.
        StubApi.settle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_profile
        StubApi.settle()
        // Drains everything started so far, so the read after the settings click returns the
        // settings intent and nothing queued earlier.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        main.findViewById<View>(R.id.settingsBtn)!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component?.className)

        // Built from the very intent MainActivity started, so the screen gets the same extras it
        // would get on a device.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()
        settings.findViewById<View>(R.id.privacyBtn)!!.performClick()
        val privacy = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The privacy and contact links must match the fields of the cached home payload exactly.
        assertEquals(Uri.parse(UserPref.home!!.privacy), privacy.data)

        settings.findViewById<View>(R.id.contactBtn)!!.performClick()
        assertEquals(Uri.parse(UserPref.home!!.contact), shadowOf(settings).nextStartedActivity.data)

        // Only the scheme is checked, so the assertion does not depend on the exact address.
        settings.findViewById<View>(R.id.faqTvBtn)!!.performClick()
        // the TV tutorial's address
        assertEquals("https", shadowOf(settings).nextStartedActivity.data?.scheme)

        settings.findViewById<View>(R.id.changePasswordBtn)!!.performClick()
        // The password screen is started for a result, so it shows up in the for-result queue and
        // not in the plain one.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(settings).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun contactWithoutALinkGoesToWhatsAppOrItsStoreOrSaysUnavailable() {
        // The timeline payload is fetched over raw HTTP without any token and parsed into the
        // app's own model.
        val home = Gson().fromJson(api.call("GET", "app/timeline"), HomeResponse::class.java)
        // With no user signed in, this test depends only on the cached payload, not on any login.
        UserPref.home = home.apply { contact = null }
        // A bare intent is enough, because the screen reads its links from UserPref.home.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent()).setup().get()

        // WhatsApp is not installed here: its store page
        settings.findViewById<View>(R.id.contactBtn)!!.performClick()
        assertEquals(Uri.parse("market://details?id=com.whatsapp"), shadowOf(settings).nextStartedActivity.data)

        // no number either: nothing opens
        UserPref.home = home.apply { whatsapp = null }
        settings.findViewById<View>(R.id.contactBtn)!!.performClick()
        // Null means the queue is empty, so the last click started no activity at all.
        assertNull(shadowOf(settings).nextStartedActivity)
    }
}
