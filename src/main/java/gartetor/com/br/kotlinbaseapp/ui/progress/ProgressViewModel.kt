/*
 * getMeasurements sets LOADING, runs the API call on the io scheduler and delivers the result on
 * the main thread. It then sets SUCCESS and posts the list to response, or sets ERROR on failure.
 * As a LifecycleObserver, onStop runs only when this view model is added to a lifecycle. On stop
 * it disposes the subscription, so neither callback fires afterwards.
 */
package gartetor.com.br.kotlinbaseapp.ui.progress

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapperArray

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the user's measurements for ProgressActivity. Stop cancels a pending load.
 */
class ProgressViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Holds only the latest call; calling getMeasurements again replaces it without disposing the
     * earlier one.
     */
    var dataDisposable: Disposable? = null
    val response = MutableLiveData<ArrayList<Measurements>>()

    fun getMeasurements() {
        currentState.value = ViewModelState.LOADING

        dataDisposable = MyApi.getInstance(app.applicationContext).getMeasurements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapperArray<ArrayList<Measurements>>() {

                override fun success(t: ArrayList<Measurements>) {
                    // The state becomes SUCCESS before response gets the list, so a currentState
                    // observer runs before the data is posted.
                    currentState.value = ViewModelState.SUCCESS
                    response.value = t
                }

                override fun onError(t: Throwable) {
                    // The wrapper's own error handling runs first, then the state turns ERROR.
                    super.onError(t)
                    currentState.value = ViewModelState.ERROR
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable?.dispose()
        }
        // Cleared, so a second stop finds nothing to dispose.
        dataDisposable = null
    }
}
