/*
 * Backs the register and profile-edit screens. Its validators return a string resource id for the
 * first failed rule, or null when the input is valid. registerOrUpdate sends either an edit or a
 * register request through MyApi on the io scheduler and handles the result on the main thread. On
 * success it stores the user and bearer token in UserPref and sets SUCCESS. On failure it records
 * the HTTP error text and code, logs to Crashlytics and sets ERROR. Used as a LifecycleObserver,
 * onStop disposes the request subscriptions and clears the pixel ones.
 */
package gartetor.com.br.kotlinbaseapp.ui.register

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseViewModel
import gartetor.com.br.kotlinbaseapp.models.BasicResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.utils.CallbackWrapper
import gartetor.com.br.kotlinbaseapp.utils.CrashlyticsUtils
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.toUser
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.HttpException
import timber.log.Timber

/*
    As estratégias possíveis para evitar erros no tratamento de String são utilizar o getApplication().getString(R.string.foo)
    ou um enum que é convertido ao exibir o texto. O uso do getApplication() deve ser evitado pois existe o risco de vazamento
    de memória caso a View morra e a instancia do AndroidViewModel permaneça viva.
 */
class RegisterViewModel(app: Application) : BaseViewModel(app), LifecycleObserver {

    /**
     * Holds the registerOrUpdate subscription so onStop can dispose it.
     */
    var dataDisposable: Disposable? = null
    /**
     * Disposed and nulled in onStop, alongside dataDisposable.
     */
    var dataDisposableEdit: Disposable? = null
    /**
     * onStop uses clear, not dispose, so the container keeps accepting new pixel subscriptions
     * afterwards.
     */
    private val pixelDisposables = CompositeDisposable()

    /**
     * Only an HttpException overwrites this; other failures leave the previous value in place.
     */
    var errorMsg: String? = null
    var app = app
    /**
     * HTTP code of the last HttpException, 0 before any.
     */
    var statusCode: Int? = 0

    fun validateName(name: String) = if (name.isEmpty()) R.string.error_field_required else null

    /**
     * Example: "abc" gives error_invalid_password and "abcd" gives null.
     */
    fun validatePassword(psw: String) = if (psw.isEmpty()) R.string.error_field_required else if (psw.length <= 3) R.string.error_invalid_password else null

    /**
     * The password rules are checked before equality. For example, psw "abcd" with confirm "abce"
     * gives senhas_nao_conferem.
     */
    fun validateConfirmPassword(confirmPsw: String, psw: String): Int? = if (psw.isEmpty()) R.string.error_field_required else if (psw.length <= 3) R.string.error_invalid_password else if (confirmPsw != psw) R.string.senhas_nao_conferem else null

    /**
     * Empty input is reported as required before the pattern check runs.
     */
    fun validateEmail(email: String) = if (email.isEmpty()) R.string.error_field_required else if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) R.string.error_invalid_email else null

    /**
     * Only emptiness is checked, so any non-empty phone passes.
     */
    fun validadePhone(phone: String): Int? {
        if (phone.isEmpty()) return R.string.telefone_invalido2 else return null
    }

    fun sendFacebookPixel(requestBody: RequestBody) {

        // Success and failure are both ignored. The subscription is kept in pixelDisposables,
        // which onStop clears.
        pixelDisposables.add(MyApi.getInstance(app.applicationContext).facebookPixel(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (Timber.treeCount() > 0) Timber.d("on subscribe") }
            .doAfterTerminate {
                if (Timber.treeCount() > 0) Timber.d(
                    "after terminate"
                )
            }
            .subscribeWith(object : CallbackWrapper<BasicResponse>() {

                override fun success(t: BasicResponse) {

                }

                override fun onError(t: Throwable) {
                }
            }
            ))
    }

    /**
     * isEdit selects editUser; the default false creates the MixPanel profile and calls register.
     */
    fun registerOrUpdate(request: User, isEdit: Boolean = false ) {

        // Set synchronously, before the request is even subscribed.
        currentState.value =
            ViewModelState.LOADING //loading inicial que pode ser mostrado nas fragments
        if (Timber.treeCount() > 0) Timber.d(request.toString())


        val observable =
            if (isEdit) MyApi.getInstance(app.applicationContext).editUser(request)
            else {
                MixPanelUtils().createProfileAndInitPush("Cadastro", request.email.toString())
                MyApi.getInstance(app.applicationContext).register(request)
            }
        dataDisposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (Timber.treeCount() > 0) Timber.d("on subscribe")
                // The flag is reset in doAfterTerminate on both success and error.
                // doAfterTerminate does not run on dispose, so onStop resets it itself.
                isRequesting = true //loading geral
            }
            .doAfterTerminate {
                isRequesting = false
                if (Timber.treeCount() > 0) Timber.d("after terminate")
            }
            .subscribeWith(object : CallbackWrapper<UserResponse>() {
                override fun success(t: UserResponse) {
                    UserPref.activeUser = t.toUser()
                    // The token is stored with a "Bearer " prefix, and a null token leaves the
                    // earlier auth value unchanged.
                    if (t.api_token != null) UserPref.auth = "Bearer ${t.api_token}"
                    currentState.value = ViewModelState.SUCCESS
                    if (Timber.treeCount() > 0) Timber.d(t.toString())
                }

                override fun onError(t: Throwable) {
                    if (t is HttpException) {
                        val exception = t
                        val responseBody = exception!!.response()?.errorBody()
                        // getErrorMessage turns the error body into the text shown for the
                        // failure.
                        errorMsg = getErrorMessage(responseBody!!)

                        statusCode = exception.response()?.code()

                        if (Timber.treeCount() > 0) Timber.d(statusCode.toString())

                        // A 401 is only logged here and gets no special handling.
                        if (statusCode != null && statusCode == 401) {
                            if (Timber.treeCount() > 0) Timber.d(statusCode.toString())
                        }
                    }
                    // Sent on every failure, with errorMsg as set above or left from before.
                    CrashlyticsUtils().sendCrashlyticsLog("Creating account error ${errorMsg}", "createAccountError: ${errorMsg}")
                    currentState.value = ViewModelState.ERROR
                    if (Timber.treeCount() > 0) Timber.d("movies call error ${t.message}")
                }
            }
            )
    }

    /**
     * Sets LOADING and logs the request; the edit request itself is sent by registerOrUpdate with
     * isEdit = true.
     */
    fun edit(request: User) {
        currentState.value = ViewModelState.LOADING //loading inicial que pode ser mostrado nas fragments
        if (Timber.treeCount() > 0) Timber.d(request.toString())
    }

    /**
     * Fires only while this view model is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (Timber.treeCount() > 0) Timber.d("lifecycle event on stop")

        isRequesting = false
        // takeIf skips subscriptions that are already disposed, and nulling the field afterwards
        // drops the reference.
        dataDisposable?.takeIf { !it.isDisposed }?.dispose()
        dataDisposable = null

        dataDisposableEdit?.takeIf { !it.isDisposed }?.dispose()
        dataDisposableEdit = null

        pixelDisposables.clear()
    }
}
