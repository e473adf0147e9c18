/*
 * Drives the periodic measurement quiz (RecursiveQuizActivity) through its pages. The page helpers
 * work as in the initial quiz, and pick opens a field's picker and confirms its starting value.
 * historyQuizFromMain prepares a user whose initial quiz is done and whose last quiz date is moved
 * back 31 days inside the server. It then opens MainActivity and returns the quiz that
 * MainActivity starts for a result. The first test takes a photo, answers the measures and checks
 * the stored measurement, its uploaded photo and the result page. The second jumps to a measure
 * page and leaves it empty.
 */
package gartetor.com.br.kotlinbaseapp.quiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.support.Uploads
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.photo.PhotoActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.ResultRecursiveFragment
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MeasurementQuizTest {
    /**
     * Recreated for each test, so the measurement list starts empty each time.
     */
    private lateinit var api: StubApi

    @Before fun start() { api = StubApi() }
    @After fun stop() = api.stop()

    private fun RecursiveQuizActivity.pager() = findViewById<ViewPager>(R.id.pager)!!
    private fun RecursiveQuizActivity.page(): View =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:${pager().currentItem}")!!.requireView()
    private fun RecursiveQuizActivity.next() { findViewById<View>(R.id.nextBtn)!!.performClick(); StubApi.settle(300) }
    /**
     * The picker's confirm button is button_get_info, the same id as in the initial quiz's
     * dialogs.
     */
    private fun RecursiveQuizActivity.pick(field: Int) {
        page().findViewById<View>(field)!!.performClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.button_get_info)!!.performClick()
    }

    /** A user whose last quiz is a month old gets MainActivity's HISTORY pop-up on refresh. */
    private fun historyQuizFromMain(email: String): RecursiveQuizActivity {
        api.signIn(email)
        // the initial quiz is answered
        api.call("PUT", "app/user", mapOf("weight" to "70"), UserPref.auth)
        // no HTTP path moves the server's clock: the quiz date is set a month back
        @Suppress("UNCHECKED_CAST")
        val users = StubServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(api.server) as Map<String, JsonObject>
        // The stored format is "yyyy-MM-dd HH:mm:ss", 31 days before now.
        users[email]!!.addProperty("_quiz_at", LocalDateTime.now().minusDays(31).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity refreshes the user 1 s after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // Lets the refresh call return, so MainActivity can act on the back-dated quiz date.
        StubApi.settle()
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == RecursiveQuizActivity::class.java.name }
        return Robolectric.buildActivity(RecursiveQuizActivity::class.java, started.intent).setup().get()
    }

    /** MainActivity's HISTORY quiz answered through its pages, with a front photo from
     *  PhotoActivity uploaded to the bucket, ends in POST app/measurements and the result page. */
    @Test fun userAnswersMeasurementQuiz() {
        // Must run before the photo upload, so the upload finds credentials in preferences.
        Uploads.seedCredentials(RuntimeEnvironment.getApplication())
        // Granted so PhotoActivity can open the camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val quiz = historyQuizFromMain("medidas@example.com")
        StubApi.settle(500)
        quiz.findViewById<View>(R.id.startBtn)!!.performClick()
        StubApi.settle(300)
        quiz.page().findViewById<View>(R.id.weightEdt)!!.performClick()
        // 500 g
        ShadowDialog.getLatestDialog()!!.findViewById<NumberPickerView>(R.id.gpicker)!!.value = 5
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.button_get_info)!!.performClick(); quiz.next()
        // Two image pages are answered by tapping a picture; nothing else in this test sets
        // actual_fat or future_fat, which are asserted below.
        quiz.page().findViewById<View>(R.id.fifthImg)!!.performClick(); quiz.next()
        quiz.page().findViewById<View>(R.id.secondImg)!!.performClick(); quiz.next()
        quiz.next()                                   // photo advice
        quiz.page().findViewById<View>(R.id.photosBtn)!!.performClick(); StubApi.settle(200)
        // The photo button starts PhotoActivity for a result; its intent is reused to build that
        // screen.
        val camera = shadowOf(quiz).nextStartedActivityForResult
        val photo = Robolectric.buildActivity(PhotoActivity::class.java, camera.intent).setup().get()
        photo.findViewById<View>(R.id.capture)!!.performClick()
        // Hands PhotoActivity's result code back with no data intent. The 3 s settle leaves time
        // for the upload to the stub server.
        shadowOf(quiz).receiveResult(camera.intent, shadowOf(photo).resultCode, null); StubApi.settle(3000)
        repeat(3) { quiz.next() }                     // front photo taken; side and back: none
        // Three nexts from the front-photo page land on page 8, the abdomen measure.
        assertEquals(8, quiz.pager().currentItem)
        // the abdomen page shows its picture
        assertTrue(quiz.page().findViewById<ImageView>(R.id.img)!!.drawable != null)
        // Three measures confirmed at their pickers' starting values; abdomen comes out as 80.
        repeat(3) { quiz.pick(R.id.measureEdt); quiz.next() }
        StubApi.settle()

        val saved = JsonParser.parseString(api.call("GET", "app/measurements", auth = UserPref.auth)).asJsonArray
        // One quiz run stores exactly one measurement.
        assertEquals(1, saved.size())
        val m = saved[0].asJsonObject
        assertEquals(60.5f, m.get("weight").asFloat)
        assertEquals("24 - 26%", m.get("actual_fat").asString)
        assertEquals("15 - 17%", m.get("future_fat").asString)
        assertEquals(80, m.get("abdomen").asInt)
        // front holds a full URL on the stub server. Stripping baseUrl gives a path for call, and
        // JFIF in the body shows JPEG bytes arrived.
        assertTrue(api.call("GET", m.get("front").asString.removePrefix(api.server.baseUrl())).contains("JFIF"))
        assertEquals(11, quiz.pager().currentItem)
        // Page 11 is the result fragment.
        assertTrue(quiz.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:11") is ResultRecursiveFragment)

        // Compartilhar captures the result block, shareView (a block of no size throws here).
        quiz.page().findViewById<View>(R.id.shareBtn)!!.performClick(); StubApi.settle(500)
    }

    /** A measure left empty keeps the page and sends nothing. */
    @Test fun emptyMeasureIsRefused() {
        api.signIn("vazio@example.com")
        val quiz = Robolectric.buildActivity(RecursiveQuizActivity::class.java).setup().get()
        StubApi.settle(500)
        // Jumps to the abdomen page without animation and without answering the earlier pages.
        quiz.pager().setCurrentItem(8, false)
        StubApi.settle(300)
        quiz.next()
        // Next with an empty measure leaves the pager on page 8.
        assertEquals(8, quiz.pager().currentItem)
        // An empty JSON array means no POST reached the server.
        assertEquals("[]", api.call("GET", "app/measurements", auth = UserPref.auth).trim())
    }
}
