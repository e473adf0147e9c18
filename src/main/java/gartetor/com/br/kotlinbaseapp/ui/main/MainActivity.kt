/*
 * Hosts the app's bottom-navigation shell, in which one content container shows whichever fragment
 * the navigation listener puts there. The home tab is open to everyone, while the achievements,
 * timeline, notifications and profile tabs send a user with no active account to login first.
 * Lifecycle callbacks drive MainViewModel: onCreate wires the LiveData observers and requests
 * maintenance status, and onResume schedules a delayed user fetch whose response runs the popup
 * checks and sets the notification badge. Incoming intents (a shared stream, push "screen" extras,
 * a post hash) are handled 500 ms later on the shared Handler, and intentPending lets onRestart
 * replay a delay that onStop dropped. onActivityResult turns login, post creation, subscription
 * and in-app update results into tab switches or new screens.
 */
package gartetor.com.br.kotlinbaseapp.ui.main

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.base.REQUEST_CREATE_POST
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN
import gartetor.com.br.kotlinbaseapp.base.REQUEST_LOGIN_TIMELINE
import gartetor.com.br.kotlinbaseapp.base.REQUEST_POST_DETAIL
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.badges.badges.BadgesFragment
import gartetor.com.br.kotlinbaseapp.ui.badges.new_badge.NewBadgeActivity
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.game.game_detail.GameDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.InitialQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.ui.main.home.HomeFragment
import gartetor.com.br.kotlinbaseapp.ui.main.notifications.NotificationsFragment
import gartetor.com.br.kotlinbaseapp.ui.main.profile.ProfileFragment
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.TimelineFragment
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.create_post.CreatePostActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail.PostDetailActivity
import gartetor.com.br.kotlinbaseapp.ui.maintenance.MaintenanceActivity
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.webview.WebviewActivity
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.mobile.client.AWSMobileClient
import com.codemybrainsout.ratingdialog.RatingDialog
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.onesignal.OneSignal

import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

import timber.log.Timber

/**
 * Request codes passed to startActivityForResult from this screen and compared in
 * onActivityResult. They must not coincide with the imported base request codes or with the
 * literal 86 used for the update flow, or the if/else chain there would take the wrong branch.
 */
val REQUEST_INITIAL_QUIZ = 0x29
val REQUEST_RECURSIVE_QUIZ = 0x2a
val REQUEST_SUBSCRIBE_JOURNEY = 0x2b
val REQUEST_NPS = 0x2c

class MainActivity : BaseActivity() {

    /**
     * Lazy, so the provider is first reached from onCreate, once the activity exists. The
     * ViewModel is scoped to this activity, so it and its LiveData outlive configuration changes.
     */
    val mainViewModel by lazy {
        ViewModelProviders.of(this).get(MainViewModel::class.java)
    }
    /**
     * Filled from the "intentPostHash" extra inside the delayed intent block and cleared again
     * once the post detail screen has been opened for it.
     */
    var intentPostHash: String? = null
    /**
     * Created with the activity on the main thread, so posted work runs on the main looper. Both
     * the delayed intent handling and the delayed user fetch are queued here, which is why one
     * removeCallbacksAndMessages(null) in onStop cancels both.
     */
    var handler = Handler()
    /**
     * Kept as a field so that onResume can remove this exact instance before posting it again; a
     * fresh lambda each time could not be removed.
     */
    private val getUserRunnable = Runnable { mainViewModel.getUser() }
    private var mCastStateListener: CastStateListener? = null
    var updateRequested = false
    var text = "original"
    /**
     * True from the moment handleIntent schedules its block until that block starts running. If
     * onStop cancels the block first, the flag stays true and onRestart replays the stored intent.
     */
    private var intentPending = false

