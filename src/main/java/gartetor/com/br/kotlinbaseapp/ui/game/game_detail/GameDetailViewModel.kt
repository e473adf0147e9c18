/*
 * A view model for a game detail screen that loads a product, reports a lesson as seen, and asks
 * the server to play a lesson on a TV. Each of these is an RxJava call made through MyApi,
 * subscribed on the IO scheduler and observed on the main thread. Results and states go to
 * LiveData: currentState and response for the detail load, and playOnTVState and playOnTVObserver
 * for the TV call. The instance also observes a lifecycle, and on stop it disposes the detail and
 * TV subscriptions. The seen and seenRequesting flags stop repeat seen reports, and the inherited
 * isRequesting flag stops overlapping detail loads.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_detail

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

class GameDetailViewModel(
    app: Application
) : BaseViewModel(app), LifecycleObserver {
    /**
     * Set only after a successful seen response, and never cleared here, so from then on seen()
     * returns at once for the life of this instance.
     */
    var seen = false
    /**
     * True from subscription until the seen call terminates, so a call made while one is running
     * is dropped rather than queued.
     */
    private var seenRequesting = false
    var app: Application = app
    val response: MutableLiveData<Product> = MutableLiveData()
    val playOnTVObserver = MutableLiveData<TVConnectionResponse?>()
    val playOnTVState = MutableLiveData<Int>()
    var dataDisposable: Disposable? = null
    var dataDisposableLog: Disposable? = null
    var dataDisposableSeen: Disposable? = null
    var dataDisposablePlayOnTV: Disposable? = null

    init {
        currentState.value = ViewModelState.NONE
    }

    fun playOnTV(key: String, lesson: Lesson?) {
        // Reset before each call so observers see a fresh start; it becomes ERROR or SUCCESS when
        // the call ends.
        playOnTVState.value = ViewModelState.NONE
        // With a null lesson, the youtube_id and id arguments are the text "null", because
        // toString is called on the null values.
        dataDisposablePlayOnTV = MyApi.getInstance(app.applicationContext).playOnTV(key, lesson?.youtube_id.toString(), lesson?.id.toString(), lesson?.host)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doAfterTerminate {
                }
                .subscribeWith(object : CallbackWrapper<TVConnectionResponse>() {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        playOnTVState.value = ViewModelState.ERROR
                    }

                    override fun success(t: TVConnectionResponse) {
                        // The response is posted before the state, so an observer reacting to
                        // SUCCESS can already read it.
                        playOnTVObserver.value = t
                        playOnTVState.value = ViewModelState.SUCCESS
                    }
                })
    }

    /**
     * grouplesson_id is never passed on; only lesson_id, as text, and seenRequest reach the API.
     */
    fun seen(lesson_id: Int?, grouplesson_id: Int? = null, seenRequest: SeenRequest) {
        if (seen) return
        if (seenRequesting) return
        dataDisposableSeen = MyApi.getInstance(app.applicationContext).seen(lesson_id.toString(),seenRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    seenRequesting = true
                }
                .doAfterTerminate {
                    seenRequesting = false
                }
                .subscribeWith(object : CallbackWrapper<SeenResponse>() {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                    override fun success(t: SeenResponse) {
                        if (Timber.treeCount() > 0)
                            Timber.d("$t")
                        // Besides setting the flag, the download manager's record for this lesson
                        // is updated too.
                        seen = true
                        val downloadManager = MyDownloadManager.getInstance(app.applicationContext)
                        downloadManager.updateSeen(lesson_id = lesson_id!!)
                    }
                })
    }

    fun getDetail(id: String) {
        // A call made while a load is running is ignored, and LOADING is not posted again for it.
        if (isRequesting) return
        currentState.value = ViewModelState.LOADING
        val api = MyApi.getInstance(app.applicationContext)
        // The authenticated endpoint is used when UserPref.auth is set; otherwise the public one
        // is used.
        dataDisposable = (if (UserPref.auth == null) {
            api.getDetail(id.toString())
        } else {
            api.getDetailAuth(id.toString())
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    isRequesting = true
                }
                .doAfterTerminate {
                    isRequesting = false
                }
                .subscribeWith(object : CallbackWrapper<Product>() {
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        if (Timber.treeCount() > 0)
                            Timber.d("user call error ${t.message}")
                        currentState.value = ViewModelState.ERROR
                    }

                    override fun success(t: Product) {
                        if (Timber.treeCount() > 0)
                            Timber.d("user=${Gson().toJson(t)}")
                        // The same order as the TV call applies: data first, then SUCCESS.
                        response.value = t
                        currentState.value = ViewModelState.SUCCESS
                    }
                })
    }

    /**
     * Only logs; no request is restarted on resume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0)
            Timber.d("lifecycle event on resume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0)
            Timber.d("lifecycle event on stop")
        // Disposing cancels the requests before they terminate, so doAfterTerminate never clears
        // isRequesting; reset it here or later getDetail calls would be ignored.
        isRequesting = false
        // Only the detail and TV subscriptions are disposed here, so a seen call in flight keeps
        // running after stop.
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable!!.dispose()
        }
        dataDisposable = null
        if (dataDisposablePlayOnTV != null && !dataDisposablePlayOnTV!!.isDisposed) {
            dataDisposablePlayOnTV!!.dispose()
        }
        dataDisposablePlayOnTV = null
    }
}
