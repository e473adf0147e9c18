/*
 * Shows a user's progress entries in a horizontal, center-snapping carousel, with the centered
 * entry's measurements and a large photo above it. ProgressViewModel loads the list. When its
 * response LiveData delivers a non-empty list, the activity prefetches every entry's photos,
 * builds the carousel once and decides whether to offer sharing; a null or empty list closes the
 * screen. A scroll listener keeps pos, currentProgressItem and snapView in step with the centered
 * item, and reloads the big image only when the centered item's url differs from the previous one.
 * Editing returns through onActivityResult, which either patches the current entry in place or
 * rebuilds the carousel after a deletion.
 */
package gartetor.com.br.kotlinbaseapp.ui.progress

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.api.MyApi
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.base.REQUEST_EDIT_PROGRESS
import gartetor.com.br.kotlinbaseapp.models.Measurements
import gartetor.com.br.kotlinbaseapp.models.ProgressItem
import gartetor.com.br.kotlinbaseapp.utils.CenterZoomLayoutManager
import gartetor.com.br.kotlinbaseapp.utils.DisplayUtil
import gartetor.com.br.kotlinbaseapp.utils.GlideApp
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import com.zeroarst.viewtransitioner.ViewTransitioner

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_progress.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.jetbrains.anko.startActivityForResult

import timber.log.Timber

