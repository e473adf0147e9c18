/*
 * Turns each save request into a call to MyApi.appRating and exposes that call's Resource stream
 * to the activity. save pushes a request into requestSave, and switchMap moves responseSave over
 * to the call for the newest request. The lifecycle callbacks only log.
 */
package gartetor.com.br.kotlinbaseapp.ui.app_rating

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.AppRatingRequest

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations

import timber.log.Timber

class AppRatingViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    private val requestSave = MutableLiveData<AppRatingRequest>()

    /**
     * Every new value, even an identical request, starts a fresh call. Results from the earlier
     * call stop reaching observers once switchMap moves to the new one.
     */
    private val responseSave: LiveData<Resource<AppRatingRequest>> = Transformations.switchMap(requestSave) {

        MyApi.getInstance(app.applicationContext).appRating(it)
    }

    fun save(request: AppRatingRequest){

        requestSave.value = request
    }

    fun observeSave(): LiveData<Resource<AppRatingRequest>> {
        return responseSave
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on resume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on stop")
    }
}
