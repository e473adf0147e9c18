/*
 * Turns each NPSRequest passed to save into an API call and exposes that call's Resource states as
 * one LiveData for the activity. The lifecycle callbacks only log.
 */
package gartetor.com.br.kotlinbaseapp.ui.nps

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.NPSRequest
import gartetor.com.br.kotlinbaseapp.models.NPSResponse

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations

import timber.log.Timber

class NPSViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {
    var app: Application = app


    private val requestSave = MutableLiveData<NPSRequest>()

    /**
     * switchMap calls sendNPS for each new request and follows only the latest source, so states
     * from an earlier request stop arriving once another is saved. It runs only while responseSave
     * has an active observer.
     */
    private val responseSave: LiveData<Resource<NPSResponse>> = Transformations.switchMap(requestSave) {
        MyApi.getInstance(this.app.applicationContext).sendNPS(it)
    }

    fun save(request: NPSRequest) {
        // Sets the value directly, so save must be called on the main thread.
        requestSave.value = request
    }

    fun observeSave(): LiveData<Resource<NPSResponse>> {
        return responseSave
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
    }
}
