/*
 * Collects a score from 1 to 10 and an optional text, sends them through NPSViewModel and reacts
 * to the request's Resource states. Tapping an option stores its number in selected and highlights
 * it. The send button validates before saving, while back sends a dismissal request instead of
 * closing. The activity finishes only when a SUCCESS state is observed, and it first opens
 * ShareAppActivity for scores of 8 or more.
 */
package gartetor.com.br.kotlinbaseapp.ui.nps

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.NPSRequest
import gartetor.com.br.kotlinbaseapp.models.NPSResponse

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_npsactivity.*

class NPSActivity : BaseActivity() {
    val viewModel: NPSViewModel by lazy { ViewModelProviders.of(this).get(NPSViewModel::class.java)}
    // Stays null until an option is tapped; validate blocks sending while it is null.
    var selected: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_npsactivity)
        setListener()
        setObservers()
    }
    fun setListener() {
        backBtn.setOnClickListener{
            onBackPressed()
        }
        sendBtn.setOnClickListener{
            if(validate()) {
                viewModel.save(NPSRequest(selected, textEdt.text.toString().trim()))
            }
        }
        // Each option passes its own view id for highlighting and its score, from 1 for option1 up
        // to 10 for option10.
        option1.setOnClickListener{selectOption(it.id, 1)}
        option2.setOnClickListener{selectOption(it.id,2)}
        option3.setOnClickListener{selectOption(it.id,3)}
        option4.setOnClickListener{selectOption(it.id,4)}
        option5.setOnClickListener{selectOption(it.id,5)}
        option6.setOnClickListener{selectOption(it.id,6)}
        option7.setOnClickListener{selectOption(it.id,7)}
        option8.setOnClickListener{selectOption(it.id,8)}
        option9.setOnClickListener{selectOption(it.id,9)}
        option10.setOnClickListener{selectOption(it.id,10)}
    }


    fun setObservers() {
        viewModel.observeSave().observe(this, Observer{
            if(it.status == Resource.Status.SUCCESS){
                // Returns early when no content is handed back, leaving the screen as it is.
                val response: NPSResponse = it.getContentIfNotHandled() ?: return@Observer
                val nps = response.nps
                // A null nps counts as 0. A score of 8 opens the share screen, while 7 or null
                // only finishes.
                if ((nps ?: 0) >= 8) {
                    startActivity(Intent(this, ShareAppActivity::class.java))
                }
                // Finishes on every handled success, and loadingLayout is not hidden because the
                // screen is closing.
                finish()
            } else if(it.status == Resource.Status.LOADING) {
                loadingLayout.visibility = View.VISIBLE
            } else if(it.status == Resource.Status.ERROR) {
                loadingLayout.visibility = View.GONE
                Snackbar.make(backBtn, "Erro ao enviar", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(backBtn.context, R.color.colorError))
                }.show()
            }
        })
    }

    override fun onBackPressed() {
        // Does not call super, so back only sends a request with the third argument true. The
        // screen closes when that request succeeds, and it stays open with the error snackbar if
        // the request fails.
        viewModel.save(NPSRequest(null, null, true))
    }

    fun validate(): Boolean {
        if(selected == null) {
            Snackbar.make(backBtn, "Selecione um número", Snackbar.LENGTH_SHORT).apply {
                view.setBackgroundColor(ContextCompat.getColor(backBtn.context, R.color.colorError))
            }.show()
            return false
        }
        return true
    }

    fun  disableOptions() {
        optionsLayout.children.forEach {
            (it as LinearLayout).children.forEach {
                it.alpha = 0.6f
            }
        }
    }

    fun selectOption(optionID: Int, number: Int) {
        selected = number
        optionsLayout.children.forEach {
            (it as LinearLayoutCompat).children.forEach {
                // Only the tapped view is fully opaque, and every other child of each row is
                // dimmed to half.
                it.alpha =  if (it.id == optionID) {
                    1f
                } else {
                    0.5f
                }
            }
        }

    }


    // Left empty; loading and errors are shown by the observer in setObservers.
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showSuccess() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

}
