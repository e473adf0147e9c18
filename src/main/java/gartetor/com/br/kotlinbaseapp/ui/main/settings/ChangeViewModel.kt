/*
 * Sends a password change to the server through MyApi and publishes the outcome as ViewModelState
 * values on currentState. changePassword sets LOADING and subscribes on an I/O thread, with
 * results delivered on the main thread. A success updates the stored token and user before
 * switching to SUCCESS, and a failure switches to ERROR. As a lifecycle observer, it cancels the
 * request on ON_STOP.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.settings

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.toUser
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

class ChangeViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    val response = MutableLiveData<User>()

    var dataDisposable: Disposable? = null
    var dataDisposableLog: Disposable? = null
    var dataDisposableUser: Disposable? = null

    init {
        // Starting at NONE gives observers a defined state before any request is made.
        currentState.value = ViewModelState.NONE
    }

    fun changePassword(
        user: User
    ) {
        // A call made while isRequesting reports a request in progress is ignored, so repeated
        // taps send one request.
        if (isRequesting) {
            return
        }

        currentState.value = ViewModelState.LOADING

        dataDisposable =
            MyApi.getInstance(app.applicationContext).editUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doAfterTerminate { }
                .subscribeWith(object :
                    CallbackWrapper<UserResponse>() {

                    override fun onError(t: Throwable) {
                        super.onError(t)

                        // Logging here and below happens only when a Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.d("user call error ${t.message}")
                        }

                        currentState.value = ViewModelState.ERROR
                    }

                    override fun success(t: UserResponse) {
                        if (Timber.treeCount() > 0) {
                            Timber.d("user=${Gson().toJson(t)}")
                        }
                        // A missing token leaves the stored auth value unchanged. A token "abc" is
                        // stored as "Bearer abc".
                        if (t.api_token != null)
                            UserPref.auth = "Bearer ${t.api_token}"

                        UserPref.activeUser = t.toUser()
                        response.value = t.toUser()

                        // SUCCESS is set last, so an observer reacting to it already finds the new
                        // token and user in UserPref.
                        currentState.value = ViewModelState.SUCCESS
                    }

                })


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Only logs; resuming changes no state.
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on resume")

        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }

        // Disposing drops any pending result, so a stop during the request ends it as an error:
        // the screen hides its loading overlay and the user can send again.
        isRequesting = false

        dataDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        dataDisposable = null

        // Only LOADING becomes ERROR; a SUCCESS or ERROR already reached stays as it is.
        if (currentState.value == ViewModelState.LOADING) {
            currentState.value = ViewModelState.ERROR
        }

    }
}
