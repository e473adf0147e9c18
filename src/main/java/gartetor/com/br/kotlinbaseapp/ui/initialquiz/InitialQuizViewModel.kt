/*
 * Sends the two network requests behind the initial quiz and reports their outcome through
 * LiveData for the screen to observe. dismiss and editUser each run a MyApi call on the io
 * scheduler, deliver the result on the main thread through a CallbackWrapper and keep the returned
 * Disposable in a field. Both return early while isRequesting from BaseViewModel is true. As a
 * LifecycleObserver it reacts to the lifecycle it is attached to, and on ON_STOP it cancels both
 * kept requests and clears that flag.
 */
package gartetor.com.br.kotlinbaseapp.ui.initialquiz

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Measurements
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

class InitialQuizViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Holds the running editUser request and, on the next line, the running dismiss request, so
     * onStop can cancel them; each field is set to null after disposal.
     */
    var dataDisposable: Disposable? = null
    var dataDisposableDismiss: Disposable? = null

    var dataDisposableLog: Disposable? = null
    var dataDisposableUser: Disposable? = null

    /**
     * dismissResponse receives a fresh empty Measurements whenever dismissInitial finishes,
     * whatever the outcome; response receives the User saved after a successful editUser.
     */
    val dismissResponse = MutableLiveData<Measurements>()
    val response = MutableLiveData<User>()

    init {
        // Starting in NONE gives observers of currentState a defined value before any request
        // runs.
        currentState.value = ViewModelState.NONE
    }

    /**
     * With showLoading false the request runs without switching currentState to LOADING. This
     * method never sets SUCCESS or ERROR; its completion is signalled only through
     * dismissResponse.
     */
    fun dismiss(showLoading: Boolean = true) {
        if (isRequesting) return
        if (showLoading) {
            currentState.value = ViewModelState.LOADING
        }
        dataDisposableDismiss = MyApi.getInstance(app.applicationContext).dismissInitial()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {}
            .doAfterTerminate {}
            .subscribeWith(object : CallbackWrapper<Measurements>() {
                override fun success(t: Measurements) {
                    // Serializing with Gson is skipped unless a Timber tree is planted, so no JSON
                    // is built when nothing would log it.
                    if (Timber.treeCount() > 0) {
                        Timber.d("measurements=${Gson().toJson(t)}")
                    }
                    // The server's Measurements is only logged; observers get a new empty object
                    // as a signal that the request ended.
                    dismissResponse.value = Measurements()
                }

                override fun onError(t: Throwable) {
                    // super.onError runs CallbackWrapper's own error handling first. The same
                    // empty object is then posted, so the screen moves on after a failed dismiss
                    // just as after a successful one.
                    super.onError(t)
                    if (Timber.treeCount() > 0) {
                        Timber.d("user call error ${t.message}")
                    }
                    dismissResponse.value = Measurements()
                }

            })
    }

    /**
     * Logs the outgoing user, shows LOADING and submits it; currentState then ends at SUCCESS or
     * ERROR depending on which callback runs.
     */
    fun editUser(user: User) {
        if (isRequesting) return

        if (Timber.treeCount() > 0) {
            Timber.d("user=${Gson().toJson(user)}")
        }
        currentState.value = ViewModelState.LOADING
        dataDisposable = MyApi.getInstance(app.applicationContext).editUser(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {}
            .doAfterTerminate {}
            .subscribeWith(object : CallbackWrapper<UserResponse>() {
                override fun success(t: UserResponse) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("user=${Gson().toJson(t)}")
                    }
                    // The auth header is replaced only when the response carries a token, so an
                    // api_token of "abc" stores "Bearer abc", while a null token keeps the
                    // previous value.
                    t.api_token?.let {
                        UserPref.auth = "Bearer ${t.api_token}"
                    }
                    // The converted user is persisted in UserPref before response and SUCCESS are
                    // posted, so observers that react to them can read the stored user.
                    UserPref.activeUser = t.toUser()
                    response.value = t.toUser()
                    currentState.value = ViewModelState.SUCCESS
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    if (Timber.treeCount() > 0) {
                        Timber.d("user call error ${t.message}")
                    }
                    currentState.value = ViewModelState.ERROR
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

        // Clearing isRequesting lets dismiss or editUser start again after the screen returns.
        // Disposing stops the callbacks from touching LiveData after the stop, and nulling the
        // fields drops the old subscriptions.
        isRequesting = false
        dataDisposable?.apply { if (!isDisposed) dispose() }
        dataDisposable = null
        dataDisposableDismiss?.apply { if (!isDisposed) dispose() }
        dataDisposableDismiss = null
    }

}
