/*
 * Runs the journey screens under Robolectric against a StubApi that is created fresh before each
 * test and stopped after it. Each test first signs the stub in, sometimes with a subscription, and
 * may register or answer lessons through api.call. Only then does it fetch the product with
 * UserPref.auth and build the screen from an intent. After that it settles the stub's pending
 * answers and checks what the screen shows, the next activity it starts, the result it sets, and
 * the status the stub reports for the product. The find helpers idle the main looper and lay out
 * every RecyclerView first, so rows that a user would see exist as views before a search.
 */
package gartetor.com.br.kotlinbaseapp.game

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_closed.GameClosedActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_completed.GameCompletedActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_detail.GameDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_subscription.GameSubscriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_task.GameTaskActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_task_result.GameTaskResultActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Enrol in journey 201, the newsletter of closed journey 202, follow 201 and answer its tasks. */
@RunWith(RobolectricTestRunner::class)
class JourneyTest {

    /**
     * Set in start before every test. It is lateinit, so touching it outside a test run throws.
     */
    private lateinit var api: StubApi

    /**
     * A new stub per test keeps sign-in, registrations and answers from one test out of the next.
     */
    @Before
    fun start() { api = StubApi() }

    @After
    fun stop() = api.stop()

    /** The product as the home card hands it to the journey screens. */
    private fun product(id: Int): Product = Gson().fromJson(api.call("GET", "app/products/$id/auth", auth = UserPref.auth), Product::class.java)

    /**
     * Reads the same product endpoint as product but keeps only its "status" string, such as
     * "opened", "subscribed" or "started" in the assertions below. It fails if the answer has no
     * status field.
     */
    private fun status(id: Int) = JsonParser.parseString(api.call("GET", "app/products/$id/auth", auth = UserPref.auth)).asJsonObject.get("status").asString

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null if
     * there is none. Unlike the find in ProgramJobsTest, it also looks inside invisible views.
     */
    private fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        // The let returns from the function as soon as a child subtree yields a match, so earlier
        // children win.
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Lets pending frames run and lays out every list (outer first): rows exist as on a screen. */
    private fun layoutLists(root: View) {
        // A RecyclerView that has no size binds no rows. Measuring it EXACTLY, at least 1080 wide
        // and 4000 high, makes it bind every row that fits. A list 0 wide is measured 1080 wide; a
        // wider list keeps its own width.
        if (root is RecyclerView) {
            val spec = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
            root.measure(spec(maxOf(root.width, 1080)), spec(4000))
            // Places the list at its current left and top with the measured size, so the rows get
            // real bounds.
            root.layout(root.left, root.top, root.left + root.measuredWidth, root.top + 4000)
        }
        // Recursion runs after this list's layout, so lists created inside the newly bound rows
        // are laid out in turn.
        if (root is ViewGroup) for (i in 0 until root.childCount) layoutLists(root.getChildAt(i))
    }

    /**
     * Idles 200 ms so posted work and short animations finish, then lays out lists and searches.
     * The !! fails the test when no view shows text.
     */
    private fun find(activity: Activity, text: String): View {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        layoutLists(activity.window.decorView)
        return viewWithText(activity.window.decorView, text)!!
    }

    /** Taps the list row that shows [text]: the row is the child of its RecyclerView. */
    private fun tapRow(activity: Activity, text: String) {
        var v: View = find(activity, text)
        // Climbs from the text to the view whose parent is the RecyclerView, which is the row
        // itself. If the text is not inside a list, the cast fails at the top of the tree.
        while (v.parent !is RecyclerView) v = v.parent as View
        // Clicking the row view runs the row's own click listener rather than that of the inner
        // text.
        v.performClick()
    }

    /** Opens the day whose header shows [day]: its tasks are folded until then. */
    private fun openDay(activity: Activity, day: String) {
        var v: View = find(activity, day)
        while (v.parent !is RecyclerView) v = v.parent as View
        // The click goes to headerLayout inside the day's row, which folds the day in or out. The
        // !! fails if that row has no such header.
        v.findViewById<View>(R.id.headerLayout)!!.performClick()
        // Lets the toggle and any request it makes finish before a task row is looked up.
        StubApi.settle(500)
    }

