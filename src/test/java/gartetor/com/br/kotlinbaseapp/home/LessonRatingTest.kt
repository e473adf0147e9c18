/*
 * Checks that a lesson rating is sent only when its required choices are made. It opens
 * LessonRatingActivity directly, and also through the start that leaving VideoFullScreenActivity
 * makes. What the stub received is read by reflection from a private "received" list on
 * api.server. The single JSON object whose "_kind" is "rate" must carry the expected fields. Each
 * test builds its own StubApi and stops it afterwards.
 */
package gartetor.com.br.kotlinbaseapp.home

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.REQUEST_RATE_LESSON
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.visibleTexts
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.details.lesson_rating.LessonRatingActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity

import android.app.Activity
import android.content.Intent
import android.view.View

import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rate a lesson: leaving the player starts LessonRatingActivity with its extras (lesson,
 * watched_80_percent). Stars and, after 80 %, difficulty are required before the send.
 */
@RunWith(RobolectricTestRunner::class)
class LessonRatingTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own stub.
     */
    private val api = StubApi()

    @After
    fun stop() = api.stop()

    @Test
    fun ratingNeedsStarsThenDifficultyAndIsSentForTheLesson() {
        api.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonRatingActivity::class.java)
            .putExtra("lesson", Lesson(id = 1011)).putExtra("watched_80_percent", true)
        val rating = Robolectric.buildActivity(LessonRatingActivity::class.java, intent).setup().get()
        val send = rating.findViewById<View>(R.id.sendBtn)!!
        // A send with no stars chosen.
        send.performClick()
        rating.findViewById<View>(R.id.option4)!!.performClick()
        send.performClick()
        // With watched_80_percent set, stars alone are not enough. Waiting 500 ms gives any
        // request time to run before the test checks that the screen stayed open.
        StubApi.settle(500)
        assertFalse(rating.isFinishing)

        rating.findViewById<View>(R.id.diff2)!!.performClick()
        send.performClick()
        // With option4 and diff2 chosen, the send goes through and the screen finishes.
        StubApi.settle(1500)
        assertTrue(rating.isFinishing)
        // Reads the stub server's private "received" list by reflection. This fails if the server
        // class has no field by that name.
        val received = api.server.javaClass.getDeclaredField("received").apply { isAccessible = true }.get(api.server) as List<*>
        
        // single throws unless exactly one rate record exists, so the rejected sends above must
        // not have reached the stub.
        val rate = received.filterIsInstance<JsonObject>().single { it["_kind"].asString == "rate" }
        // option4 must arrive as rating 4 and diff2 as difficulty 2, for lesson 1011.
        assertEquals(listOf(1011, 4, 2), listOf("lesson_id", "rating", "difficulty").map { rate[it].asInt })
    }

    @Test
    fun leavingALessonAsksForStarsAndSendsThemForTheLesson() {
        api.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity::class.java).putExtra("lesson", Lesson(id = 1011))
        val player = Robolectric.buildActivity(VideoFullScreenActivity::class.java, intent).setup().get()
        // Leaving the player must start the rating screen for a result with REQUEST_RATE_LESSON.
        player.onBackPressed()
        val ask = shadowOf(player).nextStartedActivityForResult
        assertEquals(REQUEST_RATE_LESSON, ask.requestCode)
        val rating = Robolectric.buildActivity(LessonRatingActivity::class.java, ask.intent).setup().get()
        rating.findViewById<View>(R.id.sendBtn)!!.performClick()
        StubApi.settle(300)
        // After an empty send, the screen must still show its title.
        assertTrue(visibleTexts(rating.window.decorView).contains("Avalie a aula"))
        rating.findViewById<View>(R.id.option4)!!.performClick()
        // not watched past 80 %
        assertEquals(View.GONE, rating.findViewById<View>(R.id.difficultyLayout)!!.visibility)
        rating.findViewById<View>(R.id.sendBtn)!!.performClick()
        StubApi.settle(1500)
        assertTrue(rating.isFinishing)
        val received = api.server.javaClass.getDeclaredField("received").apply { isAccessible = true }.get(api.server) as List<*>
        val rate = received.filterIsInstance<JsonObject>().single { it["_kind"].asString == "rate" }
        // Only lesson_id and rating are checked here: without the 80 % flag, difficulty is hidden
        // and not required.
        assertEquals(listOf(1011, 4), listOf("lesson_id", "rating").map { rate[it].asInt })

        // Passes the rating's result back to the player, which must finish with RESULT_CANCELED.
        shadowOf(player).receiveResult(ask.intent, shadowOf(rating).resultCode, shadowOf(rating).resultIntent)
        assertTrue(player.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).resultCode)
    }
}
