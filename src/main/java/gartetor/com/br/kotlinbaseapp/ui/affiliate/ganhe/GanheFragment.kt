/*
 * Shows the affiliate rewards screen: it binds the view, registers observers on the view model's
 * rewards and state LiveData, wires the share, retry and claim buttons, and then asks the view
 * model to load the affiliate data. The observers are registered before getAffiliate is called, so
 * updates from that load reach them. The state observer shows the error and loading layouts, while
 * the layout for loaded content is set by setupScreenContent.
 */
package gartetor.com.br.kotlinbaseapp.ui.affiliate.ganhe

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.FragmentGanheBinding
import gartetor.com.br.kotlinbaseapp.models.Rewards
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.affiliate.viewmodel.AffiliateViewModel
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

class GanheFragment : Fragment(R.layout.fragment_ganhe){
    private lateinit var binding: FragmentGanheBinding
    /**
     * Scoped to this fragment and created on first access.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(AffiliateViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentGanheBinding.bind(view)

        rewardsObservers()
        setupComponents()

        viewModel.getAffiliate()
    }

    private fun rewardsObservers() {

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. Null
        // emissions are skipped.
        viewModel.rewards.observe(viewLifecycleOwner){
            it?.let {
                setupScreenContent(it)
            }
        }
    }

    /**
     * Only ERROR and LOADING change visibility. Any other state leaves the layouts as they are,
     * and setupScreenContent shows the loaded content.
     */
    private fun viewState(){
        viewModel.currentState.observe(viewLifecycleOwner) {
            when(it){
                ViewModelState.ERROR -> {
                    binding.errorLayout.layoutResponseError.visibility = View.VISIBLE
                    binding.awardLayout.visibility =View.GONE
                    binding.progressBar.visibility =View.GONE
                }
                ViewModelState.LOADING -> {
                    binding.errorLayout.layoutResponseError.visibility = View.GONE
                    binding.awardLayout.visibility =View.GONE
                    binding.progressBar.visibility =View.VISIBLE
                }
            }
        }
    }

    /**
     * Picks one of three layouts. With redeemed 0 and available 0, the blank state is shown. With
     * available 0, redeemed 5 and an account on file, the award layout is shown with the claim
     * button disabled and grey. Every other case shows the award layout.
     */
    private fun setupScreenContent(rewards: Rewards){

        // Both labels are filled here as well, even though the award layout is hidden.
        if(rewards.redeemed_value.value == 0 && rewards.available_value.value == 0){
            binding.awardLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.errorLayout.layoutResponseError.visibility = View.GONE
            binding.blankStateLayout.root.visibility = View.VISIBLE
            binding.labelCashClaimed.text = rewards.redeemed_value.value_currency
            binding.labelCash.text = rewards.available_value.value_currency
        } else if(rewards.available_value.value == 0 && viewModel.hasAccount){
            binding.awardLayout.visibility = View.VISIBLE
            binding.errorLayout.layoutResponseError.visibility = View.GONE
            binding.blankStateLayout.root.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.labelCashClaimed.text = rewards.redeemed_value.value_currency
            binding.labelCash.text = rewards.available_value.value_currency
            binding.btnClaim.isEnabled = false
            binding.btnClaim.setBackgroundColor(Color.parseColor("#808080"))
        } else{
            binding.awardLayout.visibility = View.VISIBLE
            binding.errorLayout.layoutResponseError.visibility = View.GONE
            binding.blankStateLayout.root.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.labelCashClaimed.text = rewards.redeemed_value.value_currency
            binding.labelCash.text = rewards.available_value.value_currency
        }


    }

    /**
     * Setup all screen components
     */
    private fun setupComponents(){
        viewState()

        // The referral link is read from the view model when the button is clicked, so the shared
        // text uses its latest value.
        binding.blankStateLayout.btn.setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "\"Oi!! Lembrei de você hoje! Não sei se te contei, mas comecei a me exercitar em casa e estou amando! A plataforma chama RQX, é online e tem uma variedade imensa de programas para todos os gostos e objetivos. Têm aulas de poucos minutinhos e por isso, a correria do dia a dia deixou de ser desculpa pra mim. Por ser assinante eu posso convidar alguns amigos a experimentarem com esse link ${viewModel.link.value}"
            )
            shareIntent.type = "text/plain"
            // The chooser has a null title, so the system lets the user pick which app receives
            // the text.
            startActivity(
                Intent.createChooser(shareIntent, null)
            )
        }

        // Retry reruns the same load that onViewCreated starts, so the observers above handle its
        // result.
        binding.errorLayout.tryAgainBtn.setOnClickListener{
            viewModel.getAffiliate()
        }

        binding.btnClaim.setOnClickListener{
            // With an account on file, only a toast is shown. Otherwise the bank account setup
            // screen is opened.
            if (viewModel.hasAccount){
                Toast.makeText(requireContext(), "Ja possui conta cadastrada", Toast.LENGTH_LONG).show()
            } else{
                startActivity(Intent(requireContext(), BankAccountSetupActivity::class.java))
            }
        }


    }
}