    /**
     * Builds GameDetailActivity with the extras it reads: url from the image, id, the product
     * itself, and skipAnimation set to true. The product's id must not be null.
     */
    private fun detail(product: Product): GameDetailActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameDetailActivity::class.java)
            .putExtra("url", product.image).putExtra("id", product.id!!).putExtra("product", product).putExtra("skipAnimation", true)
        val activity = Robolectric.buildActivity(GameDetailActivity::class.java, intent).setup().get()
        // The screen loads its data from the stub after setup, so the assertions wait until those
        // answers are in.
        StubApi.settle()
        return activity
    }

    @Test
    fun subscriberEnrolsAndTheScreenReturnsTheJourney() {
        // Signing in as a subscriber comes before product(201), so the fetch carries that user's
        // auth.
        api.signIn(subscribed = true)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameSubscriptionActivity::class.java).putExtra("product", product(201))
        val activity = Robolectric.buildActivity(GameSubscriptionActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.subscribeBtn)!!.performClick()
        StubApi.settle()
        // A successful enrolment closes the screen with RESULT_OK and hands product 201 back. The
        // stub then reports the product as "subscribed".
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(201, shadowOf(activity).resultIntent.getParcelableExtra<Product>("product")!!.id)
        assertEquals("subscribed", status(201))
    }

    @Test
    fun nonSubscriberIsSentToThePurchasePageAndStaysOut() {
        // Signed in without a subscription: the same tap must open the purchase page and leave the
        // status at "opened".
        api.signIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameSubscriptionActivity::class.java).putExtra("product", product(201))
        val activity = Robolectric.buildActivity(GameSubscriptionActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.subscribeBtn)!!.performClick()
        StubApi.settle()
        assertFalse(activity.isFinishing)
        // nextStartedActivity removes the start it returns; dataString!! requires the start to
        // carry a data URI.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("pages/assinatura"))
        assertEquals("opened", status(201))
    }

    @Test
    fun closedJourneyBooksTheNewsletterAndClosesOnAgree() {
        api.signIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameClosedActivity::class.java).putExtra("product", product(202))
        val activity = Robolectric.buildActivity(GameClosedActivity::class.java, intent).setup().get()
        // Title, message and dates must each be filled from the product before any tap.
        listOf(R.id.titleTxt, R.id.msg, R.id.datesTxt).forEach { assertTrue(activity.findViewById<TextView>(it)!!.text.isNotEmpty()) }
        activity.findViewById<View>(R.id.subscribeBtn)!!.performClick()
        StubApi.settle()
        // The booking answer shows an AlertDialog whose message must be the success string. The
        // cast fails if the latest dialog is of another type.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.next_challenges_notify_success), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs what the positive button posted, which must finish the screen.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closedJourneyLeftWhileBookingDoesNotStayLoading() {
        api.signIn()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameClosedActivity::class.java).putExtra("product", product(202))
        val controller = Robolectric.buildActivity(GameClosedActivity::class.java, intent).setup()
        val activity = controller.get()
        // The tap sends the booking, and the controller is paused and stopped before the stub
        // answers.
        activity.findViewById<View>(R.id.subscribeBtn)!!.performClick()
        // left before the answer comes
        controller.pause().stop()
        // The answer arrives while the screen is stopped.
        StubApi.settle()
        // Brings the screen back the way the system does after a stop: restart, start, then
        // resume.
        controller.restart().start().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The loading overlay must be hidden once the screen is back.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingLL)!!.visibility)
    }

    @Test
    fun enrolledUserOpensATaskAnswersWrongThenRight() {
        api.signIn(subscribed = true)
        // Registers through the stub before the detail is built, so the detail shows an enrolled
        // journey at 0 points.
        api.call("POST", "app/products/201/register", auth = UserPref.auth)
        val detail = detail(product(201))
        assertEquals("Jornada 21 dias", detail.findViewById<TextView>(R.id.titleTxt)!!.text.toString())
        // Runs of spaces are collapsed before comparing, so "0   pontos" is read as "0 pontos".
        assertEquals("0 pontos", detail.findViewById<TextView>(R.id.pointsEarned)!!.text.toString().replace(Regex(" +"), " "))
        openDay(detail, "Dia 1")
        tapRow(detail, "Desafio do agachamento")
        // The tap must start GameTaskActivity for a result. Robolectric only records that start,
        // so the test builds the task screen itself from the recorded intent.
        val taskIntent = shadowOf(detail).nextStartedActivityForResult
        assertEquals(GameTaskActivity::class.java.name, taskIntent.intent.component!!.className)

        val task = Robolectric.buildActivity(GameTaskActivity::class.java, taskIntent.intent).setup().get()
        task.findViewById<View>(R.id.startBtn)!!.performClick()
        // Runs what the start button posted, so the answer rows exist before one is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tapRow(task, "Duas")
        task.findViewById<View>(R.id.confirmBtn)!!.performClick()
        StubApi.settle()
        // After the wrong answer "Duas", the hint must be shown: isShown checks the view and all
        // of its ancestors.
        assertTrue(viewWithText(task.window.decorView, "Reveja o vídeo: são três séries.")!!.isShown)
        // A wrong answer must not start the result screen, and null means no start was recorded.
        assertNull(shadowOf(task).nextStartedActivityForResult)

        tapRow(task, "Três")
        task.findViewById<View>(R.id.confirmBtn)!!.performClick()
        // The right answer "Três" starts GameTaskResultActivity for a result, which is read right
        // after the confirm click.
        val resultIntent = shadowOf(task).nextStartedActivityForResult
        assertEquals(GameTaskResultActivity::class.java.name, resultIntent.intent.component!!.className)
        val result = Robolectric.buildActivity(GameTaskResultActivity::class.java, resultIntent.intent).setup().get()
        StubApi.settle()
        assertEquals("10 pontos", result.findViewById<TextView>(R.id.pointsTxt)!!.text.toString())
        result.findViewById<View>(R.id.confirmBtn)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(result).resultCode)
        // Hands the result screen's RESULT_OK to the task screen, which must then finish. The stub
        // reports the journey as "started".
        shadowOf(task).receiveResult(resultIntent.intent, Activity.RESULT_OK, null)
        assertTrue(task.isFinishing)
        assertEquals("started", status(201))
    }

    @Test
    fun checkTaskWithoutMeasurementEarnsNothingAndKeepsTheScreen() {
        api.signIn(subscribed = true)
        api.call("POST", "app/products/201/register", auth = UserPref.auth)
        // Picks the first lesson of the journey's second group. The !! and the indexes fail if the
        // product has fewer groups or lessons.
        val lesson = product(201).grouplessons!![1].lessons!![0]
        // Opens the result screen directly in check mode, with answer -1 and no measurement posted
        // for the lesson.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameTaskResultActivity::class.java)
            .putExtra("lesson", lesson).putExtra("answer", -1).putExtra("isCheck", true)
        val result = Robolectric.buildActivity(GameTaskResultActivity::class.java, intent).setup().get()
        StubApi.settle()
        // With no measurement, the loader stays visible, no points are shown, and confirm does not
        // close the screen.
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.loading)!!.visibility)
        assertEquals("", result.findViewById<TextView>(R.id.pointsTxt)!!.text.toString())
        result.findViewById<View>(R.id.confirmBtn)!!.performClick()
        assertFalse(result.isFinishing)
    }

    @Test
    fun finishedJourneyOpensTheCompletedScreen() {
        api.signIn(subscribed = true)
        api.call("POST", "app/products/201/register", auth = UserPref.auth)
        // Answers the journey's lessons through the stub in this order. The last lesson gets its
        // measurement values posted before its measurement call.
        api.call("POST", "app/lessons/1041/answers/5002", auth = UserPref.auth)
        api.call("POST", "app/lessons/1042/answers/5011", auth = UserPref.auth)
        api.call("POST", "app/measurements", mapOf("weight" to 70, "lesson_id" to 1043), auth = UserPref.auth)
        api.call("POST", "app/lessons/1043/measurement", auth = UserPref.auth)
        val detail = detail(product(201))
        // With every task done, the detail starts GameCompletedActivity for a result on its own.
        // RESULT_OK from that screen must finish the detail.
        val completed = shadowOf(detail).nextStartedActivityForResult
        assertEquals(GameCompletedActivity::class.java.name, completed.intent.component!!.className)
        shadowOf(detail).receiveResult(completed.intent, Activity.RESULT_OK, null)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun enrolledUserWhoseSubscriptionEndedMeetsThePaywallOnPaidTasks() {
        api.signIn(subscribed = true)
        api.call("POST", "app/products/201/register", auth = UserPref.auth)
        // Ends the subscription in the stub after registering, so the enrolment stays but paid
        // access is gone.
        api.server.setSubscribed("ana@example.com", false)
        val detail = detail(product(201))
        openDay(detail, "Dia 1")
        tapRow(detail, "Leitura: hidratação")          // paid, and no access any more
        // The paid row must start BuyProductActivity. That start is taken off the queue, so the
        // next start read is the one made by the free row.
        assertEquals(BuyProductActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        tapRow(detail, "Desafio do agachamento")      // free
        assertEquals(GameTaskActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
