/*
 * Settings screen that connects its buttons to account and help actions. The privacy, terms, FAQ
 * and TV-pairing buttons each log a Mixpanel and a Firebase event, then open a URL read from
 * UserPref.home through setupCustomTabs. Contact goes to a configured link or, failing that, to
 * WhatsApp via openContact. Logout asks for confirmation, logs an event, clears the stored session
 * in UserPref, OneSignal and the download manager, then restarts MainActivity in a cleared task.
 * firebaseAnalytics is assigned lazily inside click handlers, so any code that uses it must first
 * check that it is initialized.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.settings

import gartetor.com.br.kotlinbaseapp.CustomApplication
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.CustomTabHelper
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.Utils

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.onesignal.OneSignal

import kotlinx.android.synthetic.main.activity_settings.*

import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject

import timber.log.Timber

class SettingsActivity : AppCompatActivity() {

    /**
     * Assigned only when a tracked button is clicked, so it can still be unassigned when logout
     * runs.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Used by setupCustomTabs to pick a browser package that can host a Custom Tab for the URL.
     */
    private var customTabHelper = CustomTabHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        changePasswordBtn.setOnClickListener {
            startActivityForResult<ChangePasswordActivity>(REQUEST_CHANGE_PASSWORD)
        }

        backBtn.setOnClickListener {
            onBackPressed()
        }

        privacyBtn.setOnClickListener {
            MixPanelUtils().track("Clicou em Política de privacidade", null)
            firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.logEvent("clicou_em_política_de_privacidade") { }
            setupCustomTabs(UserPref.home?.privacy.toString())
        }

        termsBtn.setOnClickListener {
            MixPanelUtils().track("Clicou em Termos de uso", null)
            firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.logEvent("clicou_em_termos_de_uso") { }
            setupCustomTabs(UserPref.home?.terms.toString())
        }

        faqBtn.setOnClickListener {
            MixPanelUtils().track("Clicou em Perguntas frequentes", null)
            firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.logEvent("clicou_em_perguntas_frequentes") { }
            setupCustomTabs(UserPref.home?.faq.toString())
        }

        faqTvBtn.setOnClickListener {
            MixPanelUtils().track("Clicou em Emparelhamento TV", null)
            firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.logEvent("clicou_em_emparelhamento_tv") { }
            CustomApplication()
            setupCustomTabs(UserPref.home?.faq_tv.toString())
        }

        logoutBtn.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Tem certeza que deseja sair?")
                .setPositiveButton("Sim") { _, _ ->
                    val bundle = Bundle()
                    val periodo = Utils().hourFormatter()
                    // A missing gender is reported as "Nao informado", so the Genero entry always
                    // holds a non-null string.
                    val sexo = if (UserPref.activeUser?.gender == null)  "Nao informado" else UserPref.activeUser?.gender!!
                    bundle.putString("method", "email")
                    bundle.putString("Email", UserPref.activeUser?.email)
                    bundle.putString("Genero", sexo)
                    bundle.putString("Periodo", periodo)
                    bundle.putString("Sistema", "Android")
                    // Assinante is added only when the subscription flag is known; a null flag
                    // leaves the key out of the bundle.
                    UserPref.activeUser?.subscribed?.let { bundle.putBoolean("Assinante", it) }
                    // Logout can happen before any link button has been tapped, so without this
                    // check reading the lateinit field would throw
                    // UninitializedPropertyAccessException.
                    if (!::firebaseAnalytics.isInitialized)
                        firebaseAnalytics = Firebase.analytics
                    firebaseAnalytics.logEvent("signout", bundle)
                    MixPanelUtils().track("signout", null)
                    // The analytics bundle is built before these fields are cleared, because it
                    // reads email, gender and subscription from the active user.
                    UserPref.auth = null
                    UserPref.activeUser = null
                    UserPref.home = null
                    UserPref.termsAccepted = false
                    OneSignal.removeExternalUserId()
                    // Runs asynchronously through the OneSignal callback, so the tags may still be
                    // deleting when MainActivity starts.
                    deleteOneSignalTags()
                    MyDownloadManager.getInstance(this@SettingsActivity).removeAll()
                    // Ends on a fresh MainActivity's Home, as Profile's logout does.
                    startActivity(Intent(this@SettingsActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
                .setNegativeButton("Não") { _, _ -> }
                .show()

        }

        contactBtn.setOnClickListener {
            // A non-empty contact URL opens in the browser as a new task; null or "" falls back to
            // WhatsApp.
            if (!UserPref.home?.contact.isNullOrEmpty()) {
                browse(
                    UserPref.home?.contact.toString(),
                    true
                )
            } else
                openContact()
        }
    }

    fun deleteOneSignalTags() {
        try {
            OneSignal.getTags { tags ->
                if (tags != null) {
                    // Log strings are built only when a Timber tree is planted, so the Gson
                    // serialization is skipped when logging is off.
                    if (Timber.treeCount() > 0)
                        Timber.d("tags = " + Gson().toJson(tags))

                    // Gson serializes the tags object field by field, so the key-value map is read
                    // back from its nameValuePairs member and then walked key by key.
                    val mTags = JSONObject(Gson().toJson(tags).toString()).getJSONObject("nameValuePairs")
                    if (Timber.treeCount() > 0)
                        Timber.d("mTags = " + Gson().toJson(mTags))

                    val iterator = mTags.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        if (Timber.treeCount() > 0)
                            Timber.d("**********")

                        val value = mTags.getString(key)
                        if (Timber.treeCount() > 0)
                            Timber.d("key = $key value = $value")

                        // Every tag key found is deleted, whatever its value.
                        OneSignal.deleteTag(key)
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
    }

    fun openContact() {
        // No WhatsApp number configured: show an error
        val whatsapp_number = UserPref.home?.whatsapp
        // With no WhatsApp number set, a short red snackbar is shown and nothing is launched.
        if (whatsapp_number == null) {
            val snackbar = Snackbar.make(
                contactBtn, "Serviço indisponível no momento. Tente novamente mais tarde.",
                Snackbar.LENGTH_SHORT
            )
            snackbar.view.setBackgroundColor(ContextCompat.getColor(contactBtn.context, R.color.colorError))
            snackbar.show()
            return
        }
        // The message is percent-encoded for the query string; for example "Oi tudo bem" becomes
        // "Oi%20tudo%20bem".
        val message_value = Uri.encode(UserPref.home?.whatsapp_msg.toString())
        if (whatsappInstalledOrNot("com.whatsapp")) {
            // The MAIN action is replaced by ACTION_VIEW below, and setPackage restricts the send
            // URL to the WhatsApp app rather than a browser.
            val sendIntent = Intent("android.intent.action.MAIN")
            sendIntent.action = Intent.ACTION_VIEW
            sendIntent.setPackage("com.whatsapp")
            sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=$whatsapp_number&text=$message_value"))
            try {
                startActivity(sendIntent)
            } catch (e: Exception) {
            }
        } else {
            // When WhatsApp is absent, the user is sent to its store page. If no store app handles
            // the market URI, the exception is caught and nothing opens.
            val uri = Uri.parse("market://details?id=com.whatsapp")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(goToMarket)
            } catch (e: Exception) {
            }

        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
     * mapped to false. A null packageManager is treated as installed.
     */
    fun whatsappInstalledOrNot(uri: String): Boolean {
        var app_installed: Boolean
        if (packageManager != null) {
            try {
                packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
                app_installed = true
            } catch (e: PackageManager.NameNotFoundException) {
                app_installed = false
            }

        } else {
            app_installed = true
        }
        return app_installed
    }

    /**
     * The builder sets the toolbar color, the page title and fade animations, but it is used only
     * when a Custom Tab package is available.
     */
    fun setupCustomTabs(url: String) {

        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(this@SettingsActivity, R.color.colorPrimary))
        builder.setShowTitle(true)
        builder.setStartAnimations(this@SettingsActivity, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(this@SettingsActivity, android.R.anim.fade_in, android.R.anim.fade_out)

        val packageName = customTabHelper.getPackageNameToUse(this@SettingsActivity, url)
        try {
            // With no package able to host a Custom Tab, the URL falls back to a plain ACTION_VIEW
            // intent, handled by whatever app claims it.
            if (packageName == null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                val customTabsIntent = builder.build()
                // The Custom Tab is pinned to the package chosen by customTabHelper, so it does
                // not open a chooser.
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(this@SettingsActivity, Uri.parse(url))
            }
        } catch (e: Exception) {
        }
    }

}
