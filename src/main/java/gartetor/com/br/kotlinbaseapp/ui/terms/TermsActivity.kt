/*
 * Shows a lesson's terms as HTML and lets the user accept them, sending the lesson back to the
 * caller when accepted. onCreate reads the "lesson" parcelable extra and loads its thumbnail. It
 * then observes the view model's state and accept-response LiveData, registers the view model for
 * lifecycle events, and requests the terms. State changes pass through handleState into the show
 * callbacks, which toggle the loadingLL overlay. The accept button calls acceptTerms, and its
 * result arrives in handleAccept.
 */
package gartetor.com.br.kotlinbaseapp.ui.terms

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.AcceptTermsResponse
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.utils.load
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import kotlinx.android.synthetic.main.activity_terms.*

class TermsActivity : BaseActivity() {


    var lesson: Lesson? = null
    // Delays the finish call after a network error.
    var handler: Handler = Handler()
    val viewModel by lazy {
        ViewModelProviders.of(this@TermsActivity).get(TermsViewModel::class.java)
    }


    override fun showEmpty() {

    }

    override fun showLoading() {
        loadingLL.visibility = View.VISIBLE
    }

    override fun hideLoading() {

    }

    // Hides the overlay and shows a Snackbar tinted with colorError, then closes the screen 1000
    // ms later, giving the message time to appear.
    override fun showError() {
        loadingLL.visibility = View.GONE
        Snackbar.make(loadingLL, getString(R.string.network_error), Snackbar.LENGTH_SHORT).apply {
            view.setBackgroundColor(ContextCompat.getColor(loadingLL.context, R.color.colorError))
        }.show()
        handler.postDelayed({
            finish()
        }, 1000)
    }

    override fun showSuccess() {
        // If the response value is null, the string template renders the text "null".
        terms.text = Html.fromHtml("${viewModel.response.value}")
        loadingLL.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms)

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)


        // Null when the activity is started without a "lesson" extra; the cover then gets the text
        // "null" as its source.
        lesson = intent?.getParcelableExtra("lesson")

        cover.load("${lesson?.thumb}", true, false, false, true, false) {

        }
        viewModel.currentState.observe(this@TermsActivity, Observer {
            handleState(it)
        })
        viewModel.acceptResponse.observe(this@TermsActivity, Observer { state ->
            handleAccept(state)
        })
        lifecycle.addObserver(viewModel)
        viewModel.getTerms()
        backBtn.setOnClickListener {
            onBackPressed()
        }

        acceptBtn.setOnClickListener {
            viewModel.acceptTerms()
        }
    }

    // Status "OK" sets RESULT_OK with the lesson as an extra and finishes. Any other status hides
    // the overlay and shows the error Snackbar but leaves the screen open, so the accept button
    // can be pressed again.
    fun handleAccept(response: AcceptTermsResponse) {

        response.let {
            if (it.status == "OK") {
                // This fresh Intent carries only the lesson back to the caller's result handler.
                val intent = Intent()
                intent.putExtra("lesson", lesson)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                loadingLL.visibility = View.GONE
                Snackbar.make(loadingLL, getString(R.string.network_error), Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(loadingLL.context, R.color.colorError))
                }.show()
            }
        }
    }


}
