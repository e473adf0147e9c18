/*
 * Runs lesson downloads as queued background work. Each job reads a DownloadItem from its intent
 * and checks the stored status through MyDownloadManager, using a Realm instance opened for that
 * job. If the status is still waiting or downloading, the job streams the HTTP body into a file.
 * While copying, it re-reads the stored status every two seconds to catch a cancel, and it pushes
 * progress to a notification, to the database and to a "progress" broadcast. Completion, error and
 * cancel each post their own notification keyed by the lesson id and send a "status" broadcast
 * limited to this app's package; notificationBuilder is shared state that each of these paths
 * replaces.
 */
package gartetor.com.br.kotlinbaseapp.download

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.NotificationReceiver
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import androidx.core.app.JobIntentService
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Intent extra key under which onHandleWork reads the DownloadItem parcelable.
 */
val DOWNLOAD_ITEM = "download_item"

class DownloadJobIntentService : JobIntentService() {
    /**
     * Set in onCreate; every notify call goes through a safe call, so nothing is posted if it
     * stays null.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * setStarted creates the progress builder, sendNotification changes it in place, and setError,
     * setCanceled and onDownloadComplete replace it. sendNotification returns early while this is
     * null.
     */
    private var notificationBuilder: Notification.Builder? = null
    /**
     * Every notification is given this id on API 26+, so it must match the channel created in
     * onCreate.
     */
    val channelID = "channel_0"

    override fun onCreate() {
        super.onCreate()

        // Gets an instance of the NotificationManager service
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //creates default channel for notification
        if (Build.VERSION.SDK_INT >= 26) {
            // This runs on every onCreate; creating a channel whose id already exists does not add
            // a second channel.
            val channel = NotificationChannel(channelID, "RQX", NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.vibrationPattern = longArrayOf(0)
            channel.enableVibration(true)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // When the extra is missing, the job only opens and closes Realm.
        val downloadItem = intent.getParcelableExtra<DownloadItem>(DOWNLOAD_ITEM)
        val realm = Realm.getDefaultInstance()

        try {
            downloadItem?.let {
                // lesson_id!! throws if the id is null. If no stored record is found, the status
                // is null and the download is skipped.
                val download = MyDownloadManager.getInstance(applicationContext).getDownload(realm, it.lesson_id!!)
                // Only WAITING or DOWNLOADING proceed, so an item canceled or finished before the
                // job ran is not downloaded again.
                if (download?.status == MyDownloadManager.WAITING || download?.status == MyDownloadManager.DOWNLOADING) {
                    downloadFromUrl(it, realm)
                }
            }
        } finally {
            // The Realm is handed to every helper below and used on this thread only, so closing
            // it here ends its use for the whole job.
            realm.close()
        }
    }

    //methods for download file from given url
    fun downloadFromUrl(downloadItem: DownloadItem, realm: Realm) {

        if (Timber.treeCount() > 0) Timber.d("download started")
        // Posts the progress notification with its cancel action before the request starts.
        setStarted(downloadItem)

        val outPutFile = createFile(downloadItem)

        // A Kotlin string template turns a null file field into the text "null".
        val call = MyApi.getInstance(applicationContext).downloadFileFromUrl("${downloadItem.file}")

        MyDownloadManager.getInstance(applicationContext).updateDownloadStatus(realm, downloadItem, MyDownloadManager.DOWNLOADING)

        try {
            //open file stream
            if (Timber.treeCount() > 0) Timber.d("start download file")
            // The request runs synchronously on this worker thread; a null body is handled as an
            // error in writeResponseBodyToDisk.
            val r = call.execute()
            if (writeResponseBodyToDisk(r.body(), downloadItem, outPutFile, realm)) {
                // The write also returns true when the loop stops on a cancel. Reloading the
                // stored record lets onDownloadComplete see CANCELED and route that case to
                // setCanceled.
                onDownloadComplete(realm, MyDownloadManager.getInstance(applicationContext).getDownload(realm, downloadItem.lesson_id!!))
            } else {
                //if the file was not saved, mark the download as error
                setError(realm, downloadItem)
            }
        } catch (e: Exception) {
            // Any exception from the request or the write marks the download as ERROR.
            if (Timber.treeCount() > 0) Timber.d("download error")
            e.printStackTrace()
            setError(realm, downloadItem)
        }
    }

    /**
     * Returns true when the stream ends or a cancel stops the loop. It returns false on a null
     * body or an exception, and in both of those cases setError has already run here.
     */
    fun writeResponseBodyToDisk(body: ResponseBody?, downloadItem: DownloadItem, outputFile: File, realm: Realm): Boolean {
        if (body == null) {
            setError(realm, downloadItem)
            return false
        }

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            // Each read may fill less than 4096 bytes, so only the first read bytes are written.
            val fileReader = ByteArray(4096)

            // When the length is unknown this is -1, which makes the computed progress negative.
            val fileSize = body.contentLength()
            var fileSizeDownloaded: Long = 0
            inputStream = body.byteStream()
            outputStream = FileOutputStream(outputFile)

            var t = System.currentTimeMillis()
            while (true) {
                val read = inputStream!!.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)

                fileSizeDownloaded += read.toLong()

                // Limits database reads and notification updates to about one every two seconds
                // instead of one per chunk. For example, 10 MB at 1 MB/s gives about five updates.
                if (System.currentTimeMillis() - t > 2000) {
                    val tempDownload = MyDownloadManager.getInstance(applicationContext).getDownload(realm, downloadItem.lesson_id!!)
                    // A cancel is noticed only through the stored status, so stopping can lag up
                    // to about two seconds plus one read. The bytes written so far stay in the
                    // file.
                    if (tempDownload?.status == MyDownloadManager.CANCELED) {
                        setCanceled(realm, downloadItem)

                        //stop loop for download stops
                        break
                    }
                    t = System.currentTimeMillis()
                    // For example, 2,500,000 of 10,000,000 bytes gives 25.0.
                    val progress = calulateProgress(fileSize.toDouble(), fileSizeDownloaded.toDouble())

                    if (Timber.treeCount() > 0) Timber.d("progress $progress")
                    sendNotification(realm, "${downloadItem.lesson_name}", progress.toInt(), downloadItem)
                }

                outputStream.flush()
            }

            inputStream!!.close()
            outputStream.close()

            return true
        } catch (e: Exception) {
            setError(realm, downloadItem)
            println(e.toString())
        } finally {
            inputStream?.close()
            outputStream?.close()
        }

        return false
    }

