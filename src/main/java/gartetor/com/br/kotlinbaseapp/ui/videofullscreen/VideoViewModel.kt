/*
 * Reports a lesson's playback progress to the server and, once a report above 80 is accepted,
 * marks the lesson as seen in the download manager; it also sends a player-error feedback report
 * and checks whether the YouTube app can be launched. Each request keeps its Disposable in a
 * field. seenWithProgress cancels its own earlier request before starting a new one, and the
 * ON_STOP callback disposes every field and clears isRequesting. Requests run on the IO scheduler
 * and deliver on the main thread through CallbackWrapper. The lifecycle callbacks only fire once
 * this object is added as an observer to a Lifecycle.
 */
package gartetor.com.br.kotlinbaseapp.ui.videofullscreen

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Attachment
import gartetor.com.br.kotlinbaseapp.models.Field
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.SeenResponse
import gartetor.com.br.kotlinbaseapp.models.SlackRequest
import gartetor.com.br.kotlinbaseapp.models.SlackResponse
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.appVersion

import android.app.Application
import android.os.Build
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class VideoViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {
    /**
     * Handle for the feedback request started by logToSlack; onStop disposes it and sets it to
     * null.
     */
    var dataDisposableLog: Disposable? = null

    var dataDisposable: Disposable? = null
    var dataDisposableUser: Disposable? = null
    /**
     * Becomes true after an accepted report with progress above 80; nothing in this class sets it
     * back to false.
     */
    var seen: Boolean = false

    /**
     * progress is compared against 80 as a percentage, and time_seconds is the playback position
     * sent in SeenRequest; a null lesson_id is sent as the text "null" because of toString().
     */
    fun seenWithProgress(
        lesson_id: Int?,
        progress: Int,
        time_seconds: Long
    ) {
        // Cancels any report still in flight, so only the latest position is delivered; the
        // cancelled request's reply never reaches success.
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable!!.dispose()
        }
        dataDisposable = null
        // isRequesting is true while the call runs, and doAfterTerminate clears it on success or
        // error; disposal triggers neither, which is why onStop clears the flag itself.
        this.dataDisposable = MyApi.getInstance(app.applicationContext!!)
            .seen(lesson_id.toString(), SeenRequest(progress, time_seconds))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isRequesting = true }
            .doAfterTerminate { isRequesting = false }
            .subscribeWith(object : CallbackWrapper<SeenResponse>() {
                override fun success(t: SeenResponse) {
                    if (Timber.treeCount() > 0) Timber.d(null as Throwable?, t.toString())
                    Log.d(
                        "PLAYER_PROGRESS",
                        "SUCCESS -> percent = ${progress}   - position = ${time_seconds}"
                    )

                    // Only a strictly higher value counts, so 81 marks the lesson seen and 80 does
                    // not; this happens only after the server has accepted the report.
                    if (progress > 80) {
                        seen = true
                        MyDownloadManager.getInstance(app.applicationContext!!).updateSeen(
                            lesson_id = lesson_id!!
                        )
                    }
                }

                // super.onError skips disposed observers and logs HTTP status codes; this override
                // also writes the message to logcat.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    Log.d("PLAYER_PROGRESS", "ERROR ${t.message}")
                }

            })
    }

    /**
     * Returns true when the package manager can supply a launch intent for the YouTube package.
     */
    fun isYoutubeInstalled(): Boolean {
        val pm = app.applicationContext.packageManager
        val youtubeAppIntent = pm.getLaunchIntentForPackage("com.google.android.youtube")
        return youtubeAppIntent != null
    }

    /**
     * Builds one attachment whose text is the feedback, with four fields: app version plus OS,
     * YouTube id, user id and name, and lesson. With version "1.2" on SDK 30 release "11", the
     * first field reads "1.2 Android 30 (11)". When mSelectedMedia is null, the templates insert
     * "null".
     */
    fun logToSlack(feedback: String, mSelectedMedia: Lesson?) {
        val ats = ArrayList<Attachment>()
        val fields = ArrayList<Field>()
        var version = appVersion(app.applicationContext)
        version += " Android ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})"
        fields.add(Field("App version", version))

        var yid = mSelectedMedia?.youtube_id.toString()
        fields.add(Field("YT ID", yid))

        var userr = UserPref.activeUser?.id.toString() + " ${UserPref.activeUser?.name}"
        fields.add(Field("User", userr))

        var lesson =
            "${mSelectedMedia?.id} - ${mSelectedMedia?.product_name} ${mSelectedMedia?.name}"
        fields.add(Field("Lesson", lesson))

        ats.add(
            Attachment(
                "#000000",
                "RQX",
                "Erro Youtube Player - abrindo chrome",
                feedback,
                fields
            )
        )

        val slackRequest = SlackRequest(ats)

        // The reply is not used: success does nothing, and onError only runs the base handling.
        dataDisposableLog = MyApi.getInstance(app.applicationContext!!)
            .logToSlack(slackRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<SlackResponse>() {
                override fun onError(t: Throwable) {
                    super.onError(t)
                }

                override fun success(t: SlackResponse) {

                }
            })
    }

    /**
     * Only logs the event; the Timber.d call is skipped when no tree is planted.
     */
    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "lifecycle event on resume")
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "lifecycle event on stop")
        // Disposal stops doAfterTerminate from running, so the flag is cleared here; every handle
        // is disposed if still active and then set to null.
        isRequesting = false
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable!!.dispose()
        }
        dataDisposable = null

        if (dataDisposableUser != null && !dataDisposableUser!!.isDisposed) {
            dataDisposableUser!!.dispose()
        }
        dataDisposableUser = null

        if (dataDisposableLog != null && !dataDisposableLog!!.isDisposed) {
            dataDisposableLog!!.dispose()
        }
        dataDisposableLog = null
    }
}
