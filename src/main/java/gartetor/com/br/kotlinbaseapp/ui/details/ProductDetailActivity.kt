/*
 * Shows one program: a collapsing header with cover, title and type logo, and a list built from a
 * CategoryAdapter of grouped lessons followed by a ResetButtonAdapter inside one ConcatAdapter.
 * DetailViewModel supplies the product through response into setData, and TV playback results
 * through playOnTVObserver and playOnTVState. Lesson taps from the adapters arrive through the
 * EventListener methods and open child screens, a Cast session or a smart TV. Child results come
 * back in onActivityResult, which sets lastLesson or lessonToOpen and refetches, so the next
 * setData either opens the pending lesson or marks the watched one as seen. Download actions
 * broadcast "status" intents, which downloadReceiver, registered in onResume and unregistered in
 * onStop, turns into row updates.
 */
package gartetor.com.br.kotlinbaseapp.ui.details

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.Constants
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.models.SeenRequest
import gartetor.com.br.kotlinbaseapp.models.TVConnectionResponse
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.badges.new_badge.NewBadgeActivity
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.casttv.CastTVActivity
import gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml.LessonHtmlActivity
import gartetor.com.br.kotlinbaseapp.ui.details.multiple_lessons.MultipleLessonsActivity
import gartetor.com.br.kotlinbaseapp.ui.main.REQUEST_RECURSIVE_QUIZ
import gartetor.com.br.kotlinbaseapp.ui.recursivequiz.RecursiveQuizActivity
import gartetor.com.br.kotlinbaseapp.ui.terms.TermsActivity
import gartetor.com.br.kotlinbaseapp.ui.videofullscreen.VideoFullScreenActivity
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.registerAppReceiver
import gartetor.com.br.kotlinbaseapp.utils.load

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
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
 * Request codes for startActivityForResult. onActivityResult tells results apart only by these, so
 * each must differ from the others and from REQUEST_RECURSIVE_QUIZ.
 */
val REQUEST_FOLDER = 17
val REQUEST_TERMS = 16
val REQUEST_WATCH = 13
val REQUEST_TV_CODE = 19
val REQUEST_MULTIPLE_LESSONS = 20

/**
 * Implements both adapters' EventListener, so every lesson tap and scroll request from the list
 * calls back into this activity.
 */
class ProductDetailActivity : BaseActivity(), LessonAdapter.EventListener, CategoryAdapter.EventListener {

    /**
     * Obtained through ViewModelProviders for this activity, so the same DetailViewModel and its
     * LiveData survive recreation.
     */
    val viewModel: DetailViewModel by lazy { ViewModelProviders.of(this).get(DetailViewModel::class.java) }
    /**
     * Created once per instance in onCreate behind an isInitialized check. It holds the categories
     * first, then the reset button.
     */
    lateinit var concatAdapter: ConcatAdapter
    /**
     * A tap on the reset row only opens the confirmation dialog in resetProduct.
     */
    var resetButtonAdapter: ResetButtonAdapter = ResetButtonAdapter { resetProduct() }

    var categoriesAdapter: CategoryAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Starts as the intent's product. setData replaces it with each fetched product, which the
     * menu, cast metadata and refetches then read.
     */
    var product: Product? = null
    /**
     * The lesson playing on the Cast device, as read by progressListener. After
     * getCurrentRemoteMedia it holds only the two ids kept in the media metadata.
     */
    private var mSelectedMedia: Lesson? = null
    var remoteMediaClient: RemoteMediaClient? = null
    /**
     * The lesson last watched or cast. When a later fetch leaves the list populated, setData marks
     * it seen in its group, opens its accordion, then clears it.
     */
    var lastLesson: Lesson? = null
    /**
     * A lesson that setData opens after the next fetch, by its type, then clears. It is filled
     * from the quiz result.
     */
    var lessonToOpen: Lesson? = null
    var progressListener: RemoteMediaClient.ProgressListener? = null
    var downloadReceiver: BroadcastReceiver? = null
    /**
     * Set to true when a quiz result arrives, and back to false by setData when it fills the list.
     */
    var historyResult: Boolean = false
    var smoothScroller: LinearSmoothScroller? = null
    /**
     * Holds the 300 ms openVideo delay and the 100 ms loader hide. onStop clears both.
     */
    var handler: Handler = Handler()
    var handlerTV: Handler = Handler()
    /**
     * True when this screen shows bonus content. Only the value false makes the bonus menu item
     * visible.
     */
    var isBonus: Boolean? = false
    var skipAnimation: Boolean? = false
    val downloadProgressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Opens the lesson file URL in a browser whether the storage permission is granted or
     * declined.
     */
    override fun openFile(item: Lesson) {
        askPermission(Manifest.permission.READ_EXTERNAL_STORAGE) { browse(item.file.toString(), true) }.onDeclined { browse(item.file.toString(), true) }
    }