    /**
     * For example, (200.0, 50.0) gives 25.0. A total of 0 gives NaN or Infinity instead of
     * throwing; both become 0 after toInt and the clamp in sendNotification.
     */
    fun calulateProgress(totalSize: Double, downloadSize: Double): Double {
        return 100.0 * (downloadSize / totalSize)
    }

    /**
     * Stores ERROR, replaces the lesson's notification with one that has a retry action, calls
     * deleteFoler and broadcasts "status". A null item changes nothing.
     */
    fun setError(realm: Realm, downloadItem: DownloadItem?) {
        if (downloadItem == null) {
            return
        }

        MyDownloadManager.getInstance(applicationContext).updateDownloadStatus(realm, downloadItem, MyDownloadManager.ERROR)

        //send notification of error download
        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(R.drawable.ic_cancel_black_24dp)
            .setVibrate(longArrayOf(0))
            .setContentTitle(downloadItem.lesson_name + " " + getString(R.string.erro_baixar))
            .setAutoCancel(false)

        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder!!.setChannelId(channelID)
        }

        //Button for retry download
        val cancelIntent = Intent(applicationContext, NotificationReceiver::class.java)
        // NotificationReceiver identifies the download by these two ids plus the action extra.
        cancelIntent.putExtra("lesson_id", downloadItem.lesson_id)
        cancelIntent.putExtra("grouplesson_id", downloadItem.grouplesson_id)
        cancelIntent.putExtra("action", "redo")

