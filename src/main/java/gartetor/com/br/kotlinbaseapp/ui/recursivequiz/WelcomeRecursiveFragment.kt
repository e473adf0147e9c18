/*
 * Shows a welcome video in a YouTube player with a start button and a skip button, for either quiz
 * host activity. onViewCreated runs initPlayer and then setListeners, and both read the inflated
 * view. The player listener's onReady stores the player in youtubePlayer and posts loadVideo half
 * a second later. loadVideo picks the active user's quiz_history_video, or a fixed default, and
 * turns it into a video id before loading. youtubePlayer, the loadVideo flag and handler are
 * shared between these callbacks, and onDestroyView nulls the player so a load that is still
 * pending does nothing.
 */
package gartetor.com.br.kotlinbaseapp.ui.recursivequiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.ui.initialquiz.InitialQuizActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.youtubeId
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import timber.log.Timber

/**
 * Argument keys: newInstance writes them and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [WelcomeRecursiveFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WelcomeRecursiveFragment : Fragment() {
    /**
     * Copied from arguments in onCreate, so they stay null when the fragment is built without
     * newInstance.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onReady and cleared in onDestroyView; while it is null, loadVideo returns early and
     * the start button's pause does nothing.
     */
    var youtubePlayer: YouTubePlayer? = null
    /**
     * Lets onReady schedule only one delayed load: onReady sets it false before posting, and
     * loadVideo sets it back to true when it runs.
     */
    var loadVideo = true
    /**
     * Built without a Looper, it posts to the thread that constructs the fragment.
     */
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_welcome_recursive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists by now, which the view!! lookups in both calls need.
        initPlayer()
        setListeners()
    }

    fun setListeners() {
        // Pauses the video before forwarding to goToNext on whichever of the two host activity
        // types is present; any other host only gets the pause.
        view!!.findViewById<MaterialButton>(R.id.startBtn).setOnClickListener {
            youtubePlayer?.pause()
            if (requireActivity() is InitialQuizActivity) {
                (requireActivity() as InitialQuizActivity).goToNext()
            } else if (requireActivity() is RecursiveQuizActivity) {
                (requireActivity() as RecursiveQuizActivity).goToNext()
            }
        }

        // Asks the hosting RecursiveQuizActivity's view model to dismiss.
        view!!.findViewById<TextView>(R.id.skipBtn).setOnClickListener {
            (requireActivity() as RecursiveQuizActivity).viewModel.dismiss()
        }
    }

    fun initPlayer() {
        // While a player is held, this stops a second lifecycle observer and listener from being
        // added.
        if (youtubePlayer != null) {
            return
        }
        view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view).visibility = View.VISIBLE
        // The player view observes the fragment's view lifecycle, so it pauses and resumes with the
        // fragment and is released when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view))
        view!!.findViewById<YouTubePlayerView>(R.id.youtube_player_view).addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            // Stays 0 until the player reports the loaded video's duration.
            var totalDuration = 0f
            override fun onReady(player: YouTubePlayer) {
                youtubePlayer = player
                if (loadVideo) {
                    loadVideo = false
                    // Example: onReady at time t sets the flag false, and loadVideo runs at t +
                    // 500 ms.
                    handler.postDelayed({ loadVideo() }, 500)
                }
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                super.onCurrentSecond(youTubePlayer, second)
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                super.onVideoDuration(youTubePlayer, duration)
                totalDuration = duration
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                super.onError(youTubePlayer, error)
            }
        })
    }

    fun loadVideo() {
        loadVideo = true
        // Covers the delayed call arriving after onDestroyView has cleared the player.
        if (youtubePlayer == null) return
        // A null active user, or a null or empty field, selects the default URL.
        val url = if (UserPref.activeUser?.quiz_history_video.isNullOrEmpty()) "https://www.youtube.com/watch?v=SQ1506cPvWg" else UserPref.activeUser?.quiz_history_video.toString()
        // Values starting with "http" go through youtubeId, and anything else is used as an id
        // unchanged.
        val videoId = if (url.startsWith("http")) {
            youtubeId(url)
        } else url
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("video id $videoId")
        // loadOrCueVideo plays at once if the fragment's lifecycle is resumed and otherwise only
        // cues, starting at 0 seconds.
        youtubePlayer?.let { it.loadOrCueVideo(lifecycle, videoId.toString(), 0f) }
    }

    override fun onDestroyView() {
        // Cleared before super so a pending delayed loadVideo sees null.
        youtubePlayer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                WelcomeRecursiveFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
