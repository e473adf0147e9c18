package gartetor.com.br.kotlinbaseapp.downloads

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.DOWNLOAD_ITEM
import gartetor.com.br.kotlinbaseapp.download.DownloadJobIntentService
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.support.StubApi
import gartetor.com.br.kotlinbaseapp.ui.downloads.DownloadsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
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
import java.io.File
import java.time.Duration

/** Issue 13: download a lesson for offline use, and My downloads (list by program, play, delete). */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val api = StubApi()
    private lateinit var manager: MyDownloadManager

    @Before
    fun freshManager() {
        // The manager is a process-wide singleton holding the first test's context; each test gets its own.
        MyDownloadManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        manager = MyDownloadManager.getInstance(RuntimeEnvironment.getApplication())
        manager.removeAll()
    }

    @After
    fun stop() = api.stop()

    @Test
    fun unfinishedDownloadIsFetchedFromTheServerIntoTheVideoFolderAndCompleted() {
        val lesson = Lesson(id = 1001, name = "Pra quem serve o programa?", type = Lesson.MEDIA_TYPE_VIDEO,
            file = "${api.server.baseUrl()}files/aula-1001.mp4", product_id = 1, product_name = "Primeiros Passos")
        manager.startDownload(lesson)
        // At MainActivity's start checkDownloads re-queues the unfinished item; the service runs the work intent it built.
        manager.checkDownloads()
        val queued = manager.getAllNotCompleted().single()
        val service = Robolectric.buildService(DownloadJobIntentService::class.java).create().get()
        DownloadJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent(service, DownloadJobIntentService::class.java).putExtra(DOWNLOAD_ITEM, queued as Parcelable))

        val stored = manager.getDownload(lesson_id = 1001)!!
        assertEquals(MyDownloadManager.COMPLETED, stored.status)
        assertEquals("Arquivo aula-1001.mp4 gerado pelo servidor de teste.\n", File(manager.getVideoPath() + stored.fileName).readText())
    }

    @Test
    fun myDownloadsListsByProgramPlaysWithLessonIdAndDeletes() {
        api.signIn()
        File(manager.getVideoPath()).mkdirs()
        File(manager.getVideoPath() + "1002_1.mp4").writeText("video")
        manager.updateDownload(downloadItem = DownloadItem(lesson_id = 1002, product_id = 1, grouplesson_id = 10,
            fileName = "1002_1.mp4", file = "${api.server.baseUrl()}files/aula-1002.mp4", created_at = 1L,
            status = MyDownloadManager.COMPLETED, lesson_name = "Treino 1", product_name = "Primeiros Passos", type = Lesson.MEDIA_TYPE_VIDEO))

        val activity = Robolectric.buildActivity(DownloadsActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        val titles = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(listOf("Primeiros Passos", "Treino 1"), titles)

        recycler.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val play = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(VideoFullScreenActivity::class.java.name, play.component?.className)
        assertEquals(1002, play.getParcelableExtra<Lesson>("lesson")!!.id)

        recycler.getChildAt(1).findViewById<View>(R.id.deleteDownloadBtn)!!.performClick()
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.getDownload(lesson_id = 1002))
        assertTrue(activity.findViewById<View>(R.id.emptyLL)!!.visibility == View.VISIBLE)
    }
}