        // Its own request code: with the cancel intent's 12345 (same target) FLAG_UPDATE_CURRENT
        // would rewrite one PendingIntent's extras, so "redo" and "cancel" would swap.
        val pcancelIntent = PendingIntent.getBroadcast(this, 12346, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= 20) {
            notificationBuilder!!.addAction(Notification.Action(R.drawable.ic_action_redo, getString(R.string.tentar_novamente), pcancelIntent))
        }
        // Because the lesson id is the notification id, this replaces the lesson's progress
        // notification instead of adding a second one.
        notificationManager?.notify(downloadItem.lesson_id!!.toInt(), notificationBuilder!!.build())

        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)

        //send download status to view for update it
        val intent2 = Intent()
        intent2.action = "status"
        intent2.setPackage(packageName)
        // The Parcelable cast selects the parcelable putExtra overload.
        intent2.putExtra("download", downloadItem as Parcelable)
        sendBroadcast(intent2)
    }

    /**
     * Gets the record reloaded after the write. A non-canceled record is marked COMPLETED and gets
     * a tap-to-open notification; a canceled one goes to setCanceled. The "status" broadcast at
     * the end runs even if building the notification throws.
     */
    private fun onDownloadComplete(realm: Realm, downloadItem: DownloadItem?) {
        if (downloadItem == null) {
            return
        }

        try {
            if (downloadItem.status != MyDownloadManager.CANCELED) {
                MyDownloadManager.getInstance(applicationContext).updateDownloadStatus(realm, downloadItem, MyDownloadManager.COMPLETED)
            }

            var notification: Notification? = null
            if (Timber.treeCount() > 0) Timber.d("completed!  ${downloadItem.lesson_name}")

            val intent = Intent(this, MainActivity::class.java)
            // Adding the flags gives the same value as a bitwise or, because the two flag bits are
            // distinct.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TOP

            // The request code comes from the current time cut to Int, so each completion gets its
            // own PendingIntent instead of updating an earlier one.
            val pendingIntent = PendingIntent.getActivity(this, System

                .currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            if (downloadItem.status != MyDownloadManager.CANCELED) {

                notificationBuilder = Notification.Builder(applicationContext).setSmallIcon(R.drawable.ic_file_download_black_24dp).setContentTitle(downloadItem.lesson_name + " " + getString(R.string.download_completo)).setContentText(getString(R.string.toque_para_abrir)).setContentIntent(pendingIntent).setVibrate(longArrayOf(0)).setAutoCancel(true)

                if (Build.VERSION.SDK_INT >= 26) {
                    notificationBuilder!!.setChannelId(channelID)
                }

                notification = notificationBuilder!!.build()

                notificationManager?.notify(downloadItem.lesson_id!!.toInt(), notification)
            } else {
                setCanceled(realm, downloadItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //send download status to view for update it
        val intent2 = Intent()
        intent2.action = "status"
        intent2.setPackage(packageName)
        intent2.putExtra("download", downloadItem as Parcelable)
        sendBroadcast(intent2)
    }

    fun sendIntent() {

    }

    /**
     * Builds the progress notification at 0% with a cancel action and keeps its builder for
     * sendNotification. It then calls deleteFoler for the item.
     */
    fun setStarted(downloadItem: DownloadItem) {

        //Button for cancel download
        val cancelIntent = Intent(applicationContext, NotificationReceiver::class.java)
        cancelIntent.putExtra("lesson_id", downloadItem.lesson_id)
        cancelIntent.putExtra("grouplesson_id", downloadItem.grouplesson_id)
        cancelIntent.putExtra("action", "cancel")

        val pcancelIntent = PendingIntent.getBroadcast(this, 12345, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        var lessonName = "${downloadItem.lesson_name}"
        // Names longer than 18 characters keep only their first 17; for example, a 20-character
        // name keeps 17.
        if (lessonName.length > 18) {
            lessonName = lessonName.substring(0, 17)
        }

        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.baixando) + " " + lessonName)
            .setProgress(100, 0, false)
            .setContentText("0%")
            .setWhen(0)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setAutoCancel(false)

        if (Build.VERSION.SDK_INT >= 20) {
            notificationBuilder!!.addAction(Notification.Action(R.drawable.ic_cancel_black_24dp, getString(R.string.cancelar), pcancelIntent))
        }

        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder!!.setChannelId(channelID)
        }

        notificationManager?.notify(downloadItem.lesson_id!!.toInt(), notificationBuilder!!.build())

        // This runs before downloadFromUrl calls createFile, so whatever deleteFoler removes is
        // gone before the output file is created.
        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)
    }

    /**
     * Creates the video folder and its parent, then the output file. The path is joined without a
     * separator, so getVideoPath must end with one for the file to land inside the folder.
     */
    fun createFile(downloadItem: DownloadItem): File {
        //verify if not exists path, creates it
        val outputFileFolder = File(MyDownloadManager.getInstance(applicationContext).getVideoPath())
        if (!outputFileFolder.parentFile.exists()) {
            outputFileFolder.parentFile.mkdirs()
        }

        if (!outputFileFolder.exists()) {
            outputFileFolder.mkdirs()
        }

        //create the file witch will be stored the video
        val outputFile = File("${MyDownloadManager.getInstance(applicationContext).getVideoPath()}${downloadItem.fileName}")
        if (!outputFile.parentFile.exists()) {
            outputFile.parentFile.mkdirs()
        }
        // If the file already exists this returns false without an error; FileOutputStream later
        // truncates the file.
        outputFile.createNewFile()

        return outputFile
    }

    override fun onDestroy() {
        super.onDestroy()

        if (Timber.treeCount() > 0) Timber.d("Destroy JobIntent")
        // Every time the service is destroyed, the manager is asked to cancel all downloads still
        // in progress.
        MyDownloadManager.getInstance(applicationContext).cancelAllDownloadsInProgress()
    }

    /**
     * Does not write CANCELED itself; callers reach it once the stored status is already CANCELED.
     * It replaces the lesson's notification, calls deleteFoler and broadcasts "status".
     */
    fun setCanceled(realm: Realm, downloadItem: DownloadItem) {
        //send notification cancel download
        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(R.drawable.ic_cancel_black_24dp)
            .setVibrate(longArrayOf(0))
            .setContentTitle(downloadItem.lesson_name + " " + getString(R.string.download_cancelado))
            .setAutoCancel(false)

        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder!!.setChannelId(channelID)
        }

        notificationManager?.notify(downloadItem.lesson_id!!.toInt(), notificationBuilder!!.build())

        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)

        //send download status to view for update it
        val intent2 = Intent()
        intent2.action = "status"
        intent2.setPackage(packageName)
        intent2.putExtra("download", downloadItem as Parcelable)
        sendBroadcast(intent2)
    }

    /**
     * Changes the shared builder in place and reposts it under the lesson id. It then stores the
     * clamped progress in Realm and broadcasts "progress".
     */
    private fun sendNotification(realm: Realm, title: String, progress: Int, downloadItem: DownloadItem) {
        if (notificationBuilder == null) {
            return
        }

        var tittle = title
        var prog = progress
        // Titles longer than 16 characters keep only their first 15.
        if (tittle.length > 16) {
            tittle = tittle.substring(0, 15)
        }

        // Values above 100 can occur when more bytes arrive than contentLength reported, and
        // negative values when the length is unknown; both are shown as 0.
        if (prog > 100 || prog < 0) {
            prog = 0
        }

        notificationBuilder!!.setProgress(100, prog, false)
        notificationBuilder!!.setContentText("$prog%")
        notificationBuilder!!.setContentTitle(getString(R.string.baixando) + " " + tittle)

        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder!!.setChannelId(channelID)
        }

        notificationBuilder!!.setVibrate(longArrayOf(0))

        notificationManager?.notify(downloadItem.lesson_id!!.toInt(), notificationBuilder!!.build())


        //update realm database with progress
        MyDownloadManager.getInstance(applicationContext).updateDownloadProgress(realm, downloadItem, prog)

        //send download status to view for update it
        val intent2 = Intent()
        intent2.action = "progress"
        intent2.setPackage(packageName)
        intent2.putExtra("download", downloadItem as Parcelable)
        sendBroadcast(intent2)
    }

    companion object {

        fun enqueueWork(context: Context, downloadItem: DownloadItem) {
            if (Timber.treeCount() > 0) Timber.d("download enqueued")
        }
    }

}
