/*
 * Shows a paged feed of posts under an optional horizontal strip of live items, both fed by
 * TimelineViewModel LiveData. onActivityCreated calls startLoadingScreenContent, which registers
 * the observers, wires the recycler, listeners and scroll listener, then asks for page 0 and the
 * lives. Posts arriving on response are appended through setData, and the scroll listener asks for
 * the next page using the adapter's item count as the offset. Row callbacks from both adapters
 * either call the view model or open other activities. onActivityResult patches or reloads the
 * list when those activities return.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseFragment
import gartetor.com.br.kotlinbaseapp.base.REQUEST_CREATE_POST
import gartetor.com.br.kotlinbaseapp.base.REQUEST_POST_DETAIL
import gartetor.com.br.kotlinbaseapp.databinding.TimelineFragmentBinding
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.create_post.CreatePostActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.utils.getStatusBarHeight
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.px

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import org.jetbrains.anko.startActivity

import timber.log.Timber

/**
 * Both adapters are built with this fragment as their listener, so taps on timeline rows and on
 * live items arrive in the override methods below.
 */
class TimelineFragment : BaseFragment(), TimelineAdapter.Interaction, LivesAdapter.ClickListener {
    companion object {

        fun newInstance(): TimelineFragment {
            return TimelineFragment()
        }
    }

