/*
 * Loads the user's notifications whenever the observed lifecycle resumes, and publishes the result
 * through the inherited state holder and the response LiveData. Both API calls run on the io
 * scheduler and deliver on the main thread, so their callbacks can set LiveData values directly. A
 * successful list load publishes the list and then starts a second request that marks all
 * notifications read. On stop, the list subscription is disposed so its callbacks no longer fire,
 * and the inherited isRequesting flag is cleared.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.notifications

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.Notification
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapperArray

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

class NotificationsViewModel(var app: Application): BaseViewModel(app), LifecycleObserver {

    /**
     * onStop disposes this subscription; each getNotifications call overwrites it with the newest
     * one.
     */
    var dataDisposable: Disposable? = null
    /**
     * Changes only on success; an error leaves the previously published list in place.
     */
    val response = MutableLiveData<ArrayList<Notification>>()

    var seen = false
    var dataDisposableSeen: Disposable? = null

    fun getNotifications() {
        // Because of ?., a null currentState publishes no state, but the request still goes out.
        currentState?.value = ViewModelState.LOADING

        dataDisposable = MyApi.getInstance(app.applicationContext).getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapperArray<ArrayList<Notification>>() {

                    override fun success(t: ArrayList<Notification>) {
                        currentState?.value = ViewModelState.SUCCESS

                        response.value = t

                        if (Timber.treeCount()>0)Timber.d("GET /timeline RESPONSE " + Gson().toJson(t))

                        // The read-all request starts only after the list has been delivered, and
                        // it runs even when the list is empty.
                        readAllNotifications()
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)

                        currentState?.value = ViewModelState.ERROR
                    }

                })
    }

    fun readAllNotifications() {
        dataDisposableSeen = MyApi.getInstance(app.applicationContext).readAllNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : CallbackWrapper<Notification>() {

                    override fun success(t: Notification) {
                        if (Timber.treeCount()>0)Timber.d("read all")
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                    }

                })

    }

    /**
     * Each resume fetches again, so returning to the screen refreshes the list and repeats the
     * read-all call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (Timber.treeCount()>0)Timber.d("lifecycle event on resume")
        getNotifications()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount()>0)Timber.d("lifecycle event on stop")

        isRequesting = false

        // Disposing stops success or onError from running after the stop; a request that has
        // already finished is left as it is.
        if(dataDisposable!=null&&!dataDisposable!!.isDisposed) {
            dataDisposable?.dispose()
        }
        dataDisposableSeen = null
    }

}
