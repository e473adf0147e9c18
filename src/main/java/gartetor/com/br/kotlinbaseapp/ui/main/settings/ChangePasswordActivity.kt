/*
 * Shows a form with two masked password fields, checks them locally and passes the new password to
 * ChangeViewModel. The view model's currentState is forwarded to handleState from BaseActivity,
 * while the show overrides drive a loading overlay and snackbars. The view model is registered as
 * a lifecycle observer so it can cancel its request when the screen stops. A success closes the
 * screen one second later.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.settings

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN_401
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import android.view.View
import kotlinx.android.synthetic.main.activity_change_password.*

class ChangePasswordActivity : BaseActivity() {

    // Created on the main thread, so posted work runs there. It holds the delayed finish from
    // showSuccess until onStop clears it.
    var handler = Handler()

    val viewModel: ChangeViewModel by lazy {
        // The provider returns the same instance for this activity, also across configuration
        // changes.
        ViewModelProviders.of(this).get(ChangeViewModel::class.java)
    }

    override fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
    }

    override fun showEmpty() {
    }

    override fun showError() {
        loadingLayout.visibility = View.GONE
        val snackbar = Snackbar.make(loadingLayout, getString(R.string.network_error), Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(loadingLayout.context, R.color.colorError))
        snackbar.show()
    }

    override fun showSuccess() {
        loadingLayout.visibility = View.GONE
        val snackbar = Snackbar.make(loadingLayout, "Senha alterada!", Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(loadingLayout.context, R.color.colorAccent))
        snackbar.show()
        handler.postDelayed({
            finish()
        }, 1000)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        // LiveData delivers updates only while this activity is started.
        viewModel.currentState.observe(this, Observer { handleState(it) })
        lifecycle.addObserver(viewModel)

        // The default font plus a masking transformation hides the characters but draws them in
        // the normal typeface.
        passwordEdt.typeface = Typeface.DEFAULT
        confirmEdt.typeface = Typeface.DEFAULT
        passwordEdt.transformationMethod = PasswordTransformationMethod()
        confirmEdt.transformationMethod = PasswordTransformationMethod()
        backBtn.setOnClickListener {
            onBackPressed()
        }

        saveBtn.setOnClickListener {
            hideKeyboard(this)

            if (validate()) {
                // Only the password is set on the User sent for the update.
                viewModel.changePassword(
                    User(
                        password = passwordEdt.text.toString()
                    )
                )
            }

        }
    }


    // Stops at the first failure, so one problem is flagged per tap: "abc" with an empty
    // confirmation marks only the confirmation field. The comparison is exact, so "abc" and "abc "
    // do not match.
    fun validate(): Boolean {
        if (passwordEdt.text.toString().isEmpty()) {
            passwordInput.error = getString(R.string.new_pass)
            return false
        }

        if (confirmEdt.text.toString().isEmpty()) {
            confirmInput.error = getString(R.string.confirm_new_pass)
            return false
        }

        if (passwordEdt.text.toString() != confirmEdt.text.toString()) {
            val snackbar = Snackbar.make(passwordEdt, "Senhas não conferem", Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(passwordEdt.context, R.color.colorError))
            snackbar.show()
            return false
        }
        return true
    }

    override fun onStop() {
        super.onStop()
        // A null token removes all pending posts, so the delayed finish does not run once the
        // screen has stopped.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for this request code closes the screen, whatever the result code.
        if (requestCode == REQUEST_LOGIN_401)
            finish()
    }

}
