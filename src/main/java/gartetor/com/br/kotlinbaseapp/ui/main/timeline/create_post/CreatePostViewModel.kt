/*
 * Sends a new Post to the API on an IO thread and delivers the results on the main thread.
 * Progress goes to currentState, as LOADING then SUCCESS or ERROR, and the created Post goes to
 * response. The inherited isRequesting flag is set on subscribe and cleared after termination,
 * which blocks a second create while one is in flight. As a lifecycle observer, onStop disposes
 * any pending request and clears the flag, so a stopped screen gets no result.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline.create_post

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Post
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

class CreatePostViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Holds the latest request so that onStop can cancel it.
     */
    var dataDisposable: Disposable? = null

    /**
     * Created post, observed by the view
     */
    val response = MutableLiveData<Post>()


    fun create(request: Post) {
        // Duplicate calls are dropped while a request is running.
        if (isRequesting) return

        currentState.value = ViewModelState.LOADING

        dataDisposable =
            MyApi.getInstance(app.applicationContext).createPost(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Logging runs only when a Timber tree is planted, which also skips the Gson
                    // serialization below otherwise.
                    if (Timber.treeCount() > 0) {
                        Timber.d("on subscribe")
                    }
                    isRequesting = true
                }
                .doAfterTerminate {
                    // This runs after success or error but not after dispose, which is why onStop
                    // also resets the flag.
                    isRequesting = false
                    if (Timber.treeCount() > 0) {
                        Timber.d("after terminate")
                    }
                }.subscribeWith(object : CallbackWrapper<Post>() {
                    override fun success(t: Post) {
                        currentState.value = ViewModelState.SUCCESS
                        response.value = t
                        if (Timber.treeCount() > 0) {
                            Timber.d("GET /posts RESPONSE ${Gson().toJson(t)}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        // The wrapper's own error handling runs first, then the state is switched
                        // to ERROR.
                        super.onError(t)
                        if (Timber.treeCount() > 0) {
                            Timber.d("error")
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
        // Disposal does not trigger doAfterTerminate, so the flag is cleared here to allow a later
        // create.
        isRequesting = false

        // The request is disposed only if it exists and is still active.
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            dataDisposable?.dispose()
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (Timber.treeCount() > 0) {
            Timber.d("timeline cleared")
        }
    }
}
