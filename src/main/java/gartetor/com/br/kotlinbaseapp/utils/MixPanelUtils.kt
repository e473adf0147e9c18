/*
 * Sends user analytics to Mixpanel and reports any exception thrown along the way to Crashlytics
 * instead of the caller. Each instance takes its Mixpanel client from the application object at
 * construction. Every tracking method identifies the user by email, tracks one event, then
 * flushes. track and trackLesson read the active user from UserPref and do nothing without an
 * email.
 */
package gartetor.com.br.kotlinbaseapp.utils

import gartetor.com.br.kotlinbaseapp.CustomApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class MixPanelUtils {

    /**
     * Resolved at construction, outside any try block, so a failure here propagates from the
     * constructor.
     */
    private val applicationController = CustomApplication().getInstance()
    private val mixPanel: MixpanelAPI = applicationController.getMixPanel()

    /**
     * The caller's email becomes the distinct id, and the event carries no properties.
     */
    fun createProfileAndInitPush(event: String?, email: String) {
        try {
            mixPanel.identify(email.toString())
            mixPanel.track(event, null)
            mixPanel.flush()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun createProfileAndInitPushWithProps(event: String?, email: String, properties: JSONObject?) {
        try {
            mixPanel.identify(email.toString())
            mixPanel.track(event, properties)
            mixPanel.flush()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Clears the stored identity so later events aren't tied to the previous email.
     */
    fun userLogOut() {
        try {
            mixPanel.reset()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun track(event: String?, properties: JSONObject?) {
        try {
            if (UserPref.activeUser?.email != null) {

                //formater
                val periodoFormatter = Utils().hourFormatter()
                val generoPass =
                    if (UserPref.activeUser?.gender == null) "Nao informado"
                    else UserPref.activeUser?.gender!!

                // The toString round trip copies the input, so the caller's object is not
                // modified; this local shadows the parameter.
                val properties = if (properties != null) JSONObject(properties.toString()) else JSONObject()
                properties.put("Email", UserPref.activeUser?.email.toString())
                properties.put("Genero", generoPass)
                properties.put("Periodo", periodoFormatter)
                // org.json's put removes the key for a null value, so a null subscribed flag
                // leaves Assinante out.
                properties.put("Assinante", UserPref.activeUser?.subscribed)
                properties.put("Sistema", "Android")


                mixPanel.identify(UserPref.activeUser!!.email.toString())
                mixPanel.track(event, properties)
                mixPanel.flush()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Unlike track, this builds a fresh object with the lesson name under Aula and sends no
     * Sistema field.
     */
    fun trackLesson(event: String?, lessonName: String) {
        try {
            if (UserPref.activeUser?.email != null) {

                //formater
                val periodoFormatter = Utils().hourFormatter()
                // A user without a gender gets the fixed label "Nao informado".
                val generoPass =
                    if (UserPref.activeUser?.gender == null) "Nao informado"
                    else {
                        UserPref.activeUser?.gender!!
                    }


                val properties = JSONObject()
                properties.put("Aula", lessonName)
                properties.put("Email", UserPref.activeUser?.email.toString())
                properties.put("Genero", generoPass)
                properties.put("Periodo", periodoFormatter)
                properties.put("Assinante", UserPref.activeUser?.subscribed)


                mixPanel.identify(UserPref.activeUser?.email.toString())
                mixPanel.track(event, properties)
                mixPanel.flush()

            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
