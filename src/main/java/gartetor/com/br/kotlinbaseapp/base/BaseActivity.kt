/*
 * Supplies screens with shared behaviour. onCreate gets the Cast context when Google Play Services
 * and Cast initialise. onResume refreshes the Cast session, registers a "logout" receiver and
 * reports a screen label to Firebase Analytics. onPause unregisters that receiver. The receiver
 * clears the stored user, auth and home, detaches the OneSignal user and its tags, and opens
 * LoginActivity for a result. Subclasses implement the view-state callbacks, and handleState
 * dispatches to three of them.
 */
package gartetor.com.br.kotlinbaseapp.base

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.ViewModelState
import gartetor.com.br.kotlinbaseapp.ui.login.LoginActivity
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.registerAppReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.onesignal.OneSignal

import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

import timber.log.Timber

/**
 * Classe Base de Activities
 * - Cast
 * - Receiver de Logout
 */

val REQUEST_CREATE_POST = 25
/**
 * The request codes in this block are passed to startActivityForResult, and all twelve values are
 * distinct, so a requestCode matches at most one constant.
 */
val REQUEST_EDIT_PROGRESS = 52
val REQUEST_LOGIN = 9
val REQUEST_LOGIN_401 = 10
val REQUEST_LOGIN_BUY = 31
val REQUEST_LOGIN_SUBSCRIPTION = 32
val REQUEST_LOGIN_TIMELINE = 33
val REQUEST_POST_DETAIL = 34
val REQUEST_RATE_APP = 51
val REQUEST_RATE_LESSON = 50
val REQUEST_SELECT_PICTURE = 24
val REQUEST_TAKE_PICTURE = 23

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate by casting application, so the manifest's application class must be a
     * CustomApplication or onCreate throws ClassCastException.
     */
    var customApp: CustomApplication? = null
    // Save the object for Cast Context
    var mCastContext: CastContext? = null
    var mCastSession: CastSession? = null

    /**
     * The Cast context is fetched only after isCastApiAvailable succeeds, and the session stays
     * null when no context was obtained or no session is active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customApp = application as CustomApplication
        // Cast
        if (isCastApiAvailable()) mCastContext = CastContext.getSharedInstance(this)
        if (mCastContext != null) {
            mCastSession = mCastContext?.sessionManager?.currentCastSession
        }
    }

    abstract fun showLoading()

    abstract fun hideLoading()

    abstract fun showError()

    abstract fun showSuccess()

    abstract fun showEmpty()

    /**
     * Null or any code other than these three does nothing.
     */
    open fun handleState(currentState: Int?) {
        when (currentState) {
            ViewModelState.LOADING -> showLoading()
            ViewModelState.ERROR -> showError()
            ViewModelState.SUCCESS -> showSuccess()
        }
    }

    /**
     * Handles the "logout" broadcast: it wipes the persisted session fields and OneSignal
     * identity, then starts LoginActivity with REQUEST_LOGIN_401. Only an activity whose simple
     * class name is exactly "MainActivity" finishes itself; any other activity is left open
     * beneath the login screen.
     */
    var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            UserPref.activeUser = null
            UserPref.auth = null
            UserPref.home = null
            OneSignal.removeExternalUserId()
            deleteOneSignalTags()
            startActivityForResult<LoginActivity>(REQUEST_LOGIN_401)
            if (this@BaseActivity.javaClass.simpleName == "MainActivity") {
                finish()
            }
        }
    }

    override fun onPause() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. Catching it keeps onPause from crashing.
            unregisterReceiver(receiver)
        } catch (ignored: Exception) {
        }
        super.onPause()
    }

    /**
     * Registration here pairs with the unregister in onPause, so the logout receiver is active
     * only between resume and pause.
     */
    override fun onResume() {
        super.onResume()
        // Cast
        if (isCastApiAvailable()) {
            mCastSession = mCastContext?.sessionManager?.currentCastSession
        }
        // Logout Receiver
        var filter = IntentFilter()
        filter.addAction("logout")
        registerAppReceiver(receiver, filter)
        // Log Analytics
        if (Timber.treeCount() > 0) Timber.d("classname = ${javaClass.simpleName}")
        // The label is matched on the runtime simple class name, and a subclass whose name is not
        // listed reports "Genérica".
        var label = "Genérica"
        when (javaClass.simpleName) {
            "SplashActivity" -> {
                label = "Splash"
            }
            "LoginActivity" -> {
                label = "Login"
            }
            "VideoFullScreenActivity" -> {
                label = "Player"
            }
            "ForgotFirstActivity" -> {
                label = "Recuperar senha"
            }
            "ForgotSecondActivity" -> {
                label = "Dados adicionais"
            }
            "ProductDescriptionActivity" -> {
                label = "Sobre"
            }
            "ProductDetailActivity" -> {
                label = getString(R.string.produto)
            }
            "ChangePasswordActivity" -> {
                label = getString(R.string.change_password)
            }
            "TermsActivity" -> {
                label = "Termos"
            }
            "BonusActivity" -> {
                label = "Bonus"
            }
            "PostDetailActivity" -> {
                label = "Publicação"
            }
            "CreatePostActivity" -> {
                label = getString(R.string.new_post)
            }
            "RegisterActivity" -> {
                label =
                    if (UserPref.activeUser == null) "Cadastro" else "Editar perfil"
            }
            "NPSActivity" -> {
                label = "NPS"
            }
            "LessonRatingActivity" -> {
                label = "Avaliar aula"
            }
            "AppRatingActivity" -> {
                label = "Avaliar app"
            }
            "ShareAppActivity" -> {
                label = "Compartilhar app"
            }
            "NewBadgeActivity" -> {
                label = getString(R.string.new_achievment)
            }
            "BadgeDetailActivity" -> {
                label = "Detalhe da conquista"
            }
            "DownloadsActivity" -> {
                label = "Meus vídeos"
            }
        }
        // Log Analytics
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, label, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_LOGIN_401 -> {

            }
        }
    }

    /**
     * Returns true only when Play Services reports SUCCESS and CastContext.getSharedInstance does
     * not throw. The getSharedInstance call runs even when Play Services is missing, and its
     * exception becomes false.
     */
    fun isCastApiAvailable(): Boolean {
        var available = false
        val api =
            GoogleApiAvailability.getInstance()
        if (api.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) available =
            true
        return try {
            CastContext.getSharedInstance(this)
            available
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Tags arrive asynchronously through the handler, so deletion happens after this method
     * returns. A null tag object deletes nothing, and exceptions thrown by getTags itself are
     * swallowed.
     */
    fun deleteOneSignalTags() {
        try {
            OneSignal.getTags(object : OneSignal.OSGetTagsHandler {
                override fun tagsAvailable(tags: JSONObject?) {
                    if (tags == null) return
                    // Each Timber call is guarded, so the Gson serialization inside the message
                    // runs only when a tree is planted.
                    if (Timber.treeCount() > 0) Timber.d("tags = ${Gson().toJson(tags)}")
                    // Gson serializes the tag map under "nameValuePairs"
                    val mTags = JSONObject(Gson().toJson(tags).toString()).getJSONObject("nameValuePairs")
                    if (Timber.treeCount() > 0) Timber.d("mTags = ${Gson().toJson(mTags)}")
                    // Deletes every tag key in turn; the value is read only for the debug log.
                    mTags.keys().forEach {
                        if (Timber.treeCount() > 0) Timber.d("**********")
                        val value = mTags.getString(it)
                        if (Timber.treeCount() > 0) Timber.d("key = $it value = $value")
                        OneSignal.deleteTag(it)
                    }
                }
            })
        } catch (ignored: Exception) {}
    }

}
