/*
 * Plays a lesson video, either from a completed download through ExoPlayer or through an online
 * player page in a WebView. onCreate reads the lesson from the intent, looks up its download
 * record and sets type to "local" or "web"; onResume then builds the media source and player or
 * loads the player URL. For a signed-in user who has not yet seen the lesson, local playback
 * starts a handler chain that polls progress and reports the lesson as seen through the view
 * model. onPause cancels that chain, stores the resume window and position and releases the
 * player, so each onResume builds a new one. Back press goes through the rating screen when signed
 * in, and the lesson is returned to the caller with RESULT_OK only when viewModel.seen is true.
 */
package gartetor.com.br.kotlinbaseapp.ui.videofullscreen

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.base.REQUEST_RATE_LESSON
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.models.DownloadItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.ui.details.ProductDescriptionActivity
import gartetor.com.br.kotlinbaseapp.ui.details.lesson_rating.LessonRatingActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar

import java.io.File

import kotlin.math.ceil
import kotlinx.android.synthetic.main.activity_video_full_screen2.*

import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivityForResult

import timber.log.Timber

val REQUEST_TERMS: Int = 17

class VideoFullScreenActivity : BaseActivity() {
    /**
     * Set once in onCreate to "local" or "web"; onResume branches on it, and any other value
     * leaves onResume loading nothing.
     */
    var type = ""
    val viewModel: VideoViewModel by lazy {
        ViewModelProviders.of(this).get(VideoViewModel::class.java)

    }
    var handler= Handler()
    /**
     * Passed as the token of every progress-poll post, so onPause can cancel only that chain while
     * other delayed posts, such as the info button fades, stay queued.
     */
    private val progressToken = Any()
    var download: DownloadItem? = null
    var lesson: Lesson? = null
    /**
     * Built in onResume the first time local playback is needed and kept afterwards, so each
     * player re-created after a pause reuses the same source.
     */
    var mVideoSource: MediaSource? = null
    /**
     * Filled from the player in onPause just before release, and restored from saved state in
     * onCreate; setupExoPlayer seeks to them only when the window is set and the position is
     * non-zero.
     */
    private var mResumeWindow: Int = 0
    private var mResumePosition: Long = 0
    private val STATE_RESUME_WINDOW = "resumeWindow"
    private val STATE_RESUME_POSITION = "resumePosition"
    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"
    /**
     * Carried through onSaveInstanceState and onCreate; the fullscreen dialog's back handling
     * reads it.
     */
    private var mExoPlayerFullscreen = false
    var mFullScreenDialog: Dialog? = null
    var mFullScreenIcon: ImageView? = null
    var mFullScreenButton: FrameLayout? = null

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun showSuccess() {
        TODO("not implemented")
    }

