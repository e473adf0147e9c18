/*
 * Walks a program from Home to its screens. It opens the detail and its description, the modules
 * and each kind of lesson, then restart, the paywall's texts, and the bonus list. openProgram
 * starts Home through HomeStartTest.startToHome and scrolls the catalogue until the card's text is
 * visible. It then taps the card and builds the ProductDetailActivity that the tap started, using
 * the recorded intent. The companion's started, startedForResult, tap and find are shared by the
 * tests: each started lookup takes recorded starts off the activity's queue until one matches the
 * class, and tap clicks the nearest clickable ancestor of a visible text. Each test's StubApi is
 * stopped after the test.
 */
package gartetor.com.br.kotlinbaseapp.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.startToHome
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.visibleTexts
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.details.BonusActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDescriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.details.multiple_lessons.MultipleLessonsActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_subscription.GameSubscriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

/** Open a program from Home, its description, its modules and lessons of each kind, restart,
 *  and the paywall. */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub.
     */
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    /** Opens the program card [name] on Home as a tap does; returns the detail screen it starts. */
    private fun openProgram(name: String): ProductDetailActivity {
        // Home's own lookups run first, since startToHome settles the stub for 3000 ms.
        val main = startToHome()
        // the catalogue is a screen high: it is scrolled row by row until the card shows
        val list = main.findViewById<RecyclerView>(R.id.homeRecyclerView)!!
        // Checks for the card before each scroll, so a card already on screen is tapped without
        // scrolling. If the loop ends without a match, tap throws an AssertionError that lists the
        // visible texts.
        for (row in 0 until list.adapter!!.itemCount) {
            if (find(list, name) != null) break
            // The idle after each scroll lets the list bind the newly reached rows.
            list.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        tap(list, name)
        // Lets the tap's posted work run so the detail start is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Takes the first start of ProductDetailActivity and skips any others Home made first.
        val intent = started(main, ProductDetailActivity::class.java)
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        // Waits 2000 ms so the detail's own requests are answered before the test reads its rows.
        StubApi.settle(2000)
        return detail
    }

    /** Primeiros Passos' video lesson Aquecimento, tapped and opened on the player it starts. */
    private fun openWarmUpOnThePlayer(): VideoFullScreenActivity {
        val detail = openProgram("Primeiros Passos")
        tapLesson(detail, "Começo", "Aquecimento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The player is started for a result, so it is looked up among those starts.
        return Robolectric.buildActivity(VideoFullScreenActivity::class.java, startedForResult(detail, VideoFullScreenActivity::class.java)).setup().get()
    }

    /** Opens the module [module] on the program screen and taps its lesson [lesson]. */
    private fun tapLesson(detail: ProductDetailActivity, module: String, lesson: String) {
        // The module header is tapped first to unfold it, then settled, so its lessons are bound
        // before the lesson tap.
        tap(detail.window.decorView, module)
        StubApi.settle(500)
        tap(detail.window.decorView, lesson)
    }

    @Test
    fun guestOpensFreeProgramSeesItsModulesAndReadsItsDescription() {
        val detail = openProgram("Primeiros Passos")
        val texts = visibleTexts(detail.window.decorView)
        // A guest sees the module "Começo" but no restart row.
        listOf("Começo").forEach { assertTrue("$it not shown: $texts", texts.any { text -> text.contains(it) }) }
        assertNull("no restart row for a guest", detail.findViewById<View>(R.id.resetBtn))

        // the info button opens the description with the program
        detail.findViewById<View>(R.id.infoBtn)!!.performClick()
        // The info button must start the description screen, which shows the name and the
        // description text.
        val about = Robolectric.buildActivity(ProductDescriptionActivity::class.java, started(detail, ProductDescriptionActivity::class.java)).setup().get()
        assertTrue(visibleTexts(about.window.decorView).containsAll(listOf("Primeiros Passos", "Duas aulas para começar a se mexer.")))
    }

    @Test
    fun nonSubscriberTappingLockedLessonGetsPaywallThatOpensPurchasePageOutside() {
        api.signIn()
        // Signed in without a subscription, a lesson of "Queima Total" must start
        // BuyProductActivity.
        val detail = openProgram("Queima Total")
        tapLesson(detail, "Módulo 1", "Treino 1")
        val intent = started(detail, BuyProductActivity::class.java)

        val buy = Robolectric.buildActivity(BuyProductActivity::class.java, intent).setup().get()
        StubApi.settle(500)
        // The paywall asks its question, and knowMoreBtn opens an ACTION_VIEW whose data ends with
        // "pages/assinatura".
        assertTrue(visibleTexts(buy.window.decorView).contains(buy.getString(R.string.linking_program_question)))
        buy.findViewById<View>(R.id.knowMoreBtn)!!.performClick()
        val outside = shadowOf(buy).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertTrue(outside.dataString!!.endsWith("pages/assinatura"))
    }

    @Test
    fun guestOpensHtmlLessonButIsSentToTermsBeforeAVideo() {
        val detail = openProgram("Primeiros Passos")
        tapLesson(detail, "Começo", "Postura")
        // The HTML lesson opens for a guest, and its WebView must have loaded data containing
        // "Coluna reta".
        val html = startedForResult(detail, LessonHtmlActivity::class.java)
        val lesson = Robolectric.buildActivity(LessonHtmlActivity::class.java, html).setup().get()
        assertTrue(shadowOf(lesson.findViewById<WebView>(R.id.webview)!!).lastLoadDataWithBaseURL.data.contains("Coluna reta"))

        // The module is still unfolded, so the video lesson is tapped directly. For a guest, that
        // tap must start TermsActivity instead of the player.
        tap(detail.window.decorView, "Aquecimento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        startedForResult(detail, TermsActivity::class.java)
    }

    @Test
    fun signedInUserWatchesVideoLessonOnThePlayerPage() {
        api.signIn()
        val player = openWarmUpOnThePlayer()
        val url = shadowOf(player.findViewById<WebView>(R.id.webviewPlayer)!!).lastLoadedUrl
        // The player URL must carry the video and lesson ids and a token equal to UserPref.auth
        // without its first seven characters.
        assertTrue(url, url.contains("pages/player?youtube_id=aula0001011&lesson_id=1011&token=" + UserPref.auth!!.substring(7)))
    }

    /** An error of the player page is reported to the slack_url webhook and the page opens
     *  outside. */
    @Test
    fun playerPageErrorIsReportedAndThePageOpensOutside() {
        api.signIn()
        val player = openWarmUpOnThePlayer()
        val page = player.findViewById<WebView>(R.id.webviewPlayer)!!
        val url = shadowOf(page).lastLoadedUrl
        // Calls the client's four-argument onReceivedError directly with a host-lookup error for
        // the loaded URL.
        shadowOf(page).webViewClient.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url)
        StubApi.settle(1000)
        // After the error, the same URL must be opened outside the app.
        assertEquals(url, shadowOf(player).nextStartedActivity.dataString)
        val received = api.server.javaClass.getDeclaredField("received").apply { isAccessible = true }.get(api.server) as List<*>
        // Takes the single record of kind "slack" and its first attachment, which holds the
        // report.
        val report = received.filterIsInstance<JsonObject>().single { it["_kind"].asString == "slack" }.getAsJsonArray("attachments")[0].asJsonObject
        assertEquals("net::ERR_NAME_NOT_RESOLVED", report["text"].asString)
        // The error text is the description that was passed in. One field's value must name the
        // lesson as "1011 - ", followed by text ending in "Aquecimento".
        assertTrue(report.toString(), report["fields"].asJsonArray.any { it.asJsonObject["value"].asString.matches(Regex("1011 - .*Aquecimento")) })
    }

    /** A program with bonus programs shows the menu item; BonusActivity lists them and a tap
     *  opens one marked as bonus. */
    @Test
    fun userOpensBonusProgramsFromTheProgramMenu() {
        api.signIn()
        val detail = openProgram("Queima Total")
        // A program with bonus programs must show the bonus menu item, and clicking it starts
        // BonusActivity.
        assertTrue(shadowOf(detail).optionsMenu.findItem(R.id.bonus).isVisible)
        shadowOf(detail).clickMenuItem(R.id.bonus)
        val bonus = Robolectric.buildActivity(BonusActivity::class.java, started(detail, BonusActivity::class.java)).setup().get()
        StubApi.settle(500)
        tap(bonus.findViewById(R.id.recycler)!!, "Bônus Alongamento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val opened = started(bonus, ProductDetailActivity::class.java)
        // The tapped bonus opens program 104 with the "bonus" extra set.
        assertEquals(104, opened.getIntExtra("id", 0))
        assertTrue(opened.getBooleanExtra("bonus", false))
        val shownAsBonus = Robolectric.buildActivity(ProductDetailActivity::class.java, opened).setup().get()
        StubApi.settle(1000)
        // no bonus entry inside a bonus
        assertFalse(shadowOf(shownAsBonus).optionsMenu.findItem(R.id.bonus).isVisible)
        // its description screen: the program has no description, and none shows
        shownAsBonus.findViewById<View>(R.id.infoBtn)!!.performClick()
        val about = Robolectric.buildActivity(ProductDescriptionActivity::class.java, started(shownAsBonus, ProductDescriptionActivity::class.java)).setup().get()
        // A program without a description shows an empty description text.
        assertEquals("", about.findViewById<TextView>(R.id.desc)!!.text.toString())
    }

    /** An opened journey among the bonus programs opens its enrolment screen. */
    @Test
    fun openedJourneyAmongTheBonusProgramsOpensItsEnrolment() {
        api.signIn()
        // Builds the journey in the test, marked as opened and free, and lists it as the only
        // bonus of product 1.
        val journey = Product(id = 201, name = "Jornada Bônus", type = Constants.RQX_JOURNEY, status = Product.JOURNEY_OPENED, free = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), BonusActivity::class.java).putExtra("product", Product(id = 1, bonus = arrayListOf(journey)))
        val bonus = Robolectric.buildActivity(BonusActivity::class.java, intent).setup().get()
        tap(bonus.findViewById(R.id.recycler)!!, "Jornada Bônus")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Tapping it must start GameSubscriptionActivity with that journey's product.
        assertEquals(201, started(bonus, GameSubscriptionActivity::class.java).getParcelableExtra<Product>("product")!!.id)
    }

    @Test
    fun freeFileLessonOfALockedProgramOpensOutsideTheApp() {
        api.signIn()
        // The read permission is granted up front, so no permission request stands between the tap
        // and the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val detail = openProgram("Nutrição Leve")
        tapLesson(detail, "Cardápios", "Cardápio da semana")
        shadowOf(Looper.getMainLooper()).idle()
        // The file lesson must produce an ACTION_VIEW start whose data ends with the lesson's PDF
        // path.
        val file = generateSequence { shadowOf(detail).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertTrue(file.dataString!!.endsWith("files/cardapio-1021.pdf"))
    }

    @Test
    fun subscriberOpensLessonGroupWithItsInnerLessons() {
        api.signIn(subscribed = true)
        val detail = openProgram("Queima Total")
        tapLesson(detail, "Módulo 1", "Treinos extras")
        val group = Robolectric.buildActivity(MultipleLessonsActivity::class.java, startedForResult(detail, MultipleLessonsActivity::class.java)).setup().get()
        val texts = visibleTexts(group.window.decorView)
        // The group screen lists its title, its inner lessons and a count of "0 de 2 aulas" before
        // anything is watched.
        assertTrue(texts.toString(), texts.containsAll(listOf("Treinos extras", "Extra A", "0 de 2 aulas")))
        tap(group.window.decorView, "Extra A")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val watch = startedForResult(group, VideoFullScreenActivity::class.java)
        assertEquals(1004, watch.getParcelableExtra<Lesson>("lesson")!!.id)
        // watched to the end on the player, which hands the lesson back
        api.call("POST", "app/lessons/1004/seen", mapOf("percent" to 100, "time_seconds" to 600), UserPref.auth)
        // After the stub records the lesson as seen, the player's result with the lesson is handed
        // back. The group must then reload and show "1 de 2 aulas".
        shadowOf(group).receiveResult(watch, Activity.RESULT_OK, Intent().putExtra("lesson", watch.getParcelableExtra<Lesson>("lesson")))
        StubApi.settle(1000)
        val watched = visibleTexts(group.window.decorView)
        assertTrue(watched.toString(), watched.contains("1 de 2 aulas"))
    }

    @Test
    fun historyLessonOpensTheMeasurementQuizFirstThenTheLesson() {
        api.signIn(subscribed = true)
        val detail = openProgram("Queima Total")
        tapLesson(detail, "Módulo 1", "Avaliação do mês")
        // Tapping the history lesson starts the measurement quiz for a result before any player.
        val ask = startedForResult(detail, RecursiveQuizActivity::class.java)
        val quiz = Robolectric.buildActivity(RecursiveQuizActivity::class.java, ask).setup().get()
        StubApi.settle(500)
        quiz.findViewById<View>(R.id.skipBtn)!!.performClick()
        StubApi.settle(500)
        assertTrue(quiz.isFinishing)
        // Skipping finishes the quiz, and its result is passed to the detail. The detail must then
        // start the player for lesson 1006.
        shadowOf(detail).receiveResult(ask, shadowOf(quiz).resultCode, shadowOf(quiz).resultIntent)
        StubApi.settle(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1006, startedForResult(detail, VideoFullScreenActivity::class.java).getParcelableExtra<Lesson>("lesson")!!.id)
    }

    @Test
    fun signedInUserRestartsProgramProgress() {
        api.signIn()
        // Marks lesson 1011 fully seen in the stub, so there is progress to restart.
        api.call("POST", "app/lessons/1011/seen", mapOf("percent" to 100, "time_seconds" to 420), UserPref.auth)
        // Reads lesson_seen of the first lesson in the first group of product 102, straight from
        // the stub.
        fun seen() = JsonParser.parseString(api.call("GET", "app/products/102/auth", auth = UserPref.auth)).asJsonObject
            .getAsJsonArray("grouplessons")[0].asJsonObject.getAsJsonArray("lessons")[0].asJsonObject["lesson_seen"].asBoolean
        assertTrue(seen())
        val detail = openProgram("Primeiros Passos")
        val list = detail.findViewById<RecyclerView>(R.id.recyclerCategories)!!
        // The reset row is looked up only after the list has scrolled to its last row and idled.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        detail.findViewById<View>(R.id.resetBtn)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog sends the restart, and after the wait the stub reports the lesson
        // as unseen.
        StubApi.settle(1000)
        assertFalse(seen())
        // Scrolls back to the top so the module header is bound and visible again.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val texts = visibleTexts(detail.window.decorView)
        assertTrue(texts.toString(), texts.contains("Começo"))
    }

    /** The paywall's texts by product type and days since the subscription ended; login link. */
    @Test
    fun paywallTextsFollowProductTypeAndDaysSinceTheSubscriptionEnded() {
        fun paywall(product: Product?, daysInExpired: Int? = null): Pair<BuyProductActivity, List<String>> {
            // Sets UserPref.home before the screen is built. Passing daysInExpired marks the user
            // as a former subscriber; passing null clears home. The product may be null.
            UserPref.home = daysInExpired?.let { HomeResponse(exsubscribed = true, daysInExpired = it) }
            val intent = Intent(RuntimeEnvironment.getApplication(), BuyProductActivity::class.java).putExtra("product", product)
            val buy = Robolectric.buildActivity(BuyProductActivity::class.java, intent).setup().get()
            return buy to visibleTexts(buy.window.decorView)
        }
        val program = Product(id = 101, name = "Queima Total", type = Constants.RQX_TRAINING)
        val (journey, journeyTexts) = paywall(Product(id = 201, type = Constants.RQX_JOURNEY))
        assertTrue(journeyTexts.contains(journey.getString(R.string.liking_challenges_question)))
        val (any, anyTexts) = paywall(null)
        // With no product, the text is exclusive_content joined directly with subscribe_only, and
        // the login row starts LoginActivity.
        assertTrue(anyTexts.contains(any.getString(R.string.exclusive_content) + any.getString(R.string.subscribe_only)))
        any.findViewById<View>(R.id.loginLayout)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(any).nextStartedActivity.component?.className)

        // At 10 days the expired texts show, and one knowMoreBtn tap records exactly one start.
        val (expired, expiredTexts) = paywall(program, 10)
        assertTrue(expiredTexts.containsAll(listOf(expired.getString(R.string.expired_membership), expired.getString(R.string.renew_expired_membership), expired.getString(R.string.renew))))
        expired.findViewById<View>(R.id.knowMoreBtn)!!.performClick()
        // one page per tap
        assertEquals(1, generateSequence { shadowOf(expired).nextStartedActivity }.count())
        // At 3 days, the expiring warning is formatted with 4. The renew-now alert shows only on
        // this screen, not on the expired one, and skip closes the screen.
        val (ending, endingTexts) = paywall(program, 3)
        assertTrue(endingTexts.contains(ending.getString(R.string.warning_membership_expiring, 4)))
        // shown only while expiring
        val renewNow = ending.getString(R.string.subscription_almost_expiring_alert_text)
        assertTrue(endingTexts.contains(renewNow) && !expiredTexts.contains(renewNow))
        ending.findViewById<View>(R.id.btnSkipAdvise)!!.performClick()
        assertTrue(ending.isFinishing)
        // At 7 days, the one-day warning is shown.
        val (lastDay, lastDayTexts) = paywall(program, 7)
        assertTrue(lastDayTexts.contains(lastDay.getString(R.string.warning_one_day_membership_expiring)))
    }

    companion object {
        /** The next start of [cls] from [from], past pop-ups after MainActivity's user refresh. */
        fun started(from: Activity, cls: Class<*>): Intent =
            generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == cls.name }

        /**
         * Stops at the first start for a result of cls. The ?.intent ends the sequence when no
         * start is left, and first then throws NoSuchElementException. Every start it passes over
         * is consumed.
         */
        fun startedForResult(from: Activity, cls: Class<*>): Intent =
            generateSequence { shadowOf(from).nextStartedActivityForResult?.intent }.first { it.component?.className == cls.name }

        /** Clicks the nearest clickable ancestor of the first view in [root] with text [text]. */
        fun tap(root: View, text: String) {
            // Missing text fails with an AssertionError that lists the visible texts, which is
            // easier to read than a null error.
            var view: View? = find(root, text) ?: throw AssertionError("no \"$text\" in ${visibleTexts(root)}")
            // Climbs to the nearest view with a click listener. If no ancestor has one, view
            // becomes null and !! fails.
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
        }

        /**
         * Depth-first search that returns the first view whose whole text equals text. It skips
         * any view that is not VISIBLE, along with its children, so hidden rows never match.
         */
        private fun find(view: View, text: String): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            // firstNotNullOfOrNull stops at the first child subtree that has a match.
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
            else -> null
        }
    }
}
