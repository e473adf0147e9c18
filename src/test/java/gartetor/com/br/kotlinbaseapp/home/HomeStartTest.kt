package gartetor.com.br.kotlinbaseapp.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.account.signedOut
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.affiliate.AffiliateActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.splash.SplashActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** From the launcher to Home with the stub's catalogue, and Home's exits: tabs, highlights,
 *  subscribe bar, help. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    /** Drawn natively, so a program card's cover is checked by its pixels. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startReachesHomeWithTheSeedCatalogue() {
        val main = startToHome()
        // the catalogue is a screen high and scrolls: it is read row by row, as a person scrolls it
        val list = main.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // a program card's cover shows its picture the first time it is drawn, as a screenshot is
        val cover = (list.findViewById<View>(R.id.imgMask)!!.parent as View).findViewById<ImageView>(R.id.img)!!
        val frame = Bitmap.createBitmap(cover.width, cover.height, Bitmap.Config.ARGB_8888)
        cover.draw(Canvas(frame))
        assertEquals(255, Color.alpha(frame.getPixel(cover.width / 2, cover.height / 2)))
        val texts = visibleTexts(main.window.decorView) + (0 until list.adapter!!.itemCount).flatMap {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            visibleTexts(list)
        }
        // the carousel's highlight and the programs of the seed's categories (headers show their logos)
        listOf("Pra quem serve o programa?", "Primeiros Passos", "Treinos curtos para queimar calorias", "Nutrição Leve", "Jornada 21 dias").forEach {
            assertTrue("$it not on Home: $texts", texts.any { text -> text.contains(it) })
        }
    }

    @Test
    fun splashPausedAndResumedOpensHomeOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // a dialog covered it for a moment
        splash.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val started = generateSequence { shadowOf(splash.get()).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun guestBackLeavesAppAndOtherTabsAskForLogin() {
        val main = startToHome()
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_achievements
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)
        assertEquals(R.id.navigation_home, main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    /** Each kind of carousel highlight, tapped on its card's button, opens its own screen. */
    @Test
    fun subscriberActsOnEachKindOfHighlight() {
        api.signIn(subscribed = true)
        val main = startToHome()
        val pager = main.findViewById<ViewPager2>(R.id.homeViewPager)!!
        fun tapHighlight(page: Int, target: String): Intent {
            pager.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView.findViewById<View>(R.id.workoutBtn)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            return generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == target || it.action == target }
        }
        assertEquals(1001, tapHighlight(0, VideoFullScreenActivity::class.java.name).getParcelableExtra<Lesson>("lesson")!!.id)
        assertEquals(101, tapHighlight(1, ProductDetailActivity::class.java.name).getIntExtra("id", 0))
        assertEquals(5, tapHighlight(2, PostDetailActivity::class.java.name).getParcelableExtra<Post>("post")!!.id)
        tapHighlight(3, AffiliateActivity::class.java.name)
        assertTrue(tapHighlight(4, Intent.ACTION_VIEW).dataString!!.endsWith("pages/aovivo"))
    }

    /** "Treinar" on a lesson's card for a user yet to accept the terms: the terms screen, then
     *  the player. */
    @Test
    fun acceptingTheTermsFromTheCarouselPlaysItsLesson() {
        api.signIn()
        // as a new account is
        UserPref.activeUser = UserPref.activeUser!!.apply { terms_accepted = false }
        UserPref.termsAccepted = false
        val main = startToHome()
        val pager = main.findViewById<ViewPager2>(R.id.homeViewPager)!!
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.workoutBtn)!!.performClick()
        val ask = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.component?.className == TermsActivity::class.java.name }
        val terms = Robolectric.buildActivity(TermsActivity::class.java, ask.intent).setup().get()
        StubApi.settle()
        terms.findViewById<View>(R.id.acceptBtn)!!.performClick()
        StubApi.settle()
        shadowOf(main).receiveResult(ask.intent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        val play = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == VideoFullScreenActivity::class.java.name }
        assertEquals(1001, play.getParcelableExtra<Lesson>("lesson")!!.id)
    }

    /** A guest who signs up meanwhile comes back to the referral card with its button, and the
     *  carousel moving. */
    @Test
    fun guestWhoSignsUpMeanwhileFindsTheReferralButtonAndTheCarouselMoving() {
        signedOut()
        val home = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
        StubApi.settle(3000)
        val pager = home.get().findViewById<ViewPager2>(R.id.homeViewPager)!!
        fun referralButton(): View {
            pager.setCurrentItem(3, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(3)!!.itemView.findViewById(R.id.workoutBtn)!!
        }
        assertEquals(View.GONE, referralButton().visibility)
        api.signIn()   // on the login screen the profile tab opens
        home.pause().stop().restart().start().resume()
        StubApi.settle()
        assertEquals(View.VISIBLE, referralButton().visibility)
        // the seed's highlight_timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        assertEquals(4, pager.currentItem)
    }

    /** The subscription bar (renew, for a former subscriber) and help open their pages outside. */
    @Test
    fun formerSubscriberRenewsFromTheBarAndOpensHelp() {
        api.signIn(subscribed = true)
        api.server.setSubscribed("ana@example.com", false)
        val main = startToHome()
        val subscribe = main.findViewById<TextView>(R.id.subscribeBtn)!!
        assertEquals(main.getString(R.string.renew), subscribe.text.toString())
        fun opened(view: Int): String {
            main.findViewById<View>(view)!!.performClick()
            return generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.dataString!!
        }
        assertTrue(opened(R.id.subscribeBtn).endsWith("pages/assinatura"))
        assertTrue(opened(R.id.helpBtn).endsWith("pages/faq"))
    }

    companion object {
        /** Launches the manifest's launcher, past its delay; returns the MainActivity, settled. */
        fun startToHome(): MainActivity {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            StubApi.settle(3000)
            // the frame that lays out what the home answer filled in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return main
        }

        fun visibleTexts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