class ProgressActivity : BaseActivity() {
    /**
     * Created on first access in onCreate, so the observers, the lifecycle registration and
     * getMeasurements there all use the same activity-scoped instance.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(ProgressViewModel::class.java)
    }

    /**
     * Null means the carousel has not been built: setRecycler uses it as its guard and
     * resetRecycler clears it so the next response can rebuild.
     */
    var adapter: ImagesAdapter? = null
    /**
     * Adapter position of the centered item, written by the scroll callbacks, goToPosition and the
     * fling handler; changeView scrolls back to it.
     */
    var pos: Int = 0
    /**
     * Entry whose measurements are on screen; editBtn builds its Measurements from it, so before
     * the first centered item every copied field is null.
     */
    var currentProgressItem: ProgressItem? = null
    var snapHelper: LinearSnapHelper? = null
    /**
     * Last centered view; its tag's url is compared against the new center to skip redundant image
     * loads, and changeView nulls it to force a reload.
     */
    var snapView: View? = null
    /**
     * Needs imageView1, so it is created in onCreate after setContentView; loadImg hands every
     * finished drawable to it.
     */
    private var mVwTransitioner: ViewTransitioner<ImageView>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)
        viewModel.currentState.observe(this, Observer { state ->
            this.handleState(state)
        })
        // Prefetching, building the carousel and computing share visibility all read
        // viewModel.response.value, so they run only inside this observer once a non-empty list
        // has arrived.
        viewModel.response.observe(this, Observer { response ->
            if (response == null || response.isEmpty()) {
                finish()
                return@Observer
            } else {
                downloadImages()
                setRecycler()
                shareBtn.visibility = if (canShare()) View.VISIBLE else View.GONE
            }
        })
        // Registers the view model to receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        mVwTransitioner = ViewTransitioner(imageView1)
        // The result comes back through the response observer above, not as a return value.
        viewModel.getMeasurements()
        setListeners()
    }

    override fun showLoading() {
        loadingFrame.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingFrame.visibility = View.GONE
    }

    override fun showError() {
        loadingFrame.visibility = View.GONE
    }

    override fun showSuccess() {
        // The overlay is hidden 500 ms later on the shared handler; onStop drops this post if it
        // is still pending.
        handler.postDelayed({
            loadingFrame.visibility = View.GONE
        }, 500)
    }

    override fun showEmpty() {
        loadingFrame.visibility = View.GONE
    }

    /**
     * Both callbacks expect each item view's tag to hold its ProgressItem and find the centered
     * view through snapHelper, which gives null when no child is laid out.
     */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val centerView: View? = snapHelper!!.findSnapView(recyclerView.layoutManager)
            var currentProgress: ProgressItem? = null
            if (centerView != null) {
                pos = (recyclerView.layoutManager as LinearLayoutManager).getPosition(centerView)
                currentProgress = centerView.tag as ProgressItem?
            }
            if (currentProgress != null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("setting current item = " + currentProgress.weight)
                }
                currentProgressItem = currentProgress
                setMeasurements(currentProgress)
                // Normalising null to "" matters because the comparison below calls toString on
                // the previous url: a null url would become "null" and never equal null, so every
                // scroll event would reload the image.
                if (currentProgress.url == null) {
                    currentProgress.url = ""
                }
                // onScrolled fires many times per gesture; reloading only when the centered url
                // changes means, for example, that dragging across one item triggers one load, not
                // dozens.
                if (snapView == null) {
                    loadImg(currentProgress.url)
                } else {
                    if (currentProgress.url != (snapView!!.tag as ProgressItem).url.toString()) {
                        loadImg(currentProgress.url)
                    }
                }
            }
            // Updated after the comparison so the check always compares against the previous
            // center.
            if (centerView != null) {
                snapView = centerView
            }
        }

        // Dragging hides the measurements and date; on idle they reappear and the url check runs
        // again so the image matches the item the snap settled on.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val centerView: View? = snapHelper?.findSnapView(recyclerView.layoutManager)
                    var currentProgress: ProgressItem? = null
                    if (centerView != null) {
                        pos = (recyclerView.layoutManager as LinearLayoutManager).getPosition(centerView)
                        currentProgress = centerView.tag as ProgressItem?
                    }
                    if (currentProgress != null) {
                        showViews()
                        if (snapView == null) {
                            loadImg(currentProgress!!.url)
                        } else {
                            if (currentProgress!!.url != (snapView?.tag as ProgressItem).url.toString()) {
                                loadImg(currentProgress!!.url)
                            }
                        }
                    }
                    if (centerView != null) {
                        snapView = centerView
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    hideViews()
                }
            }
        }
    }

    /**
     * For each entry, front, side and rear are fetched into Glide's disk cache at 540x960 with
     * DiskCacheStrategy.ALL, so later loads of those URLs can come from disk. Uses the application
     * context so the requests are not tied to this activity; nothing happens if response has no
     * value.
     */
    fun downloadImages() {
        viewModel.response.value?.forEach {
            GlideApp.with(this@ProgressActivity.applicationContext)
                    .load(it.front)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .downloadOnly(540, 960)
            GlideApp.with(this@ProgressActivity.applicationContext)
                    .load(it.side)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .downloadOnly(540, 960)
            GlideApp.with(this@ProgressActivity.applicationContext)
                    .load(it.rear)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .downloadOnly(540, 960)
        }
    }

    /**
     * Asks the server for a share image using UserPref.auth as the Authorization header, decodes
     * the body into a bitmap, saves it as shared_progress.jpg in the app's external Downloads dir
     * (overwritten on each share) and opens a share chooser. OkHttp invokes the callback off the
     * main thread, which is why every view change goes through runOnUiThread.
     */
    fun shareImage() {
        val client = OkHttpClient()
        val request: Request = Request.Builder()
                .url("${MyApi.getInstance(this@ProgressActivity).baseURL}app/user/share")
                .addHeader("Authorization", UserPref.auth.toString())
                .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.d("error")
                // A network failure restores the share button and shows the error snackbar.
                runOnUiThread {
                    progressShare.visibility = View.GONE
                    shareBtn.visibility = View.VISIBLE

                    val snackbar = Snackbar.make(shareBtn, getString(R.string.generic_error_2), Snackbar.LENGTH_SHORT)
                    snackbar.view
                            .setBackgroundColor(ContextCompat.getColor(shareBtn.context, R.color.colorError))
                    snackbar.show()
                }
            }

            @Throws(FileNotFoundException::class)
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    if (response.body != null) {
                        val path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                .toString() + File.separator + "shared_progress" + ".jpg"
                        // use closes the body after decoding; decodeStream returns null when the
                        // bytes are not a decodable image, and then the button is restored without
                        // a message.
                        val bmp: Bitmap? = response.body?.use { BitmapFactory.decodeStream(it.byteStream()) }
                        if (bmp == null) {
                            runOnUiThread {
                                progressShare.visibility = View.GONE
                                shareBtn.visibility = View.VISIBLE
                            }
                            return
                        }
                        // JPEG at quality 90; the stream is closed by use even if compress throws.
                        FileOutputStream(path).use { out ->
                            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)
                        }
                        val file = File(path)
                        val photoURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(this@ProgressActivity, "$packageName.provider", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        ShareCompat.IntentBuilder.from(this@ProgressActivity).setStream(photoURI)
                                .setType("image/*")
                                .setChooserTitle("Compartilhar imagem...")
                                .startChooser()

                        runOnUiThread {
                            progressShare.visibility = View.GONE
                            shareBtn.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // A non-successful HTTP status is handled like a network failure.
                    runOnUiThread {
                        progressShare.visibility = View.GONE
                        shareBtn.visibility = View.VISIBLE

                        val snackbar = Snackbar.make(shareBtn, getString(R.string.generic_error_2), Snackbar.LENGTH_SHORT)
                        snackbar.view
                                .setBackgroundColor(ContextCompat.getColor(shareBtn.context, R.color.colorError))
                        snackbar.show()
                    }
                }
            }
        })
    }

    /**
     * Each of the four measurement rows is visible only when its value is non-null. Weight swaps
     * '.' for ',' (72.5 shows as "72,5"), the others are shown via plain toString, and a null desc
     * clears the date text.
     */
    fun setMeasurements(progress: ProgressItem) {
        date.text = progress.desc ?: ""
        if (progress.weight != null) {
            weightLL.visibility = View.VISIBLE
            weightLabel.visibility = View.VISIBLE
            weightValue.text = progress.weight.toString().replace(".", ",")
        } else {
            weightLL.visibility = View.GONE
            weightLabel.visibility = View.GONE
        }
        if (progress.waist != null) {
            waistLL.visibility = View.VISIBLE
            waistLabel.visibility = View.VISIBLE
            waistValue.text = progress.waist.toString()
        } else {
            waistLL.visibility = View.GONE
            waistLabel.visibility = View.GONE
        }
        if (progress.abdomen != null) {
            abdomenLL.visibility = View.VISIBLE
            abdomenLabel.visibility = View.VISIBLE
            abdomenValue.text = progress.abdomen.toString()
        } else {
            abdomenLL.visibility = View.GONE
            abdomenLabel.visibility = View.GONE
        }
        if (progress.hip != null) {
            hipLL.visibility = View.VISIBLE
            hipLabel.visibility = View.VISIBLE
            hipValue.text = progress.hip.toString()
        } else {
            hipLL.visibility = View.GONE
            hipLabel.visibility = View.GONE
        }
    }

    fun goToPosition(p: Int) {
        // pos is set before scrolling so anything reading it mid-animation already sees the
        // target.
        pos = p
        recycler.smoothScrollToPosition(p)
    }

    fun setListeners() {
        shareBtn.setOnClickListener {
            // Swaps the button for the progress indicator; every path in shareImage's callbacks
            // except a successful response with no body swaps them back.
            progressShare.visibility = View.VISIBLE
            shareBtn.visibility = View.GONE
            shareImage()
        }
        editBtn.setOnClickListener {
            // Positional constructor: only abdomen, hip, id, waist, weight and desc are copied
            // from the current item, and every other slot is null.
            val measurements = Measurements(currentProgressItem?.abdomen,
                    null, null, null,
                    null, null, null, currentProgressItem?.hip, currentProgressItem?.id,
                    null, null, null, currentProgressItem?.waist, currentProgressItem?.weight, currentProgressItem?.desc, null)
            // The same "Measurements" key is read back in onActivityResult under
            // REQUEST_EDIT_PROGRESS.
            startActivityForResult<EditProgressActivity>(REQUEST_EDIT_PROGRESS, Pair("Measurements", measurements))
        }
        // Cycles the adapter type FRONT to SIDE to BACK to FRONT, swapping the button drawable
        // with it. It then clears snapView and scrolls to pos so the scroll callbacks load the
        // image for the new type.
        changeView.setOnClickListener {
            adapter?.let {
                if (it.type == ImagesAdapter.VIEW_FRONT) {
                    changeView.setImageResource(R.drawable.bt_side_photo)
                    it.type = ImagesAdapter.VIEW_SIDE
                } else if (it.type == ImagesAdapter.VIEW_SIDE) {
                    changeView.setImageResource(R.drawable.bt_back_photo)
                    it.type = ImagesAdapter.VIEW_BACK
                } else if (it.type == ImagesAdapter.VIEW_BACK) {
                    changeView.setImageResource(R.drawable.bt_front_photo)
                    it.type = ImagesAdapter.VIEW_FRONT
                }
                snapView = null
                recycler.smoothScrollToPosition(pos)
            }
        }
        backBtn.setOnClickListener { onBackPressed() }
    }

    /**
     * Reverses setRecycler so its adapter guard passes on the next response; removing the listener
     * keeps it from being added twice, and attaching the snap helper to null detaches it.
     */
    fun resetRecycler() {
        adapter = null
        recycler.adapter = null
        recycler.layoutManager = null
        recycler.removeOnScrollListener(scrollListener)
        snapHelper?.attachToRecyclerView(null)
    }

    fun setRecycler() {
        if (adapter != null) {
            return
        }
        // Half the screen width minus 10dp on each side lets the first and last items reach the
        // center; for example, a 1080 px screen at density 3 gives 540 - 30 = 510 px.
        val padding = DisplayUtil.getDisplayWidth(this@ProgressActivity) / 2 -
                DisplayUtil.dpToPx(10, this@ProgressActivity)
        recycler.setPadding(padding, 0, padding, 0)
        // With clipToPadding off, neighbouring items are drawn inside the padding instead of being
        // cut off.
        recycler.clipToPadding = false
        val layoutManager = CenterZoomLayoutManager(this@ProgressActivity, LinearLayoutManager.HORIZONTAL, true, 0.2f, 0.1f)
        recycler.layoutManager = layoutManager
        snapHelper = LinearSnapHelper()
        snapHelper?.attachToRecyclerView(recycler)
        recycler.addOnScrollListener(scrollListener)
        val mGestureDetector = GestureDetector(MyGestureDetector(this@ProgressActivity))
        val myOnTouchListener = View.OnTouchListener { view, event -> mGestureDetector.onTouchEvent(event) }

        adapter = ImagesAdapter(this@ProgressActivity, viewModel.response.value, ImagesAdapter.VIEW_FRONT)
        recycler.adapter = adapter
        // Starting at 1 and smooth-scrolling back to 0 after 200 ms produces real scroll events,
        // so the listener selects the first item, fills the measurements and loads its image;
        // onStop cancels the post if it is pending.
        recycler.scrollToPosition(1)
        handler.postDelayed({
            recycler.smoothScrollToPosition(0)
        }, 200)
    }

    /**
     * Needs at least two entries and at least two non-empty front photos; for example, three
     * entries with fronts "a", "" and null give count 1, so sharing is hidden.
     */
    fun canShare(): Boolean {
        if (viewModel.response.value!!.size < 2) {
            return false
        }
        var count = 0
        viewModel.response.value?.forEach {
            if (!it.front.isNullOrEmpty()) {
                count++
            }
        }
        return count > 1
    }

    fun hideViews() {
        measurementsLL.visibility = View.GONE
        date.visibility = View.GONE
    }

    fun showViews() {
        measurementsLL.visibility = View.VISIBLE
        date.visibility = View.VISIBLE
    }

    override fun onStop() {
        // Removes every pending post on the shared handler, such as the delayed overlay hide and
        // the initial carousel scroll, so none runs after the activity stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    /**
     * A null or empty url is replaced by defaultUrl. The placeholder shows while loading, and
     * thumbnail(0.1f) first loads a 10% size version. Instead of setting the image directly, the
     * custom target passes each delivered drawable to mVwTransitioner, so a thumbnail followed by
     * the full image can mean two transitions. Any exception during a transition is swallowed.
     */
    fun loadImg(url: String?) {
        val defaultUrl = "https://storage.example/v0/b/app-bucket/o/bg_evaluation_placeholder.jpg?alt=media&token=<DOWNLOAD_TOKEN>"
        GlideApp.with(this)
                .load(if (url.isNullOrEmpty()) defaultUrl else url)
                .fallback(R.drawable.bg_evaluation_placeholder)
                .placeholder(R.drawable.bg_evaluation_placeholder)
                .thumbnail(0.1f)
                .centerCrop()
                .into(object : ViewTarget<View, Drawable>(imageView1) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        try {
                            // The animators carry only the alpha property, end value and duration
                            // (to 1 in 50 ms, to 0 in 200 ms); no target is set here, so which
                            // view each drives is left to the transitioner.
                            val fade: ObjectAnimator = ObjectAnimator().apply {
                                setProperty(View.ALPHA)
                                setFloatValues(1f)
                                duration = 50
                            }
                            val inverseFade: ObjectAnimator = ObjectAnimator().apply {
                                setProperty(View.ALPHA)
                                setFloatValues(0f)
                                duration = 200
                            }
                            mVwTransitioner!!.transition(fade, inverseFade,
                                    object : ImageViewTransitionListener() {
                                        override fun onAcquired(v: ImageView?, fromPool: Boolean) {
                                            // The acquired view starts at alpha 0, the starting
                                            // point for the fade animator's end value of 1.
                                            v?.alpha = 0f
                                            v?.setImageDrawable(errorDrawable)
                                        }
                                    })
                        } catch (e: Exception) {
                        }
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        try {
                            val fade: ObjectAnimator = ObjectAnimator().apply {
                                setProperty(View.ALPHA)
                                setFloatValues(1f)
                                duration = 50
                            }
                            val inverseFade: ObjectAnimator = ObjectAnimator().apply {
                                setProperty(View.ALPHA)
                                setFloatValues(0f)
                                duration = 200
                            }
                            mVwTransitioner!!.transition(fade, inverseFade,
                                    object : ImageViewTransitionListener() {
                                        override fun onAcquired(v: ImageView?, fromPool: Boolean) {
                                            v?.alpha = 0f
                                            v?.setImageDrawable(resource)
                                        }
                                    })
                        } catch (e: Exception) {
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an OK result from the edit screen that carries a Measurements extra. A
        // deletion rebuilds the carousel and reloads from the view model; otherwise the current
        // item, the adapter and the visible values are patched in place.
        if (requestCode == REQUEST_EDIT_PROGRESS && resultCode == RESULT_OK) {
            val newMeasurement = data?.getParcelableExtra<Measurements>("Measurements")
            val isDeleted = data?.getBooleanExtra("isDeleted", false)
            if (newMeasurement != null) {
                // isDeleted is a nullable Boolean, so comparing with true treats a missing flag as
                // false.
                when (isDeleted == true) {
                    true -> {
                        resetRecycler()
                        viewModel.getMeasurements()
                    }
                    false -> {
                        currentProgressItem?.update(newMeasurement)
                        adapter?.updateMeasurement(newMeasurement)
                        setMeasurements(newMeasurement.toProgressItem())
                    }
                }
            }
        }
    }

    /**
     * Classifies flings: vertical drift over 400 px is rejected, and a horizontal travel over 80
     * px with horizontal speed over 70 is a swipe. For example, going from x=500 to x=380 at speed
     * 900 gives 120 > 80, so it is a right-to-left swipe. onFling always returns false, and a null
     * first event throws on !!, which is caught.
     */
    inner class MyGestureDetector(var mContext: Context) : GestureDetector.SimpleOnGestureListener() {
        val TAG = MyGestureDetector::class.java.simpleName
        private val SWIPE_MIN_DISTANCE = 80
        private val SWIPE_MAX_OFF_PATH = 400
        private val SWIPE_THRESHOLD_VELOCITY = 70

        /**
         * Returning true from onDown makes GestureDetector keep delivering the rest of the
         * gesture, including the fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(e)
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            Log.d(TAG, " on filing event, first velocityX :$velocityX second velocityY$velocityY")
            try {
                if (Math.abs(e1!!.y - e2.y) > SWIPE_MAX_OFF_PATH)
                    return false
                if (e1.x - e2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    onHorizonTouch(true)
                } else if (e2.x - e1.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    onHorizonTouch(false)
                }
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * Only toLeft moves: pos drops by one (never below 0) and the carousel scrolls there,
         * while toLeft false does nothing.
         */
        fun onHorizonTouch(toLeft: Boolean) {
            if (toLeft) {
                if (pos > 0) {
                    pos--
                    Log.d("loading", "calling")
                    Log.d("scrolling", "scrolling to pos = $pos")
                    isScrollingToPosition = pos
                    recycler.smoothScrollToPosition(pos)
                }
            }
        }
    }

    var isScrollingToPosition = -1

    /**
     * Supplies new ImageViews for the transitioner and ignores animation end; subclasses only
     * implement onAcquired to install the drawable.
     */
    abstract inner class ImageViewTransitionListener : ViewTransitioner.OnTransitionListener<ImageView> {
        override fun onCreateView(): ImageView {
            return ImageView(this@ProgressActivity)
        }

        override fun onAnimationEnded(view: ImageView) {}
    }

    /**
     * Created during activity construction on the main thread, so it posts to the main looper;
     * setRecycler and showSuccess share it and onStop clears it.
     */
    var handler = Handler()
}
