/*
 * Shows a lesson's intro page: subtitle, description and points, plus its media as an embedded
 * YouTube player (video and HTML lessons), HTML in a WebView, or a card whose button opens the
 * file in a browser. onViewCreated sets up the player, listeners, WebView, text and observers, and
 * each step finds views through requireView, so none may run before the view exists. When UserPref
 * holds a TV key, starting playback or tapping the overlay opens a dialog that can send the video
 * to the TV through the activity's shared view model. Snackbars follow that view model's TV
 * LiveData, and the start button returns control to GameTaskActivity.goToNext.
 */
package gartetor.com.br.kotlinbaseapp.ui.game.game_task

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.GameTaskItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.casttv.CastTVActivity
import gartetor.com.br.kotlinbaseapp.ui.details.REQUEST_TV_CODE
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.youtubeId

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import org.jetbrains.anko.browse

import timber.log.Timber

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class IntroGameTaskFragment : Fragment() {

    private var param2: String? = null
    /**
     * Null until onCreate reads the arguments; every use goes through ?., so a missing item shows
     * "null" or empty text instead of throwing.
     */
    private var gameTask: GameTaskItem? = null
    /**
     * Set in onReady; it stays null until the embedded player is ready, and loadVideo checks it
     * before loading.
     */
    var youtubePlayer: YouTubePlayer? = null
    /**
     * Tells onReady whether to schedule a load. onReady clears it before scheduling, and loadVideo
     * sets it back to true even when the player is not ready yet.
     */
    var loadVideo = true
    /**
     * Created while the fragment is built on the main thread, so posted loads run on the main
     * thread; it delays the first load by 500 ms.
     */
    val handler = Handler()

    companion object {
        @JvmStatic
        fun newInstance(taskItem: GameTaskItem) =
            IntroGameTaskFragment().apply {
                arguments = Bundle().apply {
                    // Stored under "param1", the same key onCreate reads back. Keeping the item in
                    // the arguments bundle lets it survive fragment recreation.
                    putParcelable("param1", taskItem)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gameTask = it.getParcelable("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_intro_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each step finds its views through requireView, so they run here, once the inflated
        // layout exists.
        initPlayer()
        setListeners()
        setWebview()
        setData()
        setObservers()
    }

    fun setObservers() {
        (requireActivity() as GameTaskActivity).viewModel.playOnTVObserver.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                // Only an explicit false clears the stored TV key and hides the overlay, so the
                // next play stays on the device; a null con changes nothing.
                if (it.con == false) {
                    UserPref.connectionTV_key = null
                    requireView().findViewById<FrameLayout>(R.id.playerLayer).visibility = View.GONE
                    requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).let {
                        val snackbar = Snackbar.make(it, "Não foi possível reproduzir na TV", Snackbar.LENGTH_SHORT)
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorGrayLight))
                        snackbar.show()
                    }
                }
            }
        }

        (requireActivity() as GameTaskActivity).viewModel.playOnTVState.observe(viewLifecycleOwner) { state->
            if (state == ViewModelState.SUCCESS) {
                requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).let {
                    val snackbar = Snackbar.make(it, "Reproduzindo na TV...", Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(
                        ContextCompat.getColor(
                            it.context,
                            R.color.colorAccent
                        )
                    )
                    snackbar.show()
                }
            } else if (state == ViewModelState.ERROR) {
                requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).let {
                    val snackbar = Snackbar.make(it, "Não foi possível reproduzir na TV", Snackbar.LENGTH_SHORT)
                    snackbar.view.setBackgroundColor(ContextCompat.getColor(it.context, R.color.colorGrayLight))
                    snackbar.show()
                }
            }
        }
    }

    fun setData() {
        // Group name plus " - " and the execution text when that text is present. For example,
        // name "Group 1" and text "Mon" give "Group 1 - Mon", while empty text gives "Group 1". A
        // null name prints as "null".
        requireView().findViewById<TextView>(R.id.subtitleTxt).text =
            gameTask?.groupLesson?.name + (if (gameTask?.groupLesson?.execution_at_txt.isNullOrEmpty()) "" else " - ${gameTask?.groupLesson?.execution_at_txt}")
        requireView().findViewById<TextView>(R.id.content).text =
            gameTask?.lesson?.description
        requireView().findViewById<TextView>(R.id.points).text =
            "${gameTask?.lesson?.score}${getString(R.string.points)}"
        // Types are compared lower-cased. HTML lessons swap the scroll text for the WebView, and
        // every other non-video type, including a null type read as "null", hides the player and
        // shows the file card.
        if (gameTask?.lesson?.type.toString().toLowerCase() != Lesson.MEDIA_TYPE_VIDEO.toLowerCase()) {
            if (gameTask?.lesson?.type.toString().toLowerCase() == Lesson.MEDIA_TYPE_HTML.toLowerCase()) {
                requireView().findViewById<ScrollView>(R.id.scrollView).visibility = View.GONE
                requireView().findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
                // loadDataWithBaseURL renders the lesson's HTML text inline; a null html field
                // renders the text "null".
                requireView().findViewById<WebView>(R.id.webview).loadDataWithBaseURL(
                    "",
                    gameTask?.lesson?.html.toString(),
                    "text/html",
                    "UTF-8",
                    ""
                )
            } else {
                requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).visibility =
                    View.GONE
                requireView().findViewById<CardView>(R.id.pdfCard).visibility =
                    View.VISIBLE
            }
        }
        // Run after the media views are set, so the bottom bar reflects the lesson state whatever
        // the media type.
        shouldShowBottomBtn()
        // The overlay that sends playback to the TV appears only when a TV key is stored and the
        // lower-cased type equals MEDIA_TYPE_VIDEO; tapping it opens the TV dialog.
        requireView().findViewById<FrameLayout>(R.id.playerLayer).visibility = if (UserPref.connectionTV_key.isNullOrEmpty() || (gameTask?.lesson?.type.toString().toLowerCase() != Lesson.MEDIA_TYPE_VIDEO)) View.GONE else View.VISIBLE
        if (Timber.treeCount() > 0) {
            Timber.d(
                "layer = " + requireView().findViewById<FrameLayout>(R.id.playerLayer).visibility
            )
        }
    }

    fun setListeners() {
        requireView().findViewById<TextView>(R.id.pdfBtn).setOnClickListener {
            // Only a URL ending in "PDF" is changed, and then every ".PDF" becomes ".pdf", for
            // example ".../doc.PDF" becomes ".../doc.pdf". Anko's browse opens the result in a new
            // task.
            var url = gameTask?.lesson?.file.toString()
            if (url.endsWith("PDF")) {
                url = url.replace(".PDF", ".pdf")
            }
            requireActivity().browse(url, true)
        }
        requireView().findViewById<MaterialButton>(R.id.startBtn).setOnClickListener {
            // The intro video is paused before moving on, because the pager keeps this fragment
            // alive behind the next page.
            youtubePlayer?.pause()
            (requireActivity() as GameTaskActivity).goToNext()
        }
        requireView().findViewById<FrameLayout>(R.id.playerLayer).setOnClickListener {
            playOnSmartTV()
        }
    }

    /**
     * JavaScript and DOM storage run the lesson's own scripts, and wide viewport with overview
     * mode fits the page to the screen width. Zoom is supported without the built-in controls, and
     * mixed content lets HTTP resources load inside the page on API 21 and up. The empty
     * WebViewClient keeps link navigation inside the WebView instead of handing it to another app.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setWebview() {
        val settings = requireView().findViewById<WebView>(R.id.webview).settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        requireView().findViewById<WebView>(R.id.webview).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        requireView().findViewById<WebView>(R.id.webview).scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        requireView().findViewById<WebView>(R.id.webview).isScrollbarFadingEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //on SDK 19 or higher use hardware acceleration, otherwise software rendering
            requireView().findViewById<WebView>(R.id.webview).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            requireView().findViewById<WebView>(R.id.webview).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        requireView().findViewById<WebView>(R.id.webview).settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<WebView>(R.id.webview).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        requireView().findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {}
        requireView().findViewById<WebView>(R.id.webview).webViewClient =
            object : WebViewClient() {}
    }

    override fun onResume() {
        super.onResume()
        // On each resume the activity's orientation follows the sensor in all four directions, so
        // rotating can reach GameTaskActivity's fullscreen handling. With the adapter's resume
        // behaviour, this happens when this page becomes current.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    /**
     * Runs its setup only while no player is known, and only for video and HTML lessons, which are
     * the types whose intro_url holds a YouTube ID.
     */
    @SuppressLint("Lifecycle")
    fun initPlayer() {
        if (youtubePlayer == null) {
            if (gameTask?.lesson?.type.equals(Lesson.MEDIA_TYPE_VIDEO, true) == true || gameTask?.lesson?.type.equals(Lesson.MEDIA_TYPE_HTML, true) == true) {
                requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).visibility =
                    View.VISIBLE
                // Registering the view as a lifecycle observer lets the player library follow this
                // fragment's lifecycle.
                lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view))
                requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
                    .addYouTubePlayerListener(object :
                        AbstractYouTubePlayerListener() {
                        var totalDuration = 0f

                        override fun onReady(youTubePlayer: YouTubePlayer) {
                            youtubePlayer = youTubePlayer
                            // The first ready event clears the flag and schedules the load 500 ms
                            // later. A later onReady loads again only if loadVideo has set the
                            // flag back.
                            if (loadVideo) {
                                loadVideo = false
                                handler.postDelayed({
                                    loadVideo()
                                }, 500)
                            }
                        }

                        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                            super.onCurrentSecond(youTubePlayer, second)
                        }

                        override fun onVideoDuration(
                            youTubePlayer: YouTubePlayer,
                            duration: Float
                        ) {
                            super.onVideoDuration(youTubePlayer, duration)
                            totalDuration = duration
                        }

                        override fun onError(
                            youTubePlayer: YouTubePlayer,
                            error: PlayerConstants.PlayerError
                        ) {
                            super.onError(youTubePlayer, error)
                        }

                        override fun onStateChange(
                            youTubePlayer: YouTubePlayer,
                            state: PlayerConstants.PlayerState
                        ) {
                            super.onStateChange(youTubePlayer, state)
                            // With a TV connected, playback is redirected to the TV
                            if (!UserPref.connectionTV_key.isNullOrEmpty() && state == PlayerConstants.PlayerState.PLAYING) {
                                youTubePlayer.pause()
                                playOnSmartTV()
                            }
                        }

                    })
                requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
                    .addFullScreenListener(object :
                        YouTubePlayerFullScreenListener {
                        // The bottom bar is not hidden outright. shouldShowBottomBtn recomputes it
                        // from the lesson state, so it keeps the same rule in both modes.
                        override fun onYouTubePlayerEnterFullScreen() {
                            requireView().findViewById<LinearLayout>(R.id.pointsLL).visibility =
                                View.GONE
                            requireView().findViewById<ScrollView>(R.id.scrollView).visibility =
                                View.GONE
                            shouldShowBottomBtn()
                            requireView().findViewById<TextView>(R.id.titleTxt).visibility =
                                View.GONE
                            requireView().findViewById<TextView>(R.id.subtitleTxt).visibility =
                                View.GONE
                        }

                        override fun onYouTubePlayerExitFullScreen() {
                            requireView().findViewById<LinearLayout>(R.id.pointsLL).visibility =
                                View.VISIBLE
                            requireView().findViewById<ScrollView>(R.id.scrollView).visibility =
                                View.VISIBLE
                            shouldShowBottomBtn()
                            requireView().findViewById<TextView>(R.id.titleTxt).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.subtitleTxt).visibility =
                                View.VISIBLE
                        }
                    })
            }

        }
    }

    /**
     * Three cases. An open journey gets an enabled button labelled by the lesson action. Otherwise
     * a known score_result gets a disabled button reading the two earned-points strings around it,
     * so 10 gives "<part1> 10 <part2>". With neither, the bar is hidden.
     */
    fun shouldShowBottomBtn() {
        val shouldShowBtn = gameTask?.lesson?.status_journey == Lesson.JOURNEY_OPENED
        if (shouldShowBtn) {
            requireView().findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.startBtn).isEnabled = true
            if (gameTask?.lesson?.action == Lesson.ACTION_CHECK) {
                requireView().findViewById<MaterialButton>(R.id.startBtn).text = getString(R.string.do_evaluation)
            } else {
                requireView().findViewById<MaterialButton>(R.id.startBtn).text = getString(R.string.answer_challenge)
            }
        } else if (gameTask?.lesson?.score_result != null) {
            requireView().findViewById<LinearLayout>(R.id.bottomLL).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.startBtn).isEnabled = false
            requireView().findViewById<MaterialButton>(R.id.startBtn).text = "${getString(R.string.earned_points_part1)} ${gameTask?.lesson?.score_result} ${getString(R.string.earned_points_part2)}"
        } else {
            requireView().findViewById<LinearLayout>(R.id.bottomLL).visibility = View.GONE
        }
    }

    /**
     * With askNewTVCode true, a dialog offers three choices. The first sends the video ID to the
     * TV using the stored key (a null key is sent as "null"). The second opens CastTVActivity for
     * a code, whose OK result calls back here with false. The third forgets the key and plays on
     * the device. With false, the request is sent at once.
     */
    fun playOnSmartTV(askNewTVCode: Boolean = true) {
        if (askNewTVCode) {
            val mAlertDialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.smart_tv_connected) + " ${UserPref.connectionTV_key}")
                .setMessage(getString(R.string.choose_video_display_source))
                .setPositiveButton(getString(R.string.watch_on_tv)) { _, _ ->
                    (requireActivity() as GameTaskActivity).viewModel.playOnTV(
                        UserPref.connectionTV_key.toString(), Lesson(youtube_id = getVideoID())
                    )
                }
                .setNeutralButton(getString(R.string.cast_code_option)) { _, _ ->
                    startActivityForResult(Intent(requireActivity() as Context, CastTVActivity::class.java), REQUEST_TV_CODE)
                }
                .setNegativeButton(getString(R.string.watch_video_on_device)) { _, _ ->
                    UserPref.connectionTV_key = null
                    requireView().findViewById<FrameLayout>(R.id.playerLayer).visibility =
                        View.GONE
                    loadVideo()
                }.create()
            // getButton returns null until the dialog has been shown, so the buttons are styled in
            // the show listener.
            mAlertDialog.setOnShowListener {
                mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
                mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

                mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

                mAlertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)

                mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
                mAlertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )
            }
            mAlertDialog.show()
        } else (requireActivity() as GameTaskActivity).viewModel.playOnTV(
            UserPref.connectionTV_key.toString(), Lesson(youtube_id = getVideoID())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful code entry, playback is sent straight to the TV with whatever key
        // UserPref holds at that point, skipping the dialog.
        if (requestCode == REQUEST_TV_CODE && resultCode == Activity.RESULT_OK) {
            playOnSmartTV(false)
        }
    }

    /**
     * A value starting with "http" gives its "v" parameter, e.g. "…watch?v=abc123&t=5" gives
     * "abc123", or without one its last path segment ("https://youtu.be/abc123"). Other values are
     * treated as a bare ID, and a null URL becomes "null".
     */
    fun getVideoID(): String {
        // For video and HTML lessons, GameTaskActivity fills intro_url with the lesson's
        // youtube_id.
        var newVideoId: String? = gameTask?.intro_url
        if (newVideoId != null && newVideoId.startsWith("http")) {
            newVideoId = youtubeId(newVideoId)
        }

        if (Timber.treeCount() > 0) {
            Timber.d("video id " + newVideoId)
        }
        return newVideoId.toString()
    }

    fun loadVideo() {
        // The flag is set even when the player is not ready. For example, choosing "watch on
        // device" before onReady makes the later onReady schedule the load.
        loadVideo = true
        if (youtubePlayer == null)
            return

        val videoId = getVideoID()
        youtubePlayer?.let {
            // The library's loadOrCueVideo starts playback at 0 seconds when the lifecycle is
            // resumed; otherwise it only cues the video.
            it.loadOrCueVideo(
                lifecycle,
                videoId,
                0f
            )
        }
    }

    override fun onDestroy() {
        // view? skips the release when no view is attached at this point.
        view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.release()
        super.onDestroy()
    }
}
