package gartetor.com.br.kotlinbaseapp.ui.affiliate.regulation

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.databinding.FragmentRegulationBinding

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

/**
 * The rules of the affiliate program, shown inside RegulationActivity. The texts and pictures
 * come from the layout; the back button closes the host activity.
 */
class RegulationFragment : Fragment(R.layout.fragment_regulation) {

    private lateinit var binding: FragmentRegulationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRegulationBinding.bind(view)

        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
