/*
 * Drives the onboarding quiz (InitialQuizActivity) page by page through its own buttons and
 * pickers. The helpers find the current page's fragment by the tag a FragmentPagerAdapter gives
 * it, "android:switcher:<pager id>:<position>". next clicks the shared next button and waits for
 * the page change, and dialogButton confirms the latest picker with its starting value. The first
 * test arrives from MainActivity as a new user, answers pages 1 to 7, reads the stored user back
 * from the server and ends on the result page 8. The second checks the blocked advance and skip.
 */
package gartetor.com.br.kotlinbaseapp.quiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.InitialQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.VideoResultFragment
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InitialQuizTest {
    /**
     * A fresh stub server for each test, so each email below is registered only once.
     */
    private lateinit var api: StubApi

    @Before fun start() { api = StubApi() }
    @After fun stop() = api.stop()

    private fun InitialQuizActivity.pager() = findViewById<ViewPager>(R.id.pager)!!
    /**
     * The !! throws if the pager has not yet created a fragment for the current position.
     * requireView throws if that fragment has no view yet.
     */
    private fun InitialQuizActivity.page(): View =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:${pager().currentItem}")!!.requireView()
    /**
     * The 300 ms give the pager and the page's own handlers time to run before the next lookup.
     */
    private fun InitialQuizActivity.next() { findViewById<View>(R.id.nextBtn)!!.performClick(); StubApi.settle(300) }
    /**
     * Confirms whatever the latest dialog's picker shows, so the values asserted later are the
     * pickers' starting values.
     */
    private fun dialogButton() { ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.button_get_info)!!.performClick() }

    /** A new user's MainActivity pops the quiz; the answers go out as PUT app/user and the result
     *  video page follows. */
    @Test fun newUserAnswersInitialQuiz() {
        api.signIn("quiz@example.com")
        // Built without an intent, so MainActivity starts as it would from the launcher.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity refreshes the user 1 s after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        StubApi.settle()
        // Drains the for-result queue until the quiz request turns up. first throws if
        // MainActivity never started it.
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == InitialQuizActivity::class.java.name }
        val quiz = Robolectric.buildActivity(InitialQuizActivity::class.java, started.intent).setup().get()
        StubApi.settle(500)

        quiz.findViewById<View>(R.id.startBtn)!!.performClick()
        StubApi.settle(300)
        // Start leaves the welcome page 0; page 1 must show the gender question.
        assertEquals(quiz.getString(R.string.qual_o_seu_g_nero), quiz.page().findViewById<TextView>(R.id.questionTxt)!!.text.toString())
        for (page in 1..4) {
            assertEquals(page, quiz.pager().currentItem)
            // page % 2 picks answer 1 on pages 1 and 3 and answer 0 on pages 2 and 4. The gender
            // asserted below as Feminino comes from answer 1 on page 1.
            quiz.page().findViewById<ViewGroup>(R.id.answersLL)!!.getChildAt(page % 2).performClick()
            quiz.next()
        }
        quiz.page().findViewById<View>(R.id.birthdayEdt)!!.performClick()
        // The positive button accepts the date the dialog opens with.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StubApi.settle(300)   // the dialog's button answer is posted to the main looper
        // Only non-empty is checked, since the accepted date depends on the day the test runs.
        assertTrue(quiz.page().findViewById<TextView>(R.id.birthdayEdt)!!.text.isNotEmpty())
        quiz.next()
        assertEquals(6, quiz.pager().currentItem)
        quiz.page().findViewById<View>(R.id.heightEdt)!!.performClick()
        dialogButton()
        // The screen shows the height as 1m50cm while the server receives "1.50", as asserted
        // below.
        assertEquals("1m50cm", quiz.page().findViewById<TextView>(R.id.heightEdt)!!.text.toString())
        quiz.next()
        assertEquals(7, quiz.pager().currentItem)
        quiz.page().findViewById<View>(R.id.weightEdt)!!.performClick()
        dialogButton()
        // The screen writes the weight with a decimal comma, while the server value below uses a
        // point.
        assertEquals("60,0 kg", quiz.page().findViewById<TextView>(R.id.weightEdt)!!.text.toString())
        quiz.next()
        // The last next sends the answers; a full settle lets the PUT and its reply land.
        StubApi.settle()

        // Reads the server's record with the stored token, independent of what the app cached.
        val user = JsonParser.parseString(api.call("GET", "app/user", auth = UserPref.auth)).asJsonObject
        assertEquals("Feminino", user.get("gender").asString)
        assertEquals("1.50", user.get("height").asString)
        assertEquals("60.0", user.get("weight").asString)
        // The birth date is checked only as two digits, two digits and four digits joined by
        // slashes.
        assertTrue(user.get("birth").asString.matches(Regex("\\d\\d/\\d\\d/\\d{4}")))
        // The cached user must carry the weight that was sent.
        assertEquals("60.0", UserPref.activeUser?.weight)
        assertTrue(quiz.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:8") is VideoResultFragment)
        assertEquals(8, quiz.pager().currentItem)
        // The result title is the quiz_result_text of the refreshed cached user.
        assertEquals(UserPref.activeUser!!.quiz_result_text, quiz.page().findViewById<TextView>(R.id.resultTitle)!!.text.toString())

        quiz.next()
        // Next on the result page closes the quiz and hands RESULT_OK back to its caller.
        assertTrue(quiz.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
    }

    /** A question left unanswered keeps the page; back on the welcome page, skip dismisses the quiz
     *  and closes it. */
    @Test fun unansweredQuestionStaysAndSkipDismisses() {
        api.signIn("skip@example.com")
        // Started directly, without MainActivity, after a sign-in.
        val quiz = Robolectric.buildActivity(InitialQuizActivity::class.java).setup().get()
        StubApi.settle(500)
        quiz.findViewById<View>(R.id.startBtn)!!.performClick()
        StubApi.settle(300)
        // Next with no answer chosen on page 1.
        quiz.next()
        assertEquals(1, quiz.pager().currentItem)

        quiz.findViewById<View>(R.id.previousBtn)!!.performClick()
        StubApi.settle(300)
        assertEquals(0, quiz.pager().currentItem)
        // The skip button lives on the welcome page, so the pager must be back at 0 first.
        quiz.page().findViewById<TextView>(R.id.skipBtn)!!.performClick()
        StubApi.settle()
        assertTrue(quiz.isFinishing)
    }
}
