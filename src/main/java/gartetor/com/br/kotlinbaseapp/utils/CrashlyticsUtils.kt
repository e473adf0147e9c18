/*
 * Records errorMessage in Firebase Crashlytics as a non-fatal exception built from a new
 * Throwable.
 */
package gartetor.com.br.kotlinbaseapp.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsUtils {

    fun sendCrashlyticsLog(errorMessage: String, errorLog: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.recordException(Throwable(errorMessage))
    }

}
