/*
 * Loads the terms text and records the user's acceptance, publishing results through LiveData for
 * a screen to observe. getTerms fetches the body on an Anko background thread and posts the text
 * and a LOADING, SUCCESS or ERROR state back on the main thread. acceptTerms either accepts
 * locally when there is no active user or calls the API, and emits an AcceptTermsResponse whose
 * status is OK or ERROR. Once it is registered as a lifecycle observer, it cancels an in-flight
 * acceptance on stop and replays it on the next resume, using dataDisposable and acceptPending as
 * the state shared between those steps.
 */
package gartetor.com.br.kotlinbaseapp.ui.terms

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.AcceptTermsResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import retrofit2.Response
import timber.log.Timber

class TermsViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    var dataDisposableUser: Disposable? = null
    var dataDisposableLog: Disposable? = null

    var app: Application = app
    /**
     * Holds the raw terms body as a string, set only after a 200 reply.
     */
    val response = MutableLiveData<String>()
    /**
     * Carries the outcome of acceptTerms; status is "OK" on local or server acceptance and "ERROR"
     * on failure.
     */
    val acceptResponse = MutableLiveData<AcceptTermsResponse>()

    /**
     * Non-null only while an acceptTerms request is in flight; onStop uses it to detect that case.
     */
    var dataDisposable: Disposable? = null
    /**
     * Set by onStop when it cancels an acceptance, consumed by the next onResume.
     */
    private var acceptPending = false

    fun getTerms(){
        // isRequesting comes from BaseViewModel and is reset to false in onStop.
        if(isRequesting) return
        currentState.value = ViewModelState.LOADING
        doAsync {
            MyApi.getInstance(app.applicationContext)
                .getTerms(UserPref.home?.terms.toString())
                .subscribe(object : SingleObserver<Response<ResponseBody>> {
                    override fun onSuccess(t: Response<ResponseBody>) {
                        if(t.code() == 200){
                            val resp = t.body()

                            // LiveData.value must be set on the main thread, so results are posted
                            // through uiThread.
                            uiThread {
                                response.value = resp?.string()
                                currentState.value = ViewModelState.SUCCESS
                            }

                            // Serializing the response to JSON is skipped when no Timber tree is
                            // planted.
                            if(Timber.treeCount() > 0){
                                val gson = Gson()
                                val jsonInString = gson.toJson(t)
                                Timber.d("GET /reset RESPONSE $jsonInString")
                            }

                        }else{
                            t.errorBody()
                            uiThread {
                                currentState.value = ViewModelState.ERROR
                            }
                        }
                    }

                    // The Disposable is not stored, so this request is outside the cancellation
                    // done in onStop.
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                        uiThread {
                            currentState.value = ViewModelState.ERROR
                        }
                    }
                })
        }
    }

    fun acceptTerms(){

        // Without an active user the terms are accepted locally only
        if(UserPref.activeUser == null){
            val response = AcceptTermsResponse()
            response.status = "OK"
            acceptResponse.value = response
            UserPref.termsAccepted = true
            return
        }

        currentState.value = ViewModelState.LOADING
        dataDisposable = MyApi.getInstance(app.applicationContext)
            .acceptTerms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doAfterTerminate { dataDisposable = null }
            .subscribeWith(object : CallbackWrapper<AcceptTermsResponse>() {
                override fun success(t: AcceptTermsResponse) {
                    if (Timber.treeCount() > 0) {
                        val gson = Gson()
                        val jsonInString = gson.toJson(t)
                        Timber.d("user=$jsonInString")
                    }
                    // Whatever status the server sent, a successful call is reported to observers
                    // as "OK".
                    t.status = "OK"
                    UserPref.termsAccepted = true
                    if(UserPref.activeUser != null){
                        val user: User? = UserPref.activeUser
                        user?.terms_accepted = true
                        // The updated user is handed back through the UserPref.activeUser setter
                        // instead of only being changed in place.
                        UserPref.activeUser = null
                        UserPref.activeUser = user
                        if (Timber.treeCount() > 0) {
                            val gson = Gson()
                            val jsonInString = gson.toJson(user)
                            Timber.d(jsonInString)
                        }
                    }

                    acceptResponse.value = t
                }

                override fun onError(t: Throwable) {
                    // Lets CallbackWrapper run its own error handling before the ERROR response is
                    // emitted.
                    super.onError(t)
                    if (Timber.treeCount() > 0) {
                        Timber.d("user call error ${t?.message}")
                    }
                    val response = AcceptTermsResponse()
                    response.status = "ERROR"
                    acceptResponse.value = response
                }
            })
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on resume")
        }
        // Example: the user taps accept, the app is stopped before the reply, so onStop disposes
        // and sets the flag; on return this calls acceptTerms again.
        if (acceptPending) {
            acceptPending = false
            acceptTerms()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }
        isRequesting = false
        // Only an unfinished acceptance is marked pending; a completed one has already cleared
        // dataDisposable.
        if (dataDisposable != null && !dataDisposable!!.isDisposed) {
            acceptPending = true
            dataDisposable?.dispose()
        }
        // doAfterTerminate does not run on dispose, so the handle is cleared here as well.
        dataDisposable = null
    }



}