    private lateinit var binding: TimelineFragmentBinding
    /**
     * A new LivesAdapter replaces this one each time responseLives emits a non-empty list.
     */
    var livesAdapter: LivesAdapter? = null
    /**
     * Stays null until setScrollListener runs, and onResume and onStop only attach or detach it
     * when it is non-null.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null

    private lateinit var viewModel: TimelineViewModel
    /**
     * Created with the fragment instance rather than its view, so the same adapter and its rows
     * outlive a view recreation; setRecycler attaches it and refresh empties it.
     */
    val adapter = TimelineAdapter(this, lifecycle)
    /**
     * Runs the delayed refresh after a post is created; onStop clears any message still pending on
     * it.
     */
    val handlerRefresh = Handler()
    /**
     * Left empty: showSuccess, showEmpty and showError hide the loading views themselves.
     */
    override fun hideLoading() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TimelineFragmentBinding.bind(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.timeline_fragment, container, false)
    }

    /**
     * Hides the full-screen loader, shows the empty placeholder, stops the swipe spinner and shows
     * a gray network-error snackbar.
     */
    override fun showError() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
        val view = requireView().findViewById<LinearLayout>(R.id.loadingLL)
        Snackbar.make(
            view,
            getString(R.string.network_error),
            Snackbar.LENGTH_SHORT
        ).apply {
            this.view.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorGray
                )
            )
        }.show()
    }


    override fun showSuccess() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
    }

    override fun showEmpty() {
        requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
    }

    /**
     * The footer is added inside a post to the recycler so the adapter change runs after the
     * current scroll or layout pass. This matters because the request is made from onScrolled.
     */
    override fun showLoadingMore() {
        super.showLoadingMore()
        requireView().findViewById<RecyclerView>(R.id.recycler).post {
            adapter.addLoading()
        }
    }


    /**
     * Both the success and the error paths remove the footer, so it never stays after a page
     * request ends.
     */
    override fun showSuccessLoadingMore() {
        super.showSuccessLoadingMore()
        requireView().findViewById<RecyclerView>(R.id.recycler).post {
            adapter.removeLoading()
        }
    }

    override fun showErrorLoadingMore() {
        super.showErrorLoadingMore()
        requireView().findViewById<RecyclerView>(R.id.recycler).post {
            adapter.removeLoading()
        }
    }

    /**
     * The full-screen loader is used only when the list is empty, for example right after refresh
     * cleared it; otherwise the swipe spinner shows and the existing posts stay visible.
     */
    override fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.emptyLL).visibility = View.GONE
        if (adapter.itemCount == 0) {
            requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.VISIBLE

        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true
        }
    }

    /**
     * Uses requireView, so it must run after the view exists; it is called from onActivityCreated.
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun startLoadingScreenContent() {
        adjustLayout()
        viewModel = ViewModelProviders.of(this).get(TimelineViewModel::class.java)
        // Registers the view model as an observer of the fragment's own lifecycle, not the view's.
        lifecycle.addObserver(viewModel)

        viewModel.currentState.observe(viewLifecycleOwner, { current ->
            handleState(current)
        })
        viewModel.response.observe(viewLifecycleOwner, { posts ->
            setData(posts)
        })
        // A null or empty list loads the scene without the lives strip. Any other list loads the
        // lives scene and a fresh adapter for the strip.
        viewModel.responseLives.observe(viewLifecycleOwner, { list ->
            if (list == null || list.isEmpty()) {
                requireView().findViewById<MotionLayout>(R.id.motionLayout)
                    .loadLayoutDescription(R.xml.timeline_scene)
            } else {


                requireView().findViewById<MotionLayout>(R.id.motionLayout)
                    .loadLayoutDescription(R.xml.timeline_scene_lives)
                setLivesAdapter(list)
            }
        })
        // ERROR hides the loader and shows a snackbar, LOADING shows the full-screen loader, and
        // SUCCESS reloads the whole feed through refresh instead of removing a single row.
        viewModel.deleteState.observe(viewLifecycleOwner, { current ->
            if (current == ViewModelState.ERROR) {
                requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.GONE
                val view = requireView().findViewById<RecyclerView>(R.id.recycler)
                Snackbar.make(
                    view,
                    getString(R.string.generic_error_2),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    this.view.setBackgroundColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.colorGray
                        )
                    )
                }.show()
            } else if (current == ViewModelState.LOADING) {
                requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.VISIBLE
            } else if (current == ViewModelState.SUCCESS) {
                refresh()
            }
        })
        // The recycler and its adapter are attached before the first page is requested.
        setRecycler()
        setListeners()
        setScrollListener()
        viewModel.getHome(0)
        viewModel.getLives()

    }

    /**
     * The timeline is set up first. Then a missing user, a subscribed flag that is not true (null
     * included), or a home with daysInExpired set opens BuyProductActivity over it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startLoadingScreenContent()
        val user = UserPref.activeUser
        if (user == null || user.subscribed != true) {
            requireActivity().startActivity<BuyProductActivity>()
        } else {
            val home = UserPref.home
            if (home?.daysInExpired != null) {
                requireActivity().startActivity<BuyProductActivity>()

            }

        }
    }

    fun setLivesAdapter(data: ArrayList<Post>) {
        livesAdapter = LivesAdapter(requireContext(), data, this)
        requireView().findViewById<RecyclerView>(R.id.livesRecycler).adapter = livesAdapter
    }

    /**
     * The nav bar's ConstraintLayout params are read, changed and set back so the new margin is
     * applied.
     */
    fun adjustLayout() { //modifica margin de acordo com status bar
        val statusBar = requireActivity().getStatusBarHeight()
        val params =
            requireView().findViewById<LinearLayout>(R.id.navBar).layoutParams as ConstraintLayout.LayoutParams
        // For example, if 16.px is 48 and the status bar is 72, the top margin becomes 120.
        params.topMargin = 16.px + statusBar
        requireView().findViewById<LinearLayout>(R.id.navBar).layoutParams = params
        // The treeCount check skips building the log string when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("margin: ${statusBar + 16.px}")
    }

    /**
     * Clearing first means page 0 lands in an empty adapter, and showLoading then picks the
     * full-screen loader. Used by swipe-to-refresh, a successful delete and a created post.
     */
    fun refresh() {
        adapter.clearList()

        viewModel.getHome(0)
        viewModel.getLives()
    }

    fun setScrollListener() {
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // These casts rely on the LinearLayoutManager installed by setRecycler.
                val first =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val last =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val size = adapter.itemCount
                if (Timber.treeCount() > 0) Timber.d("dy = $dy")
                // load the next page when within three items of the end
                if (last + 1 >= size - 3 && canGetMoreItems()) {
                    // The offset is the current row count. With 20 rows and row index 16 as the
                    // last visible one, 17 >= 17 holds, so the request starts at 20.
                    // canGetMoreItems keeps further scroll events from repeating it while a load
                    // runs.
                    viewModel.getHome(size)
                    if (Timber.treeCount() > 0) Timber.d("getting more size ${adapter.itemCount}")
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }
        }

    }

    /**
     * Any exception is swallowed, including the one requireView throws when the view is gone.
     */
    fun scrollToTop() {
        try {
            requireView().findViewById<RecyclerView>(R.id.recycler)
                .smoothScrollToPosition(0)
        } catch (error: Exception) {
            // no op
        }
    }

    /**
     * Vertical and not reversed, so row 0 is at the top, which scrollToTop relies on.
     */
    fun setRecycler() {
        val layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }


    /**
     * Setting SUCCESS directly on currentState triggers the state observer just as a real response
     * would.
     */
    fun setFakeData() {
        adapter.addItems(ArrayList())
        viewModel.currentState.value = ViewModelState.SUCCESS
    }

    /**
     * True only when a state has been set and it is none of LOADING_MORE, LOADING or FINISHED. A
     * null state, before the first emission, blocks paging too.
     */
    fun canGetMoreItems(): Boolean {
        return viewModel.currentState.value != null && viewModel.currentState.value != ViewModelState.LOADING_MORE &&
                viewModel.currentState.value != null && viewModel.currentState.value != ViewModelState.LOADING &&
                viewModel.currentState.value != null && viewModel.currentState.value != ViewModelState.FINISHED

    }

    /**
     * An empty page shows the placeholder only when the list is already empty. With 10 rows and an
     * empty page, the code falls through and appends nothing new. The motion scene is then chosen
     * from the latest lives value by the same rule as the lives observer.
     */
    fun setData(posts: ArrayList<Post>) {
        if (adapter.itemCount == 0 && posts.size == 0) {
            showEmpty()
            return
        }
        if (Timber.treeCount() > 0) Timber.d("adding data")
        adapter.addItems(posts)
        if (viewModel.responseLives.value.isNullOrEmpty()) {
            requireView().findViewById<MotionLayout>(R.id.motionLayout)
                .loadLayoutDescription(R.xml.timeline_scene)

        } else {
            requireView().findViewById<MotionLayout>(R.id.motionLayout)
                .loadLayoutDescription(R.xml.timeline_scene_lives)

        }
    }

    fun setListeners() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            refresh()
        }
        // Checks the subscription like onActivityCreated but ignores daysInExpired. Subscribers
        // get a tracked event and CreatePostActivity, whose result is handled under
        // REQUEST_CREATE_POST.
        requireView().findViewById<TextView>(R.id.createBtn).setOnClickListener {
            val user = UserPref.activeUser
            if (user == null || user.subscribed != true) {
                requireActivity().startActivity<BuyProductActivity>()
            } else {
                val intent = Intent(
                    requireActivity(),
                    CreatePostActivity::class.java
                )
                MixPanelUtils().track("Post na Comunidade", null)
                startActivityForResult(
                    intent,
                    REQUEST_CREATE_POST
                )

            }
        }
    }

    /**
     * Removing before adding keeps repeated onResume calls from registering the same listener
     * twice.
     */
    override fun onResume() {
        super.onResume()
        if (scrollListener != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler)
                .removeOnScrollListener(scrollListener!!)
            requireView().findViewById<RecyclerView>(R.id.recycler)
                .addOnScrollListener(scrollListener!!)
        }

    }

    /**
     * Detaches paging while stopped and drops a pending delayed refresh, so a refresh queued
     * within the last second before stopping is lost.
     */
    override fun onStop() {
        if (scrollListener != null) {
            requireView().findViewById<RecyclerView>(R.id.recycler)
                .removeOnScrollListener(scrollListener!!)
        }
        handlerRefresh.removeCallbacksAndMessages(null)
        super.onStop()
    }


    /**
     * The post goes as a parcelable extra with the isComment flag. Changes come back in
     * onActivityResult under REQUEST_POST_DETAIL.
     */
    override fun onItemSelected(position: Int, item: Post, isComment: Boolean) {
        startActivityForResult(
            Intent(
                requireActivity(),
                PostDetailActivity::class.java
            )
                .putExtra("post", item)
                .putExtra("isComment", isComment),
            REQUEST_POST_DETAIL
        )
    }

    /**
     * Posts without an id are ignored; the same holds for unlike below.
     */
    override fun like(position: Int, item: Post) {
        item.id?.let { viewModel.likePost(it) }
    }

    override fun unlike(position: Int, item: Post) {
        item.id?.let { viewModel.unlikePost(it) }
    }

    /**
     * The id only guards the call; the whole post is handed to the view model.
     */
    override fun view(position: Int, item: Post) {
        item.id?.let {
            viewModel.addToViewed(item)
        }
    }

    override fun share(position: Int, item: Post) {
        viewModel.shareCountPost(item.id ?: 0)
        val fixedUrl = if (item.url_share != null && item.url_share!!.startsWith("http://"))
            item.url_share!!.replace("http://", "https://")
        else item.url_share
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, fixedUrl.orEmpty())
        try {
            startActivity(Intent.createChooser(sendIntent, "Compartilhar"))
        } catch (e: Exception) {
            e.printStackTrace()
            val view = requireView().findViewById<RecyclerView>(R.id.recycler)
            Snackbar.make(
                view,
                "Nenhum aplicativo para compartilhar instalado",
                Snackbar.LENGTH_SHORT
            ).apply {
                this.view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorError
                    )
                )
            }.show()
        }
    }

    /**
     * A null or empty link falls back to opening the post detail. Otherwise the link opens with
     * ACTION_VIEW and a new_window extra, and a missing handler is only logged.
     */
    override fun action(position: Int, item: Post) {
        if (item.call_to_action_link == null || item.call_to_action_link.isNullOrEmpty()) {
            onItemSelected(position, item)
        } else {
            val url = item.call_to_action_link.toString()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtras(Bundle().apply { putBoolean("new_window", true) })
            try {
                requireActivity().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * A null or empty file does nothing; otherwise it opens like a call-to-action link.
     */
    override fun openFile(position: Int, item: Post) {
        if (!item.file.isNullOrEmpty()) {
            val url = item.file.toString()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.putExtras(Bundle().apply { putBoolean("new_window", true) })
            try {
                requireActivity().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On confirmation the report is sent with id 0 as fallback, and the confirmation snackbar
     * shows at once without waiting for the view model's result.
     */
    override fun onReport(position: Int, item: Post) {
        AlertDialog.Builder(requireContext())
            .setTitle("Tem certeza que deseja denunciar essa publicação?")
            .setPositiveButton("Sim") { dialog, which ->
                viewModel.reportPost(item.id ?: 0)
                val view = requireView().findViewById<RecyclerView>(R.id.recycler)
                Snackbar.make(
                    view,
                    "Publicação denunciada. Nossa equipe irá analisar esse conteúdo.",
                    Snackbar.LENGTH_SHORT
                ).apply {
                    this.view.setBackgroundColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.colorAccent
                        )
                    )
                }.show()

            }
            .setNegativeButton("Não") { dialog, which ->

            }
            .show()
    }

    /**
     * The outcome of the delete arrives through the deleteState observer in
     * startLoadingScreenContent.
     */
    override fun onDelete(position: Int, item: Post) {
        AlertDialog.Builder(requireContext())
            .setTitle("Tem certeza que deseja remover essa publicação?")
            .setPositiveButton("Sim") { dialog, which ->
                viewModel.deletePost(item.id ?: 0)

            }
            .setNegativeButton("Não") { dialog, which ->

            }
            .show()
    }

    /**
     * From the detail screen, type "delete" removes the row and shows a snackbar. Any other type,
     * null included, updates the row, because String?.equals returns false for null. After a post
     * is created, the loader shows and the feed reloads 1000 ms later on handlerRefresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_POST_DETAIL && resultCode == Activity.RESULT_OK) {
            val post = data?.getParcelableExtra<Post>("post")
            val type = data?.getStringExtra("type")
            if (post != null) {
                if (type.equals("delete")) {
                    adapter.deleteItem(post)
                    val view = requireView().findViewById<RecyclerView>(R.id.recycler)
                    Snackbar.make(
                        view,
                        "Publicação removida",
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        this.view.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.colorAccent
                            )
                        )
                    }.show()


                } else adapter.updateItem(post, true)
            }
        }
        if (requestCode == REQUEST_CREATE_POST && resultCode == Activity.RESULT_OK) {
            requireView().findViewById<LinearLayout>(R.id.loadingLL).visibility = View.VISIBLE
            handlerRefresh.postDelayed({
                refresh()
            }, 1000L)


        }

    }

    /**
     * Live items are not rows of the timeline adapter, so -1 is passed as the position and the
     * detail opens without comment focus.
     */
    override fun onClick(item: Post) {
        onItemSelected(-1, item, false)
    }
}
