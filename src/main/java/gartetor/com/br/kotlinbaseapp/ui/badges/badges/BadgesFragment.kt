/*
 * Shows the user's badges in a three-column grid backed by BadgesViewModel, and opens
 * BadgeDetailActivity for a tapped badge. After the activity is created, it may redirect to
 * BuyProductActivity based on UserPref.home, then runs the loading sequence: get the view model,
 * wire the back button, observe achievements, trigger a request and set back-button visibility.
 * onResume runs the same sequence again, so each resume issues a new request. The Resource's
 * LOADING, SUCCESS and ERROR states drive the loading overlay, the grid and an error snackbar.
 */
package gartetor.com.br.kotlinbaseapp.ui.badges.badges

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.Resource
import gartetor.com.br.kotlinbaseapp.models.Badge
import gartetor.com.br.kotlinbaseapp.ui.badges.badge_detail.BadgeDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList

import org.jetbrains.anko.startActivity

class BadgesFragment : Fragment(), BadgesAdapter.EventListener {

    private lateinit var viewModel: BadgesViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.badges_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val user = UserPref.home
        // The null check above is what makes the !! on the next line hold.
        if (user?.daysInExpired != null) {
            // Above 7 days opens BuyProductActivity: 8 redirects and 7 does not. Loading continues
            // here either way.
            val isExpired = UserPref.home?.daysInExpired!! > 7
            if (isExpired) {
                requireActivity().startActivity<BuyProductActivity>()
            }
        }
        startLoadingScreenContent()
    }

    private fun startLoadingScreenContent() {
        // ViewModelProvider returns the same BadgesViewModel for this fragment on repeated calls,
        // so running this again on resume keeps a single view model.
        viewModel = ViewModelProvider(this).get(BadgesViewModel::class.java)
        setListeners()
        setObservers()
        // Called after setObservers, so the LOADING state and the later result reach the observer.
        viewModel.getAchievements()
        setLayout()
    }

    override fun onResume() {
        super.onResume()
        startLoadingScreenContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    /**
     * The back button is visible only when the host is BadgesActivity and is hidden in any other
     * host.
     */
    fun setLayout() {
        requireView().findViewById<ImageView>(R.id.backBtn).visibility =
            if (requireActivity() is BadgesActivity) View.VISIBLE
            else View.GONE
    }

    fun setObservers() {
        // Removing the observers tied to viewLifecycleOwner before observing again leaves one
        // observer, even though this runs after onActivityCreated and on every onResume.
        viewModel.observeAchievements().removeObservers(viewLifecycleOwner)
        viewModel.observeAchievements().observe(viewLifecycleOwner, Observer {
            if (it.status == Resource.Status.SUCCESS) {
                // The result may be null, and setRecycler ignores null data.
                val responseData =  it.getContentIfNotHandled()
                requireView().findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.GONE
                setRecycler(responseData)
            }
            else if (it.status == Resource.Status.LOADING) {
                requireView().findViewById<FrameLayout>(R.id.loadingLayout).visibility = View.VISIBLE
            }
            else if (it.status == Resource.Status.ERROR) {
                val snackbar = Snackbar
                    .make(
                        requireView().findViewById<FrameLayout>(R.id.loadingLayout),
                        getString(R.string.generic_error),
                        Snackbar.LENGTH_SHORT
                    )
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        requireView().findViewById<FrameLayout>(R.id.loadingLayout).context,
                        R.color.colorError
                    )
                )
                snackbar.show()
            }
        })
    }

    fun setListeners() {
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            requireActivity().finish()
        }
    }

    fun setRecycler(data: ArrayList<Badge>?) {
        // A null result leaves the current grid as it is.
        if (data == null) return
        // Every call builds a new grid manager and adapter, so each successful response replaces
        // the whole list.
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager  =
            GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter =
            BadgesAdapter(requireContext(), data, this)
    }

    companion object {
        fun newInstance() = BadgesFragment()
    }

    override fun open(badge: Badge) {
        val intent = Intent(requireActivity(), BadgeDetailActivity::class.java)
        // The Badge goes under the "badge" key, which BadgeDetailActivity reads with
        // getParcelableExtra.
        intent.putExtra("badge", badge)
        startActivity(intent)
    }
}
