/*
 * Runs the login screen: email and password login, Facebook login, and handing success back to the
 * caller. The login button checks the fields with LoginViewModel and then calls its login method.
 * The Facebook button starts the SDK login; the returned token is used to fetch the email and
 * profile id, which go to the same login method. State from the view model arrives through
 * currentState. Results from the register and forgot-password screens come back through
 * onActivityResult, and showSuccess also closes this screen with RESULT_OK for the caller.
 */
package gartetor.com.br.kotlinbaseapp.ui.login

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.ui.forgotpassword.ForgotFirstActivity
import gartetor.com.br.kotlinbaseapp.ui.main.LoginContract
import gartetor.com.br.kotlinbaseapp.ui.main.LoginViewModel
import gartetor.com.br.kotlinbaseapp.ui.register.RegisterActivity
import gartetor.com.br.kotlinbaseapp.utils.afterTextChanged
import gartetor.com.br.kotlinbaseapp.utils.FacebookDeviceInfoUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONException
import timber.log.Timber
import org.jetbrains.anko.startActivityForResult

/**
 * Request code for the register screen, matched in onActivityResult.
 */
val REQUEST_REGISTER = 14

/**
 * Request code for the forgot-password screen, kept apart from REQUEST_REGISTER so each result can
 * be told apart.
 */
val REQUEST_FORGOT = 15

class LoginActivity : BaseActivity(), LoginContract.View {
    /**
     * Created in initFB and given activity results in onActivityResult, so the Facebook login
     * callback can run.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * True only after the Facebook button is tapped; each other login or register button sets it
     * back to false.
     */
    var isFacebook = false

    /**
     * Email taken from the Facebook Graph response; it starts empty and keeps its old value if a
     * response has no object.
     */
    var emailFB: String? = ""

    var handler = Handler()

    val loginViewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    override fun showEmpty() {
    }

    override fun hideLoading() {
        progressLayout.visibility = View.GONE
    }

    override fun showLoading() {
        progressLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the spinner and shows a short snackbar with a red background, attached to the password
     * field.
     */
    override fun showError() {
        progressLayout.visibility = View.GONE
        val snackbar = Snackbar.make(
            password,
            "Erro ao entrar. Verifique seus dados",
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(ContextCompat.getColor(password.context, R.color.colorError))
        snackbar.show()
    }

    /**
     * Hands RESULT_OK back to the screen that opened this one, then closes.
     */
    override fun showSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        StatusBarUtil.setTransparentForImageView(this, null)

        // Waits 500 ms, then fades the blurred image in over 1500 ms.
        handler.postDelayed({
            imgBlur.animate().alpha(1f).setDuration(1500).start()
        },500)


        emailEdt.afterTextChanged(emailInput){}
        password.afterTextChanged(passwordInput){}

        registerLabel.setOnClickListener {
            startActivity(Intent(this,RegisterActivity::class.java))
        }

        password.typeface = Typeface.DEFAULT
        password.transformationMethod = PasswordTransformationMethod()
        // Returning false lets the keyboard action do its default work.
        password.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->

            false
        })


        loginBtn.setOnClickListener {
            isFacebook = false
            resetErrors()
            val username = emailEdt.text.toString().trim()
            // The email is trimmed but the password is not. Only the first error is shown: a
            // password error appears only when the email is valid.
            val usernameError = loginViewModel.validateEmail(username);
            val passwordError = loginViewModel.validatePassword(password.text.toString());

            if (usernameError != null) {
                emailInput.error = getString(usernameError)
            } else if (passwordError != null) {
                passwordInput.error = getString(passwordError)
            } else {
                hideKeyboard(this)
                loginViewModel.login(username,password.text.toString())
                FacebookDeviceInfoUtils.sendFacebookEvents(
                    this,
                    "fb_login",
                    null,
                    emailEdt.text.toString().trim(),
                    null,
                    "login"
                )
            }
        }

        facebookBtn.setOnClickListener {
            isFacebook = true
            // Clicks the SDK login button, so the callback set up in initFB handles the result.
            facebookLoginButton.performClick()
        }

