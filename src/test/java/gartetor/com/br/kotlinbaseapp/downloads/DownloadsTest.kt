/*
 * Exercises the download manager, the two download services, the My downloads list and the
 * full-screen player together, with video files served from StubApi's files/ paths. Each test gets
 * a new manager. work stands in for JobScheduler by calling the service's onHandleWork on the
 * caller's thread. waitFor polls, settling between checks, until a condition holds. The checks
 * read stored DownloadItems by lesson id, notifications posted under that id, files under
 * getVideoPath, and the server's answers.
 */
package gartetor.com.br.kotlinbaseapp.downloads

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.DOWNLOAD_ITEM
import gartetor.com.br.kotlinbaseapp.download.DownloadJobIntentService
import gartetor.com.br.kotlinbaseapp.download.DownloadService
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.downloads.DownloadsActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import java.io.File
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.concurrent.thread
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

/** Download a lesson for offline use, and My downloads (list by program, play, delete). */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val api = StubApi()
    private lateinit var manager: MyDownloadManager

    @Before
    fun freshManager() {
        // A process-wide singleton keeps the first test's context: each test gets its own manager.
        MyDownloadManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        manager = MyDownloadManager.getInstance(RuntimeEnvironment.getApplication())
        // removeAll runs on the new manager before the test body starts any download.
        manager.removeAll()
    }

    @After
    fun stop() = api.stop()

    /** What JobScheduler does with the work intent checkDownloads queues for [item]. */
    private fun work(item: DownloadItem, service: DownloadJobIntentService = Robolectric.buildService(DownloadJobIntentService::class.java).create().get()) {
        // onHandleWork is not public, so it is reached by reflection and runs synchronously; the
        // item goes under DOWNLOAD_ITEM, cast so that putExtra takes the Parcelable overload.
        DownloadJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent(service, DownloadJobIntentService::class.java).putExtra(DOWNLOAD_ITEM, item as Parcelable))
    }

    /**
     * Looks up the posted notification whose id is the lesson id.
     */
    private fun notification(lessonId: Int) =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(lessonId)

    /**
     * The file URL is built on base, so a lesson can point at the stub or at whatever later
     * listens on its port.
     */
    private fun lesson(id: Int, base: String) = Lesson(id = id, name = "Treino $id", type = Lesson.MEDIA_TYPE_VIDEO,
        file = "${base}files/aula-$id.mp4", product_id = 1, product_name = "Primeiros Passos")

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 8 s, settling 50 ms each round; the final assert fails the test on
        // timeout.
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) StubApi.settle(50)
        assertTrue(condition())
    }

    /** A download that failed (server down) offers "Tentar novamente"; then another download's
     *  "Cancelar" stops it mid-file; the earlier "Tentar novamente" runs DownloadService, which
     *  fetches the failed one again. */
    @Test
    fun notificationCancelStopsARunningDownloadAndRedoFetchesTheFailedOneAgain() {
        val base = api.server.baseUrl()
        val port = api.server.port()
        // With the server stopped, fetching lesson 1003 fails and its item ends as ERROR.
        api.stop()
        manager.startDownload(lesson(1003, base))
        work(manager.getDownload(lesson_id = 1003)!!)
        assertEquals(MyDownloadManager.ERROR, manager.getDownload(lesson_id = 1003)!!.status)
        // The failed download's notification carries one action, kept here as redo for the end of
        // the test.
        val redo = notification(1003).actions.single()
        assertEquals("Tentar novamente", redo.title)

        // a file host that sends the first part of the file and then stalls
        ServerSocket(port).use { host ->
            thread { host.accept().use { it.getOutputStream().run {
                // The header promises 100000 bytes but only 4096 arrive, then a 2.5 s pause and
                // 4096 more, so the download is still running when Cancel is sent.
                write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".toByteArray()); write(ByteArray(4096)); flush()
                Thread.sleep(2500); write(ByteArray(4096)); flush() } } }
            manager.startDownload(lesson(1004, base))
            val service = Robolectric.buildService(DownloadJobIntentService::class.java).create().get()
            // work blocks until the download ends, so it runs on its own thread while this thread
            // drives the notification.
            val running = thread { work(manager.getDownload(lesson_id = 1004)!!, service) }
            // Waits until the running download's notification shows its single action, which is
            // then sent as the cancel.
            waitFor { notification(1004)?.actions?.size == 1 }
            notification(1004).actions.single().actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            // The worker thread must end before the socket closes and the status is read.
            running.join()
        }
        assertEquals(MyDownloadManager.CANCELED, manager.getDownload(lesson_id = 1004)!!.status)

        // A new stub serves files again for the retried download of 1003.
        val again = StubApi()
        try {
            redo.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(DownloadService::class.java.name, start.component?.className)
            // The intent the retry started is replayed into a real DownloadService, which runs the
            // fetch.
            Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
            waitFor { manager.getDownload(lesson_id = 1003)?.status == MyDownloadManager.COMPLETED }
            // The stored fileName is appended to getVideoPath; the served content starts with a
            // RIFF header.
            assertTrue(File(manager.getVideoPath() + manager.getDownload(lesson_id = 1003)!!.fileName).readText().startsWith("RIFF"))
            // The canceled 1004 is no longer stored once the retry has run.
            assertNull(manager.getDownload(lesson_id = 1004))
        } finally {
            again.stop()
        }
    }

    @Test
    fun unfinishedDownloadIsFetchedFromTheServerIntoTheVideoFolderAndCompleted() {
        val lesson = Lesson(id = 1001, name = "Pra quem serve o programa?", type = Lesson.MEDIA_TYPE_VIDEO,
            file = "${api.server.baseUrl()}files/aula-1001.mp4", product_id = 1, product_name = "Primeiros Passos")
        manager.startDownload(lesson)
        // At MainActivity's start checkDownloads re-queues the unfinished item; the service runs
        // the work intent it built.
        manager.checkDownloads()
        // getAllNotCompleted must hold exactly one unfinished item, which work then downloads.
        work(manager.getAllNotCompleted().single())

        val stored = manager.getDownload(lesson_id = 1001)!!
        assertEquals(MyDownloadManager.COMPLETED, stored.status)
        assertEquals("RIFF", File(manager.getVideoPath() + stored.fileName).readText().take(4))
    }

    @Test
    fun myDownloadsListsByProgramPlaysWithLessonIdAndDeletes() {
        api.signIn()
        // A completed item is stored directly, with its file already in the video folder, so no
        // download runs.
        File(manager.getVideoPath()).mkdirs()
        File(manager.getVideoPath() + "1002_1.mp4").writeText("video")
        manager.updateDownload(downloadItem = DownloadItem(lesson_id = 1002, product_id = 1, grouplesson_id = 10,
            fileName = "1002_1.mp4", file = "${api.server.baseUrl()}files/aula-1002.mp4", created_at = 1L,
            status = MyDownloadManager.COMPLETED, lesson_name = "Treino 1", product_name = "Primeiros Passos", type = Lesson.MEDIA_TYPE_VIDEO))

        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)!!
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create child views that
        // can be read.
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        val titles = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        // Child 0 is the program header and child 1 is its lesson.
        assertEquals(listOf("Primeiros Passos", "Treino 1"), titles)

        recycler.getChildAt(1).performClick()
        // The effect of the click is checked after 300 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The player is started for a result and carries the lesson's id and name from the stored
        // item.
        val play = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(VideoFullScreenActivity::class.java.name, play.component?.className)
        assertEquals(1002, play.getParcelableExtra<Lesson>("lesson")!!.id)
        assertEquals("Treino 1", play.getParcelableExtra<Lesson>("lesson")!!.name)

        recycler.getChildAt(1).findViewById<View>(R.id.deleteDownloadBtn)!!.performClick()
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.getDownload(lesson_id = 1002))
        // Deleting the only lesson leaves no rows, header included, and shows the empty layout.
        assertTrue(activity.findViewById<View>(R.id.emptyLL)!!.visibility == View.VISIBLE)
        assertEquals(0, recycler.adapter!!.itemCount)
    }

    @Test
    fun myDownloadsOpensATextLessonWithItsName() {
        // A text lesson needs no file: its html is stored on the item.
        manager.updateDownload(downloadItem = DownloadItem(lesson_id = 1005, product_id = 1, grouplesson_id = 10, created_at = 1L,
            status = MyDownloadManager.COMPLETED, lesson_name = "Leitura", product_name = "Primeiros Passos",
            type = Lesson.MEDIA_TYPE_HTML, html = "<p>Texto</p>"))
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        recycler.getChildAt(1).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(LessonHtmlActivity::class.java.name, open.component?.className)
        // LessonHtmlActivity gets the lesson under the key "Lesson", unlike the player's "lesson".
        assertEquals("Leitura", open.getParcelableExtra<Lesson>("Lesson")!!.name)
    }

    /** A user who has not accepted the terms gets them first; once accepted, the lesson plays. */
    @Test
    fun myDownloadsAsksForTheTermsThenPlaysTheLesson() {
        api.signIn()
        // The signed-in user is marked as not having accepted, so the tap must lead to
        // TermsActivity first.
        UserPref.activeUser = UserPref.activeUser!!.apply { terms_accepted = false }
        File(manager.getVideoPath()).mkdirs()
        File(manager.getVideoPath() + "1002_1.mp4").writeText("video")
        manager.updateDownload(downloadItem = DownloadItem(lesson_id = 1002, product_id = 1, grouplesson_id = 10,
            fileName = "1002_1.mp4", created_at = 1L, status = MyDownloadManager.COMPLETED, lesson_name = "Treino 1",
            product_name = "Primeiros Passos", type = Lesson.MEDIA_TYPE_VIDEO))
        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        recycler.getChildAt(1).performClick()
        val terms = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TermsActivity::class.java.name, terms.component?.className)
        // On acceptance TermsActivity stores the user as accepted and hands the lesson it got back.
        UserPref.activeUser = UserPref.activeUser!!.apply { terms_accepted = true }
        // The stubbed result stands for what TermsActivity returns, handing back the same lesson
        // extra it was given.
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, Intent().putExtra("lesson", terms.getParcelableExtra<Lesson>("lesson")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val play = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(VideoFullScreenActivity::class.java.name, play.component?.className)
        assertEquals(1002, play.getParcelableExtra<Lesson>("lesson")!!.id)
        assertEquals("Treino 1", play.getParcelableExtra<Lesson>("lesson")!!.name)
    }

    /** A downloaded lesson played past 80 % is reported seen, and leaving it asks for the rating
     *  with difficulty. */
    @Test
    fun downloadedLessonPlayedPast80PercentIsSeenAndLeavingAsksItsRating() {
        api.signIn()
        // 8000 samples a second at 2 bytes each, for 10 s, gives 160000 bytes.
        val pcm = ByteArray(8000 * 2 * 10)   // 10 s of silence, 8 kHz mono 16-bit
        File(manager.getVideoPath()).mkdirs()
        // A 44-byte WAV header: RIFF size of 36 plus the data size, a 16-byte fmt chunk for PCM
        // with 1 channel, 8000 Hz, 16000 bytes a second, block align 2 and 16 bits, then the data
        // chunk.
        File(manager.getVideoPath() + "1011_102.wav").writeBytes(ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(pcm.size).put(pcm).array())
        manager.updateDownload(downloadItem = DownloadItem(lesson_id = 1011, product_id = 102, fileName = "1011_102.wav",
            created_at = 1L, status = MyDownloadManager.COMPLETED, type = Lesson.MEDIA_TYPE_VIDEO))
        // The intent carries a Lesson with only its id; the stored item with lesson_id 1011 holds
        // the file name.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoFullScreenActivity::class.java).putExtra("lesson", Lesson(id = 1011))
        val player = Robolectric.buildActivity(VideoFullScreenActivity::class.java, intent).setup().get()
        val exo = player.findViewById<PlayerView>(R.id.exoplayer)!!.player!!
        // The seek waits until the duration is known, which it is once the player has read the
        // file.
        waitFor { exo.duration != C.TIME_UNSET }
        // 8500 ms of the 10000 ms file is 85 %, past the 80 % mark.
        exo.seekTo(8500)
        // Five seconds of main-looper time let playback run on from the seek before the seen flag
        // is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { manager.getDownload(lesson_id = 1011)!!.lesson_seen == true }
        // The server's authenticated view of product 102 must show its first lesson as seen, so
        // the report reached the server.
        val product = JsonParser.parseString(api.call("GET", "app/products/102/auth", auth = UserPref.auth)).asJsonObject
        assertTrue(product.getAsJsonArray("grouplessons")[0].asJsonObject.getAsJsonArray("lessons")[0].asJsonObject["lesson_seen"].asBoolean)
        player.onBackPressed()
        // Leaving starts the rating screen for a result, with the flag for watching past 80 % set.
        assertTrue(shadowOf(player).nextStartedActivityForResult.intent.getBooleanExtra("watched_80_percent", false))
    }
}
