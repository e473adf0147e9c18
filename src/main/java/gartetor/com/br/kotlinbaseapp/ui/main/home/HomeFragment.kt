/*
 * Home screen fragment with a ViewPager2 carousel of highlights that advances on a timer. Below it
 * is a vertical list in which each category is a header section plus a horizontal products
 * section, all inside one ConcatAdapter. A cached UserPref.home is drawn first.
 * HomeViewModel.getHome then feeds response into setData, which patches sections by category id
 * against viewModel.homeState and refreshes the carousel through setTopLayout. Highlight taps run
 * through handleWorkoutBtn, which picks login, purchase, a link, terms, local video or a Cast
 * load. A Cast progress listener reports the lesson seen once playback passes 80%.
 * startLoadingScreenContent must run before any use of viewModel.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.home

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseFragment
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN_BUY
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN_SUBSCRIPTION
import gartetor.com.br.kotlinbaseapp.base.REQUEST_RATE_APP
import gartetor.com.br.kotlinbaseapp.models.Highlight
import gartetor.com.br.kotlinbaseapp.models.HomeCategory
import gartetor.com.br.kotlinbaseapp.models.HomeResponse
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.ui.affiliate.AffiliateActivity
import gartetor.com.br.kotlinbaseapp.ui.app_rating.AppRatingActivity
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.casttv.CastTVActivity
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.ui.main.REQUEST_NPS
import gartetor.com.br.kotlinbaseapp.ui.main.mydownloads.REQUEST_TERMS
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.nps.NPSActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.CrashlyticsUtils
import gartetor.com.br.kotlinbaseapp.utils.CustomTabHelper
import gartetor.com.br.kotlinbaseapp.utils.FacebookDeviceInfoUtils
import gartetor.com.br.kotlinbaseapp.utils.MeroNestedScrollView
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.enforceSingleScrollDirection
import gartetor.com.br.kotlinbaseapp.utils.getDisplayWidth
import gartetor.com.br.kotlinbaseapp.utils.getStatusBarHeight
import gartetor.com.br.kotlinbaseapp.utils.px

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.garreno.app.ui.main.home.carousel.CarouselAdapter
import com.example.app.utils.views.LineCirclePagerIndicatorDecoration
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.onesignal.OneSignal

import java.io.Serializable

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_home.view.*

import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity

import timber.log.Timber

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"




var index = 0

/**
 * Hands itself to every ProductsHorizontalWrapperAdapter it builds, and implements
 * ProgramsAdapter.EventListener for the product callbacks needLogin and open.
 */
class HomeFragment : BaseFragment(), ProgramsAdapter.EventListener {
    /**
     * The one pending auto-advance countdown. setCarouselTimer cancels any old one before creating
     * the next, and cancelCarouselTimer nulls it so the page callback's restart finds nothing.
     */
    var carouselTimer: CountDownTimer? = null
    /**
     * Built once by setupRecyclers and kept by the fragment, so a recreated view is given the same
     * sections. setData reads it, so setupRecyclers must have run first or the lateinit access
     * throws.
     */
    lateinit var concatAdapter: ConcatAdapter
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set by a successful REQUEST_LOGIN_SUBSCRIPTION result. The next setData clears it and opens
     * url_signature in place of the popup check.
     */
    var openSubsription = false
    var isRefresh = false
    /**
     * The Cast client that last received the progress listener; onDestroy detaches the listener
     * from this one.
     */
    var remoteMediaClient: RemoteMediaClient? = null
    private lateinit var viewModel: HomeViewModel
    /**
     * Built only once, so removeProgressListener followed by addProgressListener on the same
     * client swaps the same object and never leaves two copies reporting progress.
     */
    var progressListener: RemoteMediaClient.ProgressListener? = null
    /**
     * Lesson whose Cast playback the listener reports. After getCurrentRemoteMedia it holds only
     * the id and grouplesson_id read back from the receiver's metadata.
     */
    private var mSelectedMedia: Lesson? = null
    var mCastSession: CastSession? = null
    var mCastContext: CastContext? = null
    var productToBuy: Product? = null
    /**
     * handlerFab only carries the delayed FAB extend after scrolling. handler carries the 300 ms
     * playback start and the 400 ms FAB extend. onStop clears both queues.
     */
    var handlerFab = Handler()
    var handler = Handler()
    private var customTabHelper: CustomTabHelper = CustomTabHelper()

