/*
 * Loads a Product by id, resets it, marks a lesson seen and sends a lesson to a TV, each through
 * an RxJava call to MyApi that runs on the io scheduler and delivers its result on the main
 * thread. Results reach the UI through LiveData: response and currentState for the load and the
 * reset, playOnTVObserver and playOnTVState for the TV call. getDetail and reset share
 * dataDisposable and the isRequesting flag, while seen and playOnTV keep their own disposables and
 * guards. As a lifecycle observer it cancels the product and TV calls on stop.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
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

class DetailViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Kotlin runs init blocks and property initializers in source order, so this runs before the
     * properties below exist; it only touches currentState, which is not declared in this class.
     */
    init {
        currentState.value = ViewModelState.NONE
    }

    /**
     * Turns true only when a mark succeeds, and nothing in this class sets it back; a failed mark
     * leaves it false, so the next call retries.
     */
    var seen = false
    private var seenRequesting = false
    /**
     * Written by both getDetail and reset, so whichever of them succeeds last decides the product
     * observers see.
     */
    val response = MutableLiveData<Product>()
    var dataDisposable: Disposable? = null
    var dataDisposableSeen: Disposable? = null
    var dataDisposablePlayOnTV: Disposable? = null
    var app: Application = app
    val playOnTVObserver = MutableLiveData<TVConnectionResponse>()
    /**
     * Kept apart from currentState so the TV call's progress never changes the loading state of
     * the product.
     */
    val playOnTVState = MutableLiveData<Int>()

    fun playOnTV(key: String, lesson: Lesson?) {
        // Cleared first so a SUCCESS or ERROR left from an earlier call is not read as the outcome
        // of this one.
        playOnTVState.value = ViewModelState.NONE
        // Neither checks nor sets isRequesting, so it may run while getDetail or reset is in
        // flight.
        dataDisposablePlayOnTV = MyApi.getInstance(app.applicationContext)
            .playOnTV(key, lesson?.youtube_id.toString(), lesson?.id.toString(), lesson?.host)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }.subscribeWith(object : CallbackWrapper<TVConnectionResponse>() {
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

    fun reset(id: String) {
        // Unlike getDetail there is no isRequesting guard, so a reset can start while a load runs;
        // both store into dataDisposable, so onStop can cancel only the one stored last.
        currentState.value = ViewModelState.LOADING

        dataDisposable = MyApi.getInstance(app.applicationContext)
            .resetProduct(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isRequesting = true
            }.doAfterTerminate {
                isRequesting = false
            }.subscribeWith(object : CallbackWrapper<Product>() {
                override fun onError(t: Throwable) {
                    super.onError(t)
                    // The treeCount check skips the log call entirely when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0) Timber.d("user call error ${t.message}")
                    currentState.value = ViewModelState.ERROR

                }

                override fun success(t: Product) {
                    // With no tree planted this also skips serializing the whole product with
                    // Gson, work that exists only to build the log text.
                    if (Timber.treeCount() > 0) Timber.d("user=${Gson().toJson(t)}")
                    response.value = t
                    currentState.value = ViewModelState.SUCCESS
                }
            })
    }

    fun seen(lesson_id: Int?, grouplesson_id: Int? = null,seenRequest:SeenRequest) {
        // Skipped once a mark has succeeded and while another mark is in flight.
        if (!seen && !seenRequesting) {
            dataDisposableSeen =
                MyApi.getInstance(app.applicationContext)
                    .seen(lesson_id.toString(),seenRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // The subscribe callback runs while subscribeWith is still executing on
                        // the calling thread, so a second call arriving before the response sees
                        // the flag and sends nothing.
                        seenRequesting = true
                    }.doAfterTerminate {
                        // Runs after success or error alike, so a failed mark frees the guard
                        // while seen stays false.
                        seenRequesting = false
                    }.subscribeWith(object : CallbackWrapper<SeenResponse>() {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                        }

                        override fun success(t: SeenResponse) {
                            if (Timber.treeCount() > 0) Timber.d(t.toString())
                            // From here on every call to seen returns at once without a request.
                            seen = true
                            // first parameter keeps its default
                            MyDownloadManager.getInstance(app.applicationContext)
                                .updateSeen(lesson_id = lesson_id!!)
                        }
                    })
        }
    }

    fun getDetail(id: String) {
        // Returns without effect while getDetail or reset has a request in flight, so repeated
        // calls do not stack requests.
        if (isRequesting) return
        currentState.value = ViewModelState.LOADING

        // Uses the authenticated endpoint whenever UserPref.auth is set and the plain one when it
        // is null; both yield a Product handled the same way below.
        dataDisposable = (
                if (UserPref.auth == null)
                    MyApi.getInstance(app.applicationContext).getDetail(id)
                else MyApi.getInstance(app.applicationContext)
                    .getDetailAuth(id)
                )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                isRequesting = true
            }.doAfterTerminate {
                isRequesting = false
            }
            .subscribeWith(
                object : CallbackWrapper<Product>() {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0) Timber.d("user call error ${t.message}")
                        currentState.value = ViewModelState.ERROR

                    }

                    override fun success(t: Product) {
                        if (Timber.treeCount() > 0) Timber.d("user=${Gson().toJson(t)}")
                        response.value = t
                        currentState.value = ViewModelState.SUCCESS
                    }
                })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on resume")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on stop")
        // Disposing does not trigger doAfterTerminate, so without this reset a request cancelled
        // here would leave isRequesting true and block every later getDetail call.
        isRequesting = false
        // dataDisposableSeen is not disposed here, so a seen mark in flight still completes and
        // can set seen after the stop.
        dataDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        dataDisposable = null
        dataDisposablePlayOnTV?.let {
            if (!it.isDisposed) it.dispose()
        }
        dataDisposablePlayOnTV = null
    }

    var dataDisposableLog: Disposable? = null
}
