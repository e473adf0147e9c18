package gartetor.com.br.kotlinbaseapp.ui.recursivequiz

import gartetor.com.br.kotlinbaseapp.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.fragment_thank_you_recursive.*

/**
 * Key names for this fragment's argument Bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * The last page of the recurring quiz: thanks the user once the measurements are sent. Its
 * finish button closes the quiz like the result page does, returning the lesson with RESULT_OK.
 * Use the [ThankYouRecursiveFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ThankYouRecursiveFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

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
        return inflater.inflate(R.layout.fragment_thank_you_recursive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()
    }

    fun setListener() {
        finishBtn.setOnClickListener {

            val intent = Intent()
            intent.putExtra("lesson", (requireActivity() as RecursiveQuizActivity).lesson)
            requireActivity().setResult(Activity.RESULT_OK, intent)

            requireActivity().finish()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ThankYouRecursiveFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
