/*
 * Sends the subscribe request for one product id and publishes the outcome through currentState
 * and response. The activity reads response once SUCCESS arrives. The isRequesting flag is set
 * when the Rx chain subscribes and cleared when it terminates, so repeated calls are dropped while
 * a request is in flight. onStop disposes any unfinished request and turns a pending LOADING into
 * ERROR.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_subscription

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.GameSubscriptionResponse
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

class GameSubscriptionViewModel(var app: Application) : BaseViewModel(app),
  LifecycleObserver {

  /**
   * Assigned before currentState becomes SUCCESS, so code reacting to SUCCESS reads the new
   * response.
   */
  val response : MutableLiveData<GameSubscriptionResponse> = MutableLiveData()
  var dataDisposable: Disposable? = null

  init {
    currentState.value = ViewModelState.NONE
  }

  fun subscribeToJourney(product_id : String) {

    // A second tap during a pending request is ignored rather than queued.
    if (isRequesting) {
      return
    }
    // Set at once on the calling thread, before the request is subscribed.
    currentState.value = ViewModelState.LOADING


    // Work runs on the io scheduler, and callbacks return on the main thread, where LiveData.value
    // may be set. The Disposable is kept so onStop can cancel the request.
    dataDisposable = MyApi
      .getInstance(app.applicationContext)
      .subscribeGame(product_id.toString())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { isRequesting = true }
      .doAfterTerminate { isRequesting = false }
      .subscribeWith(object : CallbackWrapper<GameSubscriptionResponse>() {
        override fun success(t: GameSubscriptionResponse) {
          if (Timber.treeCount() > 0) {
            Timber.d("user="+Gson().toJson(t))
          }
          response.value = t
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

    // doAfterTerminate does not run on disposal, so the flag is cleared here to let a later
    // subscribeToJourney proceed.
    isRequesting = false
    // After disposal no success or error arrives, so a pending LOADING state ends as an error here.
    if (dataDisposable != null && !dataDisposable?.isDisposed!!) {
      dataDisposable?.dispose()
      if (currentState.value == ViewModelState.LOADING) {
        currentState.value = ViewModelState.ERROR
      }
    }
    // Dropping the reference makes the next onStop skip disposal until a new request starts.
    dataDisposable = null
  }
}
