/*
 * Pairs the app with a TV through a code the user types, and plays an embedded YouTube video
 * beside the form. The send button and the keyboard Done action both run validate, hide the
 * keyboard and call viewModel.connect. Each state the view model emits goes to handleState, which
 * reaches the show/hide callbacks here. On success, the incoming lesson and downloadItem extras
 * are returned as an OK result and the screen closes one second later. The video id comes from
 * UserPref.home's faq_tv value and is loaded once the player reports ready.
 */
package gartetor.com.br.kotlinbaseapp.ui.casttv

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.DownloadRecyclerItem
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.ui.main.CastTVViewModel
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.afterTextChanged
import gartetor.com.br.kotlinbaseapp.utils.hideKeyboard
import gartetor.com.br.kotlinbaseapp.utils.youtubeId

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.snackbar.Snackbar
import com.jaeger.library.StatusBarUtil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

import kotlinx.android.synthetic.main.activity_cast_t_v.*

import timber.log.Timber

class CastTVActivity : BaseActivity() {

    /**
     * Set only in onReady, so it stays null until the player is ready. Until then loadVideo() does
     * nothing, and once it is set, initPlayer returns early.
     */
    var youtubePlayer : YouTubePlayer? = null

    /**
     * Handler() binds to the looper of the thread that builds the activity, so the delayed finish
     * and video load run on that thread.
     */
    val handler = Handler()
    val viewModel : CastTVViewModel by lazy {
        ViewModelProviders.of(this).get(CastTVViewModel::class.java)
    }

    /**
     * Starts true so the first onReady schedules a load. onReady clears it, and loadVideo() sets
     * it back to true. Trace: true → onReady sets false and posts the load → loadVideo() sets
     * true, so a later onReady would load again.
     */
    var loadVideo = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cast_t_v)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null)

        setLayout()

        setListeners()

        // Observing with this activity as owner delivers states only while it is started and stops
        // at destroy.
        viewModel.currentState.observe(this, Observer {
            handleState(it)
        })

        initPlayer()
    }

    override fun showEmpty() {

    }

    override fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    override fun showError() {

        // Loading is hidden first so the error snackbar is not left under the overlay.
        loadingLayout.visibility = View.GONE
        Snackbar.make(loadingLayout, "Código inválido", Snackbar.LENGTH_SHORT).apply {
            view.setBackgroundColor(ContextCompat.getColor(loadingLayout.context, R.color.colorGray))
            show()
        }
    }

    override fun showSuccess() {

        Snackbar.make(loadingLayout, "Conectado!", Snackbar.LENGTH_SHORT).apply {
            view.setBackgroundColor(ContextCompat.getColor(loadingLayout.context, R.color.colorAccent))
            show()
        }

        // The extras the caller sent are echoed back in the result. This lets the caller continue
        // with the same lesson and download item after connecting.
        val les = intent.getParcelableExtra<Lesson>("lesson")
        val downloadItem = intent.getParcelableExtra<DownloadRecyclerItem>("downloadItem")

        Intent().apply {
            // Casting to Parcelable? selects the Parcelable overload of putExtra even when the
            // extra is null.
            putExtra("lesson", les as Parcelable?)
            putExtra("downloadItem", downloadItem as Parcelable?)
        }.run {
            setResult(Activity.RESULT_OK, this)
        }

        // The one-second delay leaves the short success snackbar visible before finish().
        handler.postDelayed({
            this@CastTVActivity.finish()
        }, 1000)
    }

    fun getVideoID(): String {
        // If home or faq_tv is null, toString() yields the text "null". It does not start with
        // "http", so it is returned as the id unchanged.
        var url = UserPref.home?.faq_tv.toString()

        // Full URLs are reduced to the video id, either from the "v=" parameter or the last path segment
        if (url.startsWith("http")) {
            url = youtubeId(url).toString()
        }

        // Logging is skipped when no Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("video id %s", url)
        }

        return "$url"
    }

    fun loadVideo() {
        loadVideo = true
        youtubePlayer?.run {
            // The lifecycle-aware helper plays the video if the activity is resumed and only cues
            // it otherwise, starting at 0 seconds.
            this.loadOrCueVideo(this@CastTVActivity.lifecycle, getVideoID(), 0f)
        }
    }

    override fun onDestroy() {
        // The player view is released before super.onDestroy() while the view still exists.
        youtube_player_view?.release()
        super.onDestroy()
    }

    fun initPlayer() {

        if (youtubePlayer != null) {
            return
        }

        youtube_player_view.visibility = View.VISIBLE

        // Registering the view as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        lifecycle.addObserver(youtube_player_view)

        youtube_player_view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {

            var totalDuration = 0f

            override fun onReady(player: YouTubePlayer) {
                youtubePlayer = player

                if (loadVideo) {
                    loadVideo = false
                    // The load is deferred 500 ms after ready rather than run inside the callback.
                    handler.postDelayed({
                        this@CastTVActivity.loadVideo()
                    }, 500)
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

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
            }
        })

        youtube_player_view.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {

            }

            override fun onYouTubePlayerExitFullScreen() {

            }
        })

    }

    override fun onResume() {
        super.onResume()
    }

    fun setLayout() {

        // The cast value from UserPref.home is inserted as white bold text. If it is null, the
        // template shows "null".
        message.text = Html.fromHtml("Para assistir suas aulas na televisão, acesse <font color='#ffffff'><strong>${UserPref.home?.cast}</strong></font> no navegador da sua Smart TV e digite abaixo o código que irá aparecer na TV:")
    }

    fun setListeners() {

        codeEdt.afterTextChanged(codeInput){

        }

        backBtn.setOnClickListener {
            onBackPressed()
        }

        // This shares the same validate, hide keyboard and connect path as the Done action below.
        sendBtn.setOnClickListener {
            if (validate()) {
                hideKeyboard(this)
                viewModel.connect(codeEdt.text.toString())
            }
        }

        codeEdt.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (validate()) {
                    hideKeyboard(this)
                    viewModel.connect(codeEdt.text.toString())
                }
                // Returning true consumes Done. Any other action returns false, leaving the
                // default handling.
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    /**
     * Only an empty field fails, with an error shown on codeInput. Whitespace-only text passes and
     * is sent as typed.
     */
    fun validate() : Boolean {

        val code = codeEdt.text.toString()

        if (code.isEmpty()) {
            codeInput.error = "Digite o código"
            return false
        }

        return true
    }
}
