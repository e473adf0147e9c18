/*
 * Shows one lesson group: its cover, title, and how many of its video lessons have been seen, with
 * the child lessons listed in a RecyclerView. Each row opens, downloads, cancels or deletes its
 * lesson through the listener callbacks, and video playback is sent to a Chromecast session, a
 * paired Smart TV or a full-screen player on the device. Download changes arrive as "progress" and
 * "status" broadcasts, which refresh the matching adapter row. When a player or HTML screen
 * returns a lesson, lastLesson marks that a refresh is needed; the product is fetched again and
 * setData swaps in the updated group. A cast progress listener marks the playing lesson as seen
 * once playback passes 80%.
 */
package gartetor.com.br.kotlinbaseapp.ui.details.multiple_lessons

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.casttv.CastTVActivity
import gartetor.com.br.kotlinbaseapp.ui.details.BonusActivity
import gartetor.com.br.kotlinbaseapp.ui.details.CategoryAdapter
import gartetor.com.br.kotlinbaseapp.ui.details.DetailViewModel
import gartetor.com.br.kotlinbaseapp.ui.details.LessonAdapter
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDescriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_FOLDER
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_TERMS
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_TV_CODE
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_WATCH
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.registerAppReceiver
import gartetor.com.br.kotlinbaseapp.utils.load
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_product_detail.*
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import timber.log.Timber

/**
 * Acts as the event listener for both adapters, so every row action ends up in one of the override
 * methods below.
 */
class MultipleLessonsActivity : BaseActivity(), LessonAdapter.EventListener, CategoryAdapter.EventListener {

