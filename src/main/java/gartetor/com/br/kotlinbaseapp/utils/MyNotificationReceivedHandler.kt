/*
 * Receives each remote OneSignal notification as it arrives and only writes a debug log line for
 * it.
 */
package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.util.Log
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

class MyNotificationReceivedHandler : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context?, notification: OSNotificationReceivedEvent?) {
        val data = notification?.notification?.additionalData

        Log.d("NOTIFICATION_RECEIVED", "received")
    }
}
