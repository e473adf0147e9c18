/*
 * Handles download actions chosen by the action string extra. The cancel action marks the download
 * with the given lesson_id as canceled in Realm, posts a canceled notice and broadcasts a status
 * intent carrying a DownloadItem. The redo action returns every failed download to waiting and
 * starts DownloadService. A default Realm instance is opened for the call and closed at its end.
 */
package gartetor.com.br.kotlinbaseapp.utils

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.DownloadService
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import io.realm.Realm

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // Missing extras fall back to -1; these values are null only when the intent itself is
        // null.
        val id = intent?.getIntExtra("lesson_id", -1)
        val parentId = intent?.getIntExtra("grouplesson_id", -1)
        val task = intent?.getStringExtra("action")

        val realm = Realm.getDefaultInstance()

        // Calling equals with ignoreCase on a null task returns false, so a missing action extra
        // only opens and closes Realm.
        if (task.equals("cancel", true) && id != null) {
            val itemDownload = MyDownloadManager.getInstance(context).getDownload(realm,id)
            if (itemDownload != null) {
                MyDownloadManager.getInstance(context)
                        .updateDownloadStatus(realm,itemDownload, MyDownloadManager.CANCELED)

                var builder = Notification.Builder(context)
                        .setSmallIcon(R.drawable.ic_cancel_black_24dp)
                        .setVibrate(longArrayOf(0))
                        .setContentTitle("${itemDownload.lesson_name} ${context.resources.getString(R.string.download_cancelado)}")
                        .setAutoCancel(false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId("channel_0")
                }
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The notification id is the lesson id, so this notice replaces any earlier one
                // posted under that lesson's id.
                nm.notify(itemDownload.lesson_id!!, builder.build())
            }
            // The status broadcast is sent even when no stored download matched the id.
            val btnIntent = Intent()
            btnIntent.action = "status"
            btnIntent.putExtra("download", DownloadItem(id, grouplesson_id = parentId))
            context.sendBroadcast(btnIntent)
        } else if (task.equals("redo", true)) {
            MyDownloadManager.getInstance(context).getAllWithError(realm).forEach {
                MyDownloadManager.getInstance(context).updateDownloadStatus(realm,it, MyDownloadManager.WAITING)
            }

            val downloadRedoService = Intent(context, DownloadService::class.java)
            // From Android O, a service started from the background must go through
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(downloadRedoService)
            } else {
                context.startService(downloadRedoService)
            }
        }
        realm.close()
    }
}
