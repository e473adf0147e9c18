/*
 * Builds and posts local download notifications. Each of the four send methods builds a
 * PendingIntent and passes it, with a title and message, to buildNotification. It then makes sure
 * the high-importance channel exists on Android O and above and posts under one fixed id, so a new
 * notification replaces the previous one. Three of the methods open the system downloads screen,
 * while sendDownloadNotification opens MainActivity with an isDownloads extra.
 * buildBrowserPendingIntent stands apart and returns an intent that opens a URL.
 */
package gartetor.com.br.kotlinbaseapp.utils

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import timber.log.Timber

class NotificationHelper(val context: Context) {

    companion object {
        /**
         * The channel id and the channel name both derive from this value, so changing it moves
         * notifications to a new channel.
         */
        private const val EXTRA_LETTER: String = "navigation"
        private const val NOTIFICATION_ID_LETTER = 1
        private const val CHANNEL_ID_LETTER = "channel_" + EXTRA_LETTER
        private const val CHANNEL_NAME_LETTER = EXTRA_LETTER
    }

    /**
     * The text is the message followed by a fixed suffix, so with the default empty message the
     * text begins with the dash.
     */
    fun sendFileDownloaded(message:String = "") {
        Timber.d("creating notification")
        val intent2 = Intent()
        intent2.action = DownloadManager.ACTION_VIEW_DOWNLOADS
        // The request code is the current time in whole seconds, so calls at 1000.2 s and 1000.9 s
        // both get 1000 and share one PendingIntent, which FLAG_UPDATE_CURRENT then refreshes.
        val notification = buildNotification(
            title = "Download concluído",
            message = "$message - Salvo em Downloads",
            pendingIntent = PendingIntent.getActivities(context,
                    (System.currentTimeMillis() / 1000).toInt(), arrayOf(intent2),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Re-creating an existing id keeps any settings the
        // user changed, which is why this runs before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID_LETTER, CHANNEL_NAME_LETTER, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // Posting under the shared id replaces whatever notification this helper showed before.
        notificationManager.notify(NOTIFICATION_ID_LETTER, notification)
    }
    /**
     * Follows the same flow as sendFileDownloaded, but with a start title and the message passed
     * through unchanged.
     */
    fun sendFileStartDownload(message:String = "") {
        Timber.d("creating notification")
        val intent2 = Intent()
        intent2.action = DownloadManager.ACTION_VIEW_DOWNLOADS


        val notification = buildNotification(
            title = "Iniciando download do arquivo",
            message = message,

            pendingIntent = PendingIntent.getActivities(context,
                    (System.currentTimeMillis() / 1000).toInt(), arrayOf(intent2),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID_LETTER, CHANNEL_NAME_LETTER, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NOTIFICATION_ID_LETTER, notification)
    }
    /**
     * Identical to sendFileStartDownload except for the title.
     */
    fun sendSavedFile(message:String = "") {
        Timber.d("creating notification")
        val intent2 = Intent()
        intent2.action = DownloadManager.ACTION_VIEW_DOWNLOADS


        val notification = buildNotification(
            title = "Salvo em downloads",
            message = message,

            pendingIntent = PendingIntent.getActivities(context,
                    (System.currentTimeMillis() / 1000).toInt(), arrayOf(intent2),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID_LETTER, CHANNEL_NAME_LETTER, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NOTIFICATION_ID_LETTER, notification)
    }

    /**
     * Unlike the other send methods, tapping this notification opens MainActivity instead of the
     * downloads screen.
     */
    fun sendDownloadNotification(message:String = "") {
        Timber.d("creating notification")
        val notification = buildNotification(
                title = "Download concluído",
                message = message,
                pendingIntent = buildPendingIntentFromNavigation())

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID_LETTER, CHANNEL_NAME_LETTER, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(NOTIFICATION_ID_LETTER, notification)
    }



    /**
     * Assembles a notification on the shared channel. The message serves as both the collapsed
     * text and the expanded big text, and auto-cancel removes the notification once it is tapped.
     */
    private fun buildNotification(title: String, message: String = "", pendingIntent: PendingIntent? = null): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID_LETTER)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                .setAutoCancel(true)



        // Without a PendingIntent, tapping does nothing; every send method in this class passes
        // one.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        // High priority and the default sound, vibration and lights govern how the notice appears
        // below Android O, where channel importance does not apply.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setDefaults(Notification.DEFAULT_ALL)

        return builder.build()
    }

    /**
     * Uses the same per-second request code as the send methods, so a second intent within one
     * second overwrites the earlier extras.
     */
    private fun buildPendingIntentFromNavigation(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("isDownloads", true)
        return PendingIntent.getActivities(context,
                (System.currentTimeMillis() / 1000).toInt(), arrayOf(intent),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    /**
     * The request code is fixed at 0, but intents with different URLs differ in their data, so
     * each URL gets its own PendingIntent while the same URL returns the existing one.
     */
    fun buildBrowserPendingIntent(url: String): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
