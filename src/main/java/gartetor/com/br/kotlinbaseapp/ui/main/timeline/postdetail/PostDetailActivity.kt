/*
 * Shows one timeline post in full and lets the user like, share, comment, reply, report or delete
 * it. The post arrives as the "post" intent extra, and TimelineViewModel then fetches its detail.
 * Each LiveData result is observed in onCreate and drives setData, which fills the header, media,
 * buttons and comment list. Posting a comment sets isUpdatingComments and fetches the detail
 * again, so the next setData refreshes only the comments and scroll position instead of rebuilding
 * the layout. YouTube posts play in an embedded player whose full-screen callbacks reshape the
 * view tree, and the closing screen hands the possibly changed post back through setResult.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.timeline.postdetail

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Post
import gartetor.com.br.kotlinbaseapp.models.PostComment
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.buyproduct.BuyProductActivity
import gartetor.com.br.kotlinbaseapp.ui.main.timeline.TimelineViewModel
import gartetor.com.br.kotlinbaseapp.utils.GlideApp
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import gartetor.com.br.kotlinbaseapp.utils.load
import gartetor.com.br.kotlinbaseapp.utils.loadDrawable
import gartetor.com.br.kotlinbaseapp.utils.px
import gartetor.com.br.kotlinbaseapp.utils.showKeyboard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

import kotlinx.android.synthetic.main.activity_post_detail.*

import kotlin.math.max
import kotlin.math.min

import org.jetbrains.anko.startActivity
import org.json.JSONObject

import timber.log.Timber

/**
 * Acting as CommentsAdapter.Interaction lets comment rows call back into onReply and
 * onItemSelected.
 */
class PostDetailActivity : BaseActivity(), CommentsAdapter.Interaction {

    /**
     * Current post, replaced by every setData so that like, comment and share counters always edit
     * the latest copy. onBackPressed and the delete result send this copy back to the caller.
     */
    var post: Post? = null


    /**
     * Lazy, so the ViewModel is obtained only on first use, which happens in onCreate after
     * super.onCreate.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(TimelineViewModel::class.java)
    }

    var commentsAdapter: CommentsAdapter? = null

    /**
     * Comment to pin to the top of the list, taken from the "comment_id" extra. -1 means none, and
     * setComments resets it to -1 after pinning once.
     */
    var commentID = -1
    /**
     * Runs the delayed scrolls and the delayed finish after an error, while handlerLoading only
     * hides the loading overlay. onStop clears both.
     */
    val handler = Handler()
    val handlerLoading = Handler()
    /**
     * Last video ID requested through cueVideo. It is kept so that onReady can start the video if
     * the player finishes initialising after the detail arrived.
     */
    var currentVideoID: String? = null

    /**
     * Comment being replied to, or null when writing a top-level comment. Its observer shows or
     * hides the reply bar, and the send listener uses its id as the parent.
     */
    var replyComment = MutableLiveData<PostComment?>(null)

    /**
     * True between a comment response and the following setData, which then refreshes only the
     * comments. showError also reads it to keep the screen open when such a refresh fails.
     */
    var isUpdatingComments = false

    /**
     * Null until the player reports onReady.
     */
    var youtubePlayer: YouTubePlayer? = null

