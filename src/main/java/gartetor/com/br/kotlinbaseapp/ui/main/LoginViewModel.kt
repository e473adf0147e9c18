/*
 * Signs a user in by email and password, then loads the user profile, stores it and reports the
 * login to analytics. login sets currentState to LOADING and, on success, keeps the bearer token
 * and chains into getUser. Only getUser's success sets SUCCESS, and an error in either call sets
 * ERROR. Both requests share dataDisposable, which the ON_STOP handler disposes, and both toggle
 * isRequesting around their subscription. validateEmail and validatePassword return string
 * resource ids for form errors, or null when the input passes.
 */
package gartetor.com.br.kotlinbaseapp.ui.main

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.BasicResponse
import gartetor.com.br.kotlinbaseapp.models.LoginResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.Utils
import gartetor.com.br.kotlinbaseapp.utils.forms.FormValidatorUtil
import gartetor.com.br.kotlinbaseapp.utils.toUser

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

import org.json.JSONObject

import timber.log.Timber

class LoginViewModel(var app: Application) : BaseViewModel(app), LoginContract.ViewModel, LifecycleObserver {

    /**
     * It is assigned only inside getUser's success callback, just before its first use.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    var dataDisposable: Disposable? = null

    /**
     * It is kept apart from dataDisposable, so the ON_STOP handler leaves the pixel request alone.
     */
    private var pixelDisposable: Disposable? = null

    override fun validate(email: String, password: String) {
        if (email.isNotEmpty()) {
            FormValidatorUtil.isEmailValid(email)
        }
    }

    /**
     * Sends the body on the IO scheduler, and no view-model state changes with its result.
     */
    fun sendFacebookPixel(requestBody:RequestBody){
        pixelDisposable = MyApi.getInstance(app.applicationContext)
            .facebookPixel(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (Timber.treeCount() > 0) {
                    Timber.d("on subscribe")
                }
            }
            .doAfterTerminate {
                if (Timber.treeCount() > 0) {
                    Timber.d("after terminate")
                }
            }
            .subscribeWith(object : CallbackWrapper<BasicResponse>() {
                override fun success(t: BasicResponse) {

                }

                override fun onError(t: Throwable) {

                }
            })
    }


    /**
     * An empty password returns the required-field message id and any other input returns null, so
     * length is the only check.
     */
    fun validatePassword(psw:String):Int?{
        return if (psw.length == 0) {
            R.string.error_field_required
        } else {
            null
        }
    }
    /**
     * The checks run in order: an empty string gives error_field_required, then a mismatch with
     * the platform email pattern gives error_invalid_email. For example, "abc" has no @ and gets
     * the invalid message. A null result means the address is accepted.
     */
    fun validateEmail(email:String):Int?{
        return if (email.length == 0) {
            R.string.error_field_required
        } else if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
        ) {
            R.string.error_invalid_email
        } else {
            null
        }
    }
    fun login(email:String,password:String) {
        val user = User(email = email, password = password)
        currentState.value = ViewModelState.LOADING
        // The terms flag is sent as the string "true" when accepted and as null otherwise. The
        // disposable is kept so onStop can cancel the call.
        dataDisposable = MyApi.getInstance(app.applicationContext)
            .login(user, if (UserPref.termsAccepted) "true" else null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (Timber.treeCount() > 0) {
                    Timber.d("on subscribe")
                }
                isRequesting = true
            }
            .doAfterTerminate {
                isRequesting = false
                if (Timber.treeCount() > 0) {
                    Timber.d("after terminate")
                }
            }
            .subscribeWith(object : CallbackWrapper<LoginResponse>() {
                override fun success(t: LoginResponse) {
                    // A null token leaves the stored auth as it was, but getUser still runs.
                    if (t.api_token != null) {
                        // The token is saved with the Bearer prefix, so a token abc becomes
                        // "Bearer abc".
                        UserPref.auth = "Bearer ${t.api_token}"
                    }
                    if (Timber.treeCount() > 0) {
                        Timber.d("$t")
                    }

                    // The login flow is not finished here: the state stays LOADING until the user
                    // fetch succeeds or fails.
                    getUser()
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    currentState.value = ViewModelState.ERROR
                    if (Timber.treeCount() > 0) {
                        Timber.d("login call error ${t.message}")
                    }
                }
            })

    }

    fun getUser() {
        // This replaces dataDisposable, so during the login chain onStop cancels this user request
        // rather than the completed login call.
        dataDisposable = MyApi.getInstance(app.applicationContext)
            .getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (Timber.treeCount() > 0) {
                    Timber.d("on subscribe")
                }
                isRequesting = true
            }
            .doAfterTerminate {
                isRequesting = false
                if (Timber.treeCount() > 0) {
                    Timber.d("after terminate")
                }
            }
            .subscribeWith(object : CallbackWrapper<UserResponse>() {
                override fun success(t: UserResponse) {
                    // The user is stored before the analytics steps run, so it is saved even if
                    // one of them throws.
                    UserPref.activeUser = t.toUser()
                    if (Timber.treeCount() > 0) {
                        Timber.d("$t")
                    }
                    val util = Utils()
                    val time = util.hourFormatter()
                    // A null gender is reported as this fixed text, both in the Firebase event and
                    // in the profile props.
                    val genre = t.gender ?: "Nao informado"

                    firebaseAnalytics = Firebase.analytics
                    val params = Bundle().apply {
                        putString("method", "email")
                        putString("Email", t.email)
                        putString("Genero", genre)
                        putString("Periodo", time)
                        putString("Sistema", "Android")
                        // A null subscribed leaves Assinante out of the bundle. JSONObject.put
                        // with a null value likewise removes the key, so neither sink receives it.
                        t.subscribed?.let {
                            putBoolean("Assinante", it)
                        }
                    }
                    firebaseAnalytics.logEvent("login", params)

                    val propsJson = JSONObject()
                    // Calling toString on a null email yields the text "null" rather than an empty
                    // value.
                    propsJson.put("Email", t.email.toString())
                    propsJson.put("Genero", genre)
                    propsJson.put("Periodo", time)
                    propsJson.put("Assinante", t.subscribed)

                    MixPanelUtils().createProfileAndInitPushWithProps("Login", t.email.toString(), propsJson)

                    // SUCCESS is published last, after the user is stored and both analytics calls
                    // have been made.
                    currentState.value = ViewModelState.SUCCESS
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    currentState.value = ViewModelState.ERROR
                    if (Timber.treeCount() > 0) {
                        Timber.d("login call error ${t.message}")
                    }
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

        // A disposed request skips doAfterTerminate, so the flag is reset here. The null-aware
        // test lets this run safely when no request was ever made.
        isRequesting = false

        if (dataDisposable?.isDisposed != true) {
            dataDisposable?.dispose()
        }
        dataDisposable = null
    }

}