    /**
     * Sets product_name on the lesson before the download starts. A declined permission does
     * nothing.
     */
    override fun download(aula: Lesson) {
        aula.product_name = product?.name
        askPermission(Manifest.permission.READ_EXTERNAL_STORAGE) {
            MyDownloadManager.getInstance(this).startDownload(aula)
            // The "status" broadcast is limited to this package and reaches downloadReceiver,
            // which refreshes the row for that group and lesson.
            val intent = Intent()
            intent.action = "status"
            intent.setPackage(packageName)
            intent.putExtra("download", DownloadItem(aula.id, null, aula.grouplesson_id))
            sendBroadcast(intent)
        }.onDeclined {
        }
    }

    /**
     * Deletes only after the user confirms, then sends the same "status" broadcast as download so
     * the row refreshes.
     */
    override fun delete(aula: Lesson) {
        AlertDialog.Builder(this)
            .setTitle("Tem certeza que deseja deletar esse arquivo?")
            .setPositiveButton("Sim") { _, _ ->
                MyDownloadManager.getInstance(this).deleteDownload(aula)
                val intent = Intent()
                intent.action = "status"
                intent.setPackage(packageName)
                intent.putExtra("download", DownloadItem(aula.id, null, aula.grouplesson_id))
                sendBroadcast(intent)
            }.setNegativeButton("Não") { _, _ ->

            }.show()
    }

    override fun openMultipleLessons(lesson: Lesson) {
        // This screen reads the extras as "Lesson" and "Product", capitalised, unlike the "lesson"
        // key used elsewhere. Its result returns under REQUEST_MULTIPLE_LESSONS.
        startActivityForResult<MultipleLessonsActivity>(REQUEST_MULTIPLE_LESSONS, "Lesson" to lesson, "Product" to product)
    }

