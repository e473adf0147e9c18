/*
 * Tests the progress screen (ProgressActivity) and its edit screen against the stub server. start
 * registers a user and posts two measurements directly, so every test begins with exactly two.
 * measurements reads the server's list, which lets each test check what was sent and not what is
 * drawn. openEdit opens the progress screen, clicks edit and builds the edit screen from the
 * intent that was started for a result.
 */
package gartetor.com.br.kotlinbaseapp.quiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.progress.EditProgressActivity
import gartetor.com.br.kotlinbaseapp.ui.progress.ProgressActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.google.gson.JsonParser
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProgressTest {
    /**
     * A new server per test, so the two measurements from start are the only ones present.
     */
    private lateinit var api: StubApi

    @Before fun start() {
        api = StubApi()
        api.signIn("progresso@example.com")
        // The older measurement, with abdomen 95; front is a relative photo path.
        api.call("POST", "app/measurements", mapOf("weight" to 80.0, "abdomen" to 95, "waist" to 85, "hip" to 100, "front" to "photos/antes.jpg"), UserPref.auth)
        // The newer measurement, with abdomen 90.
        api.call("POST", "app/measurements", mapOf("weight" to 77.5, "abdomen" to 90, "waist" to 82, "hip" to 98, "front" to "photos/depois.jpg"), UserPref.auth)
    }
    @After fun stop() = api.stop()

    /**
     * Reads the server's list with the stored token, parsed as a JSON array.
     */
    private fun measurements() = JsonParser.parseString(api.call("GET", "app/measurements", auth = UserPref.auth)).asJsonArray

    /** Starts ProgressActivity as ProfileFragment does and opens the edit screen by its button. */
    private fun openEdit(): Pair<ProgressActivity, EditProgressActivity> {
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        // Lets the screen's load of measurements finish before any button is touched.
        StubApi.settle()
        progress.findViewById<View>(R.id.editBtn)!!.performClick()
        val started = shadowOf(progress).nextStartedActivityForResult
        // Built from the intent ProgressActivity started, so the edit screen gets the measurement
        // it passed.
        val edit = Robolectric.buildActivity(EditProgressActivity::class.java, started.intent).setup().get()
        return progress to edit
    }

    /** The list shows every measurement and the current one's values. */
    @Test fun progressListsMeasurements() {
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        StubApi.settle()
        // Two rows, one for each measurement posted in start.
        assertEquals(2, progress.findViewById<RecyclerView>(R.id.recycler)!!.adapter!!.itemCount)
        assertTrue(progress.findViewById<TextView>(R.id.abdomenValue)!!.text.isNotEmpty())
        // With measurements present the screen stays open, unlike the empty case below.
        assertTrue(!progress.isFinishing)
    }

    /** "share" fetches the progress image from app/user/share, saves shared_progress.jpg and
     *  shares it through the FileProvider. */
    @Test fun shareProgressImage() {
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        StubApi.settle()
        progress.findViewById<View>(R.id.shareBtn)!!.performClick()
        // The full settle covers fetching the image and writing the file before the chooser opens.
        StubApi.settle()
        val chooser = shadowOf(progress).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent under EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream's authority is the package name plus ".provider", the authority of the app's
        // FileProvider.
        assertEquals("${progress.packageName}.provider", stream.authority)
        // The saved file must be non-empty in the app's external Downloads directory.
        assertTrue(File(progress.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "shared_progress.jpg").length() > 0)
        // The share button ends up visible again after sharing.
        assertEquals(View.VISIBLE, progress.findViewById<View>(R.id.shareBtn)!!.visibility)
    }

    /** A changed abdomen goes out as PUT app/measurements/{id} and the edit screen returns it. */
    @Test fun editMeasurement() {
        val (_, edit) = openEdit()
        edit.findViewById<View>(R.id.abdomenEdt)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        // Raises the abdomen picker by two steps from its starting value.
        dialog.findViewById<NumberPickerView>(R.id.picker)!!.apply { value += 2 }
        dialog.findViewById<View>(R.id.button_get_info)!!.performClick()
        edit.findViewById<View>(R.id.saveBtn)!!.performClick()
        StubApi.settle()
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val abdomens = measurements().map { it.asJsonObject.get("abdomen").asInt }
        // Any abdomen other than the two seeded values passes. This holds whichever measurement
        // the edit screen held and whatever each picker step is worth, and the list shows in the
        // failure message.
        assertTrue(abdomens.toString(), abdomens.any { it != 95 && it != 90 })
    }

    /** Delete, confirmed in the dialog, goes out as DELETE app/measurements/{id}. */
    @Test fun deleteMeasurement() {
        val (_, edit) = openEdit()
        edit.findViewById<View>(R.id.deleteBtn)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StubApi.settle()
        assertTrue(edit.isFinishing)
        // The result intent marks the deletion for the progress screen.
        assertTrue(shadowOf(edit).resultIntent.getBooleanExtra("isDeleted", false))
        // Only one of the two seeded measurements is left.
        assertEquals(1, measurements().size())
    }

    /** With no measurement the progress screen closes. */
    @Test fun noMeasurementsClosesProgress() {
        // Deletes every measurement by its server id before the screen opens.
        measurements().forEach { api.call("DELETE", "app/measurements/${it.asJsonObject.get("id").asInt}", auth = UserPref.auth) }
        val progress = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        StubApi.settle()
        // An empty list closes the screen instead of showing it.
        assertTrue(progress.isFinishing)
    }
}
