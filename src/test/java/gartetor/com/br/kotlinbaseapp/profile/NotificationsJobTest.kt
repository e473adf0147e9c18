/*
 * Covers the Notifications tab of MainActivity with a StubApi created before and stopped after
 * each test. notificationsTab builds MainActivity, settles, switches the bottom navigation to
 * notifications and settles again. The tests then check three things: the list against the
 * server's own notifications, the unread count on the tab after the delayed user refresh, and what
 * NotificationsFragment.onItemSelected starts for a missing link, an app link and a web link.
 */
package gartetor.com.br.kotlinbaseapp.profile

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Notification
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.notifications.NotificationsFragment
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.net.Uri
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
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Notifications tab: the list, "read all" after it loads, what a notification's link opens. */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobTest {

    private lateinit var api: StubApi

    @Before
    fun start() { api = StubApi() }

    @After
    fun stop() = api.stop()

    /**
     * One settle runs after start and another after the tab switch, so both the start and the
     * tab's own work are done before the caller looks at the screen.
     */
    private fun notificationsTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        StubApi.settle()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_notifications
        StubApi.settle()
        return main
    }

    @Test
    fun notificationsTabListsTheWelcomeAndMarksAllRead() {
        api.signIn()
        val main = notificationsTab()

        val recycler = main.findViewById<RecyclerView>(R.id.recycler)!!
        // An exact width of 1080 and an AT_MOST height of 1920 give the list a real size, so its
        // rows are created for getChildAt.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)); recycler.layout(0, 0, 1080, 1920)
        // A freshly signed-in user has only the welcome notification.
        assertEquals(1, recycler.adapter!!.itemCount)
        assertEquals("Bem-vindo!", recycler.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main)!!.visibility)
        val onServer = JsonParser.parseString(api.call("GET", "app/notifications", auth = UserPref.auth)).asJsonArray
        // After the tab has loaded, the server's first notification has a non-null read_at,
        // meaning the tab marked everything read.
        assertFalse(onServer[0].asJsonObject["read_at"].isJsonNull)
    }

    @Test
    fun unreadCountShowsOnTheTabAfterTheUserRefresh() {
        api.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
        // the user is asked for 1 s after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        StubApi.settle()
        // getBadge returns null when the tab has no badge, so a missing count fails this assertion
        // as null against 1.
        assertEquals(1, main.findViewById<BottomNavigationView>(R.id.navigation)!!.getBadge(R.id.navigation_notifications)?.number)
    }

    @Test
    fun aNotificationLinkOpensThePostOrAPageAndNoLinkDoesNothing() {
        api.signIn()
        val main = notificationsTab()
        // Clears whatever start-up opened, so each nextStartedActivity read below belongs to one
        // onItemSelected call.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        // After the tab switch, R.id.content holds the NotificationsFragment; the cast throws
        // otherwise.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.content) as NotificationsFragment

        // A null url opens nothing.
        fragment.onItemSelected(0, Notification(id = 1, url = null))
        assertNull(shadowOf(main).nextStartedActivity)

        fragment.onItemSelected(0, Notification(id = 2, url = "rqx://timeline/5"))
        val post = shadowOf(main).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, post.component?.className)
        assertEquals(5, post.getParcelableExtra<Post>("post")!!.id)

        // An http link is handed to the system as ACTION_VIEW with the same URI.
        fragment.onItemSelected(0, Notification(id = 3, url = "http://127.0.0.1:8089/pages/faq"))
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse("http://127.0.0.1:8089/pages/faq"), page.data)
    }
}
