/*
 * Shows the list of referrals for the affiliate screen, driven by the LiveData of an
 * AffiliateViewModel. onViewCreated binds the view, registers observers and then starts the
 * request; the retry button on the error layout repeats that request. One observer switches
 * between the error and progress layouts, another fills the adapter and picks either the list or
 * the blank state, and a third keeps the referral link in a field. The observers are tied to
 * viewLifecycleOwner, so they stop when the view is destroyed.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.indicados

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.FragmentIndicadosBinding
import gartetor.com.br.kotlinbaseapp.models.Referrals
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.affiliate.adapters.ReferralsListAdapter
import gartetor.com.br.kotlinbaseapp.ui.affiliate.viewmodel.AffiliateViewModel

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

class IndicadosFragment : Fragment(R.layout.fragment_indicados) {

    private lateinit var binding: FragmentIndicadosBinding
    private var affiliateLink: String? = null

    /**
     * Scoped to this fragment, so the same instance and its data survive configuration changes for
     * as long as the fragment lives.
     */
    val viewModel: AffiliateViewModel by lazy {
        ViewModelProviders.of(this).get(AffiliateViewModel::class.java)
    }

    private val referralsAdapter: ReferralsListAdapter by lazy {
        ReferralsListAdapter(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentIndicadosBinding.bind(view)
        // Observers are registered before the first request so the states that request sets reach
        // the layout.
        setupObservers()
        binding.errorLayout.tryAgainBtn.setOnClickListener { viewModel.getAffiliate() }
        // Each call, including each retry tap, starts a new request.
        viewModel.getAffiliate()
    }

        private fun setupObservers() {
        // A null list is ignored, and the choice between a filled list and the blank state is left
        // to setupReferralsAdapter.
        viewModel.referralsList.observe(viewLifecycleOwner) { list ->
            list?.let { setupReferralsAdapter(it) }
        }

        // A failed request shows the error layout, whose button asks again.
        viewModel.currentState.observe(viewLifecycleOwner) {
            // Only ERROR and LOADING change the layout here, and other states are ignored, so
            // after a successful load the progress bar is hidden by setupReferralsAdapter.
            when (it) {
                ViewModelState.ERROR -> {
                    binding.errorLayout.layoutResponseError.visibility = View.VISIBLE
                    binding.indicadosBlankState.root.visibility = View.GONE
                    binding.layoutAffiliatesList.visibility = View.GONE
                    binding.layoutProgress.visibility = View.GONE
                }
                ViewModelState.LOADING -> {
                    binding.errorLayout.layoutResponseError.visibility = View.GONE
                    binding.layoutProgress.visibility = View.VISIBLE
                }
            }
        }

        // Only a non-null link replaces the stored one, so a later null keeps the previous value.
        viewModel.link.observe(viewLifecycleOwner) { affiliateLink ->
            affiliateLink?.let {
                this.affiliateLink = affiliateLink
            }
        }
    }

    /**
     * With three referrals the list is filled and shown. With an empty list only the blank state
     * is visible, and both branches hide the progress bar. The layout manager and adapter are
     * assigned again on every non-empty list.
     */
    private fun setupReferralsAdapter(referralsList: ArrayList<Referrals>) {
        if (referralsList.isNotEmpty()) {
            referralsAdapter.addReferral(referralsList)
            binding.rviewAffiliateList.layoutManager = LinearLayoutManager(requireContext())
            binding.rviewAffiliateList.adapter = referralsAdapter

            binding.indicadosBlankState.root.visibility = View.GONE
            binding.layoutAffiliatesList.visibility = View.VISIBLE
            binding.layoutProgress.visibility = View.GONE

        } else {
            binding.indicadosBlankState.root.visibility = View.VISIBLE
            binding.layoutAffiliatesList.visibility = View.GONE
            binding.layoutProgress.visibility = View.GONE
        }
    }


}
