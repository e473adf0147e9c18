/*
 * Asks the API to connect to a TV with a key and reports the outcome through the inherited
 * currentState. The state moves to LOADING, then to SUCCESS or ERROR. The request runs on the IO
 * scheduler, and its results come back on the Android main thread. The subscription is kept in
 * dataDisposable so the ON_STOP handler can cancel it. isRequesting is raised while the request is
 * subscribed and lowered when it terminates or when the observer stops.
 */
package gartetor.com.br.kotlinbaseapp.ui.main

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.TVConnectionResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class CastTVViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    var password : String? = null

    var dataDisposable: Disposable? = null



    fun connect(key:String) {
        currentState.value = ViewModelState.LOADING

        // The disposable is stored so onStop can cancel a request that is still in flight.
        dataDisposable = MyApi.getInstance(app.applicationContext)
            .connectToTV(key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (Timber.treeCount() > 0) {
                    Timber.d("on subscribe")
                }
                isRequesting = true
            }
            .doAfterTerminate {
                isRequesting = false
                if (Timber.treeCount() > 0) {
                    Timber.d("after terminate")
                }
            }
            .subscribeWith(object : CallbackWrapper<TVConnectionResponse>() {
                override fun success( t: TVConnectionResponse) {

                    // Comparing with true treats a null con the same as false, so only an explicit
                    // true saves the key and reports SUCCESS.
                    if(t.con == true){
                        UserPref.connectionTV_key = key
                        currentState.value = ViewModelState.SUCCESS

                    }else{
                        currentState.value = ViewModelState.ERROR

                    }
                }

                // Any error from the call ends here, so the saved key stays as it was and the
                // state becomes ERROR.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    currentState.value = ViewModelState.ERROR
                    if (Timber.treeCount() > 0) {
                        Timber.d("login call error ${t.message}")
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

        // A disposed request never reaches doAfterTerminate, so the flag is cleared by hand here.
        isRequesting = false

        // If connect was never called, dataDisposable is null and isDisposed evaluates to null, so
        // the test passes and the safe call does nothing.
        if (dataDisposable?.isDisposed != true) {
            dataDisposable?.dispose()
        }
        dataDisposable = null
    }

}
