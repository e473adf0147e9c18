/*
 * Shows a product's subscription details and lets the user subscribe to it through
 * GameSubscriptionViewModel. onCreate reads the "product" extra before setData and setListeners,
 * so the labels and the subscribe click both use it. It then passes every currentState change to
 * handleState and registers the view model as a lifecycle observer. After a successful request,
 * the response decides the next step: either open its url in a Custom Tab or plain browser view,
 * or return the product to the caller with RESULT_OK.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_subscription

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.utils.CustomTabHelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_game_subscription.*

class GameSubscriptionActivity : BaseActivity() {
  // ViewModelProviders scopes the instance to this activity, so it outlives configuration changes;
  // the first access is the observe call in onCreate.
  val viewModel: GameSubscriptionViewModel by lazy {
    ViewModelProviders.of(this)
      .get(GameSubscriptionViewModel::class.java)
  }
  // Stays null when the launching intent has no "product" extra; the safe calls in setData then
  // set null text on the labels.
  var product : Product? = null
  private var customTabHelper = CustomTabHelper()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_game_subscription)
    product = intent.getParcelableExtra("product")
    setData()
    setListeners()
    viewModel.currentState.observe(this) { currentState ->
      handleState(currentState)
    }
    // Lets the view model's onStop cancel an unfinished request when this activity stops.
    lifecycle.addObserver(viewModel)
  }

  override fun showLoading() {
    loadingLL.visibility = View.VISIBLE
  }

  override fun hideLoading() {
    loadingLL.visibility = View.GONE
  }

  // Also reached from the catch in setupCustomTabs, so a page that fails to open reuses the same
  // error snackbar.
  override fun showError() {
    loadingLL.visibility = View.GONE
    Snackbar.make(
      loadingLL,
      getString(R.string.generic_error),
      Snackbar.LENGTH_SHORT
    )
      .apply {
        view.setBackgroundColor(
          ContextCompat.getColor(
            loadingLL.context,
            R.color.colorError
          )
        )
      }
      .show()
  }

  override fun showSuccess() {
    loadingLL.visibility = View.GONE
    // The == true check treats a missing response or a null show_buy as false. Example: show_buy =
    // null takes the else branch and finishes with RESULT_OK.
    if (viewModel.response.value?.show_buy == true){
      setupCustomTabs(viewModel.response.value?.url?.toString())
    }else{
      // Hands the same product back to the launching activity in the result intent.
      val intent = Intent()
      intent.putExtra("product", product)
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  override fun showEmpty() {
    loadingLL.visibility = View.GONE
  }

  fun setData() {
    titleTxt.text = product?.insc
    msg.text = product?.insc_desc
    datesTxt.text = product?.status_desc
    subscriptionDate.text = product?.final_insc_at_txt
  }

  fun setListeners() {
    subscribeBtn.setOnClickListener {
      viewModel.subscribeToJourney(product?.id.toString())
    }

    backBtn.setOnClickListener {
      finish()
    }
  }

  fun setupCustomTabs(url : String?){
    // Both a null url and "" lead to the unavailable-product snackbar, anchored on knowMoreBtn.
    if(url.isNullOrEmpty()){
      Snackbar.make(
        knowMoreBtn,
        getString(R.string.unavailable_product),
        Snackbar.LENGTH_SHORT
      )
        .apply {
          view.setBackgroundColor(
            ContextCompat.getColor(
              knowMoreBtn.context,
              R.color.colorGray
            )
          )
        }
        .show()
    }else{
      // Covers launch failures from either branch, such as startActivity finding no app for the
      // url.
      try{
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(
          ContextCompat.getColor(this,
            R.color.colorPrimary
          )
        )
        builder.setShowTitle(true)
        builder.setStartAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(this, android.R.anim.fade_in, android.R.anim.fade_out)
        // A null package name falls back to a plain ACTION_VIEW intent for the same url.
        val packageName = customTabHelper.getPackageNameToUse(this, url)
        if (packageName == null) {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
          this.startActivity(intent)
        }else{
          val customBuilder = builder.build()
          // Pins the Custom Tab to the package the helper picked.
          customBuilder.intent.setPackage(packageName)
          customBuilder.launchUrl(this, Uri.parse(url))
        }
      }catch (e : Exception){
        // failures to open the page show the generic error
        showError()
      }
    }
  }
}
