/*
 * Sends one analytics event to Facebook along two paths that share an event id: a JSON body posted
 * through MyApi.facebookPixel and, once that call succeeds, an app event logged with
 * AppEventsLogger. sendFacebookEvents is the entry point. It draws the id from randomEventId and
 * has createFacebookJsonBody build the body for the given type. That body embeds hashed contact
 * data from generateSHA256, escaped text from jsonEscape, the field list from userDataFields and
 * positional device details from getDeviceInfo. The object holds no state between calls.
 */
package gartetor.com.br.kotlinbaseapp.utils

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.models.BasicResponse
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import com.facebook.appevents.AppEventsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

object FacebookDeviceInfoUtils {

    /**
     * Builds 18 decimal digits, each drawn independently with Kotlin's default Random, so a
     * leading zero is possible and there are 10^18 outcomes.
     */
    fun randomEventId(): String {
        val charPool = "0123456789"
        return (1..18)
            .map { charPool.random() }
            .joinToString("")
    }

    /**
     * Picks a JSON template by exact match on type: register, login, firstOpen or lesson, with any
     * other value, misspellings included, falling to the generic branch. Every branch stamps
     * event_time in whole seconds (12345 ms becomes 12) and embeds the device array.
     */
    private fun createFacebookJsonBody(
        eventName: String,
        productName: String?,
        context: Context,
        email: String?,
        phone: String?,
        eventId: String,
        type: String
    ): RequestBody? {
        return when (type) {
            "register" -> {
                // String entries become quoted, escaped JSON strings and are comma-joined into the
                // extinfo array body.
                val deviceInfo = getDeviceInfo(context).map { if (it is String) "\"${jsonEscape(it)}\"" else it }.joinToString(",")
                // Register ignores eventName and always sends fb_mobile_complete_registration. It
                // is the only template that adds a hashed phone. The email is trimmed before
                // hashing, and the phone is first reduced to digits, so "+1 (555) 010-2000"
                // becomes "15550102000".
                val json = """
            {
                "data": [
                    {
                        "event_id": "$eventId",
                        "event_name": "fb_mobile_complete_registration",
                        "event_time": ${System.currentTimeMillis() / 1000},
                        "action_source": "app",
                        "user_data": {
                            ${userDataFields("em" to email?.trim()?.let { generateSHA256(it) }, "ph" to phone?.replace("[^0-9]".toRegex(), "")?.let { generateSHA256(it) })}
                        },
                        "app_data": {
                            "advertiser_tracking_enabled": 1,
                            "application_tracking_enabled": 1,
                            "extinfo": [$deviceInfo]
                        }
                    }
                ]
            }
            """.trimIndent()
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }

            "login" -> {
                val deviceInfo = getDeviceInfo(context).map { if (it is String) "\"${jsonEscape(it)}\"" else it }.joinToString(",")
                // Login sends the caller's eventName with only the hashed email; a null email
                // leaves user_data as an empty object.
                val json = """
        {
            "data": [
                {
                    "event_id": "$eventId",
                    "event_name": "${jsonEscape(eventName)}",
                    "event_time": ${System.currentTimeMillis() / 1000},
                    "action_source": "app",
                    "user_data": {
                        ${userDataFields("em" to email?.trim()?.let { generateSHA256(it) })}
                    },
                    "app_data": {
                        "advertiser_tracking_enabled": 1,
                        "application_tracking_enabled": 1,
                        "extinfo": [$deviceInfo]
                    }
                }
            ]
        }
        """.trimIndent()
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }

            "firstOpen" -> {
                val deviceInfo = getDeviceInfo(context).map { if (it is String) "\"${jsonEscape(it)}\"" else it }.joinToString(",")
                // firstOpen has no user_data block, so email and phone are ignored here.
                val json = """
                    {
                        "data": [
                            {
                                "event_id": "$eventId",
                                "event_name": "${jsonEscape(eventName)}",
                                "event_time": ${System.currentTimeMillis() / 1000},
                                "action_source": "app",
                                "app_data": {
                                    "advertiser_tracking_enabled": 1,
                                    "application_tracking_enabled": 1,
                                    "extinfo": [$deviceInfo]
                                }
                            }
                        ]
                    }
                """.trimIndent()

                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }

            "lesson" -> {
                val deviceInfo = getDeviceInfo(context).map { if (it is String) "\"${jsonEscape(it)}\"" else it }.joinToString(",")
                // Lesson adds custom_data.fb_content_name from productName, escaped when present.
                val json = """
                    {
                        "data": [
                            {
                                "event_id": "$eventId",
                                "event_name": "${jsonEscape(eventName)}",
                                "event_time": ${System.currentTimeMillis() / 1000},
                                "action_source": "app",
                                "user_data": {
                                    ${userDataFields("em" to email?.trim()?.let { generateSHA256(it) })}
                                },
                                "app_data": {
                                    "advertiser_tracking_enabled": 1,
                                    "application_tracking_enabled": 1,
                                    "extinfo": [$deviceInfo]
                                },
                                "custom_data": {
                                    "fb_content_name": "${productName?.let { jsonEscape(it) }}"
                                }
                            }
                        ]
                    }
                """.trimIndent()

                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }

            else -> {
                val deviceInfo = getDeviceInfo(context).map { if (it is String) "\"${jsonEscape(it)}\"" else it }.joinToString(",")
                // Fallback with the same shape as login.
                val json = """
                {
                        "data": [
                            {
                                "event_id": "$eventId",
                                "event_name": "${jsonEscape(eventName)}",
                                "event_time": ${System.currentTimeMillis() / 1000},
                                "action_source": "app",
                                "user_data": {
                                    ${userDataFields("em" to email?.trim()?.let { generateSHA256(it) })}
                                },
                                "app_data": {
                                    "advertiser_tracking_enabled": 1,
                                    "application_tracking_enabled": 1,
                                    "extinfo": [$deviceInfo]
                                }
                            }
                        ]
                    }
            """.trimIndent()

                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }
        }

    }

