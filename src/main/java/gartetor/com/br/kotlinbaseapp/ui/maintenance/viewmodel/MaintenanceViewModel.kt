/*
 * Fetches the maintenance status from the API on an IO thread and publishes its inMaintenance flag
 * through maintenanceResponse for the activity to observe. The running request is held in
 * maintenanceDisposable, so it can be cancelled on a stop event or when the view model is cleared.
 */
package gartetor.com.br.kotlinbaseapp.ui.maintenance.viewmodel

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Maintenance
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper

import android.app.Application
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class MaintenanceViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {
    var maintenanceDisposable: Disposable? = null
    val maintenanceResponse = MutableLiveData<Boolean>()
    var app: Application = app


    /**
     * Each call replaces maintenanceDisposable with the new subscription, and the result is
     * delivered on the main thread.
     */
    fun getMaintenanceStatus() {
        maintenanceDisposable = MyApi.getInstance(app.applicationContext).getMaintenance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .doAfterTerminate {
            }
            .subscribeWith(object : CallbackWrapper<Maintenance>() {
                // Error handling is left to CallbackWrapper; nothing is posted, so observers keep
                // the last status.
                override fun onError(error: Throwable) {
                    super.onError(error)
                }

                override fun success(maintenance: Maintenance) {
                    Log.d("KEKE", maintenance.toString())
                    maintenanceResponse.postValue(maintenance.inMaintenance)
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }

        // Cancels a request still in flight, so no late result is posted after the stop.
        if(maintenanceDisposable != null && !maintenanceDisposable!!.isDisposed) {
            maintenanceDisposable!!.dispose()
        }
    }

    override fun onCleared() {
        maintenanceDisposable?.dispose()
        super.onCleared()
    }
}
