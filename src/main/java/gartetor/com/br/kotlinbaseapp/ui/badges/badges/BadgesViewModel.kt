/*
 * Holds the achievements request for the badges screen. A Boolean trigger is mapped with switchMap
 * to the LiveData that MyApi.getAchievements returns, and observers read that mapped result. Each
 * getAchievements call flips the trigger so its value always changes, which makes switchMap drop
 * the previous source and request again. The lifecycle callbacks only write debug logs when a
 * Timber tree is planted.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.badges

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Badge

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Transformations

import java.util.ArrayList

import timber.log.Timber

class BadgesViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {
    private val requestAchievements = MutableLiveData<Boolean>()

    /**
     * The lambda runs when the trigger changes while response has an active observer. Each run
     * gets a fresh API LiveData.
     */
    private val response: LiveData<Resource<ArrayList<Badge>>> = Transformations.switchMap(requestAchievements) {
        MyApi.getInstance(app.applicationContext).getAchievements()
    }

    fun getAchievements() {
        // Null counts as false, so the first call sets true, the next false, and so on. Setting
        // value must happen on the main thread.
        requestAchievements.value = !(requestAchievements.value ?: false)
    }

    fun observeAchievements(): LiveData<Resource<ArrayList<Badge>>> {
        return response
    }

    /**
     * These annotated callbacks fire only if this view model is added as an observer to some
     * lifecycle.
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
