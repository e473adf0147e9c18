/*
 * Runs a five-option rating screen that submits through AppRatingViewModel. Tapping an option
 * stores it and lights that option and those below it. Send checks that a choice exists before
 * saving it, while back saves a skip request instead. The observer registered in onCreate shows
 * the loading layout, reports errors in a snackbar, or finishes the screen on success.
 */
package gartetor.com.br.kotlinbaseapp.ui.app_rating

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.AppRatingRequest

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_app_rating.*

class AppRatingActivity : BaseActivity() {

    // Null until an option is tapped, and validate blocks sending while it is null; after a tap it
    // holds 1 to 5.
    var selectedRate: Int? = null

    val viewModel by lazy {
        ViewModelProviders.of(this).get(AppRatingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_rating)
        setListeners()
        setObservers()
    }

    fun setListeners() {

        sendBtn.setOnClickListener {

            if (validate()) {

                viewModel.save(AppRatingRequest(selectedRate))
            }
        }

        backBtn.setOnClickListener {

            onBackPressed()
        }

        option1.setOnClickListener { selectRate(1) }
        option2.setOnClickListener { selectRate(2) }
        option3.setOnClickListener { selectRate(3) }
        option4.setOnClickListener { selectRate(4) }
        option5.setOnClickListener { selectRate(5) }
    }

    fun validate(): Boolean {

        if (selectedRate == null) {

            Snackbar.make(sendBtn, "Faça sua avaliação", Snackbar.LENGTH_SHORT)
                .also { snackbar -> snackbar.view.setBackgroundColor(ContextCompat.getColor(sendBtn.context, R.color.colorError)) }
                .show()

            return false
        }

        return true
    }

    fun setObservers() {
        viewModel.observeSave().observe(this, Observer {

            when (it.status) {

                Resource.Status.SUCCESS -> {

                    // Only content whose skip is false, meaning a real rating, reports RESULT_OK
                    // to the caller. A skip request or null content finishes without setting a
                    // result.
                    if (it.getContentIfNotHandled()?.skip == false){

                        setResult(Activity.RESULT_OK)
                    }

                    finish()
                }

                Resource.Status.LOADING -> {
                    // This is not hidden on success because the screen finishes then; ERROR hides
                    // it again so the user can retry.
                    loadingLayout.visibility = View.VISIBLE
                }

                Resource.Status.ERROR -> {

                    loadingLayout.visibility = View.GONE

                    Snackbar.make(backBtn, "Erro ao enviar", Snackbar.LENGTH_SHORT)
                        .also { snackbar -> snackbar.view.setBackgroundColor(ContextCompat.getColor(backBtn.context, R.color.colorError)) }
                        .show()
                }
            }
        })
    }

    // Does not call super, so back never closes the screen directly. It sends a skip request, and
    // the observer finishes only once that save succeeds; on error the user stays here.
    override fun onBackPressed() {

        viewModel.save(AppRatingRequest(skip = true))
    }

    // Fills every option up to the chosen one, e.g. number 3 shows options 1 to 3 on and 4 to 5
    // off.
    fun selectRate(number: Int) {

        selectedRate = number

        option1.setImageResource(if (number >= 1) R.drawable.bt_rating_1_on else R.drawable.bt_rating_1_off)
        option2.setImageResource(if (number >= 2) R.drawable.bt_rating_2_on else R.drawable.bt_rating_2_off)
        option3.setImageResource(if (number >= 3) R.drawable.bt_rating_3_on else R.drawable.bt_rating_3_off)
        option4.setImageResource(if (number >= 4) R.drawable.bt_rating_4_on else R.drawable.bt_rating_4_off)
        option5.setImageResource(if (number >= 5) R.drawable.bt_rating_5_on else R.drawable.bt_rating_5_off)
    }

    override fun showLoading() {

    }

    override fun showSuccess() {

    }

    override fun showError() {

    }

    override fun hideLoading() {

    }

    override fun showEmpty() {

    }
}