    /**
     * Stops auto-advance while the pager is dragged or settling, and calls start() on the same
     * timer once it is idle, which restarts the full delay. Smooth scrolls from
     * showNextCarouselItem pass through here too.
     */
    private val carouselPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            if (state == ViewPager2.SCROLL_STATE_IDLE) carouselTimer?.start()
            else carouselTimer?.cancel()
        }
    }

    /**
     * Keeps the product and asks for login with REQUEST_LOGIN_BUY. Since goToLogin only launches
     * for a guest, a signed-in user sees nothing happen here.
     */
    override fun needLogin(item: Product) {
        productToBuy = item
        goToLogin(REQUEST_LOGIN_BUY)
    }

    /**
     * Only sends the fb_lesson event, and only on API 24 and up with both a product name and a
     * signed-in user's email; no screen is opened.
     */
    override fun open(item: Product) {
        if (Build.VERSION.SDK_INT >= 24) {
            item.name?.let {
                if (UserPref.activeUser?.email != null)
                    FacebookDeviceInfoUtils.sendFacebookEvents(
                        requireContext(),
                        "fb_lesson",
                        it,
                        UserPref.activeUser?.email!!,
                        null,
                        "lesson"
                    )
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                // The keys are the same literals onCreate reads back into param1 and param2.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Carousel tap handler. One highlight, matched by its exact subtitle and lesson name, has its
     * lesson fields rewritten in place with fixed values, so handleWorkoutBtn routes it as that
     * lesson. Every other highlight passes through untouched.
     */
    private val carouselAdapter = CarouselAdapter { highlight ->
        if (highlight.subtitle == "PARA QUEIMAR MUITAS CALORIAS"){
             if (highlight.lesson?.name == "Pra quem serve o programa?"){
                 highlight.lesson?.file = "https://cdn.app.example/3687378580_1710256520763.mp4"
                 highlight.lesson?.product_name = "AEROGAP"
                 highlight.lesson?.name = "AULA 1"
                 highlight.lesson?.host = "PANDA"
                 highlight.lesson?.videoplayer_url = "https://api.app.example/video-html?host=panda&youtube_id=97b0009b-1438-4cc6-ba15-171877fc16dc&lesson_id=10269&token=YOUR_TOKEN_HERE&player=https://player.video.example/embed/?v=cfe9cb32-15b3-4631-bcf3-e84149770d94"
                 highlight.lesson?.id = 10269
                 highlight.lesson?.grouplesson_id = 1881
                 highlight.lesson?.youtube_id = "https://stream.video.example/cfe9cb32-15b3-4631-bcf3-e84149770d94/playlist.m3u8"
            }
        }
        handleWorkoutBtn(highlight)

    }

    /**
     * With nothing cached, the full-screen loader covers the list. With a cached home, the old
     * content stays and only the pull-to-refresh spinner shows.
     */
    override fun showLoading() {
        if (UserPref.home == null)
            view?.loadingLL?.visibility = View.VISIBLE
        else {
            view?.swipe?.isRefreshing = true
            view?.loadingLL?.visibility = View.GONE
        }
        view?.emptyLL?.visibility = View.GONE
        view?.errorLL?.visibility = View.GONE
    }

    /**
     * Unlike showSuccess, this leaves the swipe spinner as it is.
     */
    override fun hideLoading() {
        view?.loadingLL?.visibility = View.GONE
        view?.emptyLL?.visibility = View.GONE
        view?.errorLL?.visibility = View.GONE
    }


    /**
     * A first load with nothing cached swaps in the error layout. Otherwise the cached list stays
     * and a short gray snackbar on the list reports the network error.
     */
    override fun showError() {
        view?.loadingLL?.visibility = View.GONE
        view?.emptyLL?.visibility = View.GONE
        view?.swipe?.isRefreshing = false
        if (UserPref.home == null) {
            view?.errorLL?.visibility = View.VISIBLE
        } else {
            view?.errorLL?.visibility = View.GONE

            view?.homeRecyclerView?.let { recyclerView ->
                val snackbar = Snackbar.make(
                    recyclerView,
                    getString(R.string.network_error),
                    Snackbar.LENGTH_SHORT
                )
                snackbar.view.setBackgroundColor(ContextCompat.getColor(recyclerView.context, R.color.colorGray))
                snackbar.show()
            }
        }
    }

    override fun showSuccess() {
        view?.loadingLL?.visibility = View.GONE
        view?.emptyLL?.visibility = View.GONE
        view?.errorLL?.visibility = View.GONE
        view?.swipe?.isRefreshing = false
    }

    /**
     * The swipe spinner is left running here.
     */
    override fun showEmpty() {
        view?.loadingLL?.visibility = View.GONE
        view?.emptyLL?.visibility = View.VISIBLE
        view?.errorLL?.visibility = View.GONE
    }

    /**
     * OneSignal's push prompt is requested each time the fragment is created; the arguments then
     * fill param1 and param2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OneSignal.promptForPushNotifications()
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CrashlyticsUtils().sendCrashlyticsLog("Error home message","Error home")
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Called from onActivityCreated and again on every onResume, so each step must be safe to
     * repeat. The listener is built once, and observers are removed before re-observing. A
     * repeated addObserver of the same object is ignored by the lifecycle, and setupRecyclers
     * skips an attached adapter. Each call re-renders the cached home.
     */
    private fun startLoadingScreenContent() {
        // Watched means progress past 80% of the duration: 50,000 of 60,000 ms gives 0.83 and
        // reports, while 45,000 gives 0.75 and does not.
        progressListener = progressListener ?: RemoteMediaClient.ProgressListener { progressMs, durationMs ->
            if (progressMs.toFloat() / durationMs > 0.80) {
                if (Timber.treeCount() > 0) Timber.d("video finishing")
                if (UserPref.auth != null) {
                    // Reports once. viewModel.seen turns true after a successful report,
                    // lesson_seen skips lessons already marked, and nothing is sent without
                    // UserPref.auth. The listener fires every 2 s, so without these checks each
                    // tick would post.
                    if ((!viewModel.seen) && (mSelectedMedia?.lesson_seen != true)) {
                        if (Timber.treeCount() > 0) Timber.d("video send seen")
                        // Sends 100 with the duration in whole seconds; for example, 125,400 ms
                        // becomes 125.
                        viewModel.seen(
                            mSelectedMedia?.id,
                            SeenRequest(100, durationMs / 1000)
                        )
                    }
                }
            }
        }

        // Scoped to this fragment, so repeat calls return the same HomeViewModel. As a lifecycle
        // observer it reloads the home on each resume and drops the request on stop.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        lifecycle.addObserver(viewModel)
        // Removing first keeps a second call from adding another observer to each LiveData, which
        // would run handleState and setData twice per change.
        viewModel.currentState.removeObservers(viewLifecycleOwner)
        viewModel.response.removeObservers(viewLifecycleOwner)
        viewModel.currentState.observe(viewLifecycleOwner) { handleState(it) }
        viewModel.response.observe(viewLifecycleOwner) { setData(it) }
        setHasOptionsMenu(true)

        // The Cast session and context come from the host; the cast to MainActivity throws under
        // any other activity.
        mCastSession = (activity as MainActivity).mCastSession
        mCastContext = (activity as MainActivity).mCastContext


        view?.swipe?.setColorSchemeColors(ContextCompat.getColor(activity as Context, R.color.colorAccent))
        // The refresh spinner travels from 0 to 200 px below the top.
        view?.swipe?.setProgressViewOffset(false, 0, 200)
        setListeners()
        setupRecyclers()
        // Draws the cached response at once, before getHome answers.
        if (UserPref.home != null) {
            setData(UserPref.home)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.invalidateOptionsMenu()
        // Checks the cached home only: more than 7 days past expiry opens BuyProductActivity, so 8
        // opens it and 7 does not.
        if (UserPref.home?.daysInExpired != null && UserPref.home?.daysInExpired!! > 7) {
            requireActivity().startActivity<BuyProductActivity>()
        }
        // Runs here because it needs the view and viewLifecycleOwner, which both exist by this
        // point.
        startLoadingScreenContent()
    }

    fun adjustLayout() {

        val statusBarHeight = getStatusBarHeight(requireActivity())
        val imageLayoutParams =
            requireView().findViewById<ConstraintLayout>(R.id.navBar).layoutParams as ConstraintLayout.LayoutParams
        // The status bar height plus px(16) becomes the top margin of navBar, written into the
        // params object it already has.
        imageLayoutParams.topMargin = statusBarHeight + px(16)

    }

    /**
     * Launches only for a guest; the request code tells onActivityResult which flow the login
     * belongs to.
     */
    fun goToLogin(requestCode: Int) {
        if (UserPref.activeUser == null) startActivityForResult(
            Intent(
                activity,
                LoginActivity::class.java
            ), requestCode
        )
    }


    /**
     * Unregistering first means a scroll reaching idle cannot restart the timer just cancelled;
     * setTopLayout registers the callback again.
     */
    fun clearCarousel() {
        view?.homeViewPager?.unregisterOnPageChangeCallback(carouselPageChangeCallback)
        cancelCarouselTimer()
    }

    fun setCarouselTimer() {
        // highlight_timer comes from the stored home, in ms. A missing or 0 value turns
        // auto-advance off, and a timer of 5000 moves the carousel every 5 s.
        val delayMs = viewModel.homeState?.highlight_timer ?: 0L
        if (delayMs > 0) {
            cancelCarouselTimer()
            // moves the carousel to the next page once the highlight delay has elapsed
            carouselTimer = object : CountDownTimer(delayMs, delayMs) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    showNextCarouselItem()
                }
            }.start()
        } else {
            cancelCarouselTimer()
        }
    }

    /**
     * Nulling the field makes the page callback's start() do nothing until setCarouselTimer builds
     * a new timer.
     */
    fun cancelCarouselTimer() {
        carouselTimer?.cancel()
        carouselTimer = null
    }

    /**
     * Does nothing while the view is gone. Otherwise a new countdown starts after the move, so
     * each finishing timer chains into the next.
     */
    fun showNextCarouselItem() {
        view?.homeViewPager?.let { viewPager ->
            val itemCount = viewPager.adapter?.itemCount ?: 0
            val currentItem = viewPager.currentItem
            // Wraps around: with 4 cards, card 3 goes to 0 and card 1 goes to 2. With no adapter,
            // itemCount is 0 and the target is 0.
            val nextItem = if (currentItem < itemCount - 1) currentItem + 1 else 0
            view?.homeViewPager?.setCurrentItem(nextItem, true)
            cancelCarouselTimer()
            setCarouselTimer()
        }
    }

    /**
     * Routes a highlight tap, and the first matching rule wins. The order is referrals, then a
     * live link, then lesson rules for login, purchase, file, lessons type, HTML, guest and
     * finally playback. A null lesson skips every lesson rule except purchase, which opens
     * BuyProductActivity with a null product.
     */
    fun handleWorkoutBtn(highlight: Highlight) {
        val lesson = highlight.lesson
        val liveEvent = highlight.live
        if (highlight.type == "REFERRALS") {
            startActivity(Intent(requireActivity(), AffiliateActivity::class.java))
        } else if (liveEvent != null) {
            // A highlight with a live event returns once this block ends, whether or not it has a
            // link, so it never reaches the lesson rules.
            liveEvent.link?.let {
                val uri = Uri.parse(it)
                if (uri.scheme.equals("rqx")) {
                    if (uri.host.toString().contains("timeline")) {
                        val postId = uri.lastPathSegment?.toIntOrNull()
                        if (postId != null) {
                            val post = Post(postId)
                            if (UserPref.activeUser == null) {
                                goToLogin(REQUEST_LOGIN)
                            } else {
                                startActivity(
                                    Intent(
                                        requireActivity(),
                                        PostDetailActivity::class.java
                                    ).putExtra("post", post)
                                )
                            }
                            return
                        }
                    }
                } else {
                    // Other schemes open in a custom tab when getPackageNameToUse finds a package
                    // for the link, otherwise through a plain ACTION_VIEW. Any exception, such as
                    // no app to handle the link, is caught and dropped.
                    with(requireActivity()) {
                        try {
                            val customTabsBuilder = CustomTabsIntent.Builder()
                            customTabsBuilder.setToolbarColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.colorPrimary
                                )
                            )
                            customTabsBuilder.setShowTitle(false)
                            customTabsBuilder.setStartAnimations(
                                this,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                            customTabsBuilder.setExitAnimations(
                                this,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )

                            val packageName = CustomTabHelper().getPackageNameToUse(this, it)
                            if (packageName == null) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(it)
                                this.startActivity(intent)
                            } else {
                                val customTabIntent = customTabsBuilder.build()
                                customTabIntent.intent.setPackage(packageName)
                                customTabIntent.launchUrl(this, Uri.parse(it))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            return
        }
        // Both flags must be explicitly false and the user must be a guest; a lesson without a
        // product skips this rule.
        if ((lesson?.product?.can_access == false && lesson?.product?.free == false) && UserPref.activeUser == null) {
            goToLogin(REQUEST_LOGIN_BUY)
        } else if ((lesson?.product?.can_access != true && lesson?.product?.free != true && lesson?.free != true) && highlight.type != "REFERRALS") {
            // Reached when none of product can_access, product free or lesson free is an explicit
            // true, so a missing product also leads to purchase.
            activity?.startActivity<BuyProductActivity>("product" to lesson?.product)
        } else if (lesson?.type.equals("file", true)) {
            // A null file becomes the text null before browsing.
            activity?.browse(lesson?.file.toString(), true)
        } else if (lesson?.type.equals(Lesson.MEDIA_TYPE_LESSONS, true)) {
            lesson?.name?.let {
                if (Build.VERSION.SDK_INT >= 24)
                    FacebookDeviceInfoUtils.sendFacebookEvents(
                        requireContext(),
                        "fb_lesson",
                        it,
                        UserPref.activeUser?.email,
                        null,
                        "lesson"
                    )
            }
            // Lessons-type highlights open their product's detail screen; the event's email may be
            // null here, unlike in open.
            startActivity(
                Intent(activity, ProductDetailActivity::class.java)
                    .putExtra("id", lesson?.product_id as Serializable?)
                    .putExtra("product", lesson?.product)
                    .putExtra("skipAnimation", true)
            )
        } else if (lesson?.type.equals(Lesson.MEDIA_TYPE_HTML, true)) {
            startActivity(Intent(activity, LessonHtmlActivity::class.java).putExtra("Lesson", lesson))
        } else if (UserPref.activeUser == null) {
            // Guests get here only when the lesson is open to them. They get the product detail
            // screen instead of playback, and the event is sent without an email.
            lesson?.name?.let {
                if (Build.VERSION.SDK_INT >= 24)
                    FacebookDeviceInfoUtils.sendFacebookEvents(
                        requireContext(),
                        "fb_lesson",
                        it,
                        null,
                        null,
                        "lesson"
                    )
            }

            startActivity(
                Intent(activity, ProductDetailActivity::class.java)
                    .putExtra("id", lesson?.product_id as Serializable?)
                    .putExtra("product", lesson?.product)
                    .putExtra("skipAnimation", true)
            )
        } else if (lesson != null) {
            // A guest has already been handled above, so this reduces to terms_accepted being true
            // for the signed-in user; otherwise TermsActivity opens.
            if ((UserPref.activeUser == null || UserPref.activeUser?.terms_accepted == true) && (UserPref.activeUser != null || UserPref.termsAccepted || lesson.product_id == null)) {
                // Playback starts 300 ms later on handler, and onStop clears that queue, so
                // leaving the screen first cancels it.
                handler.postDelayed({

                    // With a connected Cast session, a lesson with a file is loaded on the
                    // receiver. Without a file, the dialog offers to end the session and play
                    // locally.
                    if (mCastSession != null && mCastSession!!.isConnected) {
                        if (lesson.file != null) {
                            loadRemoteMedia(item = lesson)
                        }else {
                            AlertDialog.Builder(activity as Context)
                                .setTitle("Streaming não disponível para este vídeo")
                                .setMessage("Desconecte-se do Chromecast para assistir")
                                .setPositiveButton("Desconectar e assistir") { _, _ ->
                                    mCastContext?.sessionManager?.endCurrentSession(true)
                                    activity?.startActivity<VideoFullScreenActivity>("lesson" to lesson)
                                }
                                .setNegativeButton("Cancelar",{ dialog: DialogInterface?, _: Int ->
                                })
                                .show()
                        }
                    } else {
                        activity?.startActivity<VideoFullScreenActivity>("lesson" to lesson)
                    }
                }, 300)
            } else {
                // The lesson rides in the request, and onActivityResult plays the lesson the
                // result hands back under REQUEST_TERMS.
                startActivityForResult(
                    Intent(activity, TermsActivity::class.java)
                        .putExtra("lesson", lesson),
                    REQUEST_TERMS
                )
            }
        }
    }

    fun setListeners() {


        // Pull-to-refresh and the retry button both call getHome, which drops the call while a
        // request is already running.
        view?.swipe?.setOnRefreshListener {
            isRefresh = true
            viewModel.getHome()
        }
        view?.tryAgainBtn?.setOnClickListener {
            viewModel.getHome()
        }

        // A missing faq or url_signature becomes the text null before it is opened.
        view?.helpBtn?.setOnClickListener {
            setupCustomTabs(UserPref.home?.faq.toString())
        }

        view?.fabTvBtn?.setOnClickListener {
            // With no stored TV key, the pairing screen opens. With a key, a dialog offers to
            // disconnect, which clears the key and repaints the button, or to enter a new code.
            if (UserPref.connectionTV_key.isNullOrEmpty()) {
                activity?.startActivity<CastTVActivity>()
            } else {
                val dialogClickListener =
                    AlertDialog.Builder(requireContext())
                        .setTitle("Você está conectado a uma Smart TV - ${UserPref.connectionTV_key}")
                        .setPositiveButton("Desconectar da TV") { _, _ ->
                            UserPref.connectionTV_key = null
                            showTVConnectionBtn()
                        }
                        .setNeutralButton("Tenho um novo código") { dialog,_ ->
                            activity?.startActivity<CastTVActivity>()

                        }.create()

                // The dialog's buttons exist only once it is shown, so their color and 15 sp size
                // are set in the show listener.
                dialogClickListener.setOnShowListener {
                    dialogClickListener.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                    dialogClickListener.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
                    dialogClickListener.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
                    dialogClickListener.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
                    dialogClickListener.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                    dialogClickListener.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))

                }
                dialogClickListener.show()
            }


        }
        // Observers are removed first because setListeners runs on every
        // startLoadingScreenContent.
        requireView().findViewById<MeroNestedScrollView>(R.id.nested).mState.removeObservers(viewLifecycleOwner)
        requireView().findViewById<MeroNestedScrollView>(R.id.nested).mState.observe(viewLifecycleOwner) { state ->
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                // The FAB shrinks as scrolling starts and extends again 1 s after it stops;
                // clearing the queue first means only the last stop schedules the extend.
                if (view?.fabTvBtn?.isExtended == false) {
                    handlerFab.removeCallbacksAndMessages(null)
                    handlerFab.postDelayed({
                        view?.fabTvBtn?.extend()
                    }, 1000)
                }
            } else {
                if (view?.fabTvBtn?.isExtended == true) {
                    handlerFab.removeCallbacksAndMessages(null)
                    view?.fabTvBtn?.shrink()
                }
            }
        }

        view?.subscribeBtn?.setOnClickListener {
            setupCustomTabs(UserPref.home?.url_signature.toString())
        }

    }

    /**
     * Attaches only when the list has no adapter. With shared stable ids, every child adapter's
     * ids must be unique across the whole list, and HomeHeaderAdapter adds VIEW_TYPE to its ids.
     * With isolation off, children share view types.
     */
    fun setupRecyclers() {
        if (view?.homeRecyclerView?.adapter == null) {
            view?.homeRecyclerView?.enforceSingleScrollDirection()
            view?.homeRecyclerView?.setHasFixedSize(true)
            if (!this::concatAdapter.isInitialized) {
                concatAdapter = ConcatAdapter(
                    ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(false)
                        .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                        .build()
                )
            }

            view?.homeRecyclerView?.adapter = concatAdapter
        }
    }

    /**
     * The adapter and indicator decoration are attached once per view, since a second decoration
     * would draw a second indicator. The page callback is unregistered before registering so it is
     * never added twice.
     */
    fun setTopLayout(data: HomeResponse?) {
        if (view?.homeViewPager?.adapter == null) {
            view?.homeViewPager?.adapter = carouselAdapter
            view?.homeViewPager?.addItemDecoration(LineCirclePagerIndicatorDecoration())
        }
        view?.homeViewPager?.unregisterOnPageChangeCallback(carouselPageChangeCallback)
        view?.homeViewPager?.registerOnPageChangeCallback(carouselPageChangeCallback)
        carouselAdapter.submitList(data?.highlights)
        // The cards' buttons follow the session, which the list does not hold: cards bound for a
        // guest who has signed in since are bound again.
        carouselAdapter.notifyDataSetChanged()
        // Reads highlight_timer from viewModel.homeState, which setData has already updated for
        // this response.
        setCarouselTimer()
    }

    fun refresh() {
    }

    /**
     * requireView throws when the view is gone; that and any scroll failure are ignored.
     */
    fun scrollToTop() {
        try {
            requireView().findViewById<MeroNestedScrollView>(R.id.nested).smoothScrollTo(0, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Each category fills two slots: the header at position and the products at position + 1, so
     * category i sits at 2i and 2i + 1. With no position, both are appended.
     */
    fun addCategoryToConcatAdapter(category: HomeCategory, position: Int? = null) {
        val width = getDisplayWidth(requireActivity())
        val headerAdapter = HomeHeaderAdapter(
        ).apply {
            // The ConcatAdapter's shared stable id mode rejects children without stable ids.
            // PREVENT_WHEN_EMPTY holds back saved scroll state until the section has items.
            setHasStableIds(true)
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            submitList(arrayListOf(category))

        }
        if (position != null) concatAdapter.addAdapter(
            position,
            headerAdapter
        ) else concatAdapter.addAdapter(headerAdapter)

        val horizontalAdapter = ProductsHorizontalWrapperAdapter(
            this,
            width,
        ).apply {
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            setHasStableIds(true)
            submitList(arrayListOf(category))
        }
        if (position != null) concatAdapter.addAdapter(
            position + 1,
            horizontalAdapter
        ) else concatAdapter.addAdapter(horizontalAdapter)
    }

    /**
     * Renders one home response: first the category sections, then the subscription bar, the
     * carousel and the popups.
     */
    fun setData(data: HomeResponse?) {
        // Shows the empty layout but carries on, so the carousel and subscription bar still
        // update.
        if (data?.homeCategories.isNullOrEmpty()) showEmpty()

        val categories = data?.homeCategories ?: arrayListOf()

        // An empty list means a first fill, so three categories go in at 0, 2 and 4. This also
        // repeats whenever the list is still empty, for example after an empty response.
        if (concatAdapter.itemCount == 0) {
            // just set initial home response

            categories.forEachIndexed { index, category ->
                addCategoryToConcatAdapter(category, index * 2)
            }
            viewModel.homeState = data

        } else if (viewModel.homeState?.homeCategories != data?.homeCategories) {
            // Walks backwards so removing a section does not shift the ones still to visit.
            // Sections whose category is still present get the new one and rebind through their
            // diff; the rest are removed. A child of neither type gets -1 and is removed unless a
            // category has id -1.
            concatAdapter.adapters.asReversed().forEach { adapter ->
                val categoryID =
                    when (adapter) {
                        is ProductsHorizontalWrapperAdapter -> adapter.getCategoryID()
                        is HomeHeaderAdapter -> adapter.getCategoryID()
                        else -> -1
                    }

                val newCategory = categories.find { it.id == categoryID }

                if (Timber.treeCount() > 0) Timber.d("category UPDATE = $categoryID   - newCategory=${newCategory?.title}")
                when {
                    // remove category
                    newCategory == null -> concatAdapter.removeAdapter(adapter)
                    adapter is ProductsHorizontalWrapperAdapter -> adapter.submitList(
                        arrayListOf(newCategory)
                    )
                    adapter is HomeHeaderAdapter -> adapter.submitList(arrayListOf(newCategory))
                }
            }

            // check for new category added
            categories.forEachIndexed { index, category ->

                if (viewModel.homeState?.homeCategories?.find { it.id == category.id } == null) {
                    // A category missing from the old state goes in at twice its index, so the
                    // third category is inserted at 4, ahead of whatever section sits there.
                    if (Timber.treeCount() > 0) Timber.d("adding category ${category.title} at ${index * 2}")
                    addCategoryToConcatAdapter(category, index * 2)
                }
            }
            // Stored before setTopLayout so the carousel timer uses the new highlight_timer.
            viewModel.homeState = data
        } else return setTopLayout(data)   // unchanged: the carousel that onStop stopped runs again

        // The subscribe bar shows only when url_signature is set and isGoogleEnabled is false;
        // exsubscribed chooses the renew label over subscribe.
        if (!data?.url_signature.isNullOrEmpty()) {
            if (!(requireActivity().applicationContext as CustomApplication).isGoogleEnabled) {
                view?.subscriptionLayout?.visibility = View.VISIBLE
                view?.subscribeBtn?.setText(if (data?.exsubscribed == true) R.string.renew else R.string.subscribe)
            }
            else view?.subscriptionLayout?.visibility = View.GONE
        } else view?.subscriptionLayout?.visibility = View.GONE

        setTopLayout(data)

        if (isRefresh) {
            isRefresh = false
        }

        // A pending subscription flow takes this response and skips the popups, which wait for a
        // later response.
        if (openSubsription) {
            openSubsription = false
            val urlSignature = data?.url_signature
            if (!urlSignature.isNullOrEmpty()) setupCustomTabs(urlSignature)
        }else checkPopups(data)
    }

    /**
     * At most one prompt per response: NPS first, then in-app rating, then store rating.
     */
    fun checkPopups(data: HomeResponse?) {
        if (data == null) return
        if (data.need_nps == true) {
            startActivityForResult(
                Intent(activity, NPSActivity::class.java),
                REQUEST_NPS
            )
        } else if (data.need_apprating == true) {
            startActivityForResult(
                Intent(activity, AppRatingActivity::class.java),
                REQUEST_RATE_APP
            )
        } else if (data.need_storerating == true) {
            appStoreRating()
        }
    }

    fun appStoreRating() {
        // Throttled to once per 5 minutes (5 * 60000 = 300,000 ms). The time is saved before the
        // request, so a failed attempt also starts the wait.
        if((System.currentTimeMillis() - UserPref.lastAppStoreRatingOpened) < 5*60000) return
        UserPref.lastAppStoreRatingOpened = System.currentTimeMillis()
        val manager = ReviewManagerFactory.create(requireActivity())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { requestTask ->
            if (requestTask.isSuccessful) {
                // The answer arrives asynchronously; the flow is launched only while the fragment
                // is resumed, otherwise the answer is dropped.
                if (!isResumed) return@addOnCompleteListener

                val reviewInfo = requestTask.result
                val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnFailureListener { exception ->
                    if (Timber.treeCount() > 0) Timber.d("review error: $exception")
                }.addOnCompleteListener { task: Task<Void?> ->
                }
            } else if (requestTask.isSuccessful != true) {
                // review flow unavailable: open the store page instead
                if (Timber.treeCount() > 0) Timber.d("review error: ${requestTask.exception?.message}")
                // Store link for this app's own package; getPackageNameToUse then decides between
                // a custom tab and ACTION_VIEW.
                var url  = "market://details?id=${requireActivity().packageName}"
                with(requireActivity()) {
                    try {
                        val customTabsBuilder = CustomTabsIntent.Builder()
                        customTabsBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        customTabsBuilder.setShowTitle(false)
                        customTabsBuilder.setStartAnimations(
                            this,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        customTabsBuilder.setExitAnimations(
                            this,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )

                        val packageName = CustomTabHelper().getPackageNameToUse(this, url)
                        if (packageName == null) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            this.startActivity(intent)
                        } else {
                            val customTabIntent = customTabsBuilder.build()
                            customTabIntent.intent.setPackage(packageName)
                            customTabIntent.launchUrl(this, Uri.parse(url))
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    /**
     * The first check stands apart from the else chain below, so it is tested for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A rating returned OK gets a thank-you snackbar anchored above the bottom navigation.
        if (requestCode == REQUEST_RATE_APP && resultCode == Activity.RESULT_OK) {
            val navigation = (requireActivity() as MainActivity).findViewById<BottomNavigationView>(R.id.navigation)
            val snackbar = Snackbar.make(
                navigation,
                getString(R.string.thanks_to_rate),
                Snackbar.LENGTH_LONG
            )
            snackbar.view.setBackgroundColor(ContextCompat.getColor(navigation.context, R.color.colorAccent))
            snackbar.anchorView = navigation
            snackbar.show()
        }

        if (requestCode == REQUEST_LOGIN_SUBSCRIPTION && resultCode == Activity.RESULT_OK) {
            openSubsription = true
        } else if (requestCode == REQUEST_LOGIN_BUY && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == REQUEST_TERMS && resultCode == Activity.RESULT_OK && data != null) {
            // Plays the lesson returned from the terms screen directly, without the Cast check
            // that handleWorkoutBtn makes.
            data.getParcelableExtra<Lesson>("lesson")?.let { activity?.startActivity<VideoFullScreenActivity>("lesson" to it) }
        }
    }

    /**
     * Rereads the Cast session, which may have changed while away, and reattaches the progress
     * listener to whatever is playing. This relies on onActivityCreated having set viewModel and
     * progressListener.
     */
    override fun onResume() {
        super.onResume()
        activity?.invalidateOptionsMenu()

        mCastSession = (activity as MainActivity).mCastSession
        getCurrentRemoteMedia()
        showTVConnectionBtn()
        startLoadingScreenContent()
    }
    fun showTVConnectionBtn(){
        if (UserPref.connectionTV_key.isNullOrEmpty()) {
            view?.fabTvBtn?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                setText(getString(R.string.cast))
                iconTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.white))
            }
        }
        else {
            view?.fabTvBtn?.apply {
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                setText(getString(R.string.casting))
                iconTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.colorAccent))
            }
        }
        // Collapsed at once and extended 400 ms later, so the new label animates in.
        view?.fabTvBtn?.isExtended = false
        handler.postDelayed({
            view?.fabTvBtn?.isExtended = true
        },400)
    }

    /**
     * Returns without a session or client. Resets seen so the new lesson can be reported, and
     * removes the listener before adding it so the client never holds it twice. The load starts
     * playback at 0.
     */
    private fun loadRemoteMedia(position: Int = 0, autoPlay: Boolean = true, item: Lesson) {
        if (mCastSession == null) {
            return
        }
        mSelectedMedia = item
        viewModel.seen = false
        if (mCastSession == null || mCastSession?.remoteMediaClient == null) {
            return
        }
        remoteMediaClient = mCastSession?.remoteMediaClient
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo(item))
                .setAutoplay(autoPlay)
                .setCurrentTime(0).build()
        )
    }



    /**
     * Stores lesson_id and grouplesson_id in the metadata so getCurrentRemoteMedia can read them
     * back; both must be non-null or !! throws. Missing names show as the text null, and a lesson
     * without a file yields no MediaInfo.
     */
    private fun buildMediaInfo(mSelectedMedia: Lesson?): MediaInfo? {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        movieMetadata.putString(
            MediaMetadata.KEY_SUBTITLE,
            mSelectedMedia?.product?.name + ""
        )
        movieMetadata.putString(
            MediaMetadata.KEY_TITLE,
            mSelectedMedia?.name + ""
        )
        movieMetadata.addImage(WebImage(Uri.parse(mSelectedMedia?.thumb)))
        movieMetadata.addImage(WebImage(Uri.parse(mSelectedMedia?.thumb)))
        movieMetadata.putInt("lesson_id", mSelectedMedia?.id!!)
        movieMetadata.putInt("grouplesson_id", mSelectedMedia?.grouplesson_id!!)
        return mSelectedMedia.file?.let {
            MediaInfo.Builder(it)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(movieMetadata)
                .build()
        }
    }


    /**
     * Rebuilds a lesson from the ids in the playing media's metadata, so the seen report goes to
     * whatever the receiver plays. seen is reset first so that lesson may report.
     */
    fun getCurrentRemoteMedia() {
        viewModel.seen =false
        if (mCastSession == null || mCastSession?.remoteMediaClient == null) return

        remoteMediaClient = mCastSession?.remoteMediaClient
        mSelectedMedia = Lesson(
            grouplesson_id = remoteMediaClient?.mediaInfo?.metadata?.getInt("grouplesson_id"),
            id = remoteMediaClient?.mediaInfo?.metadata?.getInt("lesson_id")
        )
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }
        if (Timber.treeCount() > 0) Timber.d("lesson playing = ${mSelectedMedia?.id}")
    }

    /**
     * Detaches the listener from the last client so it stops reporting once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        super.onDestroy()
    }

    /**
     * Stops the carousel and drops pending FAB and playback callbacks as the fragment stops.
     */
    override fun onStop() {
        clearCarousel()
        this.handlerFab.removeCallbacksAndMessages(null)
        this.handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * Opens url in a custom tab with its page title when a package supports it, otherwise via
     * ACTION_VIEW; any launch error is dropped.
     */
    fun setupCustomTabs(url: String) {
        val customTabsBuilder = CustomTabsIntent.Builder()
        customTabsBuilder.setToolbarColor(ContextCompat.getColor(activity as Context, R.color.colorPrimary))
        customTabsBuilder.setShowTitle(true)

        customTabsBuilder.setStartAnimations(
            activity as Context,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        customTabsBuilder.setExitAnimations(
            activity as Context,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        val packageName = customTabHelper.getPackageNameToUse(activity as Context, url)
        try {
            if (packageName == null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                val customTabIntent = customTabsBuilder.build()
                customTabIntent.intent.setPackage(packageName)
                customTabIntent.launchUrl(requireActivity(), Uri.parse(url))
            }
        } catch (e: Exception) {

        }
    }


}
