// Stand-in for anko-commons (org.jetbrains.anko), which the registry does not serve: the intent helpers
// the app calls (startActivity<T>, startActivityForResult<T>, browse), written from its callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Starts activity T with each pair put as an intent extra. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent(this, T::class.java, params))
}

/** Starts activity T for a result under requestCode, with each pair put as an intent extra. */
inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    startActivityForResult(createIntent(this, T::class.java, params), requestCode)
}

/**
 * Opens url in whatever app handles ACTION_VIEW; newTask adds FLAG_ACTIVITY_NEW_TASK.
 * Returns false when no app can open it.
 */
fun Context.browse(url: String, newTask: Boolean = false): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

fun <T : Any> createIntent(context: Context, activity: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, activity)
    if (params.isNotEmpty()) {
        putExtras(intent, params)
    }
    return intent
}

/** Puts each value by its type; a null value is stored as a null Serializable extra. */
private fun putExtras(intent: Intent, params: Array<out Pair<String, Any?>>) {
    params.forEach {
        val value = it.second
        when (value) {
            null -> intent.putExtra(it.first, null as Serializable?)
            is Int -> intent.putExtra(it.first, value)
            is Long -> intent.putExtra(it.first, value)
            is String -> intent.putExtra(it.first, value)
            is CharSequence -> intent.putExtra(it.first, value)
            is Float -> intent.putExtra(it.first, value)
            is Double -> intent.putExtra(it.first, value)
            is Char -> intent.putExtra(it.first, value)
            is Short -> intent.putExtra(it.first, value)
            is Boolean -> intent.putExtra(it.first, value)
            is Byte -> intent.putExtra(it.first, value)
            is Bundle -> intent.putExtra(it.first, value)
            is Parcelable -> intent.putExtra(it.first, value)
            is Serializable -> intent.putExtra(it.first, value)
            else -> throw IllegalArgumentException("Intent extra ${it.first} has wrong type ${value.javaClass.name}")
        }
    }
}
