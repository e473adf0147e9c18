/*
 * Shows a closed game from the "product" Parcelable extra and lets the user ask to be notified of
 * the next challenges through GameClosedViewModel. onCreate reads the product, fills the views,
 * wires the buttons, then observes the ViewModel's currentState and registers the ViewModel as a
 * lifecycle observer. Each state is passed to handleState, and the show/hide overrides below are
 * the UI hooks for those states.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_closed

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Product
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_game_closed.*

class GameClosedActivity : BaseActivity() {

    // Lazy, so the ViewModel is only fetched on first use; ViewModelProviders keeps one instance
    // across configuration changes.
    val viewModel: GameClosedViewModel by lazy {
        ViewModelProviders.of(this).get(GameClosedViewModel::class.java)
    }
    var product: Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_closed)

        // Must be read before setData and setListeners, since both dereference product.
        product = intent.getParcelableExtra<Product>("product")

        setData()
        setListeners()

        viewModel.currentState.observe(this, Observer { handleState(it) })
        // Lets the ViewModel get ON_STOP and ON_RESUME, so a request still running is disposed
        // when the screen stops.
        lifecycle.addObserver(viewModel)
    }

    override fun showLoading() {
        loadingLL.visibility = View.VISIBLE
    }

    // Intentionally blank: this screen has no empty state to show.
    override fun showEmpty() {
    }

    override fun hideLoading() {
        loadingLL.visibility = View.GONE
    }

    override fun showError() {
        loadingLL.visibility = View.GONE
        // The Snackbar is anchored on loadingLL, which has just been hidden, and is tinted with
        // colorError.
        Snackbar.make(loadingLL, getString(R.string.subscribe_error), Snackbar.LENGTH_SHORT).apply {
            this.view.setBackgroundColor(ContextCompat.getColor(loadingLL.context, R.color.colorError))
            show()
        }
    }

    override fun showSuccess() {
        // Not cancelable: only the positive button closes the dialog, and it also finishes the
        // activity.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.cool))
            .setMessage(getString(R.string.next_challenges_notify_success))
            .setPositiveButton(getString(R.string.agree), { dialog, position ->
                finish()
            })
            .setCancelable(false)
            .show()
    }

    fun setData() {
        titleTxt.text = product?.insc
        msg.text = product?.insc_desc
        datesTxt.text = product?.status_desc
        subscriptionDate.text = getString(R.string.next_challenges_question)
    }

    fun setListeners() {
        backBtn.setOnClickListener {
            finish()
        }
        subscribeBtn.setOnClickListener {
            // Requests are ignored while one is in flight, because subscribeToJourney checks
            // isRequesting.
            viewModel.subscribeToJourney(product?.id.toString())
        }
    }
}
