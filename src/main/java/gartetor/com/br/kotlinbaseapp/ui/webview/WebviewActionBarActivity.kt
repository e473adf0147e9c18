/*
 * Inflates the shared webview layout, titles the action bar from the "title" extra with an up
 * arrow, sets up the WebView and loads the "url" extra. Two progress views work together:
 * progressBarWebview follows the load percentage, and progressBar is shown from each page start to
 * its finish. The up arrow goes through onBackPressed. The base class's state hooks stay empty.
 */
package gartetor.com.br.kotlinbaseapp.ui.webview

import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.databinding.ActivityWebview2Binding

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Opens "url" under an action bar titled "title", with a back arrow (e.g. "Minhas atividades").
 */
class WebviewActionBarActivity : BaseActivity() {

    private lateinit var binding: ActivityWebview2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebview2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Safe calls: if the theme gives no action bar, the title and the up arrow are skipped,
        // since no toolbar is set here.
        supportActionBar?.title = intent.getStringExtra("title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The WebView is set up before loadUrl, so the first page already runs JavaScript and
        // reports its progress.
        setWebview()
        binding.webView.loadUrl(intent.getStringExtra("url").toString())
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setWebview() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // newProgress runs from 0 to 100 and sets the bar's progress directly.
                binding.progressBarWebview.progress = newProgress
            }
        }
        // Having a WebViewClient keeps link navigation inside the WebView, and each new page shows
        // and hides progressBar again.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow (android.R.id.home) acts like the back key.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Nothing loads through the base class, so its state hooks are left empty.
     */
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
