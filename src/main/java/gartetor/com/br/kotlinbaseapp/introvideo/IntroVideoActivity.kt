/*
 * Plays a video bundled in the app's assets full screen with ExoPlayer, then opens MainActivity
 * and closes itself. onCreate sets up the screen, reads the incoming "intentPostHash" extra and
 * restores any saved playback window and position. Each onResume builds the media source once per
 * instance and calls setupExoPlayer, which creates a fresh player, seeks to the saved position and
 * listens for playback state. onPause records the position and releases that player, and
 * onSaveInstanceState carries the same values across recreation. When playback ends or fails, the
 * hash is forwarded to MainActivity and this activity finishes.
 */
package gartetor.com.br.kotlinbaseapp.introvideo

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaeger.library.StatusBarUtil

import kotlinx.android.synthetic.main.activity_video_full_screen2.*

import org.jetbrains.anko.startActivity

import timber.log.Timber

class IntroVideoActivity : AppCompatActivity() {
    /**
     * Built lazily in onResume and reused afterwards; setupExoPlayer force-unwraps it, so it must
     * only run after onResume has assigned it.
     */
    var mVideoSource: MediaSource? = null
    var type: String = ""
    var mFullScreenDialog: Dialog? = null

    /**
     * Saved and restored with the playback state, and decides whether the fullscreen dialog lets a
     * back press through.
     */
    private var mExoPlayerFullscreen: Boolean = false
    var mFullScreenButton: FrameLayout? = null
    var mFullScreenIcon: ImageView? = null


    private val STATE_RESUME_WINDOW = "resumeWindow"
    private val STATE_RESUME_POSITION = "resumePosition"
    private val STATE_PLAYER_FULLSCREEN = "playerFullscreen"

    /**
     * Zero defaults mean "start from the beginning"; both values are overwritten in onPause and
     * read by setupExoPlayer.
     */
    private var mResumeWindow: Int = 0
    private var mResumePosition: Long = 0

    /**
     * onStop clears every pending callback and message on this handler.
     */
    var handler = Handler()

