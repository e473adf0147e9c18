/*
 * Sends the bookGame request for a product and turns its outcome into currentState values (NONE,
 * LOADING, SUCCESS, ERROR) for the observing activity. The isRequesting flag and dataDisposable
 * are shared between subscribeToJourney and the lifecycle callbacks. Lifecycle events arrive only
 * because the activity adds this object as an observer; onStop then cancels any request still
 * running.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_closed

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.User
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

class GameClosedViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    val response: MutableLiveData<User> = MutableLiveData<User>()
    /**
     * Kept so onStop can dispose a request that is still running.
     */
    var dataDisposable: Disposable? = null

    init {
        currentState.value = ViewModelState.NONE
    }

    fun subscribeToJourney(product_id:String) {
        // Drops a second tap while a request is in flight, so only one bookGame call runs at a
        // time.
        if (isRequesting)
            return

        currentState.value = ViewModelState.LOADING
        // Runs the call on the io scheduler and delivers results on the main thread, where
        // LiveData.value may be set.
        dataDisposable = MyApi.getInstance(app.applicationContext).bookGame(product_id.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({ isRequesting = true })
                .doAfterTerminate({ isRequesting = false })
                .subscribeWith(object : CallbackWrapper<User>() {
                    // Stores the User and then signals SUCCESS, so response is already set when
                    // observers see the state change.
                    override fun success(t: User) {
                        // Serialising to JSON only when a Timber tree is planted avoids the Gson
                        // cost when logging is off.
                        if (Timber.treeCount() > 0) {
                            val gson = Gson().toJson(t)
                            Timber.d("user=" + gson)
                        }
                        response.value = t
                        currentState.value = ViewModelState.SUCCESS
                    }

                    override fun onError(t: Throwable) {
                        // Runs CallbackWrapper's own error handling before the state is set to
                        // ERROR.
                        super.onError(t)
                        if (Timber.treeCount() > 0) {
                            Timber.d("user call error " + t.message)
                        }
                        currentState.value = ViewModelState.ERROR

                    }
                })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }
        // Reset by hand because doAfterTerminate does not run when the subscription is disposed,
        // so the flag would otherwise stay true and block further requests.
        isRequesting = false

        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable?.dispose()
            // A request cut off mid-flight is reported as ERROR, so the screen does not stay in
            // LOADING.
            if (currentState.value == ViewModelState.LOADING) {
                currentState.value = ViewModelState.ERROR
            }
        }
        // Cleared in all cases, so the next onStop has nothing to dispose.
        dataDisposable = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on resume")
        }
    }
}
