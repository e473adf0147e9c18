/*
 * Screen that lists the user's notifications and opens their links. startLoadingScreenContent gets
 * the NotificationsViewModel, observes currentState (passed to handleState) and response (passed
 * to setData), and attaches the adapter. It runs in onActivityCreated and again on every onResume.
 * setData submits the list and switches between the loadingLL, emptyLL and main layouts through
 * the show methods. A tapped row reaches onItemSelected, which opens rqx links inside the app and
 * sends other URLs to setupCustomTabs.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.notifications

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseFragment
import gartetor.com.br.kotlinbaseapp.models.Notification
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.utils.CustomTabHelper
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.startActivity

class NotificationsFragment : BaseFragment()
    , NotificationsAdapter.Interaction {

    companion object {
        fun newInstance() =
            NotificationsFragment()
    }

    private lateinit var viewModel: NotificationsViewModel
    /**
     * Picks which installed browser package can show the URL as a custom tab.
     */
    private var customTabHelper = CustomTabHelper()

    /**
     * Created with the fragment and passed this as its Interaction. Kept as a field, so each run
     * of startLoadingScreenContent reattaches the same adapter and its list.
     */
    val adapter = NotificationsAdapter(this)

    override fun onItemSelected(position: Int, item: Notification) {


        // Without a url the tap does nothing here, beyond the tracking the adapter already did.
        if(item.url.isNullOrEmpty()) {
            return
        }

        val uri = Uri.parse(item.url)
        // rqx://timeline/<id> opens the post inside the app
        if(uri.scheme.equals("rqx")) {
            if(uri.host.toString().contains("timeline")) {
                // A missing or non-numeric last segment yields null, and no screen opens.
                val postId = uri.lastPathSegment?.toIntOrNull()
                if (postId != null) {
                    // Only the id is set on the Post handed to PostDetailActivity under the "post"
                    // extra.
                    val post = Post(postId)
                    startActivity(Intent(requireActivity(), PostDetailActivity::class.java).putExtra("post", post))
                }
            }
        } else {
            // Any other scheme, including a URL with no scheme (equals on a null scheme is false),
            // goes to the browser.
            setupCustomTabs(item.url.toString())
        }
    }

    /**
     * Uses the same layout state as showEmpty, plus a short gray Snackbar with the network error
     * text.
     */
    override fun showError() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.main).visibility = View.GONE

        val loadingLL = requireView().findViewById<LinearLayout>(R.id.loadingLL)
        Snackbar.make(loadingLL, getString(R.string.network_error), Snackbar.LENGTH_SHORT)
            .apply { this.view.setBackgroundColor(ContextCompat.getColor(loadingLL.context, R.color.colorGray)) }
            .show()
    }

    override fun showSuccess() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.main).visibility = View.VISIBLE
    }

    override fun showEmpty() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.main).visibility = View.GONE
    }

    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.main).visibility = View.GONE
    }

    override fun hideLoading() {
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.notifications_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startLoadingScreenContent()


        // Opens BuyProductActivity on top of this screen when daysInExpired is above 7. For
        // example, 8 redirects, while 7 or null does not.
        if(UserPref.home?.daysInExpired != null && UserPref.home?.daysInExpired!! > 7) {
            requireActivity().startActivity<BuyProductActivity>()
        }
    }

    private fun startLoadingScreenContent() {
        // ViewModelProviders.of(this) returns the same ViewModel for this fragment on later calls,
        // so repeated runs share its state.
        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
        lifecycle.addObserver(viewModel)

        // Observers are removed first because this method runs in both onActivityCreated and
        // onResume. Without the removal, each update would reach handleState and setData once per
        // call.
        viewModel.currentState.removeObservers(viewLifecycleOwner)
        viewModel.response.removeObservers(viewLifecycleOwner)
        viewModel.currentState.observe(viewLifecycleOwner, Observer {
            handleState(it)
        })
        viewModel.response.observe(viewLifecycleOwner, Observer {
            setData(it)
        })

        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs the setup again on each resume, so observers and the adapter are reattached every
        // time the screen returns.
        startLoadingScreenContent()
    }

    fun setData(data: ArrayList<Notification>)  {

        // submitList diffs in the background, while the layout visibility below is switched right
        // away from the size of data.
        adapter.submitList(data)

        if(data.isEmpty()) {
            showEmpty()
        } else {
            showSuccess()
        }
    }

    fun setupCustomTabs(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
        builder.setShowTitle(true)
        builder.setStartAnimations(requireActivity(), android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(requireActivity(), android.R.anim.fade_in, android.R.anim.fade_out)

        // A null package means no browser that supports custom tabs was found, so the URL opens
        // with a plain ACTION_VIEW intent instead.
        val packageName = customTabHelper.getPackageNameToUse(requireActivity(), url)
        if (packageName == null) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
            return
        }
        val customTabsIntent = builder.build()
        // Setting the package sends the custom tab to the browser the helper picked, not to the
        // system chooser.
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
    }
}
