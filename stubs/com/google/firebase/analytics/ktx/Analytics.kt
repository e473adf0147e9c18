// Stand-in for firebase-analytics-ktx (com.google.firebase.analytics.ktx), which the registry does not serve:
// the Kotlin helpers the app calls, handing on to the served firebase-analytics FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/** The FirebaseAnalytics of the default FirebaseApp. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)

/** Collects the event's parameters into a Bundle. */
class ParametersBuilder {
    val bundle = Bundle()
}

/** Logs event name with the parameters that block puts in. */
inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    val builder = ParametersBuilder()
    builder.block()
    logEvent(name, builder.bundle)
}
