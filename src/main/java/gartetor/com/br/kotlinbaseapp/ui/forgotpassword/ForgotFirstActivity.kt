/*
 * This is the first step of password recovery. It checks the typed e-mail and, when the address
 * passes, opens ForgotSecondActivity for a result, with the address in the "email" extra. The code
 * that the second screen returns decides whether this screen closes, and which result it hands
 * back to its own caller.
 */
package gartetor.com.br.kotlinbaseapp.ui.forgotpassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.utils.afterTextChanged
import kotlinx.android.synthetic.main.activity_forgot_first.*
import org.jetbrains.anko.startActivityForResult

/**
 * Request code that tags the ForgotSecondActivity launch, so onActivityResult can tell which reply
 * it is handling.
 */
val REQUEST_FORGOT_SECOND = 16

class ForgotFirstActivity : BaseActivity() {

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun showSuccess() {
        TODO("not implemented")
    }

    override fun showEmpty() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_first)

        sendBtn.setOnClickListener {
            if (validate()) {
                startActivityForResult<ForgotSecondActivity>(REQUEST_FORGOT_SECOND, "email" to emailEdt.text.toString())
            }
        }

        backBtn.setOnClickListener {
            onBackPressed()
        }




        emailEdt.afterTextChanged(emailInput) {
        }
    }

    /**
     * Returns false and puts an error on emailInput when the text is empty or fails
     * Patterns.EMAIL_ADDRESS. For example, "abc", which has no @, is rejected and the second
     * screen is not opened.
     */
    fun validate(): Boolean {
        var boolean = true
        val emailValue = emailEdt.text.toString()
        if (TextUtils.isEmpty(emailValue) || !Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
            emailInput.error = "Informe um e-mail válido"
            boolean = false
        }

        return boolean
    }

    /**
     * Maps the second screen's result. RESULT_OK passes success up and closes this screen. Code 2,
     * set there after a failed lookup, marks this screen cancelled but keeps it open for another
     * try. Code 3 cancels and closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FORGOT_SECOND && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        if (requestCode == REQUEST_FORGOT_SECOND && resultCode == 2) {
            setResult(Activity.RESULT_CANCELED)
        }

        if (requestCode == REQUEST_FORGOT_SECOND && resultCode == 3) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

}
