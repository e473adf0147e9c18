/*
 * Exercises CastTVActivity against the stub's TV endpoints. GET cast/tv returns a page holding a
 * six-digit code, and GET cast/tv/{code} reports what that TV is doing. pair types a code, taps
 * send and settles for 2.5 s. A right code is stored in UserPref.connectionTV_key and the screen
 * closes with RESULT_OK. The last test chains pairing, Home, a program's detail and a lesson to
 * check that the TV plays it, then disconnects from Home's button.
 */
package gartetor.com.br.kotlinbaseapp.casttv

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.home.HomeStartTest.Companion.startToHome
import gartetor.com.br.kotlinbaseapp.home.ProgramJobsTest.Companion.tap
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.casttv.CastTVActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDetailActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Pair a Smart TV by the code it shows (cast/connect), the key kept for cast/playvideo. */
@RunWith(RobolectricTestRunner::class)
class CastTVTest {
    private lateinit var api: StubApi

    /**
     * UserPref keeps the key between tests, so each test starts with no TV paired.
     */
    @Before fun start() { api = StubApi(); UserPref.connectionTV_key = null }
    @After fun stop() = api.stop()

    /** The TV's page shows a code; the app sends and keeps it; the screen closes with RESULT_OK. */
    private fun pair(code: String): CastTVActivity {
        // HomeFragment's "Transmitir" button starts the screen without extras.
        val activity = Robolectric.buildActivity(CastTVActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CastTVActivity::class.java)).setup().get()
        activity.findViewById<EditText>(R.id.codeEdt)!!.setText(code)
        activity.findViewById<android.view.View>(R.id.sendBtn)!!.performClick()
        StubApi.settle(2500)
        return activity
    }

    @Test fun pairsByTheTvCode() {
        // The first run of six digits in the TV's page is taken as its code.
        val code = Regex("\\d{6}").find(api.call("GET", "cast/tv"))!!.value
        val activity = pair(code)
        assertEquals(code, UserPref.connectionTV_key)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The screen is finishing only after a further second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        assertTrue(api.call("GET", "cast/tv/$code").contains("\"connected\""))
    }

    @Test fun wrongOrEmptyCodeKeepsNoKey() {
        val activity = pair("000000")
        assertNull(UserPref.connectionTV_key)
        // A code the server does not know stores nothing and leaves the screen open.
        assertTrue(!activity.isFinishing)

        activity.findViewById<EditText>(R.id.codeEdt)!!.setText("")
        activity.findViewById<android.view.View>(R.id.sendBtn)!!.performClick()
        // The empty code is refused on the device, with no settle, as an error on the input
        // layout.
        assertEquals("Digite o código", activity.findViewById<TextInputLayout>(R.id.codeInput)!!.error)
    }

    /** With a TV paired, a lesson plays on the TV (cast/playvideo); Home's FAB disconnects. */
    @Test fun pairedTvPlaysALessonAndHomeDisconnectsIt() {
        api.signIn()
        val code = Regex("\\d{6}").find(api.call("GET", "cast/tv"))!!.value
        pair(code)
        val main = startToHome()
        tap(main.findViewById(R.id.homeRecyclerView)!!, "Primeiros Passos")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // Started activities are drained until the product detail one appears; if none matches,
        // the sequence ends and first throws.
        val open = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ProductDetailActivity::class.java.name }
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java, open).setup().get()
        StubApi.settle(2000)
        tap(detail.window.decorView, "Começo")
        StubApi.settle(500)
        tap(detail.window.decorView, "Aquecimento")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        StubApi.settle(1500)
        val tv = api.call("GET", "cast/tv/$code")
        // The TV must report playing, the lesson's video id and a URL path under files/.
        listOf("\"sta\":\"playing\"", "\"yid\":\"aula0001011\"", "files/").forEach { assertTrue(tv, tv.contains(it)) }

        val fab = main.findViewById<ExtendedFloatingActionButton>(R.id.fabTvBtn)!!
        // The FAB shows the casting label while a TV is paired, and shows the cast label again
        // once the disconnect is confirmed.
        assertEquals(main.getString(R.string.casting), fab.text.toString())
        fab.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(UserPref.connectionTV_key)
        assertEquals(main.getString(R.string.cast), fab.text.toString())
    }
}
