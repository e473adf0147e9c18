/*
 * This is the second step of password recovery. On first creation it asks ForgotViewModel to
 * recover the password for the e-mail from the "email" extra. Each value of the view model's
 * currentState is then passed to handleState. The result codes it sets steer ForgotFirstActivity:
 * RESULT_OK when a client is found, 2 after an error, and 3 when the user cancels or the response
 * has no client. The send button retries with the typed address. The contact buttons open a
 * WhatsApp chat using a number read from UserPref.
 */
package gartetor.com.br.kotlinbaseapp.ui.forgotpassword

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_forgot2.*

class ForgotSecondActivity : BaseActivity() {

    var email: String? = null
    // Counts the errors shown so far. The first error shows email_not_found, and every later one
    // shows email_error2 instead.
    var count = 0
    // Created on first access through ViewModelProviders, so it belongs to this activity and
    // survives configuration changes.
    val viewModel: ForgotViewModel by lazy {
        ViewModelProviders.of(this).get(ForgotViewModel::class.java)
    }

    override fun showLoading() {
        progressLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
    }

    override fun showError() {
        progressLayout.visibility = View.GONE

        cancelBtn.visibility = View.GONE
        email_error2.visibility = View.GONE
        email_not_found.visibility = View.VISIBLE
        email_success.visibility = View.GONE

        if (count >= 1) {
            email_not_found.visibility = View.GONE
            email_success.visibility = View.GONE

            email_error2.visibility = View.VISIBLE
        }
        count += 1

        // Code 2 makes the first screen report RESULT_CANCELED while staying open.
        setResult(2)

    }

    override fun showSuccess() {
        progressLayout.visibility = View.GONE
        setResult(Activity.RESULT_OK)

        email_not_found.visibility = View.GONE
        email_error2.visibility = View.GONE

        email_success.visibility = View.VISIBLE

        // Prefers an address typed for a retry and falls back to the one received in the intent.
        if (emailEdt.text != null && emailEdt.text!!.isNotEmpty())
            success_tex_send_password.text = getString(R.string.send_new_password_to, emailEdt.text)
        else
            success_tex_send_password.text = getString(R.string.send_new_password_to, email)

        // A response with a client counts as a found account. Otherwise the result becomes 3,
        // replacing the RESULT_OK set above, so the first screen closes too.
        if (viewModel.response?.client != null) {
            resultImg.setImageResource(R.drawable.ic_dados_check)
            titleTxt.text = viewModel.response?.msg
        } else {
            setResult(3)
            resultImg.setImageResource(R.drawable.ic_email)
            titleTxt.text = viewModel.response?.msg
        }
        sendBtn.text = "Ok"


    }

    override fun showEmpty() {
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot2)

        email = intent.getStringExtra("email")

        viewModel.currentState.observe(this, Observer {
            handleState(it)
        })
        lifecycle.addObserver(viewModel)
        // The request is sent only on a fresh start. After rotation, the retained view model
        // already holds the state, so the request is not repeated.
        if (savedInstanceState == null) viewModel.recoverPassword(User(email = email))
        whatsAppButton.setOnClickListener {
            openContact()
        }

        contactBtnForgot2.setOnClickListener {
            openContact()
        }

        cancelBtn.setOnClickListener {
            // Code 3 makes ForgotFirstActivity set RESULT_CANCELED and finish as well.
            setResult(3)
            finish()
        }

        cancelBtnForgot2.setOnClickListener {
            setResult(3)
            finish()
        }

        btnSuccess.setOnClickListener {
            setResult(3)
            finish()
        }

        backBtn.setOnClickListener {
            onBackPressed()
        }

        sendBtn.setOnClickListener {
            hideKeyboard()
            // When the view model's status is 202, the typed address is sent as is, and the checks
            // below are skipped.
            if (viewModel.status == 202) {
                viewModel.recoverPassword(User(email = emailEdt.text.toString()))
                return@setOnClickListener
            }

            // With no response yet, the e-mail from the intent is sent again. validate always
            // returns true here, so nothing blocks the resend.
            if (viewModel.response == null) {
                if (validate()) {
                    viewModel.recoverPassword(User(email = email))
                }
                return@setOnClickListener
            }


            // After a response, a typed address starts a new request. An empty field just closes
            // the screen with the result already set.
            if (emailEdt.text != null && emailEdt.text!!.isNotEmpty()) {
                viewModel.recoverPassword(User(email = emailEdt.text.toString()))
            } else {
                finish()
            }
        }


    }


    fun setData() {

    }

    // Without a WhatsApp number in UserPref.home, this shows an error snackbar and stops.
    // Otherwise it builds a WhatsApp send URI from the number and the URL-encoded message and
    // targets the WhatsApp package. If the app is missing, it opens the store page instead.
    // Failure to start either intent shows a snackbar with the number.
    fun openContact() {
        val number = UserPref.home?.whatsapp

        if (number == null) {
            val snackbar = Snackbar.make(sendBtn, getString(R.string.service_unavaliable_at_the_moment), Snackbar.LENGTH_SHORT)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(sendBtn.context, R.color.colorError))
            snackbar.show()
            return
        }

        val url = UserPref.home?.whatsapp_msg.toString()
        val uri = Uri.encode(url) //properly format your message here

        if (whatsappInstalledOrNot("com.whatsapp")) {
            val sendIntent = Intent("android.intent.action.MAIN")
            sendIntent.action = Intent.ACTION_VIEW
            sendIntent.setPackage("com.whatsapp")

            sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=$number&text=$uri")
            try {
                startActivity(sendIntent)
            } catch (e: Exception) {
                val snackbar = Snackbar.make(sendBtn, getString(R.string.cant_open_whatsapp_app) + " $number", Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(sendBtn.context, R.color.colorError))
                snackbar.show()
            }

        } else {
            // WhatsApp is not installed: open its store page
            val goToMarket = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.whatsapp")
            )

            try {
                startActivity(goToMarket)
            } catch (e: Exception) {
                val snackbar = Snackbar.make(sendBtn, getString(R.string.cant_open_whatsapp_app) + " $number", Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(sendBtn.context, R.color.colorError))
                snackbar.show()
            }
        }

    }

    // Reports whether the named package is installed. getPackageInfo throws NameNotFoundException
    // when it is absent, and that maps to false.
    fun whatsappInstalledOrNot(uri: String): Boolean {
        val pm = packageManager
        var app_installed: Boolean
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    // Accepts every input, so the validate check in the send handler never blocks a request.
    fun validate(): Boolean {

        return true
    }

}
