/*
 * Exercises the achievements tab, BadgeDetailActivity and NewBadgeActivity with a StubApi that is
 * created before each test and stopped after it. A badge is earned by reporting lesson 1001 as
 * fully watched through earnFirstLessonBadge. The tests then reach the screens in one of three
 * ways: through MainActivity's bottom navigation, through the pop-up after the delayed user
 * refresh, or by building a screen straight from a Badge extra. Assertions compare the UI with the
 * server's own answers, fetched with api.call and UserPref.auth, and follow the "badge" Parcelable
 * extra from the list to the screens it opens.
 */
package gartetor.com.br.kotlinbaseapp.profile

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.badges.badge_detail.BadgeDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.badges.badges.BadgesActivity
import gartetor.com.br.kotlinbaseapp.ui.badges.new_badge.NewBadgeActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Achievements (a badge's detail and sharing it) and the celebration of a new badge. */
@RunWith(RobolectricTestRunner::class)
class BadgesJobTest {

    /**
     * lateinit because the Before hook assigns it; every test gets a new stub.
     */
    private lateinit var api: StubApi

    @Before
    fun start() { api = StubApi() }

    @After
    fun stop() = api.stop()

    /** Watching a lesson to the end earns the "Primeira aula" badge on the server. */
    private fun earnFirstLessonBadge() {
        // This reads UserPref.auth, so the caller must call signIn first.
        api.call("POST", "app/lessons/1001/seen", mapOf("percent" to 100, "time_seconds" to 60), UserPref.auth)
    }

    @Test
    fun achievementsTabListsBadgesAndOpensOneToShare() {
        api.signIn()
        earnFirstLessonBadge()
        // The empty Intent starts MainActivity with no extras. The settle after setup and the one
        // after the tab switch let what each step set off run before the list is read.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        StubApi.settle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_achievements
        StubApi.settle()
        // Drains and discards everything started so far, such as Home's pop-ups. After this, the
        // next nextStartedActivity read is the one the click starts.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()

        val recycler = main.findViewById<RecyclerView>(R.id.recycler)!!
        // Measuring and laying out the list at 1080x1920 gives it the child views that getChildAt
        // returns below.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        // The adapter must hold as many items as the achievements array the server returns for the
        // same signed-in user.
        assertEquals(JsonParser.parseString(api.call("GET", "app/user/achievements", auth = UserPref.auth)).asJsonArray.size(), recycler.adapter!!.itemCount)
        // The first row is the earned badge. Its click opens the detail screen with a "badge"
        // extra named "Primeira aula" and has_achievement true.
        recycler.getChildAt(0).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(BadgeDetailActivity::class.java.name, detail.component?.className)
        val badge = detail.getParcelableExtra<Badge>("badge")!!
        assertEquals("Primeira aula", badge.name)
        assertEquals(true, badge.has_achievement)

        val screen = Robolectric.buildActivity(BadgeDetailActivity::class.java, detail).setup().get()
        assertEquals("Primeira aula", screen.findViewById<TextView>(R.id.titleTxt)!!.text.toString())
        screen.findViewById<View>(R.id.shareBtn)!!.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's inner text must be exactly the badge's url_to_share.
        assertEquals(badge.url_to_share, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // a badge not earned has nothing to share
        recycler.getChildAt(1).performClick()
        // Clicking the second row starts the detail screen for a badge not earned, and that
        // badge's url_to_share is null.
        assertEquals(null, shadowOf(main).nextStartedActivity.getParcelableExtra<Badge>("badge")!!.url_to_share)
    }

    @Test
    fun aBadgeWithNothingToShareHidesTheShareButton() {
        // No url_to_share is given, the case in which the detail screen hides its share button.
        val intent = Intent().putExtra("badge", Badge(id = 9, name = "Sem link", has_achievement = false))
        val screen = Robolectric.buildActivity(BadgeDetailActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.shareBtn)!!.visibility)
    }

    @Test
    fun aNewBadgePopsUpAfterTheUserRefreshAndIsMarkedSeen() {
        api.signIn()
        earnFirstLessonBadge()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        // onResume asks for the user after 1 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        StubApi.settle()
        // Home's own pop-ups (NPS) open too: the badge's is among them
        val popup = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == NewBadgeActivity::class.java.name }
        assertEquals("Primeira aula", popup.getParcelableExtra<Badge>("badge")!!.name)

        val screen = Robolectric.buildActivity(NewBadgeActivity::class.java, popup).setup().get()
        StubApi.settle()
        screen.findViewById<View>(R.id.achievementsBtn)!!.performClick()
        StubApi.settle()
        // The achievements button opens BadgesActivity and finishes the pop-up.
        assertEquals(BadgesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
        val user = JsonParser.parseString(api.call("GET", "app/user", auth = UserPref.auth)).asJsonObject
        // The server's user object no longer has an "achievement" key, showing that the badge was
        // marked seen.
        assertFalse(user.has("achievement"))
    }

    @Test
    fun seeingABadgeNotEarnedFailsOnTheServerAndStillClosesTheScreen() {
        api.signIn()
        // This user watched no lesson, so badge 2 is not earned and marking it seen fails on the
        // server. closeBtn must still finish the screen and start nothing.
        val intent = Intent().putExtra("badge", Badge(id = 2, name = "Primeiros Passos"))
        val screen = Robolectric.buildActivity(NewBadgeActivity::class.java, intent).setup().get()
        StubApi.settle()
        screen.findViewById<View>(R.id.closeBtn)!!.performClick()
        StubApi.settle()
        assertTrue(screen.isFinishing)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