    override fun showEmpty() {
        TODO("not implemented")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_full_screen2)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The lesson must carry a non-null id, because the download lookup below dereferences
        // lesson!!.id!! and throws on null.
        lesson = intent?.getParcelableExtra("lesson")
        viewModel.currentState.observe(this, Observer {
        })
        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        download=MyDownloadManager.getInstance(this).getDownload(lesson_id = lesson!!.id!!)
        // The info button opens the description screen with a Product built from the lesson's
        // description, short text and name, plus its thumbnail as "url".
        infoBtn.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ProductDescriptionActivity::class.java
                ).putExtra("url", lesson?.thumb.toString()).putExtra(
                    "product",
                    Product(
                        description = lesson?.description,
                        short_desc = lesson?.short_desc,
                        name = lesson?.name

                    )
                ).putExtra("skipAnimation", true)
            )
        }
        // Only a download whose status equals MyDownloadManager.COMPLETED plays from disk; no
        // download or an unfinished one falls back to the web player, which shows the progress
        // layout until the page has loaded.
        if(download!=null&&download!!.status==MyDownloadManager.COMPLETED){
            type="local"
        }
        else{
            type="web"
            progressLayout.visibility=View.VISIBLE
            setWebView()

        }

        // Restores the values written by onSaveInstanceState; on a first launch the resume fields
        // stay 0, which setupExoPlayer treats as no resume point.
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }

    }

    /**
     * Configures the WebView for the online player: JavaScript, DOM storage and a database path
     * under the app's files directory, no cache, and a black background behind the video.
     */
    fun setWebView() {
        webviewPlayer.visibility = View.VISIBLE
        webviewPlayer.settings.domStorageEnabled = true
        webviewPlayer.settings.pluginState = WebSettings.PluginState.ON
        webviewPlayer.settings.databaseEnabled = true
        webviewPlayer.settings.databasePath = applicationContext.filesDir.absolutePath + "/databases"
        webviewPlayer.settings.javaScriptEnabled = true
        webviewPlayer.settings.loadWithOverviewMode = true
        webviewPlayer.settings.allowFileAccess = true
        webviewPlayer.setBackgroundColor(Color.BLACK)
        webviewPlayer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH)
        webviewPlayer.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        // From API 17 the page may start media without a tap, from API 19 the view draws on a
        // hardware layer, and from API 21 HTTP content inside an HTTPS page is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webviewPlayer.settings.mediaPlaybackRequiresUserGesture = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webviewPlayer.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            webviewPlayer.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webviewPlayer.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }



        webviewPlayer.webChromeClient = MyChrome()
        webviewPlayer.webViewClient = (object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                try {
                    progressLayout.visibility=View.VISIBLE
                } catch (e: Exception) {
                }

                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                try {
                    // The spinner stays 1500 ms after the page finishes, then hides; the info
                    // button appears only when the lesson has a description, and at 7000 ms it
                    // fades to half opacity over 500 ms.
                    handler.postDelayed(Runnable {  progressLayout.visibility = View.GONE
                        if(lesson?.description!=null){
                        infoBtn.visibility=View.VISIBLE
                    }},1500)

               handler.postDelayed(Runnable {  infoBtn.animate().alpha(0.5f).setDuration(500).start()},7000)
                } catch (e: Exception) {
                }

            }

            // Returning true here stops the WebView from loading navigations itself on API 24 and
            // later, which call this overload; older versions call the String overload below,
            // where false lets the page navigate inside the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            // Called for the player page itself, not its resources: the error is reported and
            // the page opened in the browser.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                viewModel.logToSlack(description, lesson)
                browse(failingUrl)
            }
        })
    }

    /**
     * Builds the URL from UserPref.home?.urlplayer with youtube_id, lesson_id and token
     * parameters. The token is the auth text with its first seven characters removed, or empty
     * when signed out; string concatenation turns a null home or lesson field into the text
     * "null".
     */
    fun openVideoOnline() {
        val url =
            UserPref.home?.urlplayer + "?youtube_id=" + lesson?.youtube_id + "&lesson_id=" + lesson?.id + "&token=" + if (
                UserPref.auth != null
            ) UserPref.auth.toString().substring(7) else ""


        webviewPlayer.loadUrl(url)
    }

    /**
     * Called on every local onResume, so a new player is built and bound to the exoplayer view
     * each time; the previous one was released in onPause.
     */
    fun setupExoPlayer() {
        // 1. Create a default TrackSelector
        var bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

// 2. Create a default LoadControl
        val loadControl = DefaultLoadControl()

// 3. Create the player
        val player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this)).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build()

        // Bind the player to the view.
        exoplayer.setUseController(true)
        exoplayer.requestFocus()
        exoplayer.player = player
        // A first start has window 0 and position 0, so no seek happens; after a pause at 42 s,
        // window 0 and position 42000 give a seek to that point.
        var haveResumePosition = mResumeWindow != C.INDEX_UNSET && mResumePosition != 0L
        if (haveResumePosition) {
            Timber.d("windows=" + mResumeWindow + "  - position" + mResumePosition);
            exoplayer.player!!.seekTo(mResumeWindow, mResumePosition)
        }
        (exoplayer?.player as Player).addListener(object : Player.EventListener {
            override fun onTracksChanged(
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        Log.d("PLAYER", "exoplayer ended")
                        // At the end of playback a signed-in user whose lesson is not marked seen
                        // in the view model or on the lesson gets 100 percent reported, with the
                        // duration turned from milliseconds into seconds.
                        if (UserPref.auth != null && !viewModel.seen) {
                            if (!(lesson?.lesson_seen ?: false)) {
                                viewModel.seenWithProgress(lesson?.id, 100, player.duration / 1000)
                            }
                        }

                    }
                    // Once the player can play, the spinner hides, the info button shows if there
                    // is a description, and 5000 ms later it fades to half opacity.
                    Player.STATE_READY -> {
                        try {
                            progressLayout.visibility = View.GONE
                            if(lesson?.description!=null){
                            infoBtn.visibility=View.VISIBLE
                            }
                            handler.postDelayed({  infoBtn.animate().alpha(0.5f).setDuration(500).start()},5000)

                        } catch (e: Exception) {
                        }
                    }

                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            // A playback error is reported with the lesson, shown in an error-coloured snackbar,
            // and the screen finishes 1500 ms later unless onStop clears the handler first.
            override fun onPlayerError(error: ExoPlaybackException) {
                viewModel.logToSlack(error.toString(), lesson)
                var view = exoplayer
                val snackbar = Snackbar.make(view, "Erro ao carregar vídeo", Snackbar.LENGTH_SHORT)
                val snackbarView = snackbar.getView()
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.colorError
                    )
                )
                snackbar.show()
                handler.postDelayed(Runnable {  finish() },1500)

            }

            fun onPositionDiscontinuity() {

            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

            }

        })
        // Polling starts only when signed in and the lesson is not already seen; (lesson_seen ?:
        // false) != true counts a null flag or a null lesson as not seen.
        if (lesson?.lesson_seen?:false != true && UserPref.auth != null) {
                setProgressListener(exoplayer?.player!!)
            }
        // Position is reset only when there is no resume point, so the seek made above survives
        // prepare; state is kept.
        player.prepare(mVideoSource!!, !haveResumePosition, false)

        exoplayer.player!!.playWhenReady = true
    }
    fun setProgressListener(exoplayer: Player){
        // Re-posts itself every 5000 ms until viewModel.seen is true or more than 80% has played,
        // which is then reported as seen. The chain lives only on handler, so onPause or onStop ends it.
        handler.postAtTime(Runnable { if (!viewModel.seen) {
            // Example: 50000 ms played of 60000 gives 0.833, above 0.8, so ceil(83.3) reports 84
            // percent and 50 seconds; at 0.8 or below another poll is scheduled.
            val percent = exoplayer.currentPosition.toFloat() / exoplayer.duration

            Log.d("PLAYER", "percent = $percent")
            if (!(percent > 0.8f)) setProgressListener(exoplayer)
            else viewModel.seenWithProgress(lesson?.id, ceil(percent * 100).toInt(), exoplayer.currentPosition / 1000)
        } }
            , progressToken, SystemClock.uptimeMillis() + 5000)
    }

    /**
     * Writes the resume fields as they stand; they change only in onPause, so they hold the
     * position captured there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);
        super.onSaveInstanceState(outState);
    }



    /**
     * The WebView is resumed in both modes, since onPause always pauses it.
     */
    override fun onResume() {
        super.onResume()
        webviewPlayer.onResume()
        if(type=="local"){
                progressLayout.visibility=View.VISIBLE
                main_media_frame.visibility=View.VISIBLE
                // The source points at a file named by the download's fileName inside
                // MyDownloadManager's VIDEO_PATH and is read progressively through the default
                // extractors.
                if (mVideoSource == null) {
                    // Measures bandwidth during playback. Can be null if not required.
                    val bandwidthMeter = DefaultBandwidthMeter()
                    // Produces DataSource instances through which media data is loaded.
                    val dataSourceFactory = DefaultDataSourceFactory(
                        this, Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter
                    )

// Produces Extractor instances for parsing the media data.
                    val extractorsFactory = DefaultExtractorsFactory()
                    mVideoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(
                    Uri.fromFile(
                        File(
                            MyDownloadManager.getInstance(this).VIDEO_PATH +
                                    download?.fileName

                        )
                    ))
                )
                }

                setupExoPlayer()
        }
        else if(type=="web"){
            openVideoOnline()
        }
    }

    override fun onPause() {
        webviewPlayer.onPause()
        // Only the progress chain is cancelled here; the fades and the delayed finish are removed
        // in onStop.
        handler.removeCallbacksAndMessages(progressToken)
        super.onPause()
        if(type=="local"){

        }
        // The position is read before release, and contentPosition is clamped at 0 so a negative
        // value is never stored as the resume point.
        if (exoplayer != null && exoplayer?.player != null) {
            mResumeWindow = exoplayer?.player!!.currentWindowIndex;
            mResumePosition = Math.max(0L, exoplayer?.player!!.contentPosition);
            exoplayer?.player!!.release()
        }

    }
    /**
     * A fullscreen black dialog whose back press first closes fullscreen when mExoPlayerFullscreen
     * is set, then does the dialog's own back handling.
     */
    private fun initFullscreenDialog() {
        mFullScreenDialog = object : Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                if (mExoPlayerFullscreen)
                    closeFullscreenDialog()
                super.onBackPressed()
            }
        }
    }
    override fun onBackPressed() {
        // A signed-in user rates the lesson first; the player finishes when the rating returns.
        if (UserPref.auth != null) startActivityForResult<LessonRatingActivity>(REQUEST_RATE_LESSON, "lesson" to lesson, "watched_80_percent" to viewModel.seen)
        else finishWithLesson()
    }

    /**
     * Any result from the rating screen, including a cancelled one, ends the player and returns
     * the lesson.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_RATE_LESSON) finishWithLesson()
    }

    /**
     * The caller gets the lesson in both cases; RESULT_OK tells it the lesson reached the seen
     * threshold in this session.
     */
    fun finishWithLesson() {
        val resultIntent = Intent()
        resultIntent.putExtra("lesson", lesson)
        if (viewModel.seen) setResult(RESULT_OK, resultIntent)
        else setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    override fun onStop() {
        // Removes every pending post on the handler, including the progress chain, the info button
        // fades and the finish scheduled after a player error.
        handler.removeCallbacksAndMessages(null)
        super.onStop()

    }



    private fun initFullscreenButton() {

    }

    private fun closeFullscreenDialog() {
    }

    private fun openFullscreenDialog() {

    }

    fun checkDownloaded(): Boolean {
return true
    }






    /**
     * Handles fullscreen video from the web player by placing the page's custom view over the
     * whole window and restoring the window when the page leaves fullscreen.
     */
    inner class MyChrome : WebChromeClient() {

        var mCustomView: View? = null
        var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
        /**
         * Saved in onShowCustomView so onHideCustomView can put back the orientation and system UI
         * flags that were in place before fullscreen.
         */
        var mOriginalOrientation: Int? = null
        var mOriginalSystemUiVisibility: Int? = null
        var mFullscreenContainer: FrameLayout? = null

        /**
         * A poster bitmap is supplied only while a custom view is showing; otherwise null leaves
         * the choice to the WebView.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (mCustomView == null) {
                null
            } else BitmapFactory.decodeResource(this@VideoFullScreenActivity.applicationContext.resources, R.drawable.default_video_poster)
        }



        /**
         * Relies on onShowCustomView having run first, since the saved orientation and UI flags
         * are dereferenced with !!; the callback is told the view was hidden once and then
         * cleared.
         */
        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(this.mCustomView)
            this.mCustomView = null
            window.decorView.systemUiVisibility = mOriginalSystemUiVisibility!!
            requestedOrientation = mOriginalOrientation!!
            if (mCustomViewCallback != null) {
                mCustomViewCallback!!.onCustomViewHidden()
                mCustomViewCallback = null
            }
        }


        override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
            // A second show request while a view is already showing hides the current one and does
            // not show the new one.
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = paramView
            mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
            mOriginalOrientation = requestedOrientation
            mCustomViewCallback = paramCustomViewCallback
            (window.decorView as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(-1, -1))
            window.decorView.systemUiVisibility = 3846
        }


    }


}
