/*
 * Sends the user's body measurements to the backend, asks it to dismiss measurements, and
 * publishes the outcomes through LiveData. measurements moves currentState to LOADING and then to
 * SUCCESS or ERROR, storing the server reply in response, while dismiss reports only through
 * dismissResponse. Both calls run on the io scheduler, deliver on the main thread and keep their
 * Disposable. That lets onStop, which runs when this object is registered as a lifecycle observer,
 * cancel them.
 */
package gartetor.com.br.kotlinbaseapp.ui.recursivequiz

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.models.MeasurementsResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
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

class RecursiveQuizViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Holds the latest reply to measurements and is set only on success.
     */
    val response = MutableLiveData<MeasurementsResponse>()
    /**
     * Receives an empty Measurements after every finished dismiss call, whether it succeeded or
     * failed, so observers learn only that the call ended.
     */
    val dismissResponse = MutableLiveData<Measurements>()
    var dataDisposable: Disposable? = null
    var dataDisposableDismiss: Disposable? = null
    var dataDisposableUser: Disposable? = null
    var app: Application = app

    init {
        // Starts in NONE until the first request sets LOADING.
        currentState.value = ViewModelState.NONE
    }

    fun measurements(request: Measurements) {
        // Returns without sending anything while isRequesting is true, so overlapping calls do not
        // send a duplicate request.
        if (isRequesting) {
            return
        }

        // When no Timber tree is planted, this skips the Gson serialization of the request
        // entirely.
        if (Timber.treeCount() > 0) {
            Timber.d("request=" + Gson().toJson(request))
        }

        currentState.value = ViewModelState.LOADING
        // observeOn(mainThread) makes the callbacks below run on the main thread, which LiveData
        // setValue requires.
        dataDisposable = MyApi.getInstance(app.applicationContext)
                .measurements(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doAfterTerminate {
                }.subscribeWith(object : CallbackWrapper<MeasurementsResponse>() {
                    override fun success(t: MeasurementsResponse) {

                        if (Timber.treeCount() > 0) {
                            Timber.d("measurements=" + Gson().toJson(t))
                        }

                        // The reply is published before the state flips to SUCCESS, so an observer
                        // reacting to SUCCESS can already read response.value.
                        response.value = t

                        currentState.value = ViewModelState.SUCCESS
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)

                        if (Timber.treeCount() > 0) {
                            Timber.d("user call error ${t.message}")
                        }
                        currentState.value = ViewModelState.ERROR
                    }
                })
    }

    /**
     * Passing showLoading as false runs the call without moving currentState to LOADING.
     */
    fun dismiss(showLoading: Boolean = true) {
        if (isRequesting) {
            return
        }

        if(showLoading){
            currentState.value = ViewModelState.LOADING
        }

        dataDisposableDismiss = MyApi.getInstance(app.applicationContext)
                .dismissMeasurements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doAfterTerminate {
                }.subscribeWith(object : CallbackWrapper<Measurements>() {
                    override fun success(t: Measurements) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("measurements=" + Gson().toJson(t))
                        }

                        dismissResponse.value = Measurements()
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // An error also emits an empty Measurements, so observers get the same
                        // signal whether or not the server accepted the dismissal.
                        dismissResponse.value = Measurements()

                        if (Timber.treeCount() > 0) {
                            Timber.d("user call error ${t.message}")
                        }
                    }
                })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on resume")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }

        // Clears isRequesting so the early-return guards in measurements and dismiss do not block
        // requests made after the screen returns.
        isRequesting = false

        // Disposing cancels an in-flight call, so its callbacks no longer write to LiveData after
        // stop. The field is then nulled so the ended subscription is not kept.
        dataDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        dataDisposable = null

        dataDisposableDismiss?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        dataDisposableDismiss = null
    }
}