    /**
     * Picks a target after 300 ms. First come terms, then a connected Cast session, then a saved
     * smart-TV key, and last the full-screen player. askNewTVCode only decides whether a saved TV
     * key plays directly or asks first.
     */
    override fun openVideo(aula: Lesson, askNewTVCode: Boolean) {

        handler.postDelayed({
            if (UserPref.activeUser != null) {
                // This uses plain let, so a null terms_accepted also fails the != true test and
                // sends a logged-in user to the terms screen.
                UserPref.activeUser?.terms_accepted.let {
                    if (it != true) {
                        startActivityForResult<TermsActivity>(REQUEST_TERMS, "lesson" to aula)
                        // Leaves the delayed runnable, so none of the playback branches run.
                        return@postDelayed
                    }
                }
            }
            // A logged-in user reaching this point has accepted terms. A guest passes only when
            // UserPref.termsAccepted is set, and otherwise goes to the terms screen.
            if (UserPref.activeUser != null || UserPref.termsAccepted) {
                if (mCastSession != null && mCastSession?.isConnected == true) {
                    // Cast needs a file URL, because buildMediaInfo builds its MediaInfo from
                    // file. Without one, the only choice offered is to end the session and play on
                    // the phone.
                    if (aula.file == null) {
                        AlertDialog.Builder(this)
                            .setTitle("Streaming não disponível para este vídeo")
                            .setMessage("Desconecte-se do Chromecast para assistir")
                            .setPositiveButton("Desconectar e assistir") { _, _ ->
                                // End the cast session and play the lesson on the device
                                CastContext.getSharedInstance(this).sessionManager.endCurrentSession(true)
                                startActivityForResult<VideoFullScreenActivity>(REQUEST_WATCH, "lesson" to aula)
                            }
                            .setNegativeButton("Cancelar") { _, _ -> }
                            .show()
                    } else
                        loadRemoteMedia(item = aula)
                } else {
                    // A saved smart-TV key routes playback to the TV through viewModel.playOnTV.
                    // The result comes back in onPlayOnTV and onPlayOnTVState.
                    if (!UserPref.connectionTV_key.isNullOrEmpty()) {
                        if (!askNewTVCode) {
                            viewModel.playOnTV(UserPref.connectionTV_key.toString(), aula)
                        } else {
                            val dialog = AlertDialog.Builder(this)
                                .setTitle("Você está conectado a uma Smart TV - ${UserPref.connectionTV_key}")
                                .setMessage("Onde deseja reproduzir o vídeo?")
                                .setPositiveButton("Assistir na TV") { _, _ ->
                                    viewModel.playOnTV(UserPref.connectionTV_key.toString(), aula)
                                }
                                .setNeutralButton("Tenho um novo código") { _, _ ->
                                    val intent = Intent(this, CastTVActivity::class.java)
                                    intent.putExtra("lesson", aula)
                                    // CastTVActivity returns the lesson under REQUEST_TV_CODE.
                                    // onActivityResult then calls openVideo with askNewTVCode
                                    // false, so the new key plays without this dialog.
                                    startActivityForResult(intent, REQUEST_TV_CODE)
                                }
                                .setNegativeButton("Assistir no celular") { _, _ ->
                                    UserPref.connectionTV_key = null
                                    startActivityForResult<VideoFullScreenActivity>(REQUEST_WATCH, "lesson" to aula)
                                }.create()
                            // AlertDialog buttons exist only once the dialog is shown, so their
                            // colour and size are set in the show listener.
                            dialog.setOnShowListener {
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                            }
                            dialog.show()
                        }

                    } else {
                        aula.name?.let {
                            // The lesson is tracked only when it has a name. The player still
                            // opens either way.
                            MixPanelUtils().trackLesson("Abertura_de_aula", it)
                        }
                        startActivityForResult<VideoFullScreenActivity>(REQUEST_WATCH, "lesson" to aula)
                    }
                }
            } else {
                startActivityForResult<TermsActivity>(REQUEST_TERMS, "lesson" to aula)
            }

        }, 300)
    }

    override fun openHistory(aula: Lesson) {
        // onActivityResult replaces this value with the lesson the quiz returns, which may be
        // null.
        lessonToOpen = aula

        startActivityForResult<RecursiveQuizActivity>(REQUEST_RECURSIVE_QUIZ, "lesson" to aula)
    }

