package gartetor.com.br.kotlinbaseapp.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.startToHome
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.visibleTexts
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.details.BonusActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDetailActivity
import android.webkit.WebView
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Issue 12: open a program from Home, its modules and lessons, and the paywall for a non-subscriber. */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    /** Opens the program card [name] on Home as a tap does, and returns the detail screen it starts. */
    private fun openProgram(name: String): ProductDetailActivity {
        val main = startToHome()
        tap(main.findViewById(R.id.homeRecyclerView)!!, name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val intent = started(main, ProductDetailActivity::class.java)
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        StubApi.settle(2000)
        return detail
    }

    /** The next start of [cls] from [from], past the pop-ups MainActivity may start after its user refresh. */
    private fun started(from: Activity, cls: Class<*>): Intent =
        generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }

    private fun startedForResult(from: Activity, cls: Class<*>): Intent =
        generateSequence { shadowOf(from).nextStartedActivityForResult?.intent }.first { it.component?.className == cls.name }

    @Test
    fun guestOpensFreeProgramAndSeesItsModulesAndLessons() {
        val detail = openProgram("Primeiros Passos")
        val texts = visibleTexts(detail.window.decorView)
        listOf("Começo").forEach { assertTrue("$it not shown: $texts", texts.any { text -> text.contains(it) }) }
    }

    @Test
    fun nonSubscriberTappingLockedLessonGetsPaywallThatOpensPurchasePageOutside() {
        api.signIn()
        val detail = openProgram("Queima Total")
        tap(detail.window.decorView, "Módulo 1")
        StubApi.settle(500)
        tap(detail.window.decorView, "Treino 1")
        val intent = started(detail, BuyProductActivity::class.java)

        val buy = Robolectric.buildActivity(BuyProductActivity::class.java, intent).setup().get()
        StubApi.settle(500)
        assertTrue(visibleTexts(buy.window.decorView).contains(buy.getString(R.string.linking_program_question)))
        buy.findViewById<View>(R.id.knowMoreBtn)!!.performClick()
        val outside = shadowOf(buy).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertTrue(outside.dataString!!.endsWith("pages/assinatura"))
    }

    @Test
    fun guestOpensHtmlLessonButIsSentToTermsBeforeAVideo() {
        val detail = openProgram("Primeiros Passos")
        tap(detail.window.decorView, "Começo")
        StubApi.settle(500)
        tap(detail.window.decorView, "Postura")
        val html = startedForResult(detail, LessonHtmlActivity::class.java)
        val lesson = Robolectric.buildActivity(LessonHtmlActivity::class.java, html).setup().get()
        assertTrue(shadowOf(lesson.findViewById<WebView>(R.id.webview)!!).lastLoadDataWithBaseURL.data.contains("Coluna reta"))

        tap(detail.window.decorView, "Aquecimento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        startedForResult(detail, TermsActivity::class.java)
    }

    @Test
    fun signedInUserWatchesVideoLessonOnThePlayerPage() {
        api.signIn()
        val detail = openProgram("Primeiros Passos")
        tap(detail.window.decorView, "Começo")
        StubApi.settle(500)
        tap(detail.window.decorView, "Aquecimento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val watch = startedForResult(detail, VideoFullScreenActivity::class.java)
        val player = Robolectric.buildActivity(VideoFullScreenActivity::class.java, watch).setup().get()
        val url = shadowOf(player.findViewById<WebView>(R.id.webviewPlayer)!!).lastLoadedUrl
        assertTrue(url, url.contains("pages/player?youtube_id=aula0001011&lesson_id=1011&token=" + UserPref.auth!!.substring(7)))
    }

    /** Job 19: a program with bonus programs shows the menu item; BonusActivity lists them and a tap opens one marked as bonus. */
    @Test
    fun userOpensBonusProgramsFromTheProgramMenu() {
        api.signIn()
        val detail = openProgram("Queima Total")
        assertTrue(shadowOf(detail).optionsMenu.findItem(R.id.bonus).isVisible)
        shadowOf(detail).clickMenuItem(R.id.bonus)
        val bonus = Robolectric.buildActivity(BonusActivity::class.java, started(detail, BonusActivity::class.java)).setup().get()
        StubApi.settle(500)
        tap(bonus.findViewById(R.id.recycler)!!, "Bônus Alongamento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val opened = started(bonus, ProductDetailActivity::class.java)
        assertEquals(104, opened.getIntExtra("id", 0))
        assertTrue(opened.getBooleanExtra("bonus", false))
        val shownAsBonus = Robolectric.buildActivity(ProductDetailActivity::class.java, opened).setup().get()
        StubApi.settle(1000)
        assertFalse(shadowOf(shownAsBonus).optionsMenu.findItem(R.id.bonus).isVisible)   // no bonus entry inside a bonus
    }

    companion object {
        /** Clicks the nearest clickable ancestor of the first view under [root] whose text is [text]. */
        fun tap(root: View, text: String) {
            var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
        }

        private fun find(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }
}
