/*
 * Turns badge requests into API calls. seen and share each post a value to a trigger LiveData, and
 * a switchMap on that trigger calls MyApi and exposes the call's LiveData through observeSeen and
 * observeShare. Results reach a caller only while it observes the matching response, and a newer
 * request replaces the previous call's source. As a LifecycleObserver it also logs resume and stop
 * events.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.new_badge

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.models.BadgeSeenRequest

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations

import timber.log.Timber

class NewBadgeViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    var app: Application = app

    private val requestSeen = MutableLiveData<BadgeSeenRequest>()
    private val responseSeen: LiveData<Resource<BadgeSeenRequest>>
    private val requestShare = MutableLiveData<Int>()
    private val responseShare: LiveData<Resource<ArrayList<Badge>>>

    init {
        // switchMap runs only while responseSeen has an active observer; a request posted before
        // anyone observes is still delivered then, but only the latest one.
        responseSeen = Transformations.switchMap(requestSeen) {
            MyApi.getInstance(this.app.applicationContext).achievementView(it)
        }

        // The shared badge id only triggers a reload of the achievements list
        responseShare = Transformations.switchMap(requestShare) {
            MyApi.getInstance(this.app.applicationContext).getAchievements()
        }
    }

    fun seen(request: BadgeSeenRequest) {
        requestSeen.value = request
    }

    fun observeSeen(): LiveData<Resource<BadgeSeenRequest>> {
        return responseSeen
    }

    fun share(id: Int) {
        requestShare.value = id
    }

    fun observeShare(): LiveData<Resource<ArrayList<Badge>>> {
        return responseShare
    }

    /**
     * Runs only once this instance is added as an observer to a lifecycle; logging is skipped when
     * no Timber tree is planted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on resume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on stop")
    }
}
