/*
 * Loads the home timeline, reports a lesson as seen and asks for a lesson to be played on a TV.
 * Each runs as an Rx request on the io scheduler and delivers its result on the main thread into
 * LiveData: the timeline goes to response and currentState, and the TV reply goes to
 * playOnTVObserver and playOnTVState. As a lifecycle observer, the model reloads the timeline on
 * ON_RESUME and disposes the timeline and TV requests on ON_STOP. Flags are set when a request
 * subscribes and cleared when it terminates, so a second timeline or seen request cannot start
 * while one is in flight.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.mydownloads

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.SeenResponse
import gartetor.com.br.kotlinbaseapp.models.TVConnectionResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class DownloadsModel(var app: Application) : BaseViewModel(app), LifecycleObserver {
    val response: MutableLiveData<HomeResponse> = MutableLiveData()
    var dataDisposable: Disposable? = null
    var dataDisposablePlayOnTV: Disposable? = null
    var dataDisposableSeen: Disposable? = null
    /**
     * Set after the first successful seen call; after that, seen() does nothing for the rest of
     * this model's life.
     */
    var seen = false
    private var seenRequesting = false
    val playOnTVObserver = MutableLiveData<TVConnectionResponse>()
    val playOnTVState = MutableLiveData<Int>()

    fun playOnTV(
            key: String,
            lesson: Lesson?
    ) {
        // Reset to NONE before each call. It becomes SUCCESS or ERROR only when the request ends,
        // and it stays NONE if MyApi.getInstance returns null and no request is made.
        playOnTVState.value = ViewModelState.NONE
        // A null lesson, youtube_id or id is sent as the text "null", because toString on a null
        // reference in Kotlin yields that.
        dataDisposablePlayOnTV = MyApi.getInstance(app.applicationContext)?.playOnTV(
                key,
                lesson?.youtube_id.toString(),
                lesson?.id.toString(),
                lesson?.host
        )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe { }
                ?.doAfterTerminate { }
                ?.subscribeWith(object : CallbackWrapper<TVConnectionResponse>() {
                    override fun success(t: TVConnectionResponse) {
                        playOnTVObserver.value = t
                        playOnTVState.value = ViewModelState.SUCCESS
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        playOnTVState.value = ViewModelState.ERROR
                    }
                })
    }

    fun getTimeline() {
        // A timeline load is skipped while another timeline request is running.
        if (isRequesting) return
        currentState.value = ViewModelState.LOADING
        val myApi = MyApi.getInstance(app.applicationContext)
        // Logged-in users get the authenticated home endpoint; without an active user the plain
        // one is used.
        val request =
                if (UserPref.activeUser != null) {
                    myApi.getHomeAuth()
                } else {
                    myApi.getHome()
                }
        dataDisposable = request.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe {
                    if (Timber.treeCount() > 0)
                        Timber.d("on subscribe")
                    // Cleared again in doAfterTerminate after success or error, and also in
                    // onStop.
                    isRequesting = true
                }?.doAfterTerminate {
                    isRequesting = false
                    if (Timber.treeCount() > 0)
                        Timber.d("after terminate")
                }
                ?.subscribeWith(object : CallbackWrapper<HomeResponse>() {
                    override fun success(t: HomeResponse) {
                        // The response is kept in UserPref.home before it is published to
                        // observers.
                        UserPref.home = t
                        this@DownloadsModel.response.value = t
                        this@DownloadsModel.currentState.value = ViewModelState.SUCCESS
                        if (Timber.treeCount() > 0)
                            Timber.d("GET /timeline RESPONSE ${Gson().toJson(t)}")
                    }

                    override fun onError(t: Throwable) {super.onError(t)
                        this@DownloadsModel.currentState.value = ViewModelState.ERROR
                    }
                })

    }

    fun seen(lesson_id: Int?, seenRequest: SeenRequest) {
        if (!seen) {
            // Ignores calls while a seen request is in flight, so rapid repeats send one request.
            if (seenRequesting) return
            dataDisposableSeen =
                MyApi.getInstance(app.applicationContext)?.seen(
                        lesson_id.toString(),
                        seenRequest
                )
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { seenRequesting = true
                    }?.doAfterTerminate { seenRequesting = false
                    }?.subscribeWith(object : CallbackWrapper<SeenResponse>() {
                        override fun success(t: SeenResponse) {
                            if (Timber.treeCount() > 0)
                                Timber.d(t.toString())
                            seen = true
                            // Copies the seen state into the local download records. lesson_id
                            // must be non-null here, or the !! throws on the main thread.
                            MyDownloadManager
                                .getInstance(app.applicationContext)
                                ?.updateSeen(
                                        lesson_id = lesson_id!!
                                )
                        }

                        override fun onError(t: Throwable) {super.onError(t)}
                    })
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0)
            Timber.d("lifecycle event on resume")
        // Every resume starts a reload unless a timeline request is already running.
        getTimeline()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0)
            Timber.d("lifecycle event on stop")
        // Reset by hand because disposing a stream does not run doAfterTerminate. Without this, a
        // request cut off by ON_STOP would leave the flag set and block every later getTimeline.
        isRequesting = false
        dataDisposable?.let {
            if (!it.isDisposed)
                it.dispose()
        }
        dataDisposable = null
        dataDisposablePlayOnTV?.let {
            if (!it.isDisposed)
                it.dispose()
        }
        dataDisposablePlayOnTV = null
    }
}
