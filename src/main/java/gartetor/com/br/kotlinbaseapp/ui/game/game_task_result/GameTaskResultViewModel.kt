/*
 * Sends a game answer or a lesson measurement to the API on an IO thread and publishes the outcome
 * through currentState and response on the main thread. Both request methods share one guard flag
 * and one disposable: the flag blocks a second request while one runs, and the disposable lets
 * onStop cancel the call. The state moves from NONE to LOADING, then either to SUCCESS with
 * response set, or to ERROR.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task_result

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.AnswerGameResponse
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

class GameTaskResultViewModel(var app: Application) : BaseViewModel(app), LifecycleObserver
{

    var dataDisposable: Disposable? = null
    val response = MutableLiveData<AnswerGameResponse>()
    val measurementResponse = MutableLiveData<AnswerGameResponse>()

    init
    {
        // Starting at NONE keeps the screen's confirm button and back key inactive until a result
        // arrives.
        currentState.value = ViewModelState.NONE
    }

    fun answer(lesson_id: String, answer_id:String)
    {

        // Returns without touching state when a request is already running, so a repeated call
        // keeps the first request's outcome.
        if (isRequesting) return
        currentState.value = ViewModelState.LOADING

        dataDisposable = MyApi
            .getInstance(app.applicationContext)
            .answerGame(lesson_id, answer_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isRequesting = true }
            .doAfterTerminate {
                isRequesting = false }
            .subscribeWith(object : CallbackWrapper<AnswerGameResponse>()
            {
                override fun success(response: AnswerGameResponse)
                {

                    // Serialising the response to JSON is skipped entirely when no Timber tree is
                    // planted.
                    if (Timber.treeCount() > 0)
                    {
                        Timber.d("user=%s", Gson().toJson(response))
                    }

                    this@GameTaskResultViewModel.response.value = response
                    currentState.value = ViewModelState.SUCCESS
                }

                override fun onError(e: Throwable)
                {
                    // The wrapper's own error handling runs first, then the screen is moved to
                    // ERROR.
                    super.onError(e)
                    if (Timber.treeCount() > 0)
                    {
                        Timber.d("user call error %s", e.message)
                    }
                    currentState.value = ViewModelState.ERROR
                }
            })
    }

    fun answerMeasurement(lesson_id: String)
    {

        // Same guard as answer, so a measurement and an answer request cannot run at the same
        // time.
        if (isRequesting) return
        currentState.value = ViewModelState.LOADING

        dataDisposable = MyApi
            .getInstance(app.applicationContext)
            .answerGameMeasurement(lesson_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isRequesting = true }
            .doAfterTerminate {
                isRequesting = false }
            .subscribeWith(object : CallbackWrapper<AnswerGameResponse>()
            {
                override fun success(response: AnswerGameResponse)
                {

                    if (Timber.treeCount() > 0)
                    {
                        Timber.d("user=%s", Gson().toJson(response))
                    }

                    // The measurement result goes into response, the same field answer fills,
                    // which the activity reads on success.
                    this@GameTaskResultViewModel.response.value = response
                    currentState.value = ViewModelState.SUCCESS
                }

                override fun onError(e: Throwable)
                {
                    super.onError(e)
                    if (Timber.treeCount() > 0)
                    {
                        Timber.d("user call error %s", e.message)
                    }
                    currentState.value = ViewModelState.ERROR
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()
    {
        if (Timber.treeCount() > 0)
        {
            Timber.d("lifecycle event on resume")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()
    {
        if (Timber.treeCount() > 0)
        {
            Timber.d("lifecycle event on stop")
        }
        isRequesting = false
        // Cancelling the pending call keeps its callbacks from updating state after the screen
        // stops; dropping the reference lets the next request start fresh.
        if (dataDisposable != null && !dataDisposable!!.isDisposed)
        {
            dataDisposable!!.dispose()
        }
        dataDisposable = null
    }

}
