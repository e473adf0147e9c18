/*
 * Tracks lesson downloads as DownloadItem rows in the default Realm and hands the transfer of each
 * lesson's file URL to Android's DownloadManager, storing the returned enqueue id on the row.
 * startDownload builds the row: HTML lessons are stored as completed with no transfer, and other
 * types start as DOWNLOADING with a generated fileName that ties the row to a file under
 * VIDEO_PATH. The update, query and remove methods find rows by lesson_id or by the status codes
 * in the companion, so a row's lifecycle is just the sequence of status writes made through them.
 * checkDownloads hands rows still DOWNLOADING or WAITING to DownloadJobIntentService, and
 * removeInvalids drops completed rows whose file no longer exists.
 */
package gartetor.com.br.kotlinbaseapp.download

import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.NotificationHelper
import gartetor.com.br.kotlinbaseapp.utils.fileExt
import gartetor.com.br.kotlinbaseapp.utils.files.FileUtils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Parcelable

import androidx.core.app.JobIntentService

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

import java.io.File
import java.util.ArrayList

import timber.log.Timber

/**
 * Used as a process-wide singleton through getInstance; the context given on the first call is the
 * one kept, and contexts passed to later calls are ignored.
 */
class MyDownloadManager(var context: Context) {

    companion object {
        /**
         * Status codes stored in DownloadItem.status; the numbers do not follow lifecycle order
         * (CANCELED is 2, COMPLETED 3), so compare them by name, never with less-than or
         * greater-than.
         */
        val NONE = 0
        val DOWNLOADING = 1
        val COMPLETED = 3
        val CANCELED = 2
        val ERROR = 4
        val WAITING = 5

        @Volatile
        private var INSTANCE: MyDownloadManager? = null

        fun getInstance(context: Context): MyDownloadManager {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE ?: MyDownloadManager(context).also { INSTANCE = it }
                }
        }
    }

    /**
     * Opened lazily on whichever thread first touches it; Realm instances are confined to their
     * thread, so methods defaulting r to this realm must run on that thread, while other threads
     * pass their own Realm.
     */
    val realm: Realm by lazy {
        Realm.getDefaultInstance()
    }

    var VIDEO_PATH = ""
    var FILE_PATH = ""
    var SCREEN_PATH = ""
    var IMGS_PATH = ""

    /**
     * All four paths sit under the app's external Downloads directory; VIDEO_PATH and FILE_PATH
     * are the same string and end in a slash, so a file name can be appended directly, while
     * SCREEN_PATH and IMGS_PATH have no trailing slash.
     */
    init {
        VIDEO_PATH = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/.rqx/"
        FILE_PATH = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/.rqx/"
        SCREEN_PATH =
            "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/.rqx/screens"
        IMGS_PATH = "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/.rqx/imgs"
    }

    fun getVideoPath(): String = VIDEO_PATH

    fun getFilePath(): String = FILE_PATH

    /**
     * An existing row for the same lesson is deleted first, so a repeated request always starts
     * from a new row with fresh status, progress and timestamp.
     */
    fun startDownload(lesson: Lesson) {
        var downloadItem = realm
            .where(DownloadItem::class.java)
            .equalTo("lesson_id", lesson.id)
            .findFirst()
        if (downloadItem != null) {
            remove(lesson_id = lesson.id!!)
        }

        val newDownload = DownloadItem()
        newDownload.apply {
            lesson_id = lesson.id
            product_id = lesson.product_id
            grouplesson_id = lesson.grouplesson_id
            lesson_name = lesson.name
            youtube_id = lesson.youtube_id
            file = lesson.file
            product_name = lesson.product_name
            grouplesson_name = lesson.grouplesson_name
            created_at = System.currentTimeMillis()
            lesson_short_desc = lesson.short_desc
            lesson_seen = lesson.lesson_seen
            lesson_thumb = lesson.thumb
            type = lesson.type
            html = lesson.html
        }

        // HTML lessons have nothing to fetch, so they are stored as COMPLETED at once and the
        // system download-complete broadcast is sent, letting receivers of that action react as
        // they would to a finished transfer.
        if (lesson.type == Lesson.MEDIA_TYPE_HTML) {
            newDownload.status = COMPLETED

            realm.executeTransaction {
                it.copyToRealmOrUpdate(newDownload)
            }

            context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            return
        }
        newDownload.status = DOWNLOADING

        // When fileExt yields null or empty, the name falls back to mp4; lesson 42 at
        // 1700000000000 ms becomes fileName 42_1700000000000.mp4.
        var extensionFile = lesson.file?.fileExt()
        if (extensionFile.isNullOrEmpty()) {
            extensionFile = "mp4"
        }

        newDownload.fileName = "${lesson.id}_${System.currentTimeMillis()}.${extensionFile}"

        // If enqueueing throws, the row is still saved, but with status NONE and no download_id,
        // so nothing can cancel a transfer for it later.
        try {
            newDownload.download_id = downloadWithDownloadManager(newDownload)
        } catch (e: Exception) {
            newDownload.status = NONE
            //FIXME: tem que avisar caso dê ruim.
        }
        realm.executeTransaction {
            it.copyToRealmOrUpdate(newDownload)
        }
    }

    /**
     * Creates the VIDEO_PATH folder, then enqueues with a destination relative to the app's
     * external Downloads directory, so the file lands at VIDEO_PATH plus fileName, the exact path
     * removeInvalids and deleteFoler look at. The returned id is what cancelAllDownloadsInProgress
     * later passes to DownloadManager.remove.
     */
    fun downloadWithDownloadManager(downloadItem: DownloadItem): Long {
        val file = File(getInstance(context).VIDEO_PATH)

        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.mkdirs()
        }

        val downloadmanager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse("${downloadItem.file}")
        val request = DownloadManager.Request(uri);
        request.setTitle("${downloadItem.lesson_name}")
        request.setDescription("Baixando...");
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            "/.rqx/${downloadItem.fileName}"
        );
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setVisibleInDownloadsUi(false)
        return downloadmanager.enqueue(request);
    }

    /**
     * With isDownloadInternal set, a private copy is enqueued first through
     * downloadInternalPDFFile and execution then continues to the public copy. Returns null
     * without enqueuing when the public file already exists; the notification has been sent by
     * then either way.
     */
    fun downloadPDFFile(lesson: Lesson, isDownloadInternal: Boolean = false): Long? {
        if (isDownloadInternal) {
            NotificationHelper(context).sendFileStartDownload(lesson.name.orEmpty())
            downloadInternalPDFFile(lesson)
        } else {
            NotificationHelper(context).sendSavedFile(lesson.name.orEmpty())
        }
        val file = File(getInstance(context).FILE_PATH)

        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.mkdirs()
        }

        val downloadmanager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse("${lesson.file}")
        val request = DownloadManager.Request(uri);
        request.setTitle(lesson.name)
        request.setDescription("Baixando arquivo...");
        val extensionFile = lesson.file?.fileExt()
        // Rebuilds the same path the request targets, so a lesson named Aula 1 is checked as Aula
        // 1.pdf in the public Downloads folder, and an existing file there stops the download.
        val filePathTest =
            "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()}/${lesson.name}.pdf"
        val fileExist = File(filePathTest)
        if (fileExist.exists()) {
            if (Timber.treeCount() > 0) {
                Timber.d("arquivo existe")
            }
            return null
        }

        request.addRequestHeader("Accept", "application/pdf");
        request.setMimeType("application/pdf")

        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            "${lesson.name}.pdf"
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setVisibleInDownloadsUi(true)
        request.allowScanningByMediaScanner()
        return downloadmanager.enqueue(request);
    }

    /**
     * Saves into the private folder under FILE_PATH using the raw lesson name, with no extension
     * appended; the enqueue id is returned, but downloadPDFFile does not keep it.
     */
    fun downloadInternalPDFFile(lesson: Lesson): Long {
        val file = File(getInstance(context).FILE_PATH)
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        val downloadmanager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse("${lesson.file}")
        val request = DownloadManager.Request(uri);
        request.setTitle(lesson.name)
        val extensionFile = lesson.file?.fileExt()
        request.addRequestHeader("Accept", "application/pdf");
        request.setMimeType("application/pdf")
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            "/.rqx/${lesson.name}"
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setVisibleInDownloadsUi(false)
        return downloadmanager.enqueue(request);
    }

    /**
     * Collects DOWNLOADING rows, asks DownloadManager to remove each transfer by its stored id
     * (rows whose id is null are skipped), then deletes those rows; the delete runs only while the
     * results are still valid.
     */
    fun cancelAllDownloadsInProgress(r: Realm = realm) {
        r.beginTransaction()
        val currents_downloads = r
            .where(DownloadItem::class.java).equalTo("status", DOWNLOADING)
            .sort("created_at", Sort.ASCENDING)
            .findAll()
        r.commitTransaction()

        val downloadmanager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        currents_downloads.forEach { item ->
            item.download_id?.let { id -> downloadmanager.remove(id) }
        }

        r.executeTransaction {
            if (currents_downloads.isValid) {
                currents_downloads.deleteAllFromRealm()
            }
        }
    }

    /**
     * Each pending row goes to DownloadJobIntentService as a Parcelable extra under DOWNLOAD_ITEM;
     * every item uses job id 11, as JobIntentService expects one id per service class.
     */
    fun checkDownloads() {
        // download em aberto
        val downloads = getAllNotCompleted()

        if (downloads.size > 0) {
            downloads.forEach {
                val serviceIntent = Intent(
                    context,
                    DownloadJobIntentService::class.java
                )
                serviceIntent.putExtra(DOWNLOAD_ITEM, it as Parcelable)
                JobIntentService.enqueueWork(
                    context,
                    DownloadJobIntentService::class.java,
                    11,
                    serviceIntent
                )
            }
        }

    }

    /**
     * Looks up the stored row by lesson_id inside the transaction instead of writing the passed
     * object, so a detached copy still updates the stored row; when no row matches, nothing
     * changes.
     */
    fun updateDownloadStatus(
        r: Realm = realm,
        downloadItem: DownloadItem,
        newStatus: Int
    ) {
        r.executeTransaction {
            val cur_download = it
                .where(DownloadItem::class.java)
                .equalTo("lesson_id", downloadItem.lesson_id)
                .findFirst()

            cur_download?.let { download ->
                download.status = newStatus

                // ERROR, CANCELED and DOWNLOADING restart progress at 0, while COMPLETED and
                // WAITING keep the last stored value.
                if (newStatus == ERROR || newStatus == CANCELED || newStatus == DOWNLOADING) {
                    download.progress = 0
                }

                it.copyToRealmOrUpdate(download)
            }
        }
    }

    /**
     * Writes the whole object by primary key, inserting or replacing, so every field of the stored
     * row is overwritten with the passed values.
     */
    fun updateDownload(r: Realm = realm, downloadItem: DownloadItem) {
        r.executeTransaction {
            it.copyToRealmOrUpdate(downloadItem)
        }
    }

    /**
     * Stores progress as given, with no range check, on the row matching lesson_id; no matching
     * row means no write.
     */
    fun updateDownloadProgress(r: Realm = realm, downloadItem: DownloadItem, progress: Int) {
        r.executeTransaction {
            val cur_download = it
                .where(DownloadItem::class.java)
                .equalTo("lesson_id", downloadItem.lesson_id)
                .findFirst()

            cur_download?.let { download ->
                download.progress = progress
                it.copyToRealmOrUpdate(download)
            }
        }
    }

    /**
     * Marks the stored lesson as seen; no matching row means no write.
     */
    fun updateSeen(r: Realm = realm, lesson_id: Int) {
        r.executeTransaction {
            val cur_download = it
                .where(DownloadItem::class.java)
                .equalTo("lesson_id", lesson_id)
                .findFirst()

            cur_download?.let { download ->
                download.lesson_seen = true
                it.copyToRealmOrUpdate(download)
            }
        }
    }

    /**
     * Returns a managed object tied to r, usable only on r's thread while r stays open, or null
     * when the lesson has no row.
     */
    fun getDownload(r: Realm = realm, lesson_id: Int): DownloadItem? {
        r.beginTransaction()
        val download = r
            .where(DownloadItem::class.java)
            .equalTo("lesson_id", lesson_id)
            .findFirst()
        r.commitTransaction()
        return download
    }

    /**
     * DOWNLOADING or WAITING rows, oldest first, so checkDownloads hands them over in creation
     * order; the results are live and change as statuses are written.
     */
    fun getAllNotCompleted(r: Realm = realm): RealmResults<DownloadItem> {
        r.beginTransaction()
        val downloads = r
            .where(DownloadItem::class.java)
            .equalTo("status", DOWNLOADING)
            .or()
            .equalTo("status", WAITING)
            .sort("created_at", Sort.ASCENDING)
            .findAll()
        r.commitTransaction()
        return downloads
    }

    fun getAllWithError(r: Realm = realm): RealmResults<DownloadItem> {
        r.beginTransaction()
        val downloads = r
            .where(DownloadItem::class.java)
            .equalTo("status", ERROR)
            .sort("created_at", Sort.ASCENDING)
            .findAll()
        r.commitTransaction()
        return downloads
    }

    /**
     * Completed rows newest first, always read from the lazy realm rather than a passed one.
     */
    fun getAllCompleted(): RealmResults<DownloadItem> {
        realm.beginTransaction()
        val downloads = realm
            .where(DownloadItem::class.java)
            .equalTo("status", COMPLETED)
            .sort("created_at", Sort.DESCENDING)
            .findAll()
        realm.commitTransaction()
        return downloads
    }

    /**
     * Deletes CANCELED rows only; downloaded files stay on disk.
     */
    fun removeCanceleds(r: Realm = realm) {
        r.executeTransaction {
            val downloads = it
                .where(DownloadItem::class.java)
                .equalTo("status", CANCELED)
                .findAll()
            if (downloads.isValid) {
                downloads.deleteAllFromRealm()
            }
        }
    }

    /**
     * Deletes the row only; deleteDownload pairs this with deleteFoler to remove the file as well.
     */
    fun remove(r: Realm = realm, lesson_id: Int) {
        r.executeTransaction {
            val downloads = it
                .where(DownloadItem::class.java)
                .equalTo("lesson_id", lesson_id)
                .findFirst()
            downloads?.let { del ->
                del.deleteFromRealm()
            }
        }
    }

    /**
     * Works in two passes: rows whose file is missing are collected first and removed afterwards,
     * each in its own transaction through remove.
     */
    fun removeInvalids(r: Realm = realm) {
        val allCompleted = r
            .where(DownloadItem::class.java)
            .equalTo("status", COMPLETED)
            .sort("created_at", Sort.DESCENDING)
            .findAll()
        val results = ArrayList<DownloadItem>()
        // se o arquivo não existir, apaga ele.
        allCompleted.forEach {
            // HTML rows have no file, so they are never treated as invalid; for others, fileName
            // 42_1700000000000.mp4 is checked at VIDEO_PATH plus that name.
            if (!it.type.equals(Lesson.MEDIA_TYPE_HTML, ignoreCase = true)) {
                val file = File(getInstance(context).VIDEO_PATH + it.fileName)
                if (!file.exists()) {
                    results.add(it)
                }
            }
        }
        results.forEach {
            var lesson_id: Int? = it.lesson_id
            if (lesson_id != null) {
                remove(r, lesson_id = lesson_id)
            }
        }
    }

    /**
     * Wipes every row regardless of status; files on disk are untouched.
     */
    fun removeAll(r: Realm = realm) {
        r.executeTransaction {
            val downloads = it
                .where(DownloadItem::class.java)
                .findAll()
            if (downloads.isValid) {
                downloads.deleteAllFromRealm()
            }
        }
    }

    /**
     * Returns NONE when the lesson has no row, otherwise its stored status code.
     */
    fun checkClassStatus(lesson_id: Int): Int {
        val download = realm
            .where(DownloadItem::class.java)
            .equalTo("lesson_id", lesson_id)
            .findFirst() ?: return NONE

        getDownloadProgress(lesson_id)

        return download.status
    }

    /**
     * Returns 0 when the lesson has no row.
     */
    fun getDownloadProgress(lesson_id: Int): Int {
        val download = realm
            .where(DownloadItem::class.java)
            .equalTo("lesson_id", lesson_id)
            .findFirst() ?: return 0

        return download.progress
    }

    /**
     * executeTransaction returns nothing, so the managed copy is captured through the outer var
     * and returned after the transaction commits.
     */
    private fun saveToRealm(download: DownloadItem): DownloadItem? {
        var liveData: DownloadItem? = null

        realm.executeTransaction {
            liveData = it.copyToRealmOrUpdate(download)
        }

        return liveData
    }

    /**
     * Passes FileUtils.deleteRecursive the path VIDEO_PATH plus fileName, the same path the
     * download was written to.
     */
    fun deleteFoler(download: DownloadItem) {
        val file = File(VIDEO_PATH + download.fileName)
        FileUtils.deleteRecursive(file)
    }

    fun deleteFolder(name: String) {
        val file = File(VIDEO_PATH + name)
        FileUtils.deleteRecursive(file)
    }

    /**
     * The file is deleted only when a row exists, but the row removal runs regardless.
     */
    fun deleteDownload(lesson: Lesson) {
        val download: DownloadItem? = getDownload(lesson_id = lesson.id!!)
        if (download != null) {
            deleteFoler(download)
        }

        remove(lesson_id = lesson.id!!)
    }

    /**
     * Unlike the Lesson overload, this one removes the row only when it is found.
     */
    fun deleteDownload(downloadItem: DownloadItem?) {
        if (downloadItem == null) {
            return
        }
        val download: DownloadItem? = getDownload(lesson_id = downloadItem.lesson_id!!)
        if (download != null) {
            deleteFoler(download)
            remove(lesson_id = downloadItem.lesson_id!!)
        }
    }

    /**
     * Clears the table, then inserts 11 COMPLETED rows with lesson ids 0 to 10 inclusive, product
     * 1, even ids in group 1 and odd ids in group 2, one transaction each.
     */
    fun mockDownloads() {
        removeAll()
        val product_id = 1
        for (i in 0..10) {
            val download = DownloadItem()
            download.apply {
                lesson_id = i
                this.product_id = product_id
                grouplesson_id = if (i % 2 == 0) 1 else 2
            }

            download.status = COMPLETED
            realm.executeTransaction { r ->
                r.copyToRealmOrUpdate(download)
            }
        }
    }

    fun hasPDFFile(item: Lesson) {
    }
}
