/*
 * Reads a Lesson and a Product from the intent and titles the toolbar with the product name, or an
 * empty title when there is none. It then sets up the WebView and fills the lesson's name, media
 * and html. setWebview runs before setData so the settings and clients are in place when setData
 * loads the html. Once the YouTube player is ready it is kept in youtubePlayer, and onDestroy
 * releases the player view. Back, from the key or the up arrow, returns the lesson to the caller
 * in the "lesson" extra.
 */
package gartetor.com.br.kotlinbaseapp.ui.details.lessonhtml

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.models.Lesson
import gartetor.com.br.kotlinbaseapp.models.Product
import gartetor.com.br.kotlinbaseapp.utils.load

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

import kotlinx.android.synthetic.main.activity_lesson_html.*

/**
 * Shows an HTML lesson: its name, its video (or its thumb when it has no YouTube id) and its html
 * in the WebView. Opened from the lesson lists with "Lesson" and, from a product, "Product".
 */
class LessonHtmlActivity : BaseActivity() {

    var lesson: Lesson? = null
    var product: Product? = null
    // Set only when the player reports ready, so it stays null for lessons without a YouTube id
    // and until the player is ready.
    var youtubePlayer: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_html)

        lesson = intent.getParcelableExtra("Lesson")
        product = intent.getParcelableExtra("Product")

        setSupportActionBar(anim_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = product?.name ?: ""

        setWebview()
        setData()
    }

    fun setData() {
        lessonName.text = lesson?.name

        // A lesson with a YouTube id plays it above the text; otherwise its thumb is shown.
        if (!lesson?.youtube_id.isNullOrEmpty()) {
            thumb.visibility = View.GONE
            youtube_player_view.visibility = View.VISIBLE
            // Registering the player view as a lifecycle observer lets it follow the activity's
            // lifecycle events.
            lifecycle.addObserver(youtube_player_view)
            youtube_player_view.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youtubePlayer = youTubePlayer
                    // cueVideo loads the video at 0 seconds without starting it. This branch is
                    // taken only when youtube_id is non-empty.
                    youTubePlayer.cueVideo(lesson?.youtube_id.toString(), 0f)
                }
            })
        } else {
            youtube_player_view.visibility = View.GONE
            if (lesson?.thumb.isNullOrEmpty()) {
                // With neither a video nor a thumb, the whole media container is hidden.
                media.visibility = View.GONE
            } else {
                thumb.visibility = View.VISIBLE
                thumb.load(lesson?.thumb.toString())
            }
        }

        // The html is loaded as inline data with the text/html type and UTF-8 encoding, not
        // fetched from a URL.
        webview.loadDataWithBaseURL(
            "",
            lesson?.html.toString(),
            "text/html",
            "UTF-8",
            ""
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setWebview() {
        val settings = webview.settings
        // JavaScript and DOM storage let scripts in the lesson html run. Overview mode, the wide
        // viewport and SINGLE_COLUMN fit the content to the screen width.
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.domStorageEnabled = true
        webview.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        webview.webChromeClient = object : WebChromeClient() {}
        // Setting a WebViewClient keeps taps on links inside this WebView instead of handing them
        // to a browser.
        webview.webViewClient = object : WebViewClient() {}
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The lesson goes back to the list, which reloads its progress on REQUEST_WATCH.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        resultIntent.putExtra("lesson", lesson)
        // The result code is RESULT_CANCELED every time, so the caller gets the lesson from the
        // extra whatever the code.
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    override fun onDestroy() {
        // Releases the player whether or not a video was shown, before the base class finishes
        // destruction.
        youtube_player_view?.release()
        super.onDestroy()
    }

    // Nothing on this screen loads, so the base class's state hooks are left empty.
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showSuccess() {
    }

    override fun showEmpty() {
    }
}
