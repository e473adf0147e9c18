/*
 * Shows a splash image that fades in and then opens MainActivity, closing itself. onCreate sends
 * the view model's state LiveData to handleState, registers the view model for this activity's
 * lifecycle events, and asks for deferred app link data. onResume starts the fade and schedules
 * the switch to MainActivity. The shared handler is cleared before each schedule and in onStop, so
 * at most one switch is pending and none fires once the screen is stopped.
 */
package gartetor.com.br.kotlinbaseapp.ui.splash

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.base.BaseActivity
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.applinks.AppLinkData
import com.jaeger.library.StatusBarUtil
import kotlinx.android.synthetic.main.activity_splash.*
import org.jetbrains.anko.startActivity
import timber.log.Timber

class SplashActivity : BaseActivity() {
    var animationFinished: Boolean = false
    /**
     * Sent to MainActivity under the "intentPostHash" key; nothing in this class assigns it.
     */
    var intentPostHash: String? = null
    /**
     * Built on first access, which is in onCreate; ViewModelProviders returns the same instance
     * after a configuration change.
     */
    val splashViewModel: SplashViewModel by lazy {
        ViewModelProviders.of(this).get(SplashViewModel::class.java)
    }
    val handler = Handler()

    override fun showEmpty() {
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun showSuccess() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        StatusBarUtil.setTransparentForImageView(this, null)

        splashViewModel.currentState.observe(this@SplashActivity, Observer {
            handleState(it)
        })
        lifecycle.addObserver(splashViewModel)

        handleDeepLink()
    }


    override fun onResume() {
        super.onResume()
        handleAnimaton()

    }

    fun handleAnimaton() {
        img.animate().alpha(1f).setDuration(400L).start()

        // Passing null drops every pending callback, so repeated onResume calls never stack
        // several transitions.
        handler.removeCallbacksAndMessages(null)
        // The fade takes 400 ms and the switch runs at 700 ms, so the image stays fully visible
        // for about 300 ms.
        handler.postDelayed({
            skipAnimation()
        }, 700)
    }

    fun skipAnimation() {
        startActivity<MainActivity>("intentPostHash" to intentPostHash)
        // Finishing takes the splash off the back stack, so pressing back in MainActivity does not
        // return here.
        finish()
    }

    override fun onStop() {
        // Cancels the pending transition while hidden; the next onResume schedules it again.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later intent reads see the newest one.
        this.setIntent(intent)
        handleDeepLink()
    }

    fun handleDeepLink(){
        // deferred app link data is fetched but not used
        AppLinkData.fetchDeferredAppLinkData(this) {
        }
    }

    fun handleIntent(data: Uri?) {

        // A null Uri does nothing.
        data?.let { uri ->
            val scheme = uri.scheme
            val host = "${uri.host}"
            val params = uri.pathSegments

            // Logs only when a Timber tree is planted.
            if (Timber.treeCount() > 0)
                Timber.d("host = $host")

            if (params.size == 1) {
                val id = uri.lastPathSegment?.toString()
                if (id?.isNotEmpty() == true) {

                }
            }
            // Clears the stored intent after it is read, so later reads get null.
            this.intent = null
        }


    }


}