    /**
     * Shared by loadRemoteMedia, getCurrentRemoteMedia and onDestroy, which remove it before
     * adding it, so one client never holds it twice.
     */
    var progressListener: RemoteMediaClient.ProgressListener? = null
    /**
     * Replaced from the current cast session each time media is loaded or re-read, and used in
     * onDestroy to detach the progress listener.
     */
    var remoteMediaClient: RemoteMediaClient? = null
    /**
     * The lesson group on screen; its lessons list fills the adapter and drives the seen counters,
     * and setData can replace it after a refresh.
     */
    var lesson: Lesson? = null
    var product: Product? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var smoothScroller: LinearSmoothScroller? = null
    /**
     * Lazy, so the activity-scoped ViewModel is only fetched on first use, after the activity is
     * attached.
     */
    val viewModel: DetailViewModel by lazy {
        ViewModelProviders.of(this).get(DetailViewModel::class.java)
    }
    /**
     * Carries the delayed openVideo and loading-hide runnables; onStop clears all of its pending
     * callbacks.
     */
    var handler: Handler = Handler()
    var handlerTV: Handler = Handler()
    var isBonus: Boolean? = false
    var skipAnimation: Boolean? = false
    val downloadProgressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getParcelableExtra<DownloadItem>("download")?.lesson_id?.let {
                lessonsAdapter?.updateLesson(it)
            }
        }
    }
    var downloadReceiver: BroadcastReceiver? = null


    /**
     * Whether the storage permission is granted or declined, the file URL is opened with browse,
     * so the permission result does not change what the user sees.
     */
    override fun openFile(item: Lesson) {
        askPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) {
            browse(item.file.toString(), true)
        }.onDeclined { it ->
            browse(item.file.toString(), true)
        }
    }

    /**
     * The product and group names are copied onto the lesson before the download starts, so the
     * download manager gets them with the item.
     */
    override fun download(aula: Lesson) {
        aula.product_name = product?.name
        aula.grouplesson_name = this.lesson?.name
        // A declined permission does nothing, so no download starts.
        askPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) {
            MyDownloadManager.getInstance(this).startDownload(aula)
            // The "status" broadcast reaches downloadReceiver while it is registered, and that
            // receiver refreshes the row with this lesson id.
            Intent().apply {
                action = "status"
                putExtra(
                    "download", DownloadItem(
                        lesson_id = aula.id,
                        grouplesson_id = aula.grouplesson_id
                    )
                )
                sendBroadcast(this)
            }

        }.onDeclined { }
    }

    /**
     * Deletion only happens after the user confirms in the dialog; it then sends the same "status"
     * broadcast as download so the row redraws.
     */
    override fun delete(aula: Lesson) {
        AlertDialog.Builder(this).setTitle("Tem certeza que deseja deletar esse arquivo?")
            .setPositiveButton("Sim") { dialogInterface: DialogInterface, i: Int ->
                MyDownloadManager.getInstance(this).deleteDownload(aula)
                Intent().apply {
                    action = "status"
                    putExtra("download", DownloadItem(lesson_id = aula.id, grouplesson_id = aula.grouplesson_id))
                    sendBroadcast(this)
                }
            }.setNegativeButton("N\u00e3o") { dialogInterface: DialogInterface, i: Int ->

            }.show()
    }

    /**
     * The whole decision runs 300 ms later on handler, and onStop drops it if the screen stops
     * first. The checks run in a fixed order and each returns early: terms for a logged-in user,
     * terms for a guest, an active Chromecast, a stored TV key, and only then the local
     * full-screen player.
     */
    override fun openVideo(aula: Lesson, askNewTVCode: Boolean) {
        handler.postDelayed({
            // A logged-in user whose terms_accepted is false or null goes to the terms screen;
            // REQUEST_TERMS in onActivityResult reopens the same lesson if it comes back OK.
            if(UserPref.activeUser != null && UserPref.activeUser?.terms_accepted != true) {
                startActivityForResult<TermsActivity>(REQUEST_TERMS, "lesson" to aula)
                return@postDelayed
            }

            if(UserPref.activeUser == null && !UserPref.termsAccepted) {
                startActivityForResult<TermsActivity>(REQUEST_TERMS, "lesson" to aula)
                return@postDelayed
            }

            // A Chromecast session takes priority over a paired TV. Casting needs the lesson's
            // file URL, because buildMediaInfo builds the stream from it.
            if(mCastSession?.isConnected == true) {
                if(aula.file != null) {
                    loadRemoteMedia(item = aula)

                    return@postDelayed
                }

                // Without a file the lesson cannot be cast, so the user can end the cast session
                // (stopping the receiver too) and watch on the device instead.
                AlertDialog.Builder(this)
                    .setTitle("Streaming n\u00e3o dispon\u00edvel para este v\u00eddeo")
                    .setMessage("Desconecte-se do Chromecast para assistir")
                    .setPositiveButton("Desconectar e assistir") { dialogInterface: DialogInterface, i: Int ->
                        CastContext.getSharedInstance(this).sessionManager.endCurrentSession(true)
                        startActivityForResult<VideoFullScreenActivity>(REQUEST_WATCH, "lesson" to aula)
                    }.setNegativeButton("Cancelar") { dialogInterface: DialogInterface, i: Int ->

                    }.show()

                return@postDelayed
            }

            // A non-empty stored TV key means a Smart TV was paired earlier. askNewTVCode false
            // plays straight on that TV; true asks where to play.
            if(!UserPref.connectionTV_key.isNullOrEmpty()) {
                if(!askNewTVCode) {
                    viewModel.playOnTV(UserPref.connectionTV_key.toString(), aula)
                } else {
                    val dialog =
                        AlertDialog.Builder(this).setTitle("Voc\u00ea est\u00e1 conectado a uma Smart TV - ${UserPref.connectionTV_key}").setMessage("Onde deseja reproduzir o v\u00eddeo?")
                            .setPositiveButton("Assistir na TV") { dialogInterface: DialogInterface, i: Int ->
                                viewModel.playOnTV(UserPref.connectionTV_key.toString(), aula)
                            }.setNeutralButton("Tenho um novo c\u00f3digo") { dialogInterface: DialogInterface, i: Int ->
                                val intent = Intent(this, CastTVActivity::class.java).apply {
                                    putExtra("lesson", aula)
                                }

                                startActivityForResult(intent, REQUEST_TV_CODE)
                            }.setNegativeButton("Assistir no celular") { dialogInterface: DialogInterface, i: Int ->
                                UserPref.connectionTV_key = null

                                startActivityForResult<VideoFullScreenActivity>(
                                    REQUEST_WATCH, "lesson" to aula
                                )
                            }.create()

                    // The buttons can only be styled in the show listener, because
                    // AlertDialog.getButton returns null until the dialog is shown.
                    dialog.setOnShowListener {
                        with(this) {
                            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

                            button.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.colorAccent
                                )
                            )

                            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.colorAccent
                                )
                            )
                            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.colorAccent
                                )
                            )
                        }
                    }

                    dialog.show()
                }

                return@postDelayed
            }

            startActivityForResult<VideoFullScreenActivity>(REQUEST_WATCH, "lesson" to aula)
        }, 300L)
    }

    /**
     * Requires aula.id to be non-null, because the !! throws otherwise. Nothing happens when the
     * manager has no download for that lesson.
     */
    override fun cancel(aula: Lesson) {
        val downloadItem =
            MyDownloadManager.getInstance(this).getDownload(lesson_id = aula.id!!)

        downloadItem?.let {
            MyDownloadManager.getInstance(this).updateDownloadStatus(
                newStatus = MyDownloadManager.CANCELED, downloadItem = it
            )

            // Vibration pattern [0] means no vibration delay or pulse, and setAutoCancel(false)
            // keeps the notification after the user taps it.
            val notification = Notification.Builder(this).setSmallIcon(R.drawable.ic_cancel_black_24dp).setVibrate(longArrayOf(0)).setContentTitle("${it.lesson_name} ${resources.getString(R.string.download_cancelado)}").setAutoCancel(false)

            // Notification channels exist only from API 26, so the channel id is set just there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification.setChannelId("channel_0")
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Using lesson_id as the notification id replaces any earlier notification posted
            // under that same id.
            notificationManager.notify(it.lesson_id!!, notification.build())
        }
    }

    /**
     * The list is hidden only while the adapter is empty, so a reload after returning from a
     * player shows the loading layout over the existing rows.
     */
    override fun showLoading() {
        lessonsAdapter?.takeIf {
            it.itemCount == 0
        }?.run {
            recyclerCategories.visibility = View.GONE
        }
        loadingLayout.visibility = View.VISIBLE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.GONE
    }

    override fun hideLoading() {
        loadingLayout.visibility = View.GONE
        emptyLL.visibility = View.GONE
    }

    override fun showError() {
        loadingLayout.visibility = View.GONE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.VISIBLE
        recyclerCategories.visibility = View.GONE
    }

    /**
     * Hiding the loading layout 100 ms later keeps it on screen briefly while the list appears. An
     * empty grouplessons list on the product overrides all of this with the empty state.
     */
    override fun showSuccess() {
        recyclerCategories.visibility = View.VISIBLE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.GONE
        handler.postDelayed({
            loadingLayout.visibility = View.GONE
        }, 100L)

        if (product?.grouplessons.isNullOrEmpty()) {
            showEmpty()
        }
    }

    override fun showEmpty() {
        loadingLayout.visibility = View.GONE
        recyclerCategories.visibility = View.GONE
        errorLL.visibility = View.GONE
        emptyLL.visibility = View.VISIBLE
    }

    var lessonsAdapter: LessonAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)

        val url = intent.getStringExtra("url")
        val id = intent.getIntExtra("id", 0)
        val position = intent.getStringExtra("pos")
        this.isBonus = intent?.getBooleanExtra("bonus", false)
        this.skipAnimation = intent?.getBooleanExtra("skipAnimation", false)
        product = intent.getParcelableExtra("Product")
        lesson = intent.getParcelableExtra("Lesson")

        // Registered in onResume for "progress" and "status" and unregistered in onStop, so rows
        // only update while the screen is visible.
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                intent?.getParcelableExtra<DownloadItem>("download")?.lesson_id?.let {
                    lessonsAdapter?.updateLesson(it)
                }
                if (intent?.action.equals("status", ignoreCase = true)) {

                }
            }
        }

        // Called every 2000 ms by the cast client. For example, 490000 of 600000 ms gives 0.816,
        // which passes the check and sends SeenRequest(100, 600), with the duration in seconds.
        // Exactly 480000 gives 0.8 and does not pass.
        progressListener = RemoteMediaClient.ProgressListener { progress, duration ->
            val progressPercent = progress.toFloat() / duration
            if (progressPercent > 0.8) {
                //se atingiu 80% enviar seen
                Timber.d("video finishing")
                UserPref.auth?.let {
                    // loadRemoteMedia and getCurrentRemoteMedia reset viewModel.seen to false. The
                    // guard skips the request when that flag is true or when the selected lesson
                    // already counts as seen.
                    if (!viewModel.seen && mSelectedMedia?.lesson_seen != true) {
                        Timber.d("video send seen")
                        viewModel.seen(
                            mSelectedMedia?.id,
                            seenRequest = SeenRequest(100, duration / 1000)
                        )

                        // The row is only updated when the selected media has both a group id and
                        // a lesson id; either being null leaves the let early.
                        mSelectedMedia?.let {
                            val grouplessonId = it.grouplesson_id ?: return@let

                            it.id ?: return@let

                            lessonsAdapter?.updateLessonSeen(grouplessonId)
                        }
                    }
                }
            }
        }

        typeImg.visibility = View.GONE

        // The template turns a null product type into the string "null", which falls into the else
        // branch.
        when ("${product?.type}") {
            Constants.RQX_TRAINING -> typeImg.setImageResource(R.drawable.img_logo_rqx_training)
            Constants.RQX_MIND -> typeImg.setImageResource(R.drawable.img_logo_rqx_mind)
            Constants.RQX_NUTRITION -> typeImg.setImageResource(R.drawable.img_logo_rqx_nutrition)
            else -> {
                typeImg.visibility = View.GONE
            }
        }

        setSupportActionBar(anim_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // verticalOffset is 0 when the app bar is expanded and reaches minus totalScrollRange when
        // fully collapsed. With a range of 400, offset -400 sums to 0 and shows the group name.
        // Offset -100 sums to 300, which is above 200, so the title goes back to "Aulas" once;
        // isShow stops it being set again on every scroll step.
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            internal var isShow = true

            internal var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

                // The range is read lazily on the first offset event, because it is only known
                // after layout.
                if (scrollRange == -1) {
                    scrollRange = appbar.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    supportActionBar?.title = lesson?.name
                    isShow = true
                } else if (isShow && (scrollRange + verticalOffset) > (scrollRange / 2)) {
                    supportActionBar?.title = "Aulas"
                    isShow = false
                }
            }
        })

        // Retries the fetch with the id extra, which is 0 when the intent did not carry one.
        tryAgainBtn.setOnClickListener {
            viewModel.getDetail(id.toString())
        }
        infoBtn.setOnClickListener {
            // Shared-element transitions and transitionName need API 21, so older devices start
            // the description screen without animation.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                val p1: androidx.core.util.Pair<View, String> =
                    androidx.core.util.Pair.create(topLayout as View, topLayout.transitionName)

                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p1)
                startActivity(Intent(this, ProductDescriptionActivity::class.java).putExtra(
                    "url", "${lesson?.thumb}"
                ).putExtra("lesson", lesson), options.toBundle())
            } else {
                startActivity(Intent(this, ProductDescriptionActivity::class.java).putExtra(
                    "url", "${lesson?.thumb}"
                ).putExtra("lesson", lesson))
            }
        }
        // The adapter starts empty; setData fills it on the first load and replaces its list after
        // a refresh.
        lessonsAdapter = LessonAdapter(
            this, list = arrayListOf(), listener = this,
            productName = product?.name,
            groupLessonName = lesson?.grouplesson_name,
            grouplessoon_id = lesson?.grouplesson_id
        )

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // SNAP_TO_START lines the target row up with the top of the list. The same scroller is
        // reused by scrollRecycler, which only changes targetPosition.
        smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }.apply {
            targetPosition = 0
        }

        recyclerCategories.setHasFixedSize(true)
        recyclerCategories.layoutManager = linearLayoutManager
        recyclerCategories.adapter = lessonsAdapter
        linearLayoutManager?.startSmoothScroll(smoothScroller)

        // The listener never intercepts, so touches still reach the rows as usual.
        recyclerCategories.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        // Fetch results go through setData and load states go through handleState.
        viewModel.response.observe(this, Observer(::setData))
        viewModel.currentState.observe(this, Observer(::handleState))
        viewModel.playOnTVObserver.observe(this, Observer {
            if(it != null) {
                // A reply with con == false clears the stored TV key, so the next openVideo plays
                // locally instead of retrying that TV.
                if(it.con == false) {
                    UserPref.connectionTV_key = null

                    Snackbar.make(recyclerCategories, "N\u00e3o foi poss\u00edvel reproduzir na TV", Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorGrayLight
                            )
                        )
                    }.show()

                    handlerTV.postDelayed({
                    }, 1000)
                }
            }
        })
        viewModel.playOnTVState.observe(this, Observer {
            when (it) {
                ViewModelState.SUCCESS -> {
                    Snackbar.make(recyclerCategories, "Reproduzindo na TV...", Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorAccent
                            )
                        )
                    }.show()
                }
                ViewModelState.ERROR -> {
                    Snackbar.make(recyclerCategories, "N\u00e3o foi poss\u00edvel reproduzir na TV", Snackbar.LENGTH_SHORT).apply {
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorGrayLight
                            )
                        )
                    }.show()
                }
                else -> {
                }
            }
        })
        // Lets the ViewModel follow this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // A product passed in the intent is shown at once, without waiting for a fetch.
        product?.let {
            setData(it)
        }
    }

    /**
     * Set when a lesson comes back from a player or is cast. It tells setData to replace the group
     * from the freshly fetched product instead of keeping the current list, and it is cleared
     * after that refresh.
     */
    var lastLesson: Lesson? = null
    /**
     * Counts child lessons whose type is "video" or MEDIA_TYPE_LESSONS, ignoring case; it is 0
     * when there is no group or no lessons.
     */
    fun getTotalLessons() = lesson?.lessons?.count { it.type.equals("video", ignoreCase = true) || it.type.equals(Lesson.MEDIA_TYPE_LESSONS, ignoreCase = true)} ?: 0
    /**
     * Uses the same type filter as getTotalLessons, but only lessons with lesson_seen true. For
     * children [video seen, VIDEO unseen, pdf seen] it gives 1, against a total of 2.
     */
    fun getTotalSeen() = lesson?.lessons?.count { it.lesson_seen == true && (it.type.equals("video", ignoreCase = true) || it.type.equals(Lesson.MEDIA_TYPE_LESSONS, ignoreCase = true)) } ?: 0
    /**
     * On the first call an empty adapter is filled from this.lesson. Later calls with lastLesson
     * set look for the group and lesson with matching ids in the new product, make it the current
     * lesson, and reload the rows and progress. With a filled adapter and no lastLesson, the rows
     * stay as they are.
     */
    fun setData(p: Product) {
        product = p
        // Recreates the options menu now that the product is known.
        invalidateOptionsMenu()
        titleTxt.text = lesson?.name
        // Runs before any replacement below, so after a refresh the counters are written again
        // from the updated group.
        setProgress()

        cover.load("${lesson?.thumb}", true, false, false, false, false) { }

        lesson?.let {
            // A group with no child lessons falls through to the empty state.
            if(!it.lessons.isNullOrEmpty()) {
                showSuccess()

                if(lessonsAdapter?.itemCount == 0) {
                    lessonsAdapter?.updateList(it.lessons)
                } else if(lastLesson != null) {
                    product?.grouplessons?.let { groups ->
                        groups.forEach { groupLesson ->
                            if(groupLesson.id == lesson?.grouplesson_id) {
                                groupLesson.lessons?.forEach { lesson ->
                                    if(lesson.id == this.lesson?.id) {
                                        this.lesson = lesson
                                        lessonsAdapter?.updateList(lesson.lessons)
                                        setProgress()
                                    }
                                }
                            }
                        }
                    }

                    lastLesson = null
                }

                return
            }
        }

        showEmpty()
    }

    /**
     * Text follows "seen de total aulas", for example "1 de 2 aulas" in white. When all are seen,
     * or both counts are 0, the accent color is used.
     */
    fun setProgress() {
        subtitle.text =
            "${getTotalSeen()} de ${getTotalLessons()} aulas"
        subtitle.setTextColor(
            if (getTotalLessons() == getTotalSeen()) {
                ContextCompat.getColor(this@MultipleLessonsActivity, R.color.colorAccent)
            } else {
                ContextCompat.getColor(this@MultipleLessonsActivity, R.color.white)
            }
        )
    }

    /**
     * Returns the current, possibly refreshed, lesson group as RESULT_OK so the caller can update
     * its own copy.
     */
    override fun onBackPressed() {
        Intent().apply {

            putExtra("lesson", lesson)

            setResult(Activity.RESULT_OK, this)
        }

        super.onBackPressed()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Opening the bonus screen does not consume the item; it still goes on to the superclass
        // handler.
        if (item.itemId == R.id.bonus) {
            startActivity<BonusActivity>("product" to product)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Clearing the handler keeps the delayed openVideo and loading runnables from firing after
     * stop. unregisterReceiver throws if the receiver is not registered, so that is caught and
     * ignored.
     */
    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        try {
            unregisterReceiver(downloadReceiver)
        } catch(ex: Exception) {
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // A pause without a stop left it registered: registering it again would deliver twice.
        try { unregisterReceiver(downloadReceiver) } catch (ex: Exception) { }

        // Both download actions are listened for, and either one refreshes the row with the
        // broadcast's lesson id.
        val intentFilter = IntentFilter()
        intentFilter.addAction("progress")
        intentFilter.addAction("status")

        registerAppReceiver(downloadReceiver, intentFilter)

        // Both branches re-read the cast session's current media. The second also hides the
        // loading layout unless a fetch is still loading.
        if(lessonsAdapter?.itemCount == 0 && viewModel.currentState.value != ViewModelState.NONE) {
            getCurrentRemoteMedia()
        } else {
            if(viewModel.currentState.value != ViewModelState.LOADING) {
                loadingLayout.visibility = View.GONE
            }
            getCurrentRemoteMedia()
        }
    }

    /**
     * Detaches the progress listener so the cast client stops calling back into this activity.
     */
    override fun onDestroy() {
        progressListener?.let {
            remoteMediaClient?.removeProgressListener(it)
        }

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The TV pairing screen hands back the lesson, which is then played on the TV without
        // asking again.
        if (requestCode == REQUEST_TV_CODE && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Lesson?>("lesson")?.let {
                openVideo(it, false)
            }
        }

        // Runs for any result code: a returned lesson sets lastLesson, shows loading and fetches
        // the product again, and the response reaches setData through the observer.
        if (requestCode == REQUEST_WATCH) {
            data?.let {
                it.getParcelableExtra<Lesson?>("lesson")?.let {
                    lastLesson = it

                    showLoading()
                    viewModel.getDetail(product?.id.toString())
                }
            }
        }

        if (requestCode == REQUEST_TERMS && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<Lesson?>("lesson")?.let {
                openVideo(it)
            }
        }

        // The chosen tree URI from openDirectory is stored as a string for later downloads.
        if (requestCode == REQUEST_FOLDER && resultCode == Activity.RESULT_OK) {
            data?.run {
                this.data?.let {
                    UserPref.downloadUri = it.toString()
                }
            }
        }
    }


    /**
     * Does nothing without a cast session. Sets the selected lesson and lastLesson, and resets the
     * seen flag so this lesson can be reported once. It then moves the progress listener to the
     * session's client and loads the media, autoplaying from time 0.
     */
    private fun loadRemoteMedia(position: Int = 0, autoPlay: Boolean = true, item: Lesson) {
        if (mCastSession == null) {
            return
        }

        mSelectedMedia = item
        lastLesson = mSelectedMedia
        viewModel.seen = false

        remoteMediaClient =
            mCastSession?.remoteMediaClient ?: return
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder().setMediaInfo(buildMediaInfo(item)).setAutoplay(autoPlay).setCurrentTime(0L).build()
        )

    }

    override fun openEmpty(aula: Lesson) {

    }

    override fun openHistory(aula: Lesson) {

    }

    /**
     * Uses REQUEST_WATCH so a lesson returned from the HTML screen triggers the same refresh as
     * the video player.
     */
    override fun openHtml(aula: Lesson) {
        startActivityForResult<LessonHtmlActivity>(REQUEST_WATCH, "Lesson" to aula, "Product" to product)
    }

    /**
     * The lesson's id and grouplesson_id are stored in the metadata, so getCurrentRemoteMedia can
     * find out which lesson is playing. Both must be non-null or the !! throws. The result is null
     * when the lesson has no file.
     */
    private fun buildMediaInfo(mSelectedMedia: Lesson?): MediaInfo? {
        val movieMetadata =
            MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "${product?.name}")
        movieMetadata.putString(MediaMetadata.KEY_TITLE, "${mSelectedMedia?.name}")

        movieMetadata.addImage(WebImage(Uri.parse(mSelectedMedia?.thumb)))
        movieMetadata.addImage(WebImage(Uri.parse(mSelectedMedia?.thumb)))

        movieMetadata.putInt("lesson_id", mSelectedMedia?.id!!)
        movieMetadata.putInt("grouplesson_id", mSelectedMedia?.grouplesson_id!!)

        return mSelectedMedia?.let { video ->
            video.file?.let {
                MediaInfo.Builder(it).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("video/mp4").setMetadata(movieMetadata).build()
            }
        }
    }

    /**
     * The lesson currently on the cast device. When it is rebuilt by getCurrentRemoteMedia, only
     * its id and group id are filled.
     */
    private var mSelectedMedia: Lesson? = null

    /**
     * Attaches to whatever is already playing on the cast session, for example after the activity
     * is recreated. The ids are read back from the metadata written by buildMediaInfo. Without a
     * session it returns right after resetting the seen flag.
     */
    fun getCurrentRemoteMedia() {
        viewModel.seen = false

        remoteMediaClient =
            mCastSession?.remoteMediaClient ?: return

        val lessonId = remoteMediaClient?.mediaInfo?.metadata?.getInt("lesson_id")
        val grouplessonId = remoteMediaClient?.mediaInfo?.metadata?.getInt("grouplesson_id")
        // A partial Lesson is enough, because the progress listener only uses its id, group id and
        // lesson_seen.
        mSelectedMedia = Lesson(id = lessonId, grouplesson_id = grouplessonId)

        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }
        Timber.d("lesson playing = ${mSelectedMedia?.id}")

        lastLesson = mSelectedMedia
    }

    /**
     * Opens the system folder picker, and the result comes back under REQUEST_FOLDER.
     */
    fun openDirectory(pickerInitialUri: Uri? = null) = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).run {
        flags = 0

        startActivityForResult(this, REQUEST_FOLDER)
    }

    /**
     * Collapses the app bar with animation before scrolling, so the target row can reach the top
     * of the list.
     */
    override fun scrollRecycler(position: Int) {
        appbar.setExpanded(false, true)

        smoothScroller?.targetPosition = position
        linearLayoutManager?.let {
            it.startSmoothScroll(smoothScroller)
        }
    }

    override fun openMultipleLessons(lesson: Lesson) {
    }
}