    /**
     * Returns at once; the request runs on the io scheduler and its result is observed on the main
     * thread.
     */
    fun sendFacebookEvents(
        context: Context,
        eventName: String,
        productName: String?,
        email: String?,
        phone: String?,
        type: String
    ) {

        // Created before the request so the success callback can capture it.
        val loggerEvent = AppEventsLogger.newLogger(context)

        //same event id for the app event and the pixel request
        val eventId = randomEventId()
        // Carries the same id as the JSON event_id so both records describe one event.
        val bundleEvent = Bundle()
        bundleEvent.putString("event_id", eventId)

        //send pixel event
        val jsonRequest = createFacebookJsonBody(eventName, productName, context, email, phone, eventId, type)

        jsonRequest?.let {
            // The Timber calls log only when a tree is planted.
            MyApi.getInstance(context).facebookPixel(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "on subscribe") }
                .doAfterTerminate { if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "after terminate") }
                .subscribeWith(object : CallbackWrapper<BasicResponse>() {
                    // Errors are swallowed, so a failed request logs no app event either.
                    override fun onError(e: Throwable) {}
                    override fun success(response: BasicResponse) {
                        // The app event goes out only after the pixel request succeeds.
                        loggerEvent.logEvent(eventName, bundleEvent)
                    }
                })
        }
    }

    /**
     * Hashes any text, emails and phones alike. toByteArray uses UTF-8, and the 32-byte digest
     * becomes 64 lowercase hex characters.
     */
    private fun generateSHA256(email: String): String {
        val bytes = email.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // "%02x" formats a negative byte as unsigned, so -1 gives "ff" and 10 gives "0a", keeping
        // every byte at two characters.
        return digest.fold("") { str, it -> str + "%02x".format(it) }
    }

    /**
     * Backslashes are doubled before quotes are escaped. Reversing the order would double the
     * backslashes just added, turning a"b into a\\"b instead of a\"b.
     */
    private fun jsonEscape(value: String): String = value.replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * Drops pairs with a null value and joins the rest as "key": "value" with commas. For example,
     * ("em" to "ab", "ph" to null) gives "em": "ab". All-null input gives an empty string.
     */
    private fun userDataFields(vararg fields: Pair<String, String?>): String =
        fields.filter { it.second != null }.joinToString(",") { "\"${it.first}\": \"${it.second}\"" }

    /**
     * The returned list has no keys, so each value's meaning rests on its index. Inserting,
     * removing or reordering an entry shifts every later extinfo field. The list always holds 15
     * entries, starting with "a2".
     */
    private fun getDeviceInfo(context: Context): List<CharSequence> {
        val pm: PackageManager = context.packageManager
        val packageInfo: PackageInfo = pm.getPackageInfo(context.packageName, 0)
        val appName = pm.getApplicationLabel(packageInfo.applicationInfo)
        val appVersion = packageInfo.versionCode
        val osversion: String = Build.VERSION.RELEASE
        val phoneMode: String =
                Build.MODEL

// width and height
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                displayMetrics
        )
        val pixelDensity = displayMetrics.density

        val locale = Locale.getDefault()
        val languageStr = locale.toString()

        val timezone = TimeZone.getDefault()
        val timezoneStr = timezone.id

        // Integer division truncates the raw offset to whole hours and ignores daylight saving. So
        // -10800000 ms gives "GMT-3", 19800000 ms gives "GMT5", and positive offsets carry no plus
        // sign.
        val utc: String = "GMT" + TimeZone.getDefault().rawOffset / (1000 * 60 * 60)
        val manuf: String = Build.MANUFACTURER
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        val dpi: Int = displayMetrics.densityDpi
        val cores: Int = Runtime.getRuntime().availableProcessors()
        // totalMemory is the current Java heap size in bytes; dividing by 1048576 gives whole
        // mebibytes, rounded down.
        val totalRam: Long = Runtime.getRuntime().totalMemory() / 1048576
        // A 1080 by 2340 display gives "1080x2340".
        val resolution: String = "${width}x${height}"

        return listOf(
                "a2",
                appName,
                appVersion.toString(),
                "Version $appVersion",
                osversion,
                phoneMode,
                languageStr,
                utc,
                manuf,
                resolution,
                pixelDensity.toString(),
                cores.toString(),
                totalRam.toString(),
                dpi.toString(),
                timezoneStr,
        )
    }
}
