/*
 * Drives the NPS, app-rating and store-rating screens under Robolectric against a StubApi that
 * each test signs in to. A screen is reached either through Home with startToHome, after seeding
 * the server with an api.call, or by building it directly through open. Each user action goes
 * through tap, which clicks a view and then calls StubApi.settle. Only after that does the test
 * read which activity was started, whether the screen is finishing and what result it set. The
 * After hook calls api.stop after every test.
 */
package gartetor.com.br.kotlinbaseapp.nps

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.startToHome
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.app_rating.AppRatingActivity
import gartetor.com.br.kotlinbaseapp.ui.main.home.HomeFragment
import gartetor.com.br.kotlinbaseapp.ui.nps.NPSActivity
import gartetor.com.br.kotlinbaseapp.ui.nps.ShareAppActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NpsAndRatingTest {
    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test gets its own
     * StubApi and no server state carries over between tests.
     */
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    /** As HomeFragment.checkPopups starts it (for a result, no extras). */
    private fun <T : Activity> open(screen: Class<T>): T {
        // signIn runs before setup(), which takes the activity through create, start and resume,
        // so all of those steps already happen with a signed-in user.
        api.signIn()
        // The explicit Intent carries only the target class and no extras; setup().get() returns
        // the resumed activity itself.
        return Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen)).setup().get()
    }

    private fun tap(activity: Activity, id: Int) {
        // The !! makes a missing id fail the test at once instead of skipping the click. settle
        // follows so that whatever the click set off has run before the caller asserts.
        activity.findViewById<View>(id)!!.performClick()
        StubApi.settle()
    }

    /** After a watched lesson Home asks for the NPS; a high score leads to sharing the address
     *  Home's answer gives for it. */
    @Test
    fun highNpsScoreIsSentAndAsksToShareTheApp() {
        api.signIn()
        // Reporting lesson 1001 as watched to 100% seeds the state that makes Home ask for the
        // NPS. It is sent with UserPref.auth, so it has to come after signIn.
        api.call("POST", "app/lessons/1001/seen", mapOf("percent" to 100, "time_seconds" to 60), UserPref.auth)
        val main = startToHome()
        // Home may start other screens for a result first, so intents are drained until the NPS
        // one. The sequence ends at the first null, and first then throws if no NPS intent was
        // found.
        val asked = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == NPSActivity::class.java.name }
        val nps = Robolectric.buildActivity(NPSActivity::class.java, asked.intent).setup().get()
        // Choosing option9 is what makes this the high-score case that leads on to the share
        // screen.
        tap(nps, R.id.option9)
        nps.findViewById<EditText>(R.id.textEdt)!!.setText("Gosto muito")
        tap(nps, R.id.sendBtn)
        // Sending starts ShareAppActivity and finishes the NPS screen; the next two assertions
        // check both effects.
        val shareIntent = shadowOf(nps).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, shareIntent.component?.className)
        assertTrue(nps.isFinishing)

        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shareIntent).setup().get()
        tap(share, R.id.shareBtn)
        val chooser = shadowOf(share).nextStartedActivity
        // The share button wraps a text intent in a chooser. The inner intent's text is compared
        // against the stub's baseUrl(), so the test does not depend on a fixed host.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${api.server.baseUrl()}pages/compartilhar", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun npsNeedsAScoreAndBackSkipsIt() {
        val nps = open(NPSActivity::class.java)
        // With no option chosen, sending leaves the screen open.
        tap(nps, R.id.sendBtn)
        assertFalse(nps.isFinishing)

        tap(nps, R.id.backBtn)
        assertTrue(nps.isFinishing)
        // Back finishes the screen without starting anything, so the share screen is never
        // offered.
        assertNull(shadowOf(nps).nextStartedActivity)
    }

    @Test
    fun appRatingIsSentAndReturnsOk() {
        val rating = open(AppRatingActivity::class.java)
        tap(rating, R.id.option4)
        tap(rating, R.id.sendBtn)
        assertTrue(rating.isFinishing)
        // A chosen star followed by send finishes the screen with RESULT_OK, which the caller can
        // read as a completed rating.
        assertEquals(Activity.RESULT_OK, shadowOf(rating).resultCode)
    }

    @Test
    fun appRatingNeedsAStarAndBackSkipsWithoutOk() {
        val rating = open(AppRatingActivity::class.java)
        tap(rating, R.id.sendBtn)
        assertFalse(rating.isFinishing)

        tap(rating, R.id.backBtn)
        assertTrue(rating.isFinishing)
        // RESULT_CANCELED is also what an Activity reports when no result was set. This assertion
        // therefore shows only that back did not report OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rating).resultCode)
    }

    /** After a 4+ star app rating the server asks for a store rating; with no Play review service
     *  here the market:// page opens; within 5 minutes the app does not ask again. */
    @Test
    fun storeRatingOpensTheMarketPageAtMostOnceIn5Minutes() {
        api.signIn()
        api.call("POST", "app/appratings", mapOf("stars" to 5), UserPref.auth)
        // Zero puts the last store-rating request far outside the 5-minute window, so the first
        // request is allowed.
        UserPref.lastAppStoreRatingOpened = 0L
        val main = startToHome()
        // Draining stops at the first ACTION_VIEW intent, which is the market page. Any other
        // screens Home started before it are skipped.
        val market = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=${main.packageName}", market.dataString)
        val asked = UserPref.lastAppStoreRatingOpened
        // The timestamp has just been written: it lies within the last 60000 ms.
        assertTrue(System.currentTimeMillis() - asked < 60000)

        // This calls appStoreRating on the only HomeFragment to repeat the request directly.
        // single() fails if there is not exactly one such fragment.
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().appStoreRating()
        StubApi.settle(500)
        // No new ACTION_VIEW and an unchanged timestamp together show that the second request,
        // made inside the window, was ignored.
        assertNull(generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })
        assertEquals(asked, UserPref.lastAppStoreRatingOpened)
    }
}