    /**
     * Visibility each sibling had before enterFullScreen hid it, keyed by view, so that
     * exitFullScreen can restore it.
     */
    private val hiddenVisibility = HashMap<View, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_detail)

        // All observers are registered before getDetail is called at the end of onCreate, so the
        // first response cannot arrive unobserved.
        viewModel.currentState.observe(this) {
            handleState(it)
        }

        viewModel.responseDetail.observe(this) {
            setData(it)
        }

        // The response itself is not read. The post detail is fetched again (second argument
        // true), and the resulting setData takes its comment-refresh path.
        viewModel.responseComment.observe(this) { response ->
            isUpdatingComments = true

            viewModel.getDetail(post?.id, true)

        }

        viewModel.sendMessageState.observe(this) {
            // Only ERROR and LOADING are handled here. showSuccess and showError are the other
            // places that hide the top progress bar.
            when(it) {
                ViewModelState.ERROR -> {
                    progress_top.visibility = View.GONE
                    val snackbar = Snackbar.make(
                        progress_top,
                        getString(R.string.generic_error_2),
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(
                            progress_top.context,
                            R.color.colorGray
                        )
                    )
                    snackbar.show()
                }
                ViewModelState.LOADING -> progress_top.visibility = View.VISIBLE
                else -> {}
            }
        }

        viewModel.deleteState.observe(this) {
            when(it) {
                ViewModelState.ERROR -> {
                    loadingLayout.visibility = View.GONE
                    val snackbar = Snackbar.make(
                        progress_top,
                        getString(R.string.generic_error_2),
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(
                            progress_top.context,
                            R.color.colorGray
                        )
                    )
                    snackbar.show()
                }
                ViewModelState.LOADING -> loadingLayout.visibility = View.VISIBLE
                // On SUCCESS the deleted post is returned with type "delete", so the caller can
                // tell this result apart from the plain one sent by onBackPressed.
                ViewModelState.SUCCESS -> {
                    val returnIntent = Intent()
                    returnIntent.putExtra("post", post)
                    returnIntent.putExtra("type", "delete")
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
                else -> {}
            }
        }

        replyComment.observe(this) {
            if (it == null) {
                replyLayout.visibility = View.GONE
            } else {
                replyLayout.visibility = View.VISIBLE
                replyTxt.text =
                    getString(R.string.community_answering) + " " + it.appuser?.name
            }
        }

        // Lets the ViewModel follow this activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        setLayout()

        // The extra is read after setLayout but before any fetch. Without a post id there is
        // nothing to load, so the screen closes at once.
        post = intent.getParcelableExtra("post")
        commentID = intent.getIntExtra("comment_id", -1)

        if (post?.id != null) {
            initYoutubePlayer()
            initCommentsRecycler()
            viewModel.getDetail(post?.id!!)
        } else
            finish()
    }

    override fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    /**
     * Posting with zero delay hides the overlay only after the current main-thread work finishes.
     * If the callback is still pending, onStop drops it.
     */
    override fun hideLoading() {
        handlerLoading.postDelayed({
            loadingLayout.visibility = View.GONE
        }, 0)
    }

    /**
     * A failure while loading the post closes the screen after 1500 ms, while a failure during a
     * comment refresh only shows the snackbar. If the activity stops within those 1500 ms, onStop
     * removes the pending finish.
     */
    override fun showError() {
        progress_top.visibility = View.GONE
        val snackbar = Snackbar.make(loadingLayout, getString(R.string.generic_error), Snackbar.LENGTH_SHORT)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(loadingLayout.context, R.color.colorError))
        snackbar.show()
        if (!isUpdatingComments) {
            handler.postDelayed({
                finish()
            }, 1500)
        }
    }

    override fun showEmpty() {
    }

    override fun showSuccess() {
        progress_top.visibility = View.GONE

        hideLoading()
    }

    fun initCommentsRecycler() {
        // Starts empty; setComments fills it once the detail arrives.
        commentsAdapter = CommentsAdapter(this, arrayListOf())

        val llm = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        commentsRecycler.layoutManager = llm
        commentsRecycler.adapter = commentsAdapter
    }

    /**
     * Hides every sibling of mediaLayout inside postConstraint and every sibling of postCard
     * inside mainLinearLayout. It then stretches the chain postCard, postConstraint, mediaLayout,
     * player to MATCH_PARENT so the video fills the screen. getOrPut keeps the first saved
     * visibility, so a second call before exitFullScreen does not overwrite the saved value with
     * GONE.
     */
    fun enterFullScreen() {
        postConstraint.children.forEach {
            if (it.id != br.com.gartetor.rqx.R.id.mediaLayout) {
                hiddenVisibility.getOrPut(it) { it.visibility }
                it.visibility = View.GONE
                it.invalidate()
            }
        }

        mainLinearLayout.children.forEach {
            if (it.id != br.com.gartetor.rqx.R.id.postCard) {
                hiddenVisibility.getOrPut(it) { it.visibility }
                it.visibility = View.GONE
                it.invalidate()
            }
        }

        postCard.layoutParams = (postCard.layoutParams as LinearLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        postConstraint.layoutParams = (postConstraint.layoutParams as FrameLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        mediaLayout.layoutParams = (mediaLayout.layoutParams as FrameLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            topMargin = 0
        }

        youtubePlayerView.layoutParams =
            (youtubePlayerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
    }

    /**
     * This reverses enterFullScreen by restoring each sibling's earlier visibility and putting
     * every height in the chain back to WRAP_CONTENT.
     */
    fun exitFullScreen() {
        // A view with no saved entry ends up VISIBLE. remove also empties the map, so the next
        // enterFullScreen saves fresh values.
        postConstraint.children.forEach {
            if (it.id != br.com.gartetor.rqx.R.id.mediaLayout) {
                it.visibility = hiddenVisibility.remove(it) ?: View.VISIBLE
                it.invalidate()
            }
        }

        mainLinearLayout.children.forEach {
            if (it.id != br.com.gartetor.rqx.R.id.postCard) {
                it.visibility = hiddenVisibility.remove(it) ?: View.VISIBLE
                it.invalidate()
            }
        }

        postCard.layoutParams = (postCard.layoutParams as LinearLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        postConstraint.layoutParams = (postConstraint.layoutParams as FrameLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        mediaLayout.layoutParams = (mediaLayout.layoutParams as FrameLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            topMargin = px(0)
        }

        youtubePlayerView.layoutParams =
            (youtubePlayerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
    }


    /**
     * Called from onCreate before any detail is fetched. Registering the view as a lifecycle
     * observer lets the player follow the activity. The full-screen listener ties the player's
     * full-screen switch, including the one driven by onConfigurationChanged, to enterFullScreen
     * and exitFullScreen.
     */
    fun initYoutubePlayer() {
        lifecycle.addObserver(youtubePlayerView)
        youtubePlayerView?.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            // Fires once the player is initialised. If setData already called cueVideo,
            // currentVideoID holds the ID, and the same subscriber rule as in cueVideo is applied
            // here.
            override fun onReady(initializedYouTubePlayer: YouTubePlayer) {
                youtubePlayer = initializedYouTubePlayer
                val videoID = currentVideoID
                if (!videoID.isNullOrEmpty()) {
                    // The check reduces to an exclusive post and a user who is not subscribed.
                    // Such users get cueVideo, which prepares the video without starting it.
                    // Everyone else gets loadOrCueVideo, which picks between loading and cueing
                    // from the lifecycle state.
                    val isSubscriber =
                        post?.subscribe == true && UserPref.activeUser?.subscribed == true
                    if (post?.subscribe == true && !isSubscriber)
                        youtubePlayer?.cueVideo(videoID, 0f)
                    else
                        youtubePlayer?.let { it.loadOrCueVideo(lifecycle, videoID, 0f) }
                }
            }

            override fun onVideoLoadedFraction(
                youTubePlayer: YouTubePlayer,
                loadedFraction: Float
            ) {
                super.onVideoLoadedFraction(youTubePlayer, loadedFraction)
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                super.onError(youTubePlayer, error)
            }

            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                super.onStateChange(youTubePlayer, state)
            }
        })

        youtubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                enterFullScreen()
            }

            override fun onYouTubePlayerExitFullScreen() {
                exitFullScreen()
            }
        })
    }

    /**
     * Binds a post detail response. With isUpdatingComments set, it refreshes only the listeners,
     * comment counter and comment list, then scrolls and returns. Otherwise it rebuilds the whole
     * post view. setCommentBtn runs before the flag is cleared, so it can add the new comment to
     * the count.
     */
    fun setData(postData: Post) {

        post = postData
        setListeners(postData)
        setCommentBtn(postData)
        if (isUpdatingComments) {
            isUpdatingComments = false
            setComments()
            // When not replying, it scrolls to the bottom, where the new top-level comment is
            // expected. The 500 ms delay gives the list time to lay out.
            if (replyComment.value == null) {
                handler.postDelayed({
                    nested.post {
                        nested.fullScroll(ScrollView.FOCUS_DOWN)
                    }
                }, 500)
            } else {
                // Finds the index of the replied comment in the adapter's list (the last match
                // wins, 0 if none) and measures the on-screen child at that index.
                var position = 0
                commentsAdapter?.list?.forEachIndexed { index, postComment ->
                    if (postComment?.id == replyComment.value?.id)
                        position = index
                }
                val viewAtPositionLocation = IntArray(2)
                commentsRecycler.getChildAt(position).getLocationInWindow(viewAtPositionLocation)
                val childHeight = commentsRecycler.getChildAt(position).height

                val displaymetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displaymetrics)
                val screenHeight = displaymetrics.heightPixels
                if (Timber.treeCount() > 0)
                    Timber.d("window pos = " + viewAtPositionLocation[0] + " - " + viewAtPositionLocation[1])
                // Scrolls so that the comment's bottom edge lands at mid-screen. Example: child
                // top at window y 1400, height 200 and a screen 1920 high give 1400 + 200 - 960 =
                // 640 px down.
                handler.postDelayed({
                    nested.smoothScrollBy(0, viewAtPositionLocation[1] + childHeight - screenHeight / 2)
                }, 500)
            }
            // Clearing the reply hides the reply bar, and the early return skips the full rebuild
            // below.
            replyComment.value = null
            return
        }

        // Exclusive posts always show the label. The purchase mask covers only file and YouTube
        // media, and only for users without an active subscription.
        if (postData.subscribe == true) {
            exclusiveTxt.visibility = View.VISIBLE
            val isSubscriber = UserPref.activeUser?.subscribed == true

            if (!isSubscriber && (postData.type == Post.TYPE_FILE || postData.type == Post.TYPE_YOUTUBE))
                maskExclusive.visibility = View.VISIBLE
            else
                maskExclusive.visibility = View.GONE
        } else {
            exclusiveTxt.visibility = View.GONE
            maskExclusive.visibility = View.GONE
        }

        // The badge is drawn as the name's end drawable. When Glide clears the target, the default
        // ic_verified icon is put back instead of leaving a blank.
        if (!post?.appuser?.verified_image.isNullOrEmpty()) {
            GlideApp.with(this)
                .load(post?.appuser?.verified_image)
                .placeholder(R.drawable.ic_verified)
                .override(px(15), px(15))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        userName.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        userName.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@PostDetailActivity, R.drawable.ic_verified),
                            null
                        )
                    }
                })
        } else userName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        userName.text = post?.appuser?.name
        userAvatar.load(
            post?.appuser?.image.toString(),
            placeholder = R.drawable.ic_avatar_post
        )
        timeAgo.text = post?.ago.toString()
        viewsCount.text = formatCount(post?.views_count ?: 0)

        setLikeBtn(postData)

        if (post?.desc.isNullOrEmpty())
            description.visibility = View.GONE
        else {
            description.visibility = View.VISIBLE
            description.text = post?.desc
        }

        // Only YouTube posts may rotate with the sensor. onConfigurationChanged then switches the
        // player into and out of full screen.
        if (post?.type.equals(Post.TYPE_YOUTUBE))
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        else
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


        // Each post type picks which bottom button row is shown (text posts use the TextPost
        // variants), whether the image or the player is visible, and the image's scale type and
        // aspect ratio.
        if (post?.type == Post.TYPE_TEXT) {
            postImage.visibility = View.GONE
            bottomBtns.visibility = View.GONE
            bottomBtnsTextPost.visibility = View.VISIBLE
            postImage.scaleType = ImageView.ScaleType.CENTER_CROP
            postImage.layoutParams = (postImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "16:9"
            }
            youtubePlayerView.visibility = View.GONE
            mediaLayout.visibility = View.VISIBLE
            postImage.loadDrawable(
                drawableId = R.drawable.img_placeholder_text,
                forceLoad = true
            )
        } else if (post?.type == Post.TYPE_IMAGE) {

            bottomBtns.visibility = View.VISIBLE
            bottomBtnsTextPost.visibility = View.GONE

            postImage.visibility = View.VISIBLE
            postImage.scaleType = ImageView.ScaleType.FIT_CENTER
            postImage.layoutParams = (postImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "1:1"
            }
            youtubePlayerView.visibility = View.GONE
            postImage.load(post?.image.toString())
            mediaLayout.visibility = View.VISIBLE
        } else if (post?.type == Post.TYPE_YOUTUBE) {
            bottomBtns.visibility = View.VISIBLE
            bottomBtnsTextPost.visibility = View.GONE

            postImage.visibility = View.GONE
            youtubePlayerView.visibility = View.VISIBLE
            mediaLayout.visibility = View.VISIBLE
            // The video starts now if the player is ready; otherwise onReady starts it from
            // currentVideoID.
            cueVideo(post?.id_youtube)

            nested.clipToPadding = true

            liveLabel.visibility = if (post?.is_live == true) View.VISIBLE else View.GONE
        } else if (post?.type == Post.TYPE_FILE) {
            bottomBtns.visibility = View.VISIBLE
            bottomBtnsTextPost.visibility = View.GONE

            postImage.visibility = View.VISIBLE
            postImage.scaleType = ImageView.ScaleType.CENTER_CROP
            postImage.layoutParams = (postImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = "16:9"
            }
            youtubePlayerView.visibility = View.GONE
            mediaLayout.visibility = View.VISIBLE
            postImage.loadDrawable(
                drawableId = R.drawable.img_placeholder_file,
                forceLoad = true
            )
        }

        // Runs after layout, when mediaLayout has its measured height. It pads the scroll view's
        // top by that height so its content starts below the media.
        mediaLayout.post {
            nested.setPadding(0, mediaLayout.height, 0, 0)
        }

        setComments()
    }

    /**
     * Pins the comment from the "comment_id" extra, and only on the first call. Example: ids [5,
     * 8, 9] with commentID 9 become [9, 5, 8]. The copy in temp leaves post.comments in its
     * original order.
     */
    fun setComments() {
        if (!post?.comments.isNullOrEmpty())
            commentsRecycler.visibility = View.VISIBLE
        else
            commentsRecycler.visibility = View.GONE
        // Only positive IDs are pinned, so the default -1 and a 0 fall through to the plain list.
        if (commentID > 0) {
            if (Timber.treeCount() > 0)
                Timber.d("comment ID = $commentID")
            // move the requested comment to the top of the list
            val tempList: ArrayList<PostComment?> = post?.comments ?: arrayListOf()
            val temp: ArrayList<PostComment?> = arrayListOf()
            temp.addAll(tempList)
            tempList.forEachIndexed { index, postComment ->
                if (postComment?.id == commentID) {
                    temp.removeAt(index)
                    temp.add(0, postComment)
                }
            }
            // Reset so that a later refresh after posting a comment keeps the order the server
            // sent.
            commentID = -1
            commentsAdapter?.updateList(temp)
        } else
            commentsAdapter?.updateList(post?.comments)
    }

    /**
     * Builds a fixed sample tree of three top-level comments, the first with one reply and the
     * second with four.
     */
    fun fakeComments(): ArrayList<PostComment> {
        return arrayListOf(
            PostComment(
                1,
                null,
                "parent",
                null,
                null,
                arrayListOf(
                    PostComment(
                        21,
                        null,
                        "reply",
                        null,
                        null,
                        null
                    )
                )
            ),
            PostComment(
                2,
                null,
                "parent",
                null,
                null,
                arrayListOf(
                    PostComment(
                        22,
                        null,
                        "reply 1",
                        null,
                        null,
                        null
                    ),
                    PostComment(
                        23,
                        null,
                        "reply 2",
                        null,
                        null,
                        null
                    ),
                    PostComment(
                        24,
                        null,
                        "reply 3",
                        null,
                        null,
                        null
                    ),
                    PostComment(
                        25,
                        null,
                        "reply 4",
                        null,
                        null,
                        null
                    )
                )
            ),
            PostComment(
                2,
                null,
                "parent",
                null,
                null,
                null
            )
        )
    }

    fun setLayout() {
        input.inputEditText.setPadding(px(20), px(13), px(16), px(13))
        nested.fling(0)
    }

    /**
     * Same delayed bottom scroll as in setData, but waits 600 ms before posting it.
     */
    fun scrollToBottom() {
        handler.postDelayed({
            nested.post {
                nested.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }, 600)
    }

    /**
     * Rebinds every click and input listener to the given post on each setData. item is the same
     * object as post at that point, so toggles that change post also change what item reports on
     * the next tap.
     */
    fun setListeners(item: Post?) {

        if (item == null)
            return

        maskExclusive.setOnClickListener { startActivity<BuyProductActivity>() }
        optionsMenuBtn.setOnClickListener { v ->

            //creating a popup menu
            val popup = PopupMenu(this, v)
            //inflating menu from xml resource
            popup.inflate(R.menu.post_options)

            // The second menu item is shown only to the post's author, and the first only to other
            // users. The click handler below keys on R.id.delete and R.id.report.
            popup.menu.getItem(1).isVisible = item.appuser_id == UserPref.activeUser?.id
            popup.menu.getItem(0).isVisible = item.appuser_id != UserPref.activeUser?.id
            popup.setOnMenuItemClickListener { it ->
                when (it.itemId) {
                    R.id.delete -> {
                        onDelete(item)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.report -> {
                        onReport(item)
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }

            popup.show()
        }
        // For non-YouTube posts the media moves up exactly as the content scrolls; for example,
        // scrollY 120 gives translationY -120. YouTube media stays in place.
        nested.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val percent: Float =
                max(0f, (mediaLayout.height - scrollY).toFloat() / mediaLayout.height)
            if (post?.type != Post.TYPE_YOUTUBE)
                mediaLayout.translationY =
                    min(mediaLayout.height.toFloat() - 1, scrollY.toFloat() * -1f)
        })
        input.inputEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        }

        input.inputEditText.setOnClickListener {
        }

        // Both a title and a link are required. INVISIBLE rather than GONE keeps the buttons'
        // space in the layout.
        if (!item.call_to_action_title.isNullOrEmpty() && !item.call_to_action_link.isNullOrEmpty()) {
            actionBtn.visibility = View.VISIBLE
            actionBtnTextPost.visibility = View.VISIBLE
            actionBtn.text = item.call_to_action_title
            actionBtnTextPost.text = item.call_to_action_title
        } else {
            actionBtn.visibility = View.INVISIBLE
            actionBtnTextPost.visibility = View.INVISIBLE
        }

        // The text-post copies of the buttons forward their clicks to the main buttons, so both
        // rows share one handler.
        actionBtnTextPost.setOnClickListener {
            actionBtn.performClick()
        }

        actionBtn.setOnClickListener {
            if (!item.call_to_action_title.isNullOrEmpty() && !item.call_to_action_link.isNullOrEmpty())
                action(item)
        }

        closeReply.setOnClickListener {
            replyComment.value = null
        }

        likesLayoutTextPost.setOnClickListener { likesLayout.performClick() }
        likesLayout.setOnClickListener {

            // Toggles optimistically: the counter and icon change before the server call returns.
            // incrementLike also flips post.has_like, so the next tap takes the other branch.
            if (item.has_like == true) {
                unlike(item)
                val count = incrementLike(-1)
                likesCount.text = formatCount(count)
                likesCountTextPost.text = formatCount(count)
                likeIcon.setImageResource(R.drawable.bt_like_off)
                likeIconTextPost.setImageResource(R.drawable.bt_like_off)
            } else {
                like(item)
                val count = incrementLike(1)
                likesCount.text = formatCount(count)
                likesCountTextPost.text = formatCount(count)
                likeIcon.setImageResource(R.drawable.bt_like_on)
                likeIconTextPost.setImageResource(R.drawable.bt_like_on)
            }
        }

        postImage.setOnClickListener {
            if (item.type.equals(Post.TYPE_FILE))
                openFile(item)
        }

        // Scrolls to the bottom first, then after 600 ms focuses the input and opens the keyboard.
        // onReply triggers the same path.
        writeCommentBtn.setOnClickListener {
            nested.post {

                nested.fullScroll(ScrollView.FOCUS_DOWN)
                handler.postDelayed({
                    input.inputEditText.performClick()
                    input.inputEditText.requestFocus()
                    showKeyboard(this, input.inputEditText)
                }, 600)
            }
        }

        shareBtn.setOnClickListener {
            share()
        }
        shareBtnTextPost0.setOnClickListener {
                shareBtn.performClick()
        }

        // Returns false for a blank entry, which is cleared and not sent. Returns true after
        // sending. The reply target's id, if any, becomes the new comment's parent, and the
        // response triggers the refresh set up in onCreate.
        input.setInputListener {
            if (it.toString().trim().isEmpty()) {
                val snackbar = Snackbar.make(progress_top, getString(R.string.write_comment), Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundColor(ContextCompat.getColor(progress_top.context, R.color.colorGray))
                snackbar.show()
                input.inputEditText.setText("")
                input.button.isEnabled = false
                return@setInputListener false
            }

            hideKeyboard(this)
            input.inputEditText.setText("")
            input.button.isEnabled = false
            val comment = PostComment(null, null, it.toString(), null, replyComment.value?.id, null)
            viewModel.comment(post?.id ?: 0, comment)
            post?.let {
                sendMixPanelPostInfo(it, "Comentario")
            }
            true
        }

    }


    /**
     * Sends an analytics event with the post's date, id, type and counters plus the active user's
     * email. Every value is converted to a string, so a missing value arrives as "null".
     */
    fun sendMixPanelPostInfo(item: Post, eventName: String) {
        val propriedades = JSONObject()
        propriedades.put("data_publicacao", item.created_at.toString())
        propriedades.put("id_publicacao", item.id.toString())
        propriedades.put("tipo_publicacao", item.type.toString())
        propriedades.put("quantidade_visualizacoes", item.views_count.toString())
        propriedades.put("quantidade_curtidas", item.likes_count.toString())
        propriedades.put("quantidade_comentarios", item.comments_count.toString())
        propriedades.put("quantidade_compartilhamentos", item.shares_count.toString())

        propriedades.put("user_email", UserPref.activeUser?.email.toString())

        val mixpanel = MixPanelUtils()
        mixpanel.track(eventName.toString(), propriedades)
    }

    /**
     * Adds numberToAdd to the likes count (null counts as 0) and sets has_like to whether it was
     * +1. Example: 10 likes and +1 give 11 with has_like true; -1 then gives 10 with has_like
     * false.
     */
    fun incrementLike(numberToAdd: Int): Int {
        post?.let {
            it.likes_count = (it.likes_count ?: 0) + numberToAdd
        }
        post?.has_like = numberToAdd == 1

        return post?.likes_count ?: 0
    }

    /**
     * Nothing is sent when the post has no id. The analytics event is recorded before the request.
     */
    fun like(item: Post) {
        item.id?.let { id ->
            post?.let {
                sendMixPanelPostInfo(it, "Curtida")
            }
            viewModel.likePost(id)
        }
    }

    fun unlike(item: Post) {
        item.id?.let { id ->
            post?.let {
                sendMixPanelPostInfo(it, "Dislike")
            }
            viewModel.unlikePost(id)
        }
    }

    /**
     * Only posts with an id are recorded as viewed.
     */
    fun view(item: Post) {
        if (item.id != null) {
            viewModel.addToViewed(item)
        }
    }

    /**
     * The share counter is requested before the chooser opens, so it counts even if the user
     * cancels.
     */
    fun share() {
        post?.let {
            sendMixPanelPostInfo(it, "Compartilhamento")
        }
        viewModel.shareCountPost(post?.id ?: 0)
        var urlFinal = post?.url_share
        // Share links are sent as https. The text is empty when url_share is missing.
        if (post?.url_share?.startsWith("http://") == true) {
            urlFinal = post?.url_share?.replace("http://", "https://", false)
        }

        val i = Intent()
        i.action = Intent.ACTION_SEND
        i.type = "text/plain"
        i.putExtra(Intent.EXTRA_TEXT, urlFinal.orEmpty())
        // Any exception from starting the chooser is caught and shown as a snackbar instead.
        try {
            startActivity(Intent.createChooser(i, "Compartilhar"))
        } catch (e: Exception) {
            e.printStackTrace()
            val snackbar = Snackbar.make(
                nested,
                getString(R.string.none_app_to_share_installed),
                Snackbar.LENGTH_SHORT
            )
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    nested.context,
                    R.color.colorGray
                )
            )
            snackbar.show()
        }
    }

    /**
     * Non-subscribers on exclusive posts are sent to BuyProductActivity. Otherwise the link opens
     * with ACTION_VIEW and the "new_window" extra set. If no app can handle it, the exception is
     * only logged.
     */
    fun action(item: Post) {
        val isSubscriber =
            item.subscribe == true && UserPref.activeUser?.subscribed == true
        if (item.subscribe == true && !isSubscriber)
            startActivity<BuyProductActivity>()
        else if (!item.call_to_action_link.isNullOrEmpty()) {
            val url: Uri = Uri.parse(item.call_to_action_link.toString())
            val webintent = Intent(Intent.ACTION_VIEW, url)
            val bundle = Bundle()
            bundle.putBoolean("new_window", true)
            webintent.putExtras(bundle)
            try {
                startActivity(webintent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same gate as action, but for the post's file URL. postImage clicks reach it only for file
     * posts.
     */
    fun openFile(item: Post) {
        val isSubscriber =
            item.subscribe == true && UserPref.activeUser?.subscribed == true
        if (item.subscribe == true && !isSubscriber)
            startActivity<BuyProductActivity>()
        else if (!item.file.isNullOrEmpty()) {
            val url: Uri = Uri.parse(item.file.toString())
            val webintent = Intent(Intent.ACTION_VIEW, url)
            val bundle = Bundle()
            bundle.putBoolean("new_window", true)
            webintent.putExtras(bundle)
            try {
                startActivity(webintent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Records the ID before anything else so that onReady can use it, and stops there if the
     * player is not ready yet. A null or empty ID is ignored and leaves the previous ID in place.
     */
    fun cueVideo(videoID: String?) {
        if (videoID.isNullOrEmpty())
            return
        currentVideoID = videoID
        if (youtubePlayer == null)
            return

        val isSubscriber =
            post?.subscribe == true && UserPref.activeUser?.subscribed == true
        if (post?.subscribe == true && !isSubscriber)
            youtubePlayer?.cueVideo(videoID, 0f)
        else
            youtubePlayer?.let { it.loadOrCueVideo(lifecycle, videoID, 0f) }
    }

    /**
     * Draws the like count and icon into both button rows from the values the server sent.
     */
    fun setLikeBtn(item: Post) {
        likesCount.text = formatCount(item.likes_count ?: 0)
        likesCountTextPost.text = formatCount(item.likes_count ?: 0)
        if (item.has_like == true) {
            likeIcon.setImageResource(R.drawable.bt_like_on)
            likeIconTextPost.setImageResource(R.drawable.bt_like_on)
        } else {
            likeIcon.setImageResource(R.drawable.bt_like_off)
            likeIconTextPost.setImageResource(R.drawable.bt_like_off)
        }
    }

    /**
     * Example: comments_count 4 right after posting gives a label for 5 and stores 5 in post. A
     * count of exactly 1 uses the singular string; any other count is the formatted number
     * followed by the plural string.
     */
    fun setCommentBtn(item: Post) {

        var count = item.comments_count ?: 0

        if (isUpdatingComments) {
            count += 1
            post?.let {
                it.comments_count = (it.comments_count ?: 0) + 1
            }
        }

        if (count == 1)
            commentsCount.text = getString(R.string.one_comment)
        else
            commentsCount.text = formatCount(count) + getString(R.string.comments)

        if (item.has_comment == true) {
            commentsIcon.setImageResource(R.drawable.bt_comment_on)
        } else {
            commentsIcon.setImageResource(R.drawable.bt_comment_off)
        }
    }

    /**
     * Counts from 1000 up get one decimal and a K, e.g. 1500 becomes "1.5K" while 999 stays "999".
     * The format uses the default locale, so the decimal separator can be a comma.
     */
    fun formatCount(count: Int): String {
        return if (count >= 1000) {
            val res = count.toFloat() / 1000
            "" + String.format("%.1f", res) + "K"
        } else
            count.toFloat().toInt().toString()
    }

    override fun onDestroy() {
        // The player is released before the activity itself is destroyed.
        youtubePlayerView?.release()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Drops pending scrolls, the delayed finish and the delayed overlay hide, so none of them
        // run on a stopped activity.
        handler.removeCallbacksAndMessages(null)
        handlerLoading.removeCallbacksAndMessages(null)
    }

    /**
     * Returns the post with its updated like and comment counts. The missing "type" extra lets the
     * caller tell this result apart from a delete.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("post", post)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Only YouTube posts react. Rotating to landscape puts the player in full screen and any other
     * orientation leaves it; the player's listener then calls enterFullScreen or exitFullScreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (!post?.type.equals(Post.TYPE_YOUTUBE, true)) {
            return
        }

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (!youtubePlayerView.isFullScreen())
                    youtubePlayerView.enterFullScreen()

            }
            else -> {
                if (youtubePlayerView.isFullScreen())
                    youtubePlayerView.exitFullScreen()
            }
        }
    }

    /**
     * Sets the reply target, which shows the reply bar, then opens the input the same way the
     * comment button does.
     */
    override fun onReply(position: Int, item: PostComment) {
        replyComment.value = item
        writeCommentBtn.performClick()
    }

    override fun onItemSelected(position: Int, item: PostComment) {

    }

    /**
     * Asks for confirmation first. The result arrives through deleteState, which shows the loading
     * overlay and closes the screen on success. A post without an id sends 0.
     */
    fun onDelete(item: Post) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.delete_post_message))
            .setPositiveButton(
                getString(R.string.yes)
            ) { dialog, which ->
                viewModel.deletePost(item.id ?: 0)
            }
            .setNegativeButton(getString(R.string.no)) { dialog, which ->

            }
            .show()
    }

    /**
     * The feedback snackbar appears right after the request is made, not after the server answers.
     */
    fun onReport(item: Post) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.report_post_message))
            .setPositiveButton(
                getString(R.string.yes)
            ) { dialog, which ->
                viewModel.reportPost(item.id ?: 0)
                val snackbar = Snackbar.make(
                    input,
                    getString(R.string.report_post_feedback),
                    Snackbar.LENGTH_SHORT
                )
                snackbar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        input.context,
                        R.color.colorAccent
                    )
                )
                snackbar.show()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, which ->

            }
            .show()
    }


}
