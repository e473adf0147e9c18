/*
 * Shows the active user's profile figures and routes the profile screen's buttons to other
 * activities, including a logout that clears the stored session. onViewCreated wires the click
 * listeners first. onActivityCreated then gets the view model, starts observing the host
 * MainActivity's user LiveData, and opens the purchase screen for unsubscribed or long-expired
 * users. On every resume, the cached UserPref user is drawn at once and a fresh user is requested.
 * When that user arrives, the observer draws the screen again through the same setData.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.profile

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.ui.affiliate.AffiliateActivity
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.downloads.DownloadsActivity
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.InitialQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.ChangePasswordActivity
import gartetor.com.br.kotlinbaseapp.ui.main.settings.REQUEST_CHANGE_PASSWORD
import gartetor.com.br.kotlinbaseapp.ui.main.settings.SettingsActivity
import gartetor.com.br.kotlinbaseapp.ui.progress.ProgressActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.register.RegisterActivity
import gartetor.com.br.kotlinbaseapp.ui.webview.WebviewActionBarActivity
import gartetor.com.br.kotlinbaseapp.ui.webview.WebviewActivity
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.onesignal.OneSignal

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

import timber.log.Timber

class ProfileFragment : Fragment() {

    companion object {
        fun newInstance() = ProfileFragment()
    }

    /**
     * Assigned in startLoadingScreenContent, and nothing in this fragment reads it afterwards.
     */
    private lateinit var viewModel: ProfileViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    /**
     * This runs after onViewCreated, so the listeners already exist when the observers are
     * attached here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        startLoadingScreenContent()

        // Any value other than true, including a missing user, sends the user to the purchase
        // screen.
        if (UserPref.activeUser?.subscribed!= true) {
            requireActivity().startActivity<BuyProductActivity>()
        }

        // This is checked separately from the subscription check. A count of 8 opens the purchase
        // screen, while 7, or a missing count, does not.
        if (UserPref.home?.daysInExpired!=null && ((UserPref.home?.daysInExpired?:0) > 7)) {
            requireActivity().startActivity<BuyProductActivity>()
        }
    }

    private fun startLoadingScreenContent() {
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)

        setObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    /**
     * The host must be MainActivity or the cast throws. Observing with viewLifecycleOwner ends the
     * subscription when the view is destroyed, and null emissions are skipped, so the last drawn
     * data stays.
     */
    fun setObservers() {
        (requireActivity() as MainActivity).mainViewModel.userResponse.observe(viewLifecycleOwner, Observer {
            if (it != null) setData(it)
        })
    }

    /**
     * The cached user is drawn before the network refresh, so the screen is never blank while
     * getUser runs. Its result comes back through the observer set in setObservers.
     */
    override fun onResume() {
        super.onResume()
        setData()
        (requireActivity() as MainActivity).mainViewModel.getUser()
    }

    /**
     * The default argument reads UserPref at call time. A null user leaves every view as it was.
     */
    fun setData(user: User? = UserPref.activeUser) {
        if (user == null) return
        requireView().findViewById<TextView>(R.id.email).text = user.email
        if (user.diff_weight != null) {
            // The sign is added by hand and the decimal point becomes a comma. For example, 2.5
            // shows as "+2,5", and -1.5 is negated to 1.5 and shows as "-1,5".
            requireView().findViewById<TextView>(R.id.weightStats).text = (if (user.diff_weight!! > 0) {
                "+"+user.diff_weight.toString().replace(".", ",")
            } else if (user.diff_weight!! < 0) {
                "-"+(user.diff_weight?.times(-1)).toString().replace(".", ",")
            } else{
                user.diff_weight.toString().replace(".", ",")
            })
            requireView().findViewById<LinearLayout>(R.id.weightLL).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.weightLL).visibility = View.GONE
        }
        if (user.total_hours != null) {
            requireView().findViewById<TextView>(R.id.timeStats).text = user.total_hours.toString()
            requireView().findViewById<LinearLayout>(R.id.timeLL).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.timeLL).visibility = View.GONE
        }

        if (user.total_days != null) {
            requireView().findViewById<TextView>(R.id.daysStats).text = user.total_days.toString()
            requireView().findViewById<LinearLayout>(R.id.daysLL).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.daysLL).visibility = View.GONE
        }

        // The button is hidden only when optional_completed is exactly true; false or null shows
        // it.
        requireView().findViewById<LinearLayout>(R.id.quizBehaviourBtn).visibility =
                if (user.optional_completed==true) View.GONE else View.VISIBLE

        // A count of null or 0 hides the results button, while 3 shows it.
        requireView().findViewById<LinearLayout>(R.id.myResultsBtn).visibility =
                if (user.measurements_count==null || user.measurements_count!! <= 0) View.GONE else View.VISIBLE

    }

    fun setListeners() {
        requireView().findViewById<LinearLayout>(R.id.downloadsBtn).setOnClickListener {
            activity?.startActivity<DownloadsActivity>()
        }

        requireView().findViewById<TextView>(R.id.settingsBtn).setOnClickListener {
            activity?.startActivity<SettingsActivity>()
        }

        requireView().findViewById<LinearLayout>(R.id.indiqueGanhheBtn).setOnClickListener {
            activity?.startActivity<AffiliateActivity>()
        }

        requireView().findViewById<LinearLayout>(R.id.editProfile).setOnClickListener {
            activity?.startActivity<RegisterActivity>()
        }

        // On confirmation, the stored session, push tags and external id, analytics identity and
        // downloads are cleared before returning home. "Não" only dismisses the dialog.
        requireView().findViewById<LinearLayout>(R.id.logoutBtn).setOnClickListener {
            AlertDialog.Builder((activity as MainActivity))
                    .setTitle("Tem certeza que deseja sair?")
                    .setPositiveButton("Sim") { _, _ ->
                        UserPref.auth = null
                        UserPref.activeUser = null
                        UserPref.home = null
                        UserPref.termsAccepted = false
                        // The tags are deleted inside the getTags callback, so they may still be
                        // in progress when goToHome runs.
                        deleteOneSignalTags()
                        OneSignal.removeExternalUserId()
                        val mixPanelUtils = MixPanelUtils()
                        mixPanelUtils.userLogOut()
                        MyDownloadManager.getInstance(requireContext()).removeAll()
                        (activity as MainActivity).goToHome()
                    }
                    .setNegativeButton("Não") {_, _ ->}
                    .show()

        }

        requireView().findViewById<LinearLayout>(R.id.changePasswordBtn).setOnClickListener {
            // The request is launched from the activity, so the result code goes to the activity's
            // onActivityResult, not to this fragment.
            activity?.startActivityForResult<ChangePasswordActivity>(REQUEST_CHANGE_PASSWORD)
        }

        requireView().findViewById<LinearLayout>(R.id.myResultsBtn).setOnClickListener {
            activity?.startActivity<ProgressActivity>()
        }

        requireView().findViewById<LinearLayout>(R.id.quizMeasurementsBtn).setOnClickListener {
            // A stored weight routes to RecursiveQuizActivity; with no weight, InitialQuizActivity
            // opens instead.
            if (UserPref.activeUser?.weight!=null) {
                requireActivity().startActivity<RecursiveQuizActivity>()
            } else {
                requireActivity().startActivity<InitialQuizActivity>()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.quizBehaviourBtn).setOnClickListener {
            val activeUser = UserPref.activeUser
            // A null or empty quiz URL makes the click do nothing.
            if (activeUser?.url_quiz_optional.isNullOrEmpty()) return@setOnClickListener
            val i = Intent(requireContext(), WebviewActivity::class.java)
            i.putExtra("url", activeUser?.url_quiz_optional.toString())
            i.putExtra("url_close", activeUser?.url_close_quiz_optional.toString())
            startActivity(i)
        }

        requireView().findViewById<LinearLayout>(R.id.myActivitiesBtn).setOnClickListener {
            // With no calendar URL in the cached home data, the click returns without opening
            // anything.
            val urlWebview = UserPref.home?.urlcalendar ?: return@setOnClickListener
            val i = Intent(requireActivity(), WebviewActionBarActivity::class.java)
            i.putExtra("url", urlWebview)
            i.putExtra("title", "Minhas atividades")
            startActivity(i)
        }

    }

    /**
     * Reads every push tag currently set and deletes each one by key. An exception thrown by the
     * getTags call itself is swallowed, so the logout goes on.
     */
    fun deleteOneSignalTags() {
        try {
            OneSignal.getTags(OneSignal.OSGetTagsHandler { tags ->

                if (tags == null) return@OSGetTagsHandler

                if (Timber.treeCount()>0) Timber.d("tags = " + Gson().toJson(tags))

                // Gson serializes a JSONObject through its internal "nameValuePairs" map
                val auxMTags = (JSONObject(Gson().toJson(tags).toString()))

                // The real tag keys sit under this field of the serialized tags, not at the top
                // level.
                val mTags = auxMTags.getJSONObject("nameValuePairs")

                if (Timber.treeCount()>0) Timber.d("mTags = " + Gson().toJson(mTags))

                var iterator = mTags.keys()
                var key: String

                // Each key is deleted with its own call. The value is read only so it can be
                // logged.
                while (iterator.hasNext()) {
                    key = iterator.next()
                    if (Timber.treeCount()>0) Timber.d("**********")
                    var value = mTags.getString(key)
                    if (Timber.treeCount()>0) Timber.d("key = $key value = $value")
                    OneSignal.deleteTag(key)
                }

            })
        } catch (e: Exception){

        }
    }

}
