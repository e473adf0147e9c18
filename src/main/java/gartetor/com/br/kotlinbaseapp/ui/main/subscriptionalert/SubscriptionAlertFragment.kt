/*
 * Shows a subscription alert screen and, when the stored home data reports daysInExpired of seven
 * or less, rewrites its title, message and buttons as a renewal prompt. The skip control closes
 * the screen by popping the parent fragment manager's back stack.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.subscriptionalert

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.FragmentSubscriptionAlertBinding
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.TimelineFragment
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton

class SubscriptionAlertFragment : Fragment(R.layout.fragment_subscription_alert) {
    private var binding: FragmentSubscriptionAlertBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSubscriptionAlertBinding.bind(view)

        // A null daysInExpired leaves the layout's own texts unchanged. With 3 days the renewal
        // texts and the continue option are shown; with 10 nothing is changed. Zero and negative
        // values also count as expiring.
        if (UserPref.home?.daysInExpired != null && UserPref.home?.daysInExpired!! <= 7) {
            requireView().findViewById<TextView>(R.id.productName).text =
                getString(R.string.subscription_almost_expiring)
            requireView().findViewById<TextView>(R.id.msg).text =
                getString(R.string.subscription_almost_expiring_alert_text)
            requireView().findViewById<MaterialButton>(R.id.knowMoreBtn).text =
                getString(R.string.renew)
            requireView().findViewById<TextView>(R.id.btnSkipAdvise).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnSkipAdvise).text =
                getString(R.string.continue_option)
        }
        // The listener is attached in both branches, so the skip control closes the screen
        // whenever it is tapped.
        requireView().findViewById<TextView>(R.id.btnSkipAdvise).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        fun newInstance() = SubscriptionAlertFragment()
    }
}
