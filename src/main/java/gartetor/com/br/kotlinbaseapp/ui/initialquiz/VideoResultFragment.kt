/*
 * Shows the active user's quiz result title and YouTube video, and closes the host activity when
 * the finish button is tapped. onViewCreated wires the player view, but the player object only
 * arrives later through onReady. loadVideo can be called before that: it records the request in
 * the loadVideo flag, and onReady replays it once the player exists. onDestroyView releases the
 * player and clears the reference, so a recreated view can set it up again.
 */
package gartetor.com.br.kotlinbaseapp.ui.initialquiz

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.youtubeId
import android.os.Bundle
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
 * Bundle keys for the two factory arguments; newInstance writes them and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class VideoResultFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Pending-load flag: loadVideo() sets it, and onReady runs the load and clears it if the
     * player was not ready yet.
     */
    var loadVideo: Boolean = false

    /**
     * Only onReady sets this and onDestroyView clears it; null means the player cannot be used
     * yet.
     */
    var youtubePlayer: YouTubePlayer? = null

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
        return inflater.inflate(R.layout.fragment_video_result, container, false)
    }

    /**
     * Both calls look up widgets through requireView(), so they must run after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlayer()
        setListeners()
    }

    fun setListeners() {
        requireView().findViewById<MaterialButton>(R.id.finishBtn).setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registers the player view with the activity lifecycle and attaches the listener that
     * captures the player.
     */
    fun initPlayer() {
        // While a player is held, this return keeps a second call from adding another observer and
        // listener.
        if (youtubePlayer != null)
            return
        requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view).visibility =
            View.VISIBLE

        // ** youtube video init
        requireActivity().lifecycle.addObserver(requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view))

        requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
            .addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                var totalDuration = 0F

                // Stores the player and replays a load asked for earlier, e.g. when loadVideo()
                // ran right after the fragment was shown.
                override fun onReady(player: YouTubePlayer) {
                    youtubePlayer = player
                    if (loadVideo) {
                        loadVideo()
                        loadVideo = false
                    }
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                    super.onCurrentSecond(youTubePlayer, second)
                }


                // Keeps the reported video length, in seconds, in the listener's totalDuration.
                override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                    super.onVideoDuration(youTubePlayer, duration)
                    // ** add time info
                    totalDuration = duration
                }

                override fun onError(
                    youTubePlayer: YouTubePlayer,
                    error: PlayerConstants.PlayerError
                ) {
                    super.onError(youTubePlayer, error)
                }
            })
    }

    /**
     * Needs a created view; with no active user the title gets null text.
     */
    fun setData() {
        requireView().findViewById<TextView>(R.id.resultTitle).text =
            UserPref.activeUser?.quiz_result_text
    }


    /**
     * May be called before the player is ready: the flag is set first, so onReady can perform the
     * load later.
     */
    fun loadVideo() {
        loadVideo = true
        if (youtubePlayer == null)
            return
        // ** youtube player is ready

        var videoId: String? = UserPref.activeUser?.quiz_result_video
        // A value starting with "http" is treated as a full link and passed through youtubeId; any
        // other value is used as the id as it is.
        if (videoId?.startsWith("http") == true)
            videoId = youtubeId(videoId)
        Timber.d("video id $videoId")
        // loadOrCueVideo ties playback to this fragment's lifecycle and starts at 0 seconds.
        youtubePlayer?.loadOrCueVideo(
            lifecycle, videoId.toString(), 0F
        )
    }

    /**
     * The observer is removed before the release so the activity lifecycle stops reaching the
     * released view. Nulling the player lets initPlayer run again for a new view.
     */
    override fun onDestroyView() {
        val playerView = requireView().findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        requireActivity().lifecycle.removeObserver(playerView)
        playerView.release()
        youtubePlayer = null
        super.onDestroyView()
    }

    /**
     * After onDestroyView the view is normally null here, and the ?. call then skips the release.
     */
    override fun onDestroy() {
        view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.release()
        super.onDestroy()
    }
    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VideoResultFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VideoResultFragment().apply {
                // The arguments go into a Bundle so onCreate can read them back when the fragment
                // is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
