/*
 * First screen of a quiz that is shared by two host activities. The start button moves the host to
 * its next step. It sends a "Quiz" analytics event with status "Iniciou" only when the host is
 * InitialQuizActivity. The skip button acts only in InitialQuizActivity, where it sends status
 * "Não iniciou" and dismisses through that activity's viewModel.
 */
package gartetor.com.br.kotlinbaseapp.ui.initialquiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import org.json.JSONObject

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WelcomeQuizFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WelcomeQuizFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null


    /**
     * Restores the factory arguments; when no arguments were set, both fields stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_welcome_quiz, container, false)
    }

    /**
     * Listeners are attached here because setListeners looks up buttons through requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    fun setListeners() {
        requireView().findViewById<MaterialButton>(R.id.startBtn).setOnClickListener {
            // The host's type picks the path; in a host of neither type the tap has no effect.
            if (requireActivity() is InitialQuizActivity) {
                val props = JSONObject()
                props.put("Status", "Iniciou")
                MixPanelUtils().track("Quiz", props)
                (requireActivity() as InitialQuizActivity).goToNext()
            }
            else if(requireActivity() is RecursiveQuizActivity){
                (requireActivity() as RecursiveQuizActivity).goToNext()
            }
        }

        // In RecursiveQuizActivity, or any other host, a skip tap does nothing.
        requireView().findViewById<TextView>(R.id.skipBtn).setOnClickListener {
            if (requireActivity() is InitialQuizActivity) {
                val props = JSONObject()
                props.put("Status", "Não iniciou")
                MixPanelUtils().track("Quiz", props)
                (requireActivity() as InitialQuizActivity).viewModel.dismiss()
            }

        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WelcomeQuizFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WelcomeQuizFragment().apply {
                // Stored as Bundle arguments so onCreate sees them again after the fragment is
                // recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