        cadastrarBtn.setOnClickListener {
            isFacebook = false
            startActivityForResult<RegisterActivity>(REQUEST_REGISTER)
        }

        registerBtn.setOnClickListener {
            isFacebook = false
            startActivityForResult<RegisterActivity>(REQUEST_REGISTER)
        }

        backBtn.setOnClickListener {
            finish()
        }

        // The view model observes the activity lifecycle. The currentState observer below sends
        // each state to handleState.
        lifecycle.addObserver(loginViewModel)

        loginViewModel.currentState.observe(this) { handleState(it) }


        initFB()

        forgotPasswordBtn.setOnClickListener {
            startActivityForResult<ForgotFirstActivity>(REQUEST_FORGOT)
        }

        // The register button is shown only when the saved home exists and its register flag is
        // true; a null home hides it.
        val home = UserPref.home
        if(home?.register == true){
            registerBtn.visibility = View.VISIBLE
        } else {
            registerBtn.visibility = View.GONE
        }

    }

    fun initFB() {
        // Logs out of any cached Facebook session first, so a new login starts each time.
        LoginManager.getInstance().logOut()
        callbackManager = CallbackManager.Factory.create()
        // Asks only for the public profile and the email.
        facebookLoginButton.setReadPermissions("public_profile", "email")
        facebookLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {


                loginResult.accessToken
                val accessToken = loginResult.accessToken
                val request = GraphRequest.newMeRequest(
                    accessToken
                ) { `object`, response ->
                    if (`object` != null) {
                        try {
                            // A JSONException, for example when the user withheld the email, shows
                            // the error and returns without logging in.
                            emailFB = `object`.getString("email")
                            if(Timber.treeCount()>0)Timber.d("FBLogged $emailFB")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            showError()
                            return@newMeRequest
                        }

                    }
                    AccessToken.refreshCurrentAccessTokenAsync()
                    val user = emailFB

                    // If no profile is loaded yet, the tracker waits for it. The SDK starts
                    // tracking when the tracker is built, and stopTracking makes the login run
                    // only once. The profile id is sent as the password; if the profile is null it
                    // becomes the text "null".
                    if (Profile.getCurrentProfile() == null) {
                        // Waits for the profile to load before logging in
                        val mProfileTracker = object : ProfileTracker() {
                            override fun onCurrentProfileChanged(
                                oldProfile: Profile?,
                                currentProfile: Profile?
                            ) {
                                stopTracking()
                                loginViewModel.login(emailFB.toString(),(currentProfile?.id).toString())
                            }
                        }
                    } else {
                        loginViewModel.login(emailFB.toString(), Profile.getCurrentProfile()?.id.toString())
                    }

                }
                val parameters = Bundle()
                // Limits the Graph fields to email.
                parameters.putString("fields", "email")
                request.parameters = parameters
                request.executeAsync()

            }

            override fun onCancel() {
                // Cancel and error show the same red snackbar.
                val snackbar = Snackbar.make(facebookBtn, getString(R.string.facebook_error), Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(facebookBtn.context, R.color.colorError))
                snackbar.show()
            }

            override fun onError(exception: FacebookException) {
                val snackbar = Snackbar.make(facebookBtn, getString(R.string.facebook_error), Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(facebookBtn.context, R.color.colorError))
                snackbar.show()
            }
        })
    }


    /**
     * Keeps only ASCII letters, digits, underscore, space and hyphen. For example, "joão-1!"
     * becomes "joo-1".
     */
    fun removeCaracteresEspeciais(input: String): String {
        return input.replace("[^a-zA-Z0-9_ -]".toRegex(), "")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow works like the back button.
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook result must reach the callback manager so the login callback can run.
        callbackManager?.onActivityResult(requestCode, resultCode, data)


        super.onActivityResult(requestCode, resultCode, data)
        // Success on the register or forgot-password screen is passed on as RESULT_OK, and this
        // screen closes.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        if (requestCode == REQUEST_FORGOT && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

    }


    /**
     * Clears only the password error before a new check.
     */
    fun resetErrors() {
        passwordInput.error = null
    }

}
