/*
 * Runs when a OneSignal notification is opened. It copies the type, id and comment_id values from
 * the notification's extra data into an intent for MainActivity, then starts that activity from
 * the held context.
 */
package gartetor.com.br.kotlinbaseapp.utils

import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import android.content.Context
import android.content.Intent
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class MyNotificationOpenedHandler(private val mContext: Context) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult) {
        val actionType = result.action.type
        var data = result.notification.additionalData
        var intent = Intent(mContext, MainActivity::class.java)

        // NEW_TASK is required to start an activity from a non-activity context, and
        // REORDER_TO_FRONT brings a running MainActivity forward.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        if (data != null) {
            // Keys missing from the data are skipped, and the type value is passed on under the
            // screen key.
            data.optString("type", null)?.let { intent.putExtra("screen", it) }
            data.optString("id", null)?.let { intent.putExtra("id", it) }
            data.optString("comment_id", null)?.let { intent.putExtra("comment_id", it) }
        }

        mContext.startActivity(intent)
    }
}
