/*
 * Loads the home payload and reports watched lessons for HomeFragment. getHome picks the guest or
 * signed-in endpoint and runs it off the main thread. It posts LOADING, then SUCCESS or ERROR, to
 * currentState, caches the result in UserPref.home and publishes it on response. seen posts a
 * progress report guarded by seen and seenRequesting, then marks the download record seen.
 * Registered as a lifecycle observer, it reloads on resume and disposes the running home request
 * on stop.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.BasicResponse
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.SeenResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import timber.log.Timber

class HomeViewModel(app: Application, private val savedStateHandle: SavedStateHandle) : BaseViewModel(app), LifecycleObserver {

    val STATE_HOME_KEY = "state.home"

    var dataDisposable: Disposable? = null
    var dataDisposableSeen: Disposable? = null
    private var dataDisposablePixel: Disposable? = null
    val response = MutableLiveData<HomeResponse>()

    /**
     * Each write is mirrored into the SavedStateHandle under STATE_HOME_KEY, and init reads it
     * back, so the last rendered home survives recreation of the saved state.
     */
    var homeState: HomeResponse? = null
        set(value) {
            field = value
            savedStateHandle.set(STATE_HOME_KEY, value)
        }

    /**
     * True after a successful seen report. HomeFragment resets it before each new Cast load, so
     * each lesson reports once.
     */
    var seen = false
    /**
     * Blocks overlapping seen calls while one is in flight.
     */
    private var seenRequesting = false

    var app:Application = app

    init {
        homeState = savedStateHandle[STATE_HOME_KEY]
    }

    fun getHome() {
        // Drops the call while a request runs. isRequesting is set on subscribe and cleared after
        // terminate or by onStop.
        if (isRequesting) {
            return
        }
        currentState.value = ViewModelState.LOADING
        // Guests get the public endpoint, and signed-in users get the authenticated one.
        val api = if (UserPref.activeUser == null) {
            MyApi.getInstance(app.applicationContext).getHome()
        } else {
            MyApi.getInstance(app.applicationContext).getHomeAuth()
        }

        dataDisposable = api
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                Timber.d("on subscribe")
                isRequesting = true
            }
            .doAfterTerminate {
                isRequesting = false
                Timber.d("after terminate")
            }
            .subscribeWith(object : CallbackWrapper<HomeResponse>() {
                override fun success(t: HomeResponse) {
                    // UserPref.home is written before response fires, so the fragment's loading
                    // and error views, which check the cache, already see this result.
                    UserPref.home = t
                    response.value = t
                    currentState.value = ViewModelState.SUCCESS
                    Timber.d("GET /timeline RESPONSE ${Gson().toJson(t)}")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    currentState.value = ViewModelState.ERROR
                }
            })
    }

    fun seen(lessonId: Int?, body: SeenRequest) {

        if (seen || seenRequesting) {
            return
        }

        // A null lessonId goes out as the text null.
        val api = MyApi.getInstance(app.applicationContext).seen(lessonId.toString(), body)

        dataDisposableSeen = api
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                seenRequesting = true
            }
            .doAfterTerminate {
                seenRequesting = false
            }
            .subscribeWith(object : CallbackWrapper<SeenResponse>() {
                override fun success(t: SeenResponse) {
                    Timber.d(t.toString())
                    seen = true
                    MyDownloadManager.getInstance(app.applicationContext).updateSeen(lesson_id = lessonId!!)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun sendFacebookPixel(body: RequestBody){
        // The result and any error are ignored.
        dataDisposablePixel = MyApi.getInstance(app.applicationContext).facebookPixel(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                Timber.d("on subscribe")
            }
            .doAfterTerminate {
                Timber.d("after terminate")
            }
            .subscribeWith(object : CallbackWrapper<BasicResponse>() {
                override fun success(t: BasicResponse) {

                }

                override fun onError(e: Throwable) {

                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Timber.d("lifecycle event on resume")
        // Every resume of the observed lifecycle reloads the home.
        getHome()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Timber.d("lifecycle event on stop")
        // doAfterTerminate does not run when a request is disposed, so the flag is cleared here,
        // or getHome would stay blocked.
        isRequesting = false
        dataDisposable?.run {
            if (!this.isDisposed) {
                dataDisposable?.dispose()
            }
        }
        dataDisposable = null
    }
}
