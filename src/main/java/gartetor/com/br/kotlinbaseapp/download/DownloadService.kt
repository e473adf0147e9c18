/*
 * Drains a queue of pending lesson downloads kept in Realm, fetching each file over HTTP with
 * MyApi and writing it under the video path, while reporting every step through per-lesson
 * notifications and in-app "status" and "progress" broadcasts. onCreate prepares the notification
 * channel and a background HandlerThread, and onStartCommand puts the service in the foreground.
 * onHandleIntent then marks all pending items WAITING and repeatedly downloads the head of a
 * freshly queried list. The shared notificationBuilder is rebuilt by setStarted and then mutated
 * by sendNotification, so progress updates reuse the last start notification. Cancellation is
 * cooperative: the write and poll loops re-read the Realm record about every 2 seconds and stop
 * when it reads CANCELED.
 */
package gartetor.com.br.kotlinbaseapp.download

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.NotificationReceiver

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.os.Process

import androidx.core.app.NotificationCompat

import com.amazonaws.ClientConfiguration
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * As an IntentService, each intent is queued and handled in onHandleIntent on a worker thread; the
 * Realm instance opened there is passed to every helper, and Realm instances are confined to the
 * thread that opened them.
 */
class DownloadService : IntentService("download") {

    private var notificationManager: NotificationManager? = null
    /**
     * Holds the notification built most recently; sendNotification changes its progress, text and
     * title in place, so the cancel action shown during progress is the one added by the last
     * setStarted or startDownload call.
     */
    private var notificationBuilder: Notification.Builder? = null
    val channelID = "channel_0"
    /**
     * Set true when a download starts in setStarted, startDownload or downloadWithTransferUtility,
     * and set false when onHandleIntent runs out of items or aborts.
     */
    var inDownload = false
    /**
     * Set first to the HandlerThread's looper in onCreate, then replaced with the IntentService
     * worker's looper at the start of each onHandleIntent.
     */
    var looper : Looper? = null
    private var handlerThread: HandlerThread? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // A background-priority thread whose looper is stored in the fields; onDestroy quits it.
        val thread = HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        handlerThread = thread
        this.looper = thread.getLooper()
        // The treeCount guard used throughout skips building log strings when no Timber tree is
        // planted.
        if (Timber.treeCount() > 0) Timber.d("oncreate - $looper")
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; every builder in this class attaches
        // channelID under the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "RQX"
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(channelID, name, importance)
            mChannel.enableLights(true)
            mChannel.setLightColor(Color.BLUE)
            mChannel.vibrationPattern = longArrayOf(0)
            mChannel.enableVibration(true)
            if (notificationManager != null) {
                notificationManager?.createNotificationChannel(mChannel)
            }
        }
    }

    override fun onDestroy() {
        // Stops the looper of the thread started in onCreate before the service is torn down.
        handlerThread?.quit()
        handlerThread = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // super queues the intent so onHandleIntent receives it on the worker thread; the value
        // super returns is dropped in favor of START_STICKY.
        super.onStartCommand(intent, flags, startId)

        // Each start command posts foreground notification id 9999; on API 26 and later it uses
        // its own channel, "some_channel_id", not channelID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val NOTIFICATION_CHANNEL_ID = "some_channel_id"
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "Some Channel", NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(0)
            notificationManager.createNotificationChannel(notificationChannel)
            val builder = Notification.Builder(this, NOTIFICATION_CHANNEL_ID) // don't forget create a notification channel first
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("")
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    .setAutoCancel(true)
            val notification = builder.build()
            startForeground(9999, notification)
        }else
        {
            val builder = NotificationCompat.Builder(this)
                    .setContentTitle("RQX")
                    .setContentText("")
                    .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
            val notification = builder.build()
            startForeground(9999, notification)
        }

        // START_STICKY asks the system to recreate the service if its process is killed.
        return Service.START_STICKY
    }


    override fun onHandleIntent(intent: Intent?) {

        if (Timber.treeCount() > 0) Timber.d("starting downloads")
        // One Realm instance serves the whole batch and is closed on both the normal exit and the
        // exception exit below.
        val realm = Realm.getDefaultInstance()

        looper = Looper.myLooper()
        if (Timber.treeCount() > 0) Timber.d("on handle - " + Looper.myLooper())
        // Canceled records are purged before the pending list is read, so they are not marked
        // WAITING.
        MyDownloadManager.getInstance(applicationContext).removeCanceleds(realm)
        // Despite its name, completed holds the items returned by getAllNotCompleted; the loop
        // below re-reads it after each file.
        var completed =
            MyDownloadManager.getInstance(applicationContext).getAllNotCompleted(realm)

        // Mark every pending download as waiting and show its notification
        completed.forEach { item ->
            MyDownloadManager.getInstance(applicationContext)
                .updateDownloadStatus(realm, item, MyDownloadManager.WAITING)

            // The notification id is the lesson_id, so this indeterminate waiting notification is
            // later replaced in place by the start, progress, error, canceled or completed
            // notification for the same lesson.
            notificationBuilder = Notification.Builder(applicationContext)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(item.lesson_name.toString())
                .setContentText(getString(R.string.aguardando_download))
                .setVibrate(longArrayOf(0))
                .setProgress(100, 0, true)
                .setAutoCancel(false)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder?.setChannelId(channelID)
            }

            notificationManager?.notify(
                item.lesson_id!!,
                notificationBuilder?.build()
            )
        }

        // Always works on element 0 of a freshly queried list rather than iterating one snapshot,
        // so items whose status changed during the previous download are seen; the loop ends when
        // the query comes back empty.
        while (completed.size > 0) {
            try {
                var downloadItem = completed[0]!!
                val status = MyDownloadManager.DOWNLOADING
                MyDownloadManager.getInstance(applicationContext)
                    .updateDownloadStatus(realm, downloadItem, status)

                var vcIntent = Intent()
                vcIntent.setAction("status")
                // The DownloadItem travels as a Parcelable extra, and setPackage limits delivery
                // to receivers in this app.
                vcIntent.putExtra("download", completed.get(0) as Parcelable)
                vcIntent.setPackage(packageName)
                sendBroadcast(vcIntent)

                downloadFromUrl(
                    completed[0]!!,
                    realm
                )
                if (Timber.treeCount() > 0) Timber.d("seguiu o baile")
                completed =
                    MyDownloadManager.getInstance(applicationContext).getAllNotCompleted(realm)
            } catch (ex: Exception) {
                // Any exception from a status update or downloadFromUrl ends the whole batch,
                // leaving the remaining items in whatever status they had.
                ex.printStackTrace()
                inDownload = false
                realm.close()
                return
            }
        }
        // The while loop only exits normally with an empty list, so this check holds whenever it
        // is reached.
        if (completed.size == 0)
            inDownload = false

        realm.close()

        if (Timber.treeCount() > 0) Timber.d("finish downloads")
    }

    fun downloadFromUrl(
        downloadItem: DownloadItem,
        realm: Realm
    ) {
        // Replaces the waiting notification with a 0% notification carrying a cancel action, and
        // rebuilds notificationBuilder for sendNotification to update.
        setStarted(downloadItem)

        // The target file is created empty before the request is made.
        var file = createFile(downloadItem)

        val call = MyApi.getInstance(applicationContext).downloadFileFromUrl(downloadItem.file.toString())
        try {

            if (Timber.treeCount() > 0) Timber.d("start download file")

            // execute runs the request synchronously, blocking this worker thread, which is
            // acceptable because IntentService work is already off the main thread.
            val response = call.execute()
            // On success the record is re-read from Realm by lesson_id, so onDownloadComplete sees
            // a CANCELED status set while the body was being written.
            if (writeResponseBodyToDisk(response.body(), downloadItem, file, realm)) {
                onDownloadComplete(
                    realm,
                    MyDownloadManager.getInstance(applicationContext)
                        .getDownload(realm, downloadItem.lesson_id!!)
                )
            } else {
                setError(realm, downloadItem)
            }
        } catch (ex: Exception) {
            if (Timber.treeCount() > 0) Timber.d("download error")
            ex.printStackTrace()
            setError(realm, downloadItem)
        }

    }

    fun writeResponseBodyToDisk(
        body: ResponseBody?,
        downloadItem: DownloadItem,
        outputFile: File,
        realm: Realm
    ): Boolean {
        // A missing body marks the item ERROR and returns false, after which downloadFromUrl calls
        // setError for the same item again.
        if (body == null) {
            setError(realm, downloadItem)
            return false
        }
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            // Bytes are copied in 4096-byte chunks.
            val fileReader = ByteArray(4096)

            // OkHttp reports -1 when the length is unknown, and then the progress below stays at
            // 0.
            val fileSize = body.contentLength()
            var fileSizeDownloaded = 0L

            inputStream = body.byteStream()
            outputStream = FileOutputStream(outputFile)

            var currentTime = System.currentTimeMillis()
            while (true) {
                val read = inputStream!!.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)

                fileSizeDownloaded += read.toLong()

                // Every chunk is written, but the Realm status check and notification update run
                // at most once per 2 seconds, timed from the previous update.
                if ((System.currentTimeMillis() - currentTime) > 2000) {
                    val download = MyDownloadManager.getInstance(applicationContext)
                        .getDownload(realm, downloadItem.lesson_id!!)

                    // A record reading CANCELED stops the copy. The break still reaches return
                    // true, so downloadFromUrl hands the re-read record to onDownloadComplete,
                    // whose CANCELED check routes it to setCanceled instead of marking it
                    // completed.
                    if (download != null && download.status == MyDownloadManager.CANCELED) {
                        setCanceled(realm, downloadItem)
                        break
                    }

                    currentTime = System.currentTimeMillis()
                    // Example: a fileSize of 2,048,000 with 512,000 bytes read gives 25.0, shown
                    // as 25%.
                    var progress = if (fileSize > 0) calulateProgress(
                        fileSize.toDouble(),
                        fileSizeDownloaded.toDouble()
                    ) else 0.0
                    if (Timber.treeCount() > 0) Timber.d("progress $progress")
                    sendNotification(
                        realm,
                        downloadItem.lesson_name.toString(),
                        progress.toInt(),
                        downloadItem
                    )
                }
                outputStream.flush()

            }

            inputStream.close()
            outputStream.close()
            return true
        } catch (e: Exception) {
            // Any I/O or Realm error marks the item ERROR and returns false; downloadFromUrl then
            // calls setError again.
            setError(realm, downloadItem)
            inputStream?.close()
            outputStream?.close()
            println(e.toString())

            return false
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Returns downloadSize divided by totalSize, times 100. A totalSize of 0 would give infinity
     * or NaN, which the caller avoids with its fileSize > 0 check.
     */
    fun calulateProgress(totalSize: Double, downloadSize: Double) : Double {
        var result : Double = downloadSize / totalSize

        return result.times(100)
    }

    /**
     * Builds the same 0% notification with a cancel action as setStarted, sets inDownload and
     * calls deleteFoler, but it starts no transfer itself.
     */
    fun startDownload(downloadItem: DownloadItem) {

        inDownload = true
        var notificationReceiverIntent =
            Intent(applicationContext, NotificationReceiver::class.java)
        notificationReceiverIntent.putExtra("lesson_id", downloadItem.lesson_id)
        notificationReceiverIntent.putExtra("grouplesson_id", downloadItem.grouplesson_id)
        notificationReceiverIntent.putExtra("action", "cancel")

        // All cancel PendingIntents share request code 12345 (redo has 12346) and the same receiver.
        // Extras are not part of PendingIntent identity, so FLAG_UPDATE_CURRENT makes the newest
        // extras apply to every earlier notification's cancel action.
        var pendingIntent = PendingIntent.getBroadcast(
            this, 12345, notificationReceiverIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        var title = downloadItem.lesson_name.toString()

        // Titles over 18 characters are cut to their first 17; a 30-character lesson name keeps 17
        // before the baixando prefix is added.
        if (title.length > 18) title = title.substring(0, 17)

        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("${getString(R.string.baixando)} $title")
            .setProgress(100, 0, false)
            .setContentText("0%")
            .setWhen(0)
            .setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

            notificationBuilder?.addAction(
                Notification.Action(
                    R.drawable.ic_cancel_black_24dp,
                    getString(R.string.cancelar), pendingIntent
                )
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(channelID)
        }

        notificationManager?.notify(
            downloadItem.lesson_id!!,
            notificationBuilder?.build()
        )
        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)
    }

    /**
     * Fetches the file from S3 through TransferUtility, then blocks this thread and polls every 2
     * seconds until the transfer completes, fails or is canceled, or until the Realm record reads
     * CANCELED.
     */
    fun downloadWithTransferUtility(realm: Realm, downloadItem: DownloadItem) {
        try {

            inDownload = true

            var notificationReceiverIntent =
                Intent(applicationContext, NotificationReceiver::class.java)
            notificationReceiverIntent.putExtra("lesson_id", downloadItem.lesson_id)
            notificationReceiverIntent.putExtra("grouplesson_id", downloadItem.grouplesson_id)
            notificationReceiverIntent.putExtra("action", "cancel")

            var pendingIntent = PendingIntent.getBroadcast(
                this, 12345, notificationReceiverIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            var title = downloadItem.lesson_name.toString()

            if (title.length > 18) title = title.substring(0, 17)

            notificationBuilder = Notification.Builder(applicationContext)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("${getString(R.string.baixando)} $title")
                .setProgress(100, 0, false)
                .setContentText("0%")
                .setWhen(0)
                .setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(false)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

                notificationBuilder?.addAction(
                    Notification.Action(
                        R.drawable.ic_cancel_black_24dp,
                        getString(R.string.cancelar), pendingIntent
                    )
                )
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder?.setChannelId(channelID)
            }

            notificationManager?.notify(
                downloadItem.lesson_id!!,
                notificationBuilder?.build()
            )
            MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)

            // The S3 key is the text after the last '/': "videos/a/lesson1.mp4" gives
            // "lesson1.mp4", and a path with no '/' gives lastIndexOf -1, so the whole string is
            // used.
            var key =
                downloadItem.file!!.substring(downloadItem.file!!.lastIndexOf("/") +1, downloadItem.file!!.length)

            if (Timber.treeCount() > 0) Timber.d("key $key")
            if (Timber.treeCount() > 0) Timber.d("file ${downloadItem.file}")

            // Same directory and empty-file setup as createFile.
            val file = File(MyDownloadManager.getInstance(applicationContext).getVideoPath())
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs()
            if (!file.exists()) {
                file.mkdirs()
            }

            val fileToDownload = File(MyDownloadManager.getInstance(applicationContext).getVideoPath() + downloadItem.fileName)
            if (!fileToDownload.getParentFile().exists()) fileToDownload.getParentFile().mkdirs()
            fileToDownload.createNewFile()

            val configuration = ClientConfiguration()
            configuration.connectionTimeout = 1000 * 60 * 60  // 1hora de tempo de conexão
            configuration.socketTimeout = 1000 * 60 * 60  // 1hora de tempo de conexão
            configuration.maxErrorRetry

            // The S3 client pairs AWSMobileClient's credentials provider with the one-hour
            // timeouts set above.
            val transferUtility = TransferUtility.builder()
                .context(applicationContext)
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .s3Client(
                    AmazonS3Client(
                        AWSMobileClient.getInstance().getCredentialsProvider(),
                        configuration
                    )
                )
                .build()

            val uploadObserver = transferUtility.download(
                key,
                fileToDownload
            )

            // These callbacks only log; the polling loop below decides completion, failure and
            // cancellation by reading getState.
            uploadObserver.setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {
                    if (TransferState.COMPLETED == state) {

                    } else if (TransferState.FAILED == state) {
                        if (Timber.treeCount() > 0) Timber.d("on error")
                    }
                }

                override fun onProgressChanged(
                    id: Int,
                    bytesCurrent: Long,
                    bytesTotal: Long
                ) {
                }

                override fun onError(id: Int, ex: Exception) {
                    if (Timber.treeCount() > 0) Timber.d("on error")
                }

            })

            var endDownload = false
            // States other than COMPLETED, FAILED and CANCELED, such as waiting or in progress,
            // keep the loop going with a progress update each pass.
            while (!endDownload) {

                if (TransferState.COMPLETED == uploadObserver.getState()) {
                    onDownloadComplete(
                        realm,
                        MyDownloadManager.getInstance(applicationContext)
                            .getDownload(realm, downloadItem.lesson_id!!)
                    )

                    endDownload = true
                }

                else if (TransferState.FAILED == uploadObserver.getState())
                {
                    setError(
                        realm,
                        MyDownloadManager.getInstance(applicationContext)
                            .getDownload(realm, downloadItem.lesson_id!!)
                    )
                    endDownload = true
                }

                else if(TransferState.CANCELED == uploadObserver.state)
                {
                    // A transfer already in the CANCELED state is cancelled again, and the item
                    // gets the canceled notification and broadcast.
                    transferUtility.cancel(uploadObserver.id)
                    endDownload = true
                    setCanceled(realm, downloadItem)
                }

                // The Realm record is re-read on every pass, so a CANCELED status cancels the
                // transfer; the break skips the progress update and the sleep.
                var download = MyDownloadManager.getInstance(applicationContext)
                    .getDownload(realm, downloadItem.lesson_id!!)

                if(download != null && download.status == MyDownloadManager.CANCELED)
                {
                    transferUtility.cancel(uploadObserver.id)
                    setCanceled(realm, downloadItem)
                    break
                }

                if (!endDownload) {
                    // Example: 5,000,000 of 20,000,000 bytes gives 25. Before the total is known
                    // it can be 0: 0f/0f is NaN, which toInt makes 0, while a positive count over
                    // 0 is infinity, which toInt makes Int.MAX_VALUE and sendNotification resets
                    // to 0.
                    var progress = ((uploadObserver.bytesTransferred.toFloat() / uploadObserver.bytesTotal.toFloat()) * 100.0f).toInt()
                    if (Timber.treeCount() > 0) Timber.d("progress = $progress    trans: ${uploadObserver.bytesTransferred.toFloat()}  total: ${uploadObserver.bytesTotal.toFloat()}")
                    sendNotification(
                        realm,
                        downloadItem.lesson_name.toString(),
                        progress,
                        downloadItem
                    )
                }
                try {
                    // A 2-second poll interval, matching the update throttle in
                    // writeResponseBodyToDisk.
                    Thread.sleep(2000)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        } catch (ex: Exception) {
            // Any exception during setup or polling marks the item ERROR.
            ex.printStackTrace()
            setError(realm, downloadItem)
        }
    }


    /**
     * The null check lets callers pass getDownload's result directly. The method marks the item
     * ERROR, replaces its notification with an error notification with a retry action, calls
     * deleteFoler and broadcasts "status".
     */
    fun setError(realm: Realm, downloadItem: DownloadItem?) {
        if (downloadItem == null) {
            return
        }
        MyDownloadManager.getInstance(applicationContext)
            .updateDownloadStatus(
                realm,
                downloadItem,
                MyDownloadManager.ERROR
            )

        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(R.drawable.ic_cancel_black_24dp)
            .setVibrate(longArrayOf(0))
            .setContentTitle("${downloadItem.lesson_name} ${getString(R.string.erro_baixar)}").setAutoCancel(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(channelID)
        }

        var notificationReceiverIntent =
            Intent(applicationContext, NotificationReceiver::class.java)
        notificationReceiverIntent.putExtra("lesson_id", downloadItem.lesson_id)
        notificationReceiverIntent.putExtra(
            "grouplesson_id",
            downloadItem.grouplesson_id
        )
        notificationReceiverIntent.putExtra("action", "redo")
        // Every retry action shares request code 12346 and this receiver, so FLAG_UPDATE_CURRENT
        // gives all of them the newest lesson_id and grouplesson_id extras.
        var pendingIntent = PendingIntent.getBroadcast(
            this,
            12346,
            notificationReceiverIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        var action: Notification.Action? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            action = Notification.Action(
                R.drawable.ic_action_redo,
                getString(R.string.tentar_novamente), pendingIntent
            )
            notificationBuilder?.addAction(
                action
            )
        }

        notificationManager?.notify(
            downloadItem.lesson_id!!,
            notificationBuilder?.build()
        )


        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)

        var vcIntent = Intent()
        vcIntent.setAction("status")
        vcIntent.putExtra("download", downloadItem as Parcelable)
        vcIntent.setPackage(packageName)
        sendBroadcast(vcIntent)
    }

    /**
     * A record still reading CANCELED gets the canceled notification. Any other status is set to
     * COMPLETED, and a tap-to-open notification replaces the progress one under the same
     * lesson_id.
     */
    private fun onDownloadComplete(realm: Realm, downloadItem: DownloadItem?) {
        if (downloadItem == null)
            return
        try {

            if (downloadItem.status != MyDownloadManager.CANCELED) {

                val status = MyDownloadManager.COMPLETED

                MyDownloadManager.getInstance(applicationContext)
                    .updateDownloadStatus(realm, downloadItem, status)
            }

            if (Timber.treeCount() > 0) Timber.d("completed!  ${downloadItem.lesson_name}")
            val intentOpenApp = Intent(this, MainActivity::class.java)
            intentOpenApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // The request code is the current time in milliseconds truncated to Int.
            val pendingIntent = PendingIntent.getActivity(
                this,
                System.currentTimeMillis().toInt(),
                intentOpenApp,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            if (downloadItem.status != MyDownloadManager.CANCELED) {
                notificationBuilder = Notification.Builder(applicationContext)
                    .setSmallIcon(R.drawable.ic_file_download_black_24dp)
                    .setContentTitle("${downloadItem.lesson_name} ${getString(R.string.download_completo)}")
                    .setContentText(getString(R.string.toque_para_abrir))
                    .setContentIntent(pendingIntent)
                    .setVibrate(longArrayOf(0)).setAutoCancel(true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder?.setChannelId(channelID)
                }

                notificationManager?.notify(
                    downloadItem.lesson_id!!,
                    notificationBuilder?.build()
                )
            } else {
                setCanceled(realm, downloadItem)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Runs after the try block, so the status broadcast goes out even when the status update
        // or the notification threw.
        var vcIntent = Intent()
        vcIntent.setAction("status")
        vcIntent.putExtra("download", downloadItem as Parcelable)
        vcIntent.setPackage(packageName)
        sendBroadcast(vcIntent)
    }

    /**
     * Called by downloadFromUrl before createFile: besides posting the 0% notification with a
     * cancel action, it sets inDownload and calls deleteFoler for the item.
     */
    fun setStarted(downloadItem: DownloadItem) {
        inDownload = true
        var notificationReceiverIntent =
            Intent(applicationContext, NotificationReceiver::class.java)
        notificationReceiverIntent.putExtra("lesson_id", downloadItem.lesson_id)
        notificationReceiverIntent.putExtra("grouplesson_id", downloadItem.grouplesson_id)
        notificationReceiverIntent.putExtra("action", "cancel")

        var pendingIntent = PendingIntent.getBroadcast(
            this, 12345, notificationReceiverIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        var title = downloadItem.lesson_name.toString()

        // The same 18/17 title cut as in startDownload.
        if (title.length > 18)
            title = title.substring(0, 17)

        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("${getString(R.string.baixando)} $title")
            .setProgress(100, 0, false)
            .setContentText("0%")
            .setWhen(0)
            .setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(false)

        var action: Notification.Action? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            action = Notification.Action(
                R.drawable.ic_cancel_black_24dp,
                getString(R.string.cancelar),
                pendingIntent
            )
            notificationBuilder?.addAction(action)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(channelID)
        }

        notificationManager?.notify(
            downloadItem.lesson_id!!,
            notificationBuilder?.build()
        )
        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)
    }

    /**
     * Makes sure the video directory and its parent exist, then creates the file at getVideoPath()
     * plus fileName. The name is appended without a separator, so any separator must come from
     * getVideoPath. createNewFile returns false for an existing file, which is then reused and
     * truncated by FileOutputStream.
     */
    fun createFile(downloadItem: DownloadItem) : File {
        val file = File(MyDownloadManager.getInstance(applicationContext).getVideoPath())
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs()
        if (!file.exists()) {
            file.mkdirs()
        }

        val fileToDownload = File(MyDownloadManager.getInstance(applicationContext).getVideoPath() + downloadItem.fileName)
        if (!fileToDownload.getParentFile().exists()) fileToDownload.getParentFile().mkdirs()
        fileToDownload.createNewFile()

        return fileToDownload
    }

    /**
     * Writes no status itself: the callers reach it after the record already reads CANCELED. It
     * posts a canceled notification under lesson_id, calls deleteFoler and broadcasts "status".
     */
    fun setCanceled(realm: Realm, downloadItem: DownloadItem) {
        notificationBuilder = Notification.Builder(applicationContext)
            .setSmallIcon(R.drawable.ic_cancel_black_24dp)
            .setVibrate(longArrayOf(0))
            .setContentTitle("${downloadItem.lesson_name} ${getString(R.string.download_cancelado)}").setAutoCancel(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(channelID)
        }

        notificationManager?.notify(
            downloadItem.lesson_id!!,
            notificationBuilder?.build()
        )

        MyDownloadManager.getInstance(applicationContext).deleteFoler(downloadItem)

        var vcIntent = Intent()
        vcIntent.setAction("status")
        vcIntent.putExtra("download", downloadItem as Parcelable)
        vcIntent.setPackage(packageName)
        sendBroadcast(vcIntent)
    }

    /**
     * Returns early when no start notification has been built yet. Otherwise it updates the shared
     * builder and reposts it under the item's lesson_id, persists the progress to Realm, and sends
     * a "progress" broadcast carrying the item.
     */
    private fun sendNotification(
        realm: Realm,
        title: String,
        progress: Int,
        downloadItem: DownloadItem
    ) {

        if (notificationBuilder == null) return

        var title = title

        // A tighter cut than setStarted: titles over 16 characters keep their first 15.
        if (title.length > 16)
            title = title.substring(0, 15)

        // Values above 100 reset to 0, so Int.MAX_VALUE from the S3 path shows 0%; values from 0
        // to 100 pass through unchanged.
        var progress = if (progress > 100) 0 else progress
        notificationBuilder?.setProgress(100, progress, false)
        notificationBuilder?.setContentText("$progress%")
        notificationBuilder?.setContentTitle("${getString(R.string.baixando)} $title")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder?.setChannelId(channelID)
        }
        notificationBuilder?.setVibrate(longArrayOf(0))

        notificationManager?.notify(
            downloadItem.lesson_id!!,
            notificationBuilder?.build()
        )

        // The progress stored in Realm is the value after the reset above, the same number the
        // notification shows.
        MyDownloadManager.getInstance(applicationContext)
            .updateDownloadProgress(realm, downloadItem, progress)
        var vcIntent = Intent()
        vcIntent.setAction("progress")
        vcIntent.setPackage(packageName)
        vcIntent.putExtra("download", downloadItem as Parcelable)
        sendBroadcast(vcIntent)
    }

    fun sendIntent() {

    }
}
