/*
 * Shows an offer screen that invites the user to buy content or renew a membership, then opens the
 * matching web page. onActivityCreated first sets texts and images from the product held by
 * BuyProductActivity, then overrides them from the stored home data about expiry, and wires the
 * buttons. The main button either just closes the screen or passes a URL to setupCustomTabs, which
 * opens it in a custom tab or a browser and finishes the activity. The host must be
 * BuyProductActivity, and its product is already read in its onCreate.
 */
package gartetor.com.br.kotlinbaseapp.ui.buyproduct.ui.buyproduct

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseFragment
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.utils.CustomTabHelper
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil

import kotlinx.android.synthetic.main.buy_product_fragment.*
import kotlinx.android.synthetic.main.buy_product_fragment.view.*

class BuyProductFragment : BaseFragment() {

    companion object {
        fun newInstance() =
            BuyProductFragment()
    }

    private var viewModel: BuyProductViewModel? = null
    private val customTabHelper = CustomTabHelper()

    var product : Product? = null

    override fun showLoading() {

    }

    override fun showSuccess() {

    }

    override fun showError() {

    }

    override fun showEmpty() {

    }

    override fun hideLoading() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.buy_product_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BuyProductViewModel::class.java)

        StatusBarUtil.setTranslucentForImageViewInFragment(activity, 0, null)

        // Throws ClassCastException under any other host activity; product is already set because
        // the activity reads its intent extra before adding this fragment.
        product = (activity as BuyProductActivity).product

        // A null product gives a generic exclusive-content prompt with the layout's default images
        // and colours.
        if (product == null) {
            requireView().productName.text = getString(R.string.exclusive_content)+getString(R.string.subscribe_only)
            requireView().msg.text = getString(R.string.complete_content_access)

        }else{

            // The match is case-sensitive; a null type never matches and falls to the generic
            // program prompt.
            if (product?.type.equals(Constants.RQX_JOURNEY, false)) {
                requireView().productName.text = getString(R.string.liking_challenges_question)
                requireView().msg.text = getString(R.string.get_complete_access_to_challenges)

                requireView().bgImg.setImageResource(R.drawable.img_bg_challenge)
                requireView().logo.setImageResource(R.drawable.img_logo_challenge_wall)

                requireView().productName.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                requireView().msg.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

                requireView().backBtn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            } else {
                requireView().productName.text = getString(R.string.linking_program_question)
                requireView().msg.text = getString(R.string.complete_content_access)
            }
        }


        // This block runs after the product texts and overwrites them whenever daysInExpired is
        // set; with no value the product texts stay. Branches are tested in order, so a former
        // subscriber with 10 days takes the first, and a value above 7 for a user who was not a
        // subscriber reaches the last.
        UserPref.home?.daysInExpired?.let {
            if ((UserPref.home?.exsubscribed == true) && ((UserPref.home?.daysInExpired)!! > 7)) {
                // Former subscribers expired over 7 days get renewal texts but no close button.
                requireView().productName.text = getString(R.string.expired_membership)
                requireView().msg.text = getString(R.string.renew_expired_membership)

                requireView().knowMoreBtn.text = getString(R.string.renew)

            }else if ((UserPref.home?.daysInExpired)!! < 7) {

                // Reached when the value is below 7, whether or not the user was a subscriber; the
                // message shows 7 minus the value as days left, so 3 gives 4 and 0 gives 7.
                val days =  UserPref.home?.daysInExpired!!

                requireView().productName.text = getString(R.string.expired_membership)
                requireView().msg.text = getString(R.string.warning_membership_expiring, 7-days)

                requireView().msgExpirated.visibility = View.VISIBLE

                requireView().knowMoreBtn.text = getString(R.string.renew)

                requireView().btnSkipAdvise.visibility = View.VISIBLE
                requireView().btnSkipAdvise.text = getString(R.string.close)
                requireView().btnSkipAdvise.setOnClickListener {
                    activity?.finish()
                }
            }else if ((UserPref.home?.daysInExpired != null) && (UserPref.home?.daysInExpired == 7)){

                // Exactly 7 gets the one-day warning instead of a computed count, with the same
                // close button.
                requireView().productName.text = getString(R.string.expired_membership)
                requireView().msg.text = getString(R.string.warning_one_day_membership_expiring)

                requireView().msgExpirated.visibility = View.VISIBLE

                requireView().knowMoreBtn.text = getString(R.string.renew)

                requireView().btnSkipAdvise.visibility = View.VISIBLE
                requireView().btnSkipAdvise.text = getString(R.string.close)
                requireView().btnSkipAdvise.setOnClickListener {
                    activity?.finish()
                }
            }else {
                // Reached only when the value exceeds 7 and the user was not a subscriber; texts
                // change only if the application reports isGoogleEnabled, otherwise the earlier
                // texts remain.
                val context = requireActivity().applicationContext as CustomApplication

                if (context.isGoogleEnabled) {
                    requireView().productName.text = getString(R.string.wait_a_minute)
                    requireView().msg.text = getString(R.string.unavaiable_content)

                    requireView().knowMoreTxt.text = getString(R.string.content_available)
                    requireView().knowMoreBtn.text = getString(R.string.agree)
                }
            }
        }


        // When isGoogleEnabled is true the button only closes the screen. Its label was set to
        // "agree" above in that case.
        requireView().knowMoreBtn.setOnClickListener {

            val context = requireActivity().applicationContext as CustomApplication

            if (context.isGoogleEnabled) {
                activity?.finish()
            }else {
                // One page per tap: a former subscriber's is the home url_signature; otherwise a
                // non-empty product url_buy takes precedence over it.
                if (UserPref.home?.exsubscribed == true) {
                    setupCustomTabs(UserPref.home?.url_signature.toString())
                } else if (UserPref.home?.daysInExpired != null && (UserPref.home?.daysInExpired!!) > 0) {
                    // Any positive daysInExpired also sends users who were not subscribers to
                    // url_signature before the product's url_buy is looked at; zero or negative
                    // does not.
                    setupCustomTabs(UserPref.home?.url_signature.toString())
                } else if ((product != null) && (!product?.url_buy.isNullOrEmpty())) {
                    setupCustomTabs(product?.url_buy)
                }else {
                    // Also reached when product is null or its url_buy is empty.
                    setupCustomTabs(UserPref.home?.url_signature.toString())
                }
            }
        }

        requireView().backBtn.setOnClickListener {
            activity?.finish()
        }

        // Opens login on top of this screen without finishing it.
        requireView().loginLayout.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }



    // A null or empty URL shows a gray snackbar anchored on knowMoreBtn and returns, leaving the
    // screen open. Otherwise it opens the URL and then finishes the activity, so callers never
    // close it themselves.
    fun setupCustomTabs(url: String?) {

        if ((url.isNullOrEmpty())) {
            Snackbar.make(
                knowMoreBtn,
                getString(R.string.unavailable_product),
                Snackbar.LENGTH_SHORT
            ).also {
                it.view.setBackgroundColor(
                    ContextCompat.getColor(
                        knowMoreBtn.context,
                        R.color.colorGray
                    )
                )
            }.show()
            return
        }

        // Any exception from building or launching, such as no app handling the URL, is caught
        // silently, and the activity still finishes below.
        try {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(activity as Context, R.color.colorPrimary))
            builder.setShowTitle(true)
            builder.setStartAnimations(activity as Context, android.R.anim.fade_in, android.R.anim.fade_out)
            builder.setExitAnimations(activity as Context, android.R.anim.fade_in, android.R.anim.fade_out)

            // When the helper returns no package, the URL goes to a plain ACTION_VIEW intent, so
            // the builder settings are not used.
            val packageName = customTabHelper.getPackageNameToUse(activity as Context, url)

            if (packageName == null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                val customTabsIntent = builder.build()
                // Pinning the package makes the custom tab open in the app the helper returned.
                customTabsIntent.intent.setPackage(packageName)

                customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
            }
        } catch (e: Exception) {

        }

        activity?.finish()
    }
}
