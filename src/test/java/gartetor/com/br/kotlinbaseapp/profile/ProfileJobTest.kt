/*
 * Checks the profile tab, and the pop-ups MainActivity raises after its user refresh, for
 * subscribed and unsubscribed users of a StubApi created before and stopped after each test.
 * mainOnTab starts MainActivity and switches to a tab, with a settle after each step. started
 * drains the activities launched so far, which lets assertions search them and also empties the
 * queue, so the next nextStartedActivity read is the one a click starts. Expected URLs are read
 * back from UserPref.home and UserPref.activeUser instead of being fixed in the test.
 */
package gartetor.com.br.kotlinbaseapp.profile

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.affiliate.AffiliateActivity
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.InitialQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.SettingsActivity
import gartetor.com.br.kotlinbaseapp.ui.webview.WebviewActionBarActivity
import gartetor.com.br.kotlinbaseapp.ui.webview.WebviewActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile dashboard and the pop-ups after the user refresh, through MainActivity's tabs. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    private lateinit var api: StubApi

    @Before
    fun start() { api = StubApi() }

    @After
    fun stop() = api.stop()

    private fun mainOnTab(tab: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        StubApi.settle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = tab
        StubApi.settle()
        return main
    }

    /** Every activity the screen started so far, oldest first. */
    private fun started(main: MainActivity): List<Intent> =
        generateSequence { shadowOf(main).nextStartedActivity }.toList()

    @Test
    fun profileShowsStatsAndOpensCalendarAndSettings() {
        // A subscribed user, so the profile tab must not open BuyProductActivity (checked below).
        api.signIn(subscribed = true)
        val main = mainOnTab(R.id.navigation_profile)

        assertEquals("ana@example.com", main.findViewById<TextView>(R.id.email)!!.text.toString())
        // A new user shows 0 in the days counter.
        assertEquals("0", main.findViewById<TextView>(R.id.daysStats)!!.text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.myResultsBtn)!!.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.quizBehaviourBtn)!!.visibility)
        // Besides checking for the paywall, this call empties the queue before the button clicks
        // that follow.
        val before = started(main).map { it.component?.className }
        assertNull(before.firstOrNull { it == BuyProductActivity::class.java.name })

        main.findViewById<View>(R.id.myActivitiesBtn)!!.performClick()
        val calendar = shadowOf(main).nextStartedActivity
        assertEquals(WebviewActionBarActivity::class.java.name, calendar.component?.className)
        // The calendar opens in WebviewActionBarActivity with url and title extras. The built
        // screen must then show that title in its action bar and load that url.
        assertEquals(UserPref.home?.urlcalendar, calendar.getStringExtra("url"))
        assertEquals("Minhas atividades", calendar.getStringExtra("title"))
        val page = Robolectric.buildActivity(WebviewActionBarActivity::class.java, calendar).setup().get()
        assertEquals("Minhas atividades", page.supportActionBar?.title)
        assertEquals(UserPref.home?.urlcalendar, shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)

        main.findViewById<View>(R.id.quizBehaviourBtn)!!.performClick()
        val quiz = shadowOf(main).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, quiz.component?.className)
        assertEquals(UserPref.activeUser?.url_quiz_optional, quiz.getStringExtra("url"))
        val quizPage = Robolectric.buildActivity(WebviewActivity::class.java, quiz).setup().get()
        val web = quizPage.findViewById<WebView>(R.id.webView)!!
        assertEquals(UserPref.activeUser?.url_quiz_optional, shadowOf(web).lastLoadedUrl)
        // Simulates the web view starting to load the url_close address passed in the intent.
        // Reaching that address must finish the quiz screen.
        shadowOf(web).webViewClient.onPageStarted(web, quiz.getStringExtra("url_close")!!, null)
        assertTrue(quizPage.isFinishing)   // the site's closing address ends the screen

        // indiqueGanhheBtn opens AffiliateActivity.
        main.findViewById<View>(R.id.indiqueGanhheBtn)!!.performClick()
        assertEquals(AffiliateActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.settingsBtn)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun profileOfAnUnsubscribedUserOpensThePaywall() {
        api.signIn(subscribed = false)
        val main = mainOnTab(R.id.navigation_profile)
        // An unsubscribed user's profile tab starts BuyProductActivity among its launched screens.
        assertNotNull(started(main).firstOrNull { it.component?.className == BuyProductActivity::class.java.name })
    }

    @Test
    fun userRefreshOpensTheInitialQuizThenTheOptionalQuiz() {
        api.signIn(subscribed = true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        // onResume asks for the user after 1 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        StubApi.settle()
        // The refresh for this user starts InitialQuizActivity.
        assertNotNull(started(main).firstOrNull { it.component?.className == InitialQuizActivity::class.java.name })

        // "OPTIONAL" opens the quiz page only when it has an address
        UserPref.activeUser = UserPref.activeUser!!.apply { show_quiz = "OPTIONAL"; url_quiz_optional = null }
        // checkPopups is called directly on the edited user, with no refresh. With show_quiz
        // "OPTIONAL" but a null url_quiz_optional, it starts nothing.
        main.checkPopups()
        assertNull(shadowOf(main).nextStartedActivity)
        UserPref.activeUser = UserPref.activeUser!!.apply { url_quiz_optional = "http://127.0.0.1/q"; url_close_quiz_optional = "http://127.0.0.1/fim" }
        // With both addresses set, checkPopups starts WebviewActivity and passes the closing
        // address as the url_close extra.
        main.checkPopups()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, web.component?.className)
        assertEquals("http://127.0.0.1/fim", web.getStringExtra("url_close"))
    }
}