    /**
     * Returning true marks the tapped item as selected; returning false keeps the previous item
     * highlighted while login opens. The current fragment is looked up before the switch so that a
     * tap on the tab already shown can be detected. viewPosts runs on every tab tap.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        Timber.d("navigation select")
        viewPosts()
        when (item.itemId) {
            R.id.navigation_home -> {
                Timber.d("navigation_home")
                // Tapping home while home is shown scrolls it to the top instead of building a new
                // fragment.
                if (fragment is HomeFragment) {
                    fragment.scrollToTop()
                    return@OnNavigationItemSelectedListener true
                }
                // commitNowAllowingStateLoss commits synchronously, so the next findFragmentById
                // already sees the new fragment, and it does not throw if state was already saved.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, HomeFragment.newInstance("", ""))
                    .commitNowAllowingStateLoss()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_achievements -> {
                MixPanelUtils().track("Acesso à Conquistas", null)
                Timber.d("navigation_achievements")
                if (UserPref.activeUser == null) {
                    // Successful REQUEST_LOGIN results fall into an empty branch in
                    // onActivityResult, so after logging in from here the user stays on the tab
                    // that was selected before.
                    startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_LOGIN)
                    return@OnNavigationItemSelectedListener false
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, BadgesFragment.newInstance())
                    .commitNowAllowingStateLoss()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_timeline -> {
                MixPanelUtils().track("Acesso à comunidade", null)
                Timber.d("navigation_home")
                if (UserPref.activeUser == null) {
                    // Uses REQUEST_LOGIN_TIMELINE because onActivityResult answers a successful
                    // login with this code by selecting the timeline tab again. That runs this
                    // listener once more, now with an active user.
                    startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_LOGIN_TIMELINE)
                    return@OnNavigationItemSelectedListener false
                }
                // Checked only after the login check, so an anonymous user never reaches the
                // scroll-to-top path.
                if (fragment is TimelineFragment) {
                    fragment.scrollToTop()
                    return@OnNavigationItemSelectedListener true
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, TimelineFragment.newInstance())
                    .commitNowAllowingStateLoss()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_notifications -> {
                MixPanelUtils().track("Acesso à Notificações", null)
                if (UserPref.activeUser == null) {
                    startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_LOGIN)
                    return@OnNavigationItemSelectedListener false
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, NotificationsFragment.newInstance())
                    .commitNowAllowingStateLoss()
                // Opening notifications clears the badge. The next user response with
                // notifications_count above zero sets it again through setBadgeNumber.
                removeBadge()
                return@OnNavigationItemSelectedListener true
            }
            R.id.navigation_profile -> {
                Timber.d("navigation_home")
                if (UserPref.activeUser == null) {
                    startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_LOGIN)
                    return@OnNavigationItemSelectedListener false
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, ProfileFragment.newInstance())
                    .commitNowAllowingStateLoss()
                return@OnNavigationItemSelectedListener true
            }
        }
        // Any item id not matched above is refused and is not selected.
        false
    }

    override fun showEmpty() {
        /**ignored**/
    }

    override fun showError() {
        /**ignored**/
    }

    override fun showLoading() {
        mainViewModel.response
    }

    override fun hideLoading() {
        /**ignored**/
    }

    override fun showSuccess() {
        /**ignored**/
    }

    override fun onStop() {
        // This drops both the delayed intent handling and the delayed getUser call. A dropped
        // intent handling runs again from onRestart, and getUser is posted again in onResume.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    @SuppressLint("MissingPermission")
    fun checkAppUpdate() {

        // Asks Play Core for update info. When an update is available and the immediate type is
        // allowed, it starts the blocking update flow with request code 86. onActivityResult calls
        // this method again for 86, so dismissing the flow shows it again for as long as the
        // update stays available.
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfo = appUpdateManager.appUpdateInfo


        appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE,
                        this, 86
                    )
                } catch (e: Exception) {
                    Timber.d("${e}");
                }

            }
        }
        appUpdateInfo.addOnFailureListener {
            Timber.d("failure$it");
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AWSMobileClient.getInstance().initialize(this).execute()
        checkAppUpdate()
        // A listener that does nothing, created here so that onResume and onPause add and remove
        // the same instance.
        mCastStateListener = CastStateListener { }
        mainViewModel.currentState.observe(this, Observer { it -> handleState(it) })
        // Every user response runs the popup checks again and shows its unread notifications count.
        mainViewModel.userResponse.observe(this, Observer {
            checkPopups()
            // A null count becomes 0, so the !! is reached only when notifications_count is
            // present and positive.
            if ((it?.notifications_count ?: 0) > 0) setBadgeNumber(it.notifications_count!!)
        })
        // Registers the ViewModel for this activity's lifecycle events.
        lifecycle.addObserver((mainViewModel!!))
        supportActionBar?.elevation = 0f
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        // Must come after the listener is set: setting selectedItemId calls the listener, and that
        // call commits HomeFragment as the first content.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
        MyDownloadManager.getInstance(applicationContext).checkDownloads()
        // Sends the launch intent through the same path as later intents, so a cold start from a
        // share or push is handled the same way.
        onNewIntent(intent)
        maintenanceObserver()
        mainViewModel.getMaintenanceStatus()
    }

    override fun onRestart() {
        mainViewModel.getMaintenanceStatus()
        // Replays intent handling only when onStop cancelled the delayed block before it ran.
        // getIntent still holds the last intent passed to setIntent.
        if (intentPending) handleIntent(intent)
        super.onRestart()
    }

    fun maintenanceObserver() {
        mainViewModel.maintenanceResponse.observe(this, Observer {
            // Comparing to true treats both null and false as "not in maintenance".
            if (it == true) {
                startActivity(Intent(this, MaintenanceActivity::class.java))
            }
        })
    }

    /**
     * Shows at most one popup per call, and a pending achievement comes first. Example: a user
     * with an achievement and show_quiz "INITIAL" sees only NewBadgeActivity now; the quiz waits
     * for a later user response in which achievement is null.
     */
    fun checkPopups() {
        val activeUser = UserPref.activeUser
        val badge = activeUser?.achievement
        if (badge != null) {
            startActivity<NewBadgeActivity>("badge" to badge)
            return
        }
        val showQuiz = UserPref.activeUser?.show_quiz
        // A null or empty show_quiz skips everything, and values other than the three listed are
        // ignored.
        if (!showQuiz.isNullOrEmpty()) {
            when (showQuiz) {
                "INITIAL" -> {
                    startActivityForResult<InitialQuizActivity>(REQUEST_INITIAL_QUIZ)
                }
                "OPTIONAL" -> {
                    // The optional quiz opens only when its URL is non-empty. The close URL goes
                    // through a string template, so a missing value is passed as the text "null".
                    val urlQuizOptional = activeUser?.url_quiz_optional
                    if (!urlQuizOptional.isNullOrEmpty()) {
                        val intent = Intent(this, WebviewActivity::class.java)
                        intent.putExtra(
                            "url",
                            "$urlQuizOptional"
                        )
                        intent.putExtra(
                            "url_close",
                            "${activeUser?.url_close_quiz_optional}"
                        )
                        startActivity(intent)
                    }
                }
                "HISTORY" -> {
                    startActivityForResult<RecursiveQuizActivity>(REQUEST_RECURSIVE_QUIZ)
                }
            }
        }
    }

    /**
     * Returns early when no viewed posts are queued in UserPref, so the ViewModel call is made
     * only when there is something to send. It runs on every tab tap and every resume.
     */
    fun viewPosts() {
        val posts = UserPref.viewedPosts.posts
        if (posts.isNullOrEmpty()) {
            return
        }
        Timber.d(" posts to view = ${Gson().toJson(posts)}")
        mainViewModel.viewPosts()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Sets intentPending, then defers the work by 500 ms. Only the first matching source is
     * handled, in this order: a shared EXTRA_STREAM Uri, then a "screen" extra, then a post hash.
     * Example: a push with screen "comment", id "12" and comment_id "abc" gives a null commentId,
     * so nothing opens.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        intentPending = true
        handler.postDelayed({
            intentPending = false
            // The safe cast yields null when the extra is missing or is not a Uri, and the code
            // then moves on to the screen and hash checks.
            val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
            intentPostHash = intent.getStringExtra("intentPostHash")
            if (uri != null) {
                if (UserPref.activeUser == null) {
                    startActivityForResult(Intent(this, LoginActivity::class.java), REQUEST_LOGIN_TIMELINE)
                } else if (UserPref.activeUser?.subscribed != true) {
                    startActivity<BuyProductActivity>()
                } else {
                    val intent = Intent(this, CreatePostActivity::class.java)
                    intent.putExtra("uri", uri)
                    startActivityForResult(intent, REQUEST_CREATE_POST)
                }
            } else if (intent.hasExtra("screen")) {
                // Case-insensitive compare; if the "screen" value is null, equals returns false,
                // not an exception.
                if (intent.getStringExtra("screen").equals("post", true)) {
                    // toIntOrNull makes a missing or non-numeric id skip opening the post.
                    val id = intent.getStringExtra("id")?.toIntOrNull()
                    if (id != null) {
                        val intent = Intent(this, PostDetailActivity::class.java)
                        intent.putExtra(
                            "post",
                            Post(
                                id = id
                            )
                        )
                        startActivity(intent)
                    }

                }
                // A separate if rather than else-if, but one screen value can match at most one of
                // the two checks.
                if (intent.getStringExtra("screen").equals("comment", true)) {
                    val id = intent.getStringExtra("id")?.toIntOrNull()
                    val commentId = intent.getStringExtra("comment_id")?.toIntOrNull()
                    if (id != null && commentId != null) {
                        val intent = Intent(this, PostDetailActivity::class.java)
                        intent.putExtra(
                            "post",
                            Post(
                                id = id
                            )
                        )
                        intent.putExtra(
                            "comment_id",
                            commentId
                        )
                        startActivity(intent)
                    }

                }

            } else if (!intentPostHash.isNullOrEmpty()) {
                // Reached only when there is no shared stream and no "screen" extra at all.
                startActivityForResult(
                    Intent(
                        this,
                        PostDetailActivity::class.java
                    ).putExtra("post", Post(hash = intentPostHash)),
                    REQUEST_POST_DETAIL
                )
                intentPostHash = null
                // Clearing the stored intent makes later getIntent reads, including an onRestart
                // replay, find null and stop at the null check, so the same post does not open
                // twice.
                setIntent(null)
            }
        }, 500)
    }

    override fun onResume() {
        mCastStateListener?.let { mCastContext?.addCastStateListener(it) }
        super.onResume()
        viewPosts()
        val manager = MyDownloadManager.getInstance(this)
        manager.removeInvalids()

        if (UserPref.activeUser == null) {
            // On every resume without an active user, push tags and the external user id are
            // cleared, so the device is no longer tied to a previous account.
            mainViewModel.deleteOneSignalTags()
            OneSignal.removeExternalUserId()
        } else {
            // This delayed call is cancelled in onStop if the activity stops before 1000 ms, and
            // replaced by a resume that comes without a stop.
            handler.removeCallbacks(getUserRunnable)
            handler.postDelayed(getUserRunnable, 1000)
            // String templates turn missing fields into the text "null" instead of failing.
            FirebaseCrashlytics.getInstance().setUserId("${UserPref.activeUser?.id}")
            FirebaseCrashlytics.getInstance().setCustomKey("email", "${UserPref.activeUser?.email}")
            FirebaseCrashlytics.getInstance().setCustomKey("name", "${UserPref.activeUser?.name}")
        }
    }

    override fun onPause() {
        mCastStateListener?.let { mCastContext?.removeCastStateListener(it) }
        super.onPause()
    }

    fun getLocation() {
        askPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        ) {

        }.onDeclined {

        }
    }

    /**
     * Each of the three calls gets the same notifications badge, since getOrCreateBadge creates it
     * only the first time. They set the background color, the text color, then the count.
     */
    fun setBadgeNumber(number: Int) {
        findViewById<BottomNavigationView>(R.id.navigation).getOrCreateBadge(R.id.navigation_notifications)?.apply {
            backgroundColor = ContextCompat.getColor(this@MainActivity, R.color.notification_badge)
        }
        findViewById<BottomNavigationView>(R.id.navigation).getOrCreateBadge(R.id.navigation_notifications)?.apply {
            badgeTextColor = ContextCompat.getColor(this@MainActivity, R.color.white)
        }
        findViewById<BottomNavigationView>(R.id.navigation)
            ?.getOrCreateBadge(R.id.navigation_notifications)
            ?.apply { setNumber(number) }
    }

    fun removeBadge() {
        findViewById<BottomNavigationView>(R.id.navigation)
            .removeBadge(R.id.navigation_notifications)
    }

    /**
     * Returns early once the user has rated or sent feedback. A rating that clears the 4-star
     * threshold opens the store listing. A lower rating opens a feedback form whose text goes to
     * mainViewModel.logToSlack. Both paths set alreadyRated, so this method does not show the
     * dialog again.
     */
    fun showRatingDialog() {
        if (UserPref.alreadyRated) return
        RatingDialog.Builder(this)
            .threshold(4f)
            .session(7)
            .title(getString(R.string.rating_title))
            .negativeButtonText(getString(R.string.rating_dismiss))
            .formHint(getString(R.string.rating_hint))
            .feedbackTextColor(R.color.gray_rating_disabled)
            .positiveButtonText(getString(R.string.rating_positive))
            .formSubmitText(getString(R.string.rating_submit))
            .formCancelText(getString(R.string.rating_cancel))
            .playstoreUrl("https://play.google.com/store/apps/details?id=${packageName}")
            .ratingBarColor(R.color.yellow_rate)
            .icon(ContextCompat.getDrawable(this, R.drawable.ic_rate_icon))
            .negativeButtonTextColor(R.color.gray_rating_disabled)
            .positiveButtonTextColor(R.color.gray_rating_disabled)
            .onThresholdCleared { dialog, rating, thresholdCleared ->
                browse("market://details?id=${packageName}")
                UserPref.alreadyRated = true
                dialog.dismiss()
            }
            .onRatingBarFormSumbit {
                mainViewModel.logToSlack(it)
                UserPref.alreadyRated = true
            }
            .build()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // A successful subscription result opens GameDetailActivity for the returned product. If
        // there is no "product" extra, nothing opens.
        if (requestCode == REQUEST_SUBSCRIBE_JOURNEY && resultCode == RESULT_OK) {
            val fragment = supportFragmentManager.findFragmentById(R.id.content)
            val product: Product? = data?.getParcelableExtra("product")
            product?.let {
                startActivity<GameDetailActivity>(
                    "url" to "${product.image}",
                    "id" to product.id,
                    "product" to product,
                    "skipAnimation" to true
                )
            }

        } else if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
        } else {
            // 86 is the request code given to startUpdateFlowForResult. Any result for it,
            // including a cancel, checks for the update again.
            if (requestCode == 86) {
                checkAppUpdate()
            }
            if (requestCode == REQUEST_CREATE_POST && resultCode == RESULT_OK) {
                // Selecting the timeline runs the navigation listener: after a new post the user
                // sees the timeline, which scrolls to the top if it was already shown.
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_timeline
            } else if (requestCode == REQUEST_LOGIN_TIMELINE && resultCode == RESULT_OK) {
                findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_timeline
            } else if (requestCode == REQUEST_INITIAL_QUIZ) {

            }
        }
    }
    override fun onBackPressed() {
        // Every back press checks for an immediate update before the activity goes back.
        checkAppUpdate()
        super.onBackPressed()
    }
    fun goToHome() {
        // Goes through the navigation listener, so if home is already shown it scrolls to the top
        // instead of building a new fragment.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
    }
}
