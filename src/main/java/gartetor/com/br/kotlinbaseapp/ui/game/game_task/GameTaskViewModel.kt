/*
 * Runs two network calls for the task screen through the MyApi singleton, each on an IO thread
 * with results delivered on the main thread. answerGame posts a chosen answer and reports through
 * currentState and response. playOnTV asks the server to play a video on a paired TV and reports
 * through playOnTVState and playOnTVObserver. Each call keeps its Disposable so onStop can cancel
 * it. The annotated onResume and onStop run only when this object is registered with a lifecycle.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.AnswerGameResponse
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.TVConnectionResponse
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

class GameTaskViewModel(app: Application): BaseViewModel(app), LifecycleObserver{

    /**
     * Used only for applicationContext, so MyApi never receives an activity context.
     */
    var app: Application = app
    var dataDisposable: Disposable? = null
    var dataDisposablePlayOnTV: Disposable? = null
    val response = MutableLiveData<AnswerGameResponse>()
    val playOnTVObserver = MutableLiveData<TVConnectionResponse>()
    val playOnTVState = MutableLiveData<Int>()

    init{
        // Starts at NONE so the first observer gets a defined state.
        currentState.value = ViewModelState.NONE
    }

    fun answerGame(lesson_id: String, answer_id: String){
        // A second answer is dropped while one is still in flight. The flag is set on subscribe
        // and cleared after success or error, or by onStop.
        if(isRequesting){
            return
        }

        // Set on the main thread before subscribing, so observers see LOADING before any result.
        currentState.value = ViewModelState.LOADING
        dataDisposable = MyApi
            .getInstance(app.applicationContext)
            .answerGame(lesson_id, answer_id.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isRequesting = true }
            .doAfterTerminate { isRequesting = false }
            .subscribeWith(object : CallbackWrapper<AnswerGameResponse>() {
                override fun success(t: AnswerGameResponse) {
                    // The response is turned into JSON only when a Timber tree is planted, so
                    // builds that log nothing skip the Gson work.
                    if (Timber.treeCount() > 0) {
                        val gson = Gson()
                        val json = gson.toJson(t)
                        Timber.d("user=$json")
                    }
                    // response is set before SUCCESS, so an observer that reacts to the state can
                    // already read the body.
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

    fun playOnTV(key: String, lesson: Lesson? = null){
        // Each call starts from NONE and ends in SUCCESS or ERROR. A null lesson or youtube_id is
        // sent as the text "null".
        playOnTVState.value = ViewModelState.NONE
        dataDisposablePlayOnTV = MyApi
            .getInstance(app.applicationContext)
            .playOnTV(key, lesson?.youtube_id.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {  }
            .doAfterTerminate {  }
            .subscribeWith(object : CallbackWrapper<TVConnectionResponse>() {
                override fun success(t: TVConnectionResponse) {
                    // The reply is stored before SUCCESS, so the fragment's observer of
                    // playOnTVObserver has it by the time the state changes.
                    playOnTVObserver.value = t
                    playOnTVState.value = ViewModelState.SUCCESS
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    playOnTVState.value = ViewModelState.ERROR
                }

            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Timber.d("lifecycle event on resume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Timber.d("lifecycle event on stop")
        // Disposing does not fire doAfterTerminate, so the flag is cleared here by hand; otherwise
        // answerGame would return early on every later call.
        isRequesting = false

        dataDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Cleared so the old subscription is not held after it is disposed.
        dataDisposable = null

        dataDisposablePlayOnTV?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        dataDisposablePlayOnTV = null
    }

}