    /**
     * Needs a non-null aula.id and throws otherwise. If no download exists for the lesson, nothing
     * changes.
     */
    override fun cancel(aula: Lesson) {
        val download = MyDownloadManager.getInstance(this).getDownload(lesson_id = aula.id!!)
        if (download != null) {
            MyDownloadManager.getInstance(this).updateDownloadStatus(downloadItem = download, newStatus = MyDownloadManager.CANCELED)

            val mBuilder = Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_cancel_black_24dp)
                .setVibrate(longArrayOf(0))
                .setContentTitle("${download.lesson_name} ${resources.getString(R.string.download_cancelado)}")
                .setAutoCancel(false)

            // From Android O, a notification is posted only on an existing channel, so "channel_0"
            // has to be created somewhere else in the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId("channel_0")
            }
            val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val not = mBuilder.build()
            // Posting under the lesson id replaces any notification this app already shows with
            // that same id.
            mNotificationManager.notify(download.lesson_id!!, not)
        }
    }


    /**
     * With an empty category list, the list is hidden and only the loader shows. With rows
     * present, the loader appears over them. A null adapter fails the == 0 test and leaves the
     * list as it is.
     */
    override fun showLoading() {
        if (categoriesAdapter?.itemCount == 0) {
            recyclerCategories.visibility = View.GONE
            loadingLayout.visibility = View.VISIBLE
        } else
            loadingLayout.visibility = View.VISIBLE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.GONE

    }

    /**
     * Leaves errorLL and the list untouched. The other show methods set those.
     */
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
     * The loader is hidden 100 ms later rather than at once. A product with null or zero
     * grouplessons is switched to the empty state right away.
     */
    override fun showSuccess() {
        recyclerCategories.visibility = View.VISIBLE
        emptyLL.visibility = View.GONE
        errorLL.visibility = View.GONE
        handler.postDelayed({
            loadingLayout.visibility = View.GONE
        }, 100)

        if (product?.grouplessons == null || product?.grouplessons?.size == 0) {
            showEmpty()
        }

    }

    override fun showEmpty() {
        loadingLayout.visibility = View.GONE
        recyclerCategories.visibility = View.GONE
        errorLL.visibility = View.GONE
        emptyLL.visibility = View.VISIBLE
    }


    /**
     * Reads the extras, builds the header, list and listeners, then starts observing the view
     * model. It fetches here only when skipAnimation is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)

        val imageUrl = intent.getStringExtra("url")
        // Falls back to 0 when no "id" extra is present. Retry and onResume fetch with this id.
        val id = intent.getIntExtra("id", 0)
        val position = intent.getStringExtra("pos")
        isBonus = intent?.getBooleanExtra("bonus", false)
        skipAnimation = intent?.getBooleanExtra("skipAnimation", false)
        product = intent.getParcelableExtra("product")

        // Both the "progress" and "status" actions land here. A row is refreshed only when the
        // DownloadItem carries both a group id and a lesson id.
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val item = intent?.getParcelableExtra<DownloadItem?>("download")
                val groupLessonId = item?.grouplesson_id
                val lessonId = item?.lesson_id
                if (groupLessonId != null && lessonId != null) {
                    categoriesAdapter?.notifyGroupLessons(groupLessonId, lessonId)
                }
                if (intent?.action.equals("status", true)) {
                }
            }
        }

        // Registered with a 2000 ms interval. Once playback passes 80%, for example 50 000 of 60
        // 000 ms (0.83), it reports the lesson as seen, at most while viewModel.seen is false.
        progressListener = object : RemoteMediaClient.ProgressListener {
            override fun onProgressUpdated(progressInMs: Long, durationInMs: Long) {

                val progress = (progressInMs.toFloat() / durationInMs)
                if (progress > 0.8) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("video finishing")
                    }
                    // Only for an authenticated user. viewModel.seen is reset to false each time a
                    // cast media is attached.
                    if (UserPref.auth != null && !viewModel.seen) {
                        if (mSelectedMedia?.lesson_seen != true) {
                            if (Timber.treeCount() > 0) {
                                Timber.d("video send seen")
                            }

                            // Sends 100 and the duration in whole seconds, so 95 500 ms becomes
                            // 95.
                            viewModel.seen(mSelectedMedia?.id, seenRequest = SeenRequest(100, (durationInMs / 1000)))

                            // Updates the row only when both the group id and the lesson id are
                            // known.
                            mSelectedMedia?.grouplesson_id?.let {
                                mSelectedMedia?.id?.let { it1 ->
                                    categoriesAdapter?.notifyGroupLessonSeen(it, it1)
                                }
                            }
                        }
                    }
                }

            }
        }

        Log.d("FULANO", progressListener.toString())
        titleTxt.text = product?.name
        subtitle.text = product?.short_desc

        // Each name has to equal the one the launching screen set on its shared view: the cover
        // uses the image URL and the text views use the "pos" suffix. For example, pos "3" gives
        // "title3".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coverLayout.transitionName = imageUrl
            titleTxt.transitionName = "title$position"
            subtitle.transitionName = "subtitle$position"
        }


        typeImg.visibility = View.GONE
        // A missing product or type becomes the text "null", which matches no constant and leaves
        // the logo hidden.
        val type = product?.type.toString()
        when (type) {
            Constants.RQX_TRAINING -> {
                typeImg.setImageResource(R.drawable.img_logo_rqx_training)
            }
            Constants.RQX_MIND -> {
                typeImg.setImageResource(R.drawable.img_logo_rqx_mind)
            }
            Constants.RQX_NUTRITION -> {
                typeImg.setImageResource(R.drawable.img_logo_rqx_nutrition)
            }
            else -> {
                typeImg.visibility = View.GONE
            }
        }


        // Uses the intent's image URL, which is also the cover's transition name, and falls back
        // to the product thumb.
        cover.load(imageUrl ?: product?.thumb.toString(), true, false, false, false, false) {}


        setSupportActionBar(anim_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The scroll range is read at the first callback, after layout. Fully collapsed, offset =
        // -range, shows the product name. With range 600 and offset -200, 400 > 300, so the title
        // changes to "Programa". isShow keeps that second branch from running again until the bar
        // collapses.
        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            var isShow = true
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appbar.totalScrollRange
                }
                if (scrollRange + verticalOffset == 0) {
                    supportActionBar?.title = product?.name
                    isShow = true
                } else if (isShow && (scrollRange + verticalOffset > scrollRange / 2)) {
                    supportActionBar?.title = "Programa"
                    isShow = false
                }
            }
        })
        // Retries with the intent's id, not the fetched product's id.
        tryAgainBtn.setOnClickListener {
            viewModel.getDetail(id.toString())
        }

        infoBtn.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // ProductDescriptionActivity names its own topLayout "topLayout", so this view's
                // transition name has to be the same for the shared element to match.
                val pairs = androidx.core.util.Pair<View, String>(topLayout as View, topLayout.transitionName)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs)
                val intent = Intent(this, ProductDescriptionActivity::class.java)
                startActivity(intent.putExtra("url", product?.image.toString()).putExtra("product", product), options.toBundle())
            } else {
                val intent = Intent(this, ProductDescriptionActivity::class.java)
                startActivity(intent.putExtra("url", product?.image.toString()).putExtra("product", product))
            }
        }

        // Starts empty. setData fills it when the first product arrives or when a lesson is
        // waiting to open.
        categoriesAdapter = CategoryAdapter(this, arrayListOf(), product?.name, this)
        categoriesAdapter?.setHasStableIds(true)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Scrolls so that the target item snaps to the top of the list
        smoothScroller = object : LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        // Starts at the first row. scrollRecycler later retargets it and scrolls again.
        smoothScroller?.targetPosition = 0
        recyclerCategories.setHasFixedSize(true)
        recyclerCategories.layoutManager = linearLayoutManager
        if (!::concatAdapter.isInitialized) {
            // With view types not isolated and stable ids shared, each adapter's view types and
            // item ids must not collide with the other adapter's.
            val config = ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
                    .build()

            concatAdapter = ConcatAdapter(config)

        }

        recyclerCategories.adapter = concatAdapter
        linearLayoutManager?.startSmoothScroll(smoothScroller)
        categoriesAdapter?.let {
            concatAdapter.addAdapter(it)
        }

        resetButtonAdapter.setHasStableIds(true)
        // Only logged-in users get the reset row. The placeholder list below is submitted either
        // way.
        if (UserPref.activeUser != null) {
            concatAdapter.addAdapter(resetButtonAdapter)
        }

        // One placeholder Product makes the single row. Its fields serve only diffing and the
        // stable id.
        resetButtonAdapter.submitList(arrayListOf(Product(null, null, null, null, null, null, null, null, null, null, null, 1)))

        recyclerCategories.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = false

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        viewModel.response.observe(this, Observer {
            setData(it)
        })

        viewModel.currentState.observe(this, Observer {
            handleState(it)
        })

        viewModel.playOnTVObserver.observe(this, Observer {
            onPlayOnTV(it)
        })

        viewModel.playOnTVState.observe(this, Observer {
            onPlayOnTVState(it)
        })

        // Lets DetailViewModel receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Fetches at once only if the view model has not started, which is state NONE, so
        // recreation does not refetch.
        if (skipAnimation == true && viewModel.currentState.value == ViewModelState.NONE) {
            viewModel.getDetail(id.toString())
        }

    }

    private fun onPlayOnTV(it: TVConnectionResponse?) {
        // A failed connection clears the saved TV key, so the next openVideo skips the TV branch
        // and plays on the phone.
        if (it?.con == false) {
            UserPref.connectionTV_key = null
            val snackBar = Snackbar.make(recyclerCategories, "Não foi possível reproduzir na TV", Snackbar.LENGTH_SHORT)
            val snackBarView = snackBar.view
            snackBarView.setBackgroundColor(ContextCompat.getColor(recyclerCategories.context, R.color.colorGrayLight))
            snackBar.show()

            handlerTV.postDelayed({

            }, 1000)
        }
    }

    private fun onPlayOnTVState(it: Int?) {
        // Only SUCCESS and ERROR show a snackbar. Any other state is ignored.
        when (it) {
            ViewModelState.SUCCESS -> {
                val snackBar = Snackbar.make(recyclerCategories, "Reproduzindo na TV...", Snackbar.LENGTH_SHORT)
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(ContextCompat.getColor(recyclerCategories.context, R.color.colorAccent))
                snackBar.show()
            }
            ViewModelState.ERROR -> {
                val snackBar = Snackbar.make(recyclerCategories, "Não foi possível reproduzir na TV", Snackbar.LENGTH_SHORT)
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(ContextCompat.getColor(recyclerCategories.context, R.color.colorGrayLight))
                snackBar.show()
            }
        }
    }

    fun resetProduct() {
        AlertDialog.Builder(this)
            .setTitle("RQX")
            .setMessage("Você tem certeza que deseja reiniciar o progresso neste programa?")
            .setPositiveButton("Reiniciar") { _, _ ->
                categoriesAdapter?.clearList()
                viewModel.reset(product?.id.toString())
            }.setNegativeButton("Cancelar") { _, _ ->

            }.show()
    }

    override fun openHtml(aula: Lesson) {
        // HTML lessons return under REQUEST_WATCH, so their results follow the same refetch path
        // as videos.
        startActivityForResult<LessonHtmlActivity>(REQUEST_WATCH, "Lesson" to aula, "Product" to product)
    }

    override fun openEmpty(aula: Lesson) {

    }

    fun setData(product: Product) {
        this.product = product
        // Rebuilds the menu so the bonus item reflects the new product.
        invalidateOptionsMenu()
        // An achievement takes priority over buynext, so at most one of those screens opens per
        // fetch.
        if (product.achievement != null) {
            startActivity<NewBadgeActivity>("badge" to product.achievement)
        } else if (product.buynext != null) {
            startActivity<BuyProductActivity>("product" to product.buynext)
        }
        if (product.grouplessons == null || product.grouplessons?.size == 0) {
            showEmpty()
        } else if (categoriesAdapter?.itemCount == 0
                || lessonToOpen != null
        ) {
            categoriesAdapter?.updateList(product.grouplessons)
            historyResult = false

            lessonToOpen?.let { aula ->
                aula.product_name = product.name
                // Types are compared without case. For example, "VIDEO" opens the player, and a
                // null type fails all three tests and goes to openFile.
                if (aula.type?.equals(Lesson.MEDIA_TYPE_HTML, true) == true) {
                    openHtml(aula)
                } else if (aula.type.equals("video", true)) {
                    openVideo(aula)
                } else if (aula.type?.equals(Lesson.MEDIA_TYPE_LESSONS, true) == true) {
                    openMultipleLessons(aula)
                } else {
                    openFile(aula)
                }
                // Cleared so later fetches do not open the lesson again.
                lessonToOpen = null
            }
        } else {
            if (lastLesson != null) {

                // Only the lesson whose id and group match lastLesson is marked seen, and its
                // group's accordion is opened.
                product.grouplessons?.forEach { groupLesson ->
                    if (groupLesson.id == lastLesson?.grouplesson_id) {
                        groupLesson.lessons?.forEach { lesson ->
                            if (lesson.id == lastLesson?.id) {
                                categoriesAdapter?.notifyGroupLessonSeen(lesson)
                                categoriesAdapter?.notifyAccordionOpened(product)
                            }
                        }
                    }
                }
                lastLesson = null
            }
        }
    }

    override fun onBackPressed() {
        // Runs the return transition, which finishes the activity once it ends.
        supportFinishAfterTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detail, menu)
        // The Cast button starts the session that the lesson taps load their media into.
        if (mCastContext != null) CastButtonFactory.setUpMediaRouteButton(applicationContext, menu!!, R.id.media_route_menu_item)

        // The bonus item shows only when the product has bonus content and isBonus is exactly
        // false. A null isBonus hides it.
        if (!product?.bonus.isNullOrEmpty() && isBonus == false) {
            menu?.findItem(R.id.bonus)?.isVisible = true
        } else {
            menu?.findItem(R.id.bonus)?.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar's up arrow like back, which finishes after the return transition.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.bonus) {
            // Opens the bonus screen for the current product. It does not return here, so super
            // handles the event as well.
            startActivity<BonusActivity>("product" to product)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        handler.removeCallbacksAndMessages(null)
        // Unregistering a receiver that is not registered throws, which the empty catch absorbs.
        // That covers a stop without a matching resume.
        try {
            unregisterReceiver(downloadReceiver)
        } catch (e: java.lang.Exception) {
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // A pause without a stop left it registered: registering it again would deliver twice.
        try { unregisterReceiver(downloadReceiver) } catch (e: java.lang.Exception) { }
        val filter = IntentFilter()
        filter.addAction("progress")
        filter.addAction("status")

        // The download broadcasts in this class are limited to this package with setPackage, so
        // they still arrive.
        registerAppReceiver(downloadReceiver, filter)

        // Refetches only when the list is empty and the view model has already run, that is, not
        // in state NONE. Both branches reattach to any media already on the Cast device.
        if (categoriesAdapter?.itemCount == 0 && viewModel.currentState.value != ViewModelState.NONE) {
            // Prefers the fetched product's id, then the intent's "id" extra.
            viewModel.getDetail((product?.id ?: intent.getIntExtra("id", 0)).toString())
            getCurrentRemoteMedia()
        } else {
            if (viewModel.currentState.value != ViewModelState.LOADING) {
                // Leaves the loader visible while a fetch is still in flight.
                loadingLayout.visibility = View.GONE
            }
            getCurrentRemoteMedia()
        }
    }

    override fun onDestroy() {
        categoriesAdapter?.release()
        // Removes the listener from the client it was added to, so that client stops calling into
        // this destroyed activity.
        progressListener?.let {
            remoteMediaClient?.removeProgressListener(it)
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handled whatever the result code. The returned lesson, or null, becomes the lesson to
        // open after the refetch.
        if (requestCode == REQUEST_RECURSIVE_QUIZ) {
            lessonToOpen = data?.getParcelableExtra("lesson")

            historyResult = true
            showLoading()
            viewModel.getDetail(product?.id.toString())
        }


        if (requestCode == REQUEST_TV_CODE && resultCode == Activity.RESULT_OK) {
            val aula: Lesson? = data?.getParcelableExtra("lesson")
            if (aula != null) {
                openVideo(aula, false)
            }
        }

        // On OK, the list refetches only when a lesson came back. On any other result, the lesson,
        // if present, becomes lastLesson, and the list refetches in either case.
        if (requestCode == REQUEST_WATCH || requestCode == REQUEST_MULTIPLE_LESSONS) {
            val aula: Lesson? = data?.getParcelableExtra("lesson")
            if (resultCode == Activity.RESULT_OK) {
                if (aula != null) {
                    lastLesson = aula
                    showLoading()
                    viewModel.getDetail(product?.id.toString())
                }
            } else {
                aula?.let {
                    lastLesson = it
                    showLoading()
                }
                viewModel.getDetail(product?.id.toString())
            }
        }

        // Once terms are accepted, playback is retried for the lesson the terms screen returns.
        if (requestCode == REQUEST_TERMS && resultCode == Activity.RESULT_OK) {
            val aula: Lesson? = data?.getParcelableExtra("lesson")
            if (aula != null) {
                openVideo(aula)
            }
        }

        if (requestCode == REQUEST_FOLDER && resultCode == Activity.RESULT_OK) {
            // Saves the picked folder's URI as text in UserPref.downloadUri.
            data?.data?.let { uri ->
                UserPref.downloadUri = uri.toString()
            }
        }
    }


    /**
     * Needs a connected session. mSelectedMedia and lastLesson are set before the client check, so
     * they change even when no client is available.
     */
    private fun loadRemoteMedia(position: Int = 0, autoPlay: Boolean = true, item: Lesson?) {
        val castSession = mCastSession ?: return
        mSelectedMedia = item
        lastLesson = item
        viewModel.seen = false

        remoteMediaClient = castSession.remoteMediaClient ?: return
        // Removing before adding keeps one registration of the listener, even when the same client
        // is reused.
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }
        remoteMediaClient?.load(MediaLoadRequestData.Builder()
            .setMediaInfo(buildMediaInfo(item))
            .setAutoplay(autoPlay)
            .setCurrentTime(0.toLong())
            .build())
    }

    /**
     * Needs a non-null id and grouplesson_id, and throws otherwise. A null file returns null.
     * Adding "" turns a null name into the text "null".
     */
    private fun buildMediaInfo(mSelectedMedia: Lesson?): MediaInfo? {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, product?.name + "")
        movieMetadata.putString(MediaMetadata.KEY_TITLE, mSelectedMedia?.name + "")

        movieMetadata.addImage(WebImage(Uri.parse(mSelectedMedia?.thumb)))
        movieMetadata.addImage(WebImage(Uri.parse(mSelectedMedia?.thumb)))

        // These metadata keys are what getCurrentRemoteMedia reads back to rebuild the casting
        // lesson.
        movieMetadata.putInt("lesson_id", mSelectedMedia?.id!!)
        movieMetadata.putInt("grouplesson_id", mSelectedMedia?.grouplesson_id!!)

        return mSelectedMedia?.file?.let { MediaInfo.Builder(it) }?.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)?.setContentType("video/mp4")?.setMetadata(movieMetadata)
            ?.build()
    }

    /**
     * Reattaches to whatever is already casting. It rebuilds mSelectedMedia from the metadata ids
     * and sets lastLesson, so the next fetch can mark that lesson.
     */
    fun getCurrentRemoteMedia() {
        viewModel.seen = false
        val castSession = mCastSession ?: return
        remoteMediaClient = castSession.remoteMediaClient ?: return
        mSelectedMedia = Lesson(
            id = remoteMediaClient?.mediaInfo?.metadata?.getInt("lesson_id"),
            grouplesson_id = remoteMediaClient?.mediaInfo?.metadata?.getInt("grouplesson_id")
        )
        progressListener?.let { remoteMediaClient?.removeProgressListener(it) }
        progressListener?.let { remoteMediaClient?.addProgressListener(it, 2000) }
        if (Timber.treeCount() > 0)
            Timber.d("lesson playing = ${mSelectedMedia?.id}")
        lastLesson = mSelectedMedia

    }

    /**
     * The chosen folder returns under REQUEST_FOLDER and is saved by onActivityResult.
     */
    fun openDirectory(pickerInitialUri: Uri? = null) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.flags = 0
        startActivityForResult(intent, REQUEST_FOLDER)
    }

    override fun scrollRecycler(position: Int) {
        // Collapses the header with animation first, so the target row can snap to the top of the
        // visible list.
        appbar.setExpanded(false, true)
        smoothScroller?.setTargetPosition(position)
        linearLayoutManager?.startSmoothScroll(smoothScroller)
    }

}
