/*
 * Shows one badge taken from the hosting BadgeDetailActivity. Once the view exists, onViewCreated
 * wires the share and close buttons and then fills in the image, title, description and
 * share-button visibility. The fragment keeps no badge of its own: setData and the share click
 * each read the activity's badge field, so the host must be BadgeDetailActivity, which sets that
 * field before adding the fragment. Sharing sends the URL as plain text through a chooser, and if
 * starting it throws, a red snackbar is shown instead.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.badge_detail

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.utils.load

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [BadgeDIsabledDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class BadgeDIsabledDetailFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment is built without newInstance, and then both params
        // stay null.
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
        return inflater.inflate(R.layout.fragment_badge_d_isabled_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
        setData()
    }

    fun setData() {

        // The cast throws if the fragment sits in any other activity. badge itself may be null,
        // hence the safe calls below.
        val badge = (requireActivity() as BadgeDetailActivity).badge

        // Uses image only when has_achievement is true, and image_disable otherwise, including
        // when badge is null. toString turns a null URL into the text "null" instead of failing.
        requireView().findViewById<ImageView>(R.id.badgeImg).load(
            (if (badge?.has_achievement == true) badge?.image
            else badge?.image_disable).toString()
        )
        requireView().findViewById<TextView>(R.id.titleTxt).text = badge?.name
        requireView().findViewById<TextView>(R.id.subtitleTxt).text = badge?.description
        // isNullOrEmpty is also true for a null badge, so the button shows only when there is a
        // non-empty share URL.
        requireView().findViewById<MaterialButton>(R.id.shareBtn).visibility =
            if (!badge?.url_to_share.isNullOrEmpty()) View.VISIBLE
            else View.GONE
    }

    fun setListeners() {
        requireView().findViewById<MaterialButton>(R.id.shareBtn).setOnClickListener {
            // The badge is read again at click time, so the tap uses whatever the activity holds
            // then.
            val badge = (requireActivity() as BadgeDetailActivity).badge
            share(badge?.url_to_share.toString())
        }
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            requireActivity().finish()
        }
    }

    fun share(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "${url}")

        try {
            // If no app can take the send intent and startActivity throws, the catch below shows a
            // short snackbar instead of letting the fragment crash.
            startActivity(Intent.createChooser(intent, "Compartilhe o app!"))
        } catch (e: Exception) {
            e.printStackTrace()
            val snackbar = Snackbar.make(
                    requireView().findViewById<ImageView>(R.id.backBtn),
                    "Nenhum aplicativo para compartilhar instalado",
                    Snackbar.LENGTH_SHORT
                )
            // Gives the snackbar a colorError background, resolved through the anchor view's
            // context.
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    requireView().findViewById<ImageView>(R.id.backBtn).context,
                    R.color.colorError
                )
            )
            snackbar.show()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BadgeDIsabledDetailFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BadgeDIsabledDetailFragment().apply {
                // Arguments survive when the fragment is recreated, which is why the values go
                // into the Bundle and onCreate reads them from there.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