    /**
     * Stays null when the extra is absent; it is forwarded under the same key whether playback
     * ends or fails.
     */
    var intentPostHash:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_full_screen2)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        StatusBarUtil.setTransparentForImageView(this, null)

        intent?.let {
            this.intentPostHash = intent?.getStringExtra("intentPostHash")
        }


        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setCurrentScreen(this, "Vídeo", null)

        // Stays visible until the player reports STATE_READY or an error.
        progressLayout.visibility=View.VISIBLE

        // Restore state after rotation
        if (savedInstanceState != null) {
            this.mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW)
            this.mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION)
            this.mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN)
        }
    }

    fun setupExoPlayer(){
        // A new player is created on every call; onResume calls this each time, and onPause
        // releases the previous player, so each player lives only between a resume and the next
        // pause.
        val trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        val loadControl = DefaultLoadControl()
        val player = SimpleExoPlayer.Builder(this, DefaultRenderersFactory(this)).setTrackSelector(trackSelector as com.google.android.exoplayer2.trackselection.TrackSelector).setLoadControl(loadControl as com.google.android.exoplayer2.LoadControl).build()
        // Hides the playback controls; zoom mode fills the view by cropping the video instead of
        // letterboxing it.
        exoplayer.useController = false
        exoplayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        exoplayer.requestFocus()
        exoplayer.setPlayer(player)

        // Needs a real window index and a nonzero position: on first launch (window 0, position 0)
        // no seek happens, while after pausing at 12345 ms it seeks to window 0 at 12345.
        val haveResumePosition = mResumeWindow != C.INDEX_UNSET && mResumePosition != 0L
        if (haveResumePosition) {
            if (Timber.treeCount() > 0) Timber.d("windows=" + this.mResumeWindow + "  - position" + mResumePosition)

            exoplayer.player!!.seekTo(mResumeWindow, mResumePosition)

        }

        exoplayer.player!!.addListener(object : Player.EventListener {
            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        // Any exception while hiding the progress layout is swallowed.
                        try {
                            progressLayout.visibility = View.GONE
                        } catch (e: Exception) {

                        }

                    }
                    Player.STATE_ENDED -> {
                        // The flag is cleared only after a complete playback, not on the error
                        // path below.
                        UserPref.introVideo = false
                        Log.d("PLAYER", "exoplayer ended")
                        startActivity<MainActivity>("intentPostHash" to intentPostHash)
                        finish()
                    }
                    else -> {
                    }
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            // A playback failure still leads to MainActivity, with the same extra, so the intro
            // never blocks the app.
            override fun onPlayerError(error: ExoPlaybackException) {
                Log.e("PLAYER", "exoplayer error", error)
                progressLayout.visibility = View.GONE
                startActivity<MainActivity>("intentPostHash" to intentPostHash)
                finish()
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

            }

        })

        // The second argument resets the position only when there is nothing to resume, so the
        // earlier seek survives; resetState is false.
        player.prepare(mVideoSource!!, !haveResumePosition, false)
        // Playback starts on its own as soon as enough is buffered.
        exoplayer.player!!.playWhenReady = true

    }
    override fun onSaveInstanceState(outState: Bundle) {
        // Persists the values last captured in onPause, so a recreated activity resumes from the
        // same point.
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow)
        outState.putLong(STATE_RESUME_POSITION, mResumePosition)
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen)
        super.onSaveInstanceState(outState)
    }




    /**
     * Shows a web page's fullscreen view on top of the window's decor view, and keeps the previous
     * UI visibility and orientation so onHideCustomView can restore them.
     */
    inner class MyChrome : WebChromeClient() {
        var mCustomView: View? = null
        var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
        var mFullscreenContainer: FrameLayout? = null
        var mOriginalOrientation: Int? = null
        var mOriginalSystemUiVisibility: Int? = null

        override fun getDefaultVideoPoster(): Bitmap? {
            // A poster bitmap is returned only while a custom view is showing.
            return if (mCustomView == null) {
                null
            } else BitmapFactory.decodeResource(this@IntroVideoActivity.applicationContext.resources, R.drawable.default_video_poster)
        }

        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(this.mCustomView)
            this.mCustomView = null
            // These force-unwraps require that onShowCustomView ran first, since it is what stores
            // both values.
            window.decorView.systemUiVisibility = this.mOriginalSystemUiVisibility!!
            this@IntroVideoActivity.requestedOrientation = this.mOriginalOrientation!!
            this.mCustomViewCallback?.onCustomViewHidden()
            this.mCustomViewCallback = null
        }

        override fun onShowCustomView(paramView: View, paramCustomViewCallback: WebChromeClient.CustomViewCallback) {
            // A second show request while one view is already up hides the current view instead of
            // showing the new one.
            if (this.mCustomView != null) {
                onHideCustomView()
                return
            }
            this.mCustomView = paramView
            this.mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
            this.mOriginalOrientation = this@IntroVideoActivity.requestedOrientation
            this.mCustomViewCallback = paramCustomViewCallback
            (window.decorView as FrameLayout).addView(this.mCustomView, FrameLayout.LayoutParams(-1, -1))
            // The flags this replaces were saved above and are restored when the view is hidden.
            window.decorView.systemUiVisibility = 3846
        }
    }



    override fun onResume() {
        super.onResume()
        webviewPlayer.onResume()
        progressLayout.visibility = View.VISIBLE
        main_media_frame.visibility = View.VISIBLE

        // Runs once per activity instance; later resumes reuse the stored source and only rebuild
        // the player.
        if (mVideoSource == null) {
            val bandwidthMeter = DefaultBandwidthMeter()
            val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer2example"), bandwidthMeter)
            val extractorsFactory = DefaultExtractorsFactory()

            // The media item uses this android_asset file URI, which the default data source
            // factory can read from the app's assets.
            val audioSrc = Uri.parse("file:///android_asset/video.mp4")
            val dataSpec = DataSpec(Uri.parse("asset:///video.mp4"))
            val assetDataSource = AssetDataSource(this)
            // The asset is opened and closed once here; a failure is only printed, and the media
            // source below is built either way.
            try {
                assetDataSource.open(dataSpec)
            } catch (e: AssetDataSource.AssetDataSourceException) {
                e.printStackTrace()
            } finally {
                try {
                    assetDataSource.close()
                } catch (e: AssetDataSource.AssetDataSourceException) {
                    e.printStackTrace()
                }
            }

            val audioSource = DataSource.Factory { assetDataSource }


            mVideoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(audioSrc))
        }

        setupExoPlayer()

    }

    override fun onPause() {
        super.onPause()
        if (type == "local") {

        }

        // Captures the position before release so the next onResume can seek back to it.
        if (exoplayer != null && exoplayer.player != null) {
            // Remember the playback position and release the player
            mResumeWindow = exoplayer.player!!.currentWindowIndex
            // Clamped so a negative content position is stored as 0, which setupExoPlayer treats
            // as "no resume position".
            mResumePosition = Math.max(0, exoplayer.player!!.contentPosition)
            // The released player is not reused; setupExoPlayer builds a new one on the next
            // resume.
            exoplayer.player!!.release()

        }
    }

    private fun initFullscreenDialog() {
        // Back presses on this dialog go through only while mExoPlayerFullscreen is true and are
        // otherwise ignored.
        mFullScreenDialog = object : Dialog(this@IntroVideoActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                if (mExoPlayerFullscreen) super.onBackPressed()
            }
        }
    }

    private fun initFullscreenButton() {

    }

    override fun onStop() {
        // Passing null removes all pending callbacks and messages, not a specific token.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }


    /**
     * Always returns true.
     */
    fun checkDownloaded(): Boolean {
        return true
    }
}
