/*
 * Reads "url" and "url_close", sets up the WebView with JavaScript, DOM storage and the same two
 * progress views as the action-bar screen, and loads url. There is no action bar. On every page
 * start, the client checks the new address against urlClose and finishes the activity on a match.
 * Without a usable urlClose, the screen stays open until the user goes back.
 */
package gartetor.com.br.kotlinbaseapp.ui.webview

import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.databinding.ActivityWebview2Binding

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Opens "url" full screen and closes itself once the page reaches "url_close", the address the
 * site goes to when the user is done (the optional quiz).
 */
class WebviewActivity : BaseActivity() {

    private lateinit var binding: ActivityWebview2Binding
    var url: String? = null
    /**
     * When this is null or empty, the closing check is off.
     */
    var urlClose: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebview2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        url = intent.getStringExtra("url")
        urlClose = intent.getStringExtra("url_close")

        setWebview()
        // The WebView is set up before the first load, so even the first address is checked
        // against urlClose.
        binding.webView.loadUrl(url.toString())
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
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Reaching the closing address ends the screen instead of showing that page.
                if (!urlClose.isNullOrEmpty() && url.startsWith(urlClose.toString())) {
                    finish()
                    // Returning here skips showing the progress bar for a screen that is already
                    // finishing.
                    return
                }
                binding.progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Hidden again once each page finishes, including after a redirect chain.
                binding.progressBar.visibility = View.GONE
                super.onPageFinished(view, url)
            }
        }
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
