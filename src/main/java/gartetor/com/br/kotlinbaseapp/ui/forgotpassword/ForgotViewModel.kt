/*
 * Sends a password-reset request for a user and reports the outcome through currentState, which
 * goes to LOADING and then to SUCCESS or ERROR. recoverPassword makes the call inside an Anko
 * doAsync block and subscribes a SingleObserver, which sorts replies by HTTP status code and posts
 * each state change through uiThread. A 200, 201 or 202 reply carrying a client saves its token
 * and user in UserPref and keeps the body in response. Other codes build a response from the error
 * body's "msg" through getErrorMessage. As a LifecycleObserver it logs resume and stop, and on
 * stop it clears isRequesting and disposes dataDisposable.
 */
package gartetor.com.br.kotlinbaseapp.ui.forgotpassword

import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.ResetPasswordResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

class ForgotViewModel(app : Application) : BaseViewModel(app), LifecycleObserver {

    var dataDisposable : Disposable? = null
    var status : Int = 0
    var app : Application = app
    var response: ResetPasswordResponse? = null


    /**
     * Returns at once while isRequesting is true; callers read response and status once
     * currentState reaches SUCCESS or ERROR.
     */
    fun recoverPassword(user: User) {
        if (isRequesting) {
            return
        }
        currentState.value = ViewModelState.LOADING
        doAsync {
            MyApi.getInstance(app.applicationContext).resetPassword(user)
                .subscribe(object : SingleObserver<Response<ResetPasswordResponse>> {
                    override fun onSuccess(t: Response<ResetPasswordResponse>) {

                        // status keeps the last HTTP code, so after ERROR it tells a 202 reply
                        // apart from, say, a 404.
                        status = t.code()

                        if (t.code() == 200 || status == 201) {

                            val responseCall = t.body()

                            // Only a body with a client replaces the saved login; auth becomes
                            // "Bearer " followed by api_token.
                            if(responseCall?.client != null){
                                UserPref.auth = "Bearer "+responseCall?.client?.api_token
                                UserPref.activeUser = responseCall?.client
                            }

                            response = responseCall


                            // response is assigned before this post, so an observer reacting to
                            // SUCCESS reads the new body.
                            uiThread {
                                currentState.value = ViewModelState.SUCCESS

                            }

                            if (Timber.treeCount() > 0) {
                                // Only the status is logged; the body carries the user's API token
                                Timber.d("GET /reset RESPONSE ${t.code()}")
                            }
                        } else if (t.code() == 202){

                            // A 202 reply is handled like a success for storage, but the state
                            // ends as ERROR.
                            val responseCall = t.body()

                            if(responseCall?.client != null){
                                UserPref.auth = "Bearer "+responseCall?.client?.api_token
                                UserPref.activeUser = responseCall?.client
                            }

                            response = responseCall


                            uiThread {
                                currentState.value = ViewModelState.ERROR

                            }

                        }else {
                            // With no error body, response keeps whatever value it held before.
                            val errorBody = t.errorBody()
                            if (errorBody != null) {
                                val errorMessage = getErrorMessage(errorBody)

                                response = ResetPasswordResponse(msg = errorMessage)
                            }
                            uiThread {
                                currentState.value = ViewModelState.ERROR
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // Network or conversion failures leave response and status unchanged.
                    override fun onError(e: Throwable) {
                        uiThread {
                            currentState.value = ViewModelState.ERROR
                        }
                    }

                })

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on resume")
        }

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        if (Timber.treeCount() > 0) {
            Timber.d("lifecycle event on stop")
        }
        // Clearing the flag lets recoverPassword start a request again.
        isRequesting = false
        if(dataDisposable != null && !dataDisposable!!.isDisposed){
            dataDisposable?.dispose()
        }
        dataDisposable = null
    }

    /**
     * Returns the "msg" field of a JSON error body, null when that field is absent, or the
     * exception's message when the body does not parse.
     */
    fun getErrorMessage(responseBody: ResponseBody): String? {
        return try {
            // string() consumes the body, so it cannot be read a second time.
            val jsonObject = JSONObject(responseBody.string())
            if(jsonObject.has("msg"))
                jsonObject.getString("msg")
            else
                null
        } catch (e: Exception) {
            e.message
        }
    }


}
