/*
 * Turns each save call into a rating request: the request is posted to requestSave, and switchMap
 * replaces the source of responseSave with the LiveData returned by MyApi.sendLessonRating for
 * that request. Because switchMap only runs while it is observed, observeSave must have an active
 * observer before the call can start.
 */
package gartetor.com.br.kotlinbaseapp.ui.details.lesson_rating

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.RateLessonRequest
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations
import timber.log.Timber

class LessonRatingViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    private val requestSave = MutableLiveData<RateLessonRequest>()
    private var responseSave: LiveData<Resource<RateLessonRequest>> = Transformations.switchMap(requestSave) { MyApi.getInstance(app.applicationContext).sendLessonRating(it) }
    fun save(request: RateLessonRequest) {
        requestSave.value = request
    }
    fun observeSave(): LiveData<Resource<RateLessonRequest>> = responseSave

    /**
     * Logs only when at least one Timber tree is planted; both lifecycle hooks fire only if this
     * object is registered on a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "lifecycle event on resume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "lifecycle event on stop")
    }

}
