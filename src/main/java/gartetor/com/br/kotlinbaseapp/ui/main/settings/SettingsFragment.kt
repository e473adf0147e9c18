/*
 * Implements a settings screen whose buttons open legal, FAQ and contact links, start the
 * change-password flow, and log the user out after a confirmation. The link targets are read from
 * UserPref.home at click time, so they reflect whatever home data is stored when the button is
 * pressed. Most link clicks send a MixPanel event and a Firebase Analytics event before opening.
 * Links go either through setupCustomTabs or straight to a browser. The contact button falls back
 * to openContact, which opens a WhatsApp chat or the store listing. Logout clears the stored
 * session, removes every OneSignal tag and removes all downloads.
 */
package gartetor.com.br.kotlinbaseapp.ui.main.settings

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.download.MyDownloadManager
import gartetor.com.br.kotlinbaseapp.ui.main.MainActivity
import gartetor.com.br.kotlinbaseapp.utils.CustomTabHelper
import gartetor.com.br.kotlinbaseapp.utils.MixPanelUtils
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.onesignal.OneSignal
import kotlinx.android.synthetic.main.fragment_settings.*
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivityForResult
import org.json.JSONObject
import timber.log.Timber

/**
 * Argument keys that newInstance writes into the Bundle and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * Request code for the change-password screen. The result goes to the hosting activity, not to
 * this fragment, because the launch is made on activity.
 */
val REQUEST_CHANGE_PASSWORD = 22

class SettingsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val customTabHelper = CustomTabHelper()
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the fragment was built without newInstance, and then both fields
        // stay null.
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
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * Listeners are attached here because the synthetic button references resolve against the view
     * that onCreateView inflated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        changePasswordBtn.setOnClickListener {
                activity?.startActivityForResult<ChangePasswordActivity>(
                        REQUEST_CHANGE_PASSWORD)
            }
        // Assigned before any click can happen, since clicks are delivered on the main thread only
        // after this method returns; the lateinit handlers depend on that.
        firebaseAnalytics = Firebase.analytics

        privacyBtn.setOnClickListener {
                MixPanelUtils().track("Clicou em Política de privacidade", null)
                firebaseAnalytics.logEvent("clicou_em_política_de_privacidade") {}
                // If home or privacy is null, the safe call plus toString() passes the literal
                // text "null" to setupCustomTabs as the URL.
                setupCustomTabs((UserPref.home)?.privacy.toString())
            }
        termsBtn.setOnClickListener {
                MixPanelUtils().track("Clicou em Termos de uso", null)
                firebaseAnalytics.logEvent("clicou_em_termos_de_uso") {}
                setupCustomTabs((UserPref.home)?.terms.toString())
            }
        faqBtn.setOnClickListener {
                MixPanelUtils().track("Clicou em Perguntas frequentes", null)
                firebaseAnalytics.logEvent("clicou_em_perguntas_frequentes") {}
                setupCustomTabs((UserPref.home)?.faq.toString())
            }
        faqTvBtn.setOnClickListener {
                MixPanelUtils().track("Clicou em Emparelhamento TV FAQ", null)
                firebaseAnalytics.logEvent("clicou_em_emparelhamento_tv_faq") {}

                // Opens in a browser through Anko and skips the Custom Tabs path used by the other
                // link buttons. The true argument asks for a new task.
                activity?.let { it.browse((UserPref.home)?.faq_tv.toString(), true) }
            }
        logoutBtn.setOnClickListener {
                // The cast requires the host to be MainActivity and throws a ClassCastException
                // otherwise.
                AlertDialog.Builder(activity as MainActivity)
                        .setTitle("Tem certeza que deseja sair?")
                        .setPositiveButton("Sim") { dialog, which ->
                            UserPref.auth = null
                            UserPref.activeUser = null
                            UserPref.home = null
                            UserPref.termsAccepted = false

                            // The local session fields are cleared before the remote push tags and
                            // the downloads, and this handler itself does not leave the screen.
                            deleteOneSignalTags()

                            // requireContext throws if the fragment is detached by the time the
                            // user confirms.
                            MyDownloadManager.getInstance(requireContext()).removeAll()
                        }
                        .setNegativeButton("Não") { _, _ -> }
                        .show()
            }
        contactBtn.setOnClickListener {
                MixPanelUtils().track("Clicou em contato", null)
                firebaseAnalytics.logEvent("clicou_em_contato") {}
                // A non-empty contact URL wins. A null or empty value falls through to the
                // WhatsApp flow in openContact.
                if (
                        !(UserPref.home)?.contact.isNullOrEmpty()
                ) {
                    activity?.let { it.browse((UserPref.home)?.contact.toString(), true) }
                } else {
                    openContact()
                }
            }
    }

    /**
     * Removes every OneSignal tag currently set for this device. The work happens inside the
     * getTags callback, and any exception caught here is swallowed, so logout always proceeds.
     */
    fun deleteOneSignalTags() {
        try {
            OneSignal.getTags{
                // A null tag result ends the callback without deleting anything.
                it ?: return@getTags
                // Timber.treeCount guards each log so the Gson strings are only built when a
                // logging tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "tags = ${Gson().toJson(it)}")
                }
                // Converts the tags with Gson and reparses them, expecting the key/value pairs
                // under a "nameValuePairs" object. If that key is absent, getJSONObject throws.
                val mTags = JSONObject(Gson().toJson(it).toString()).getJSONObject("nameValuePairs")
                if (Timber.treeCount() > 0) {
                    Timber.d(null as Throwable?, "mTags = ${Gson().toJson(mTags)}")
                }
                val iterator: Iterator<*> = mTags.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next().toString()

                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "**********")
                    }

                    // The value is read only for the debug log below.
                    var value = mTags.getString(key).toString()

                    if (Timber.treeCount() > 0) {
                        Timber.d(null as Throwable?, "key = $key value = $value")
                    }
                    // Each key is deleted one call at a time while iterating the keys of the
                    // parsed object.
                    OneSignal.deleteTag(key)
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
    }

    fun openContact() {
        // A null WhatsApp number shows a red snackbar and returns before any intent is built.
        val contact: String = (UserPref.home)?.whatsapp ?: kotlin.run {
            Snackbar.make(contactBtn, "Serviço indisponível no momento. Tente novamente mais tarde.", Snackbar.LENGTH_SHORT).apply {
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorError))
            }.show()
            return
        }
        // The message is URL-encoded for the text query parameter. A null message becomes the
        // encoded text "null".
        val uri = Uri.encode((UserPref.home)?.whatsapp_msg.toString())
        if (whatsappInstalledOrNot("com.whatsapp")) {
            val sendIntent = Intent("android.intent.action.MAIN")
            sendIntent.action = Intent.ACTION_VIEW
            sendIntent.setPackage("com.whatsapp")
            // For example, contact 5511999999999 and message "Olá mundo" produce
            // phone=5511999999999&text=Ol%C3%A1%20mundo. The phone number itself is inserted
            // unencoded.
            sendIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=$contact&text=$uri")
            try {
                startActivity(sendIntent)
            } catch (e: Exception) {
                Snackbar.make(contactBtn, "Não foi possível abrir o Whatsapp. Entre em contato: $contact", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorError))
                }.show()
            }
        } else {
            // When WhatsApp is absent, this opens its store listing instead. If no store app
            // handles the market URI, the snackbar shows the number so the user can reach it
            // manually.
            val uri = Uri.parse("market://details?id=com.whatsapp")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(goToMarket)
            } catch (e: Exception) {
                Snackbar.make(contactBtn, "Não foi possível abrir o Whatsapp. Entre em contato: $contact", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorError))
                }.show()
            }
        }
    }

    /**
     * The parameter is a package name. A NameNotFoundException from getPackageInfo means the
     * package is not installed.
     */
    fun whatsappInstalledOrNot(uri: String): Boolean {
        val pm: PackageManager? = activity?.packageManager
        // Without a package manager the app is assumed to be installed
        var app_installed: Boolean = true
        pm?.let {
            app_installed = try {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        return app_installed
    }

    fun setupCustomTabs(url: String) {
        val builder = CustomTabsIntent.Builder()
        // activity as Context throws if the fragment is not attached, so this method must only run
        // while the fragment is attached.
        val color = ContextCompat.getColor(activity as Context, R.color.colorPrimary)

        builder.setToolbarColor(color)
        builder.setShowTitle(true)
        builder.setStartAnimations(activity as Context, android.R.anim.fade_in, android.R.anim.fade_out)
        builder.setExitAnimations(activity as Context, android.R.anim.fade_in, android.R.anim.fade_out)

        // customTabHelper picks a browser package that can serve Custom Tabs for this URL, and
        // null means none was found. The builder above is configured either way but only used in
        // the else branch.
        val packageName = customTabHelper.getPackageNameToUse(activity as Context, url)

        // Launch failures are logged and shown to the user in an error snackbar.
        try {
            if (packageName == null) {
                // No Custom Tabs provider available: open the URL with a plain VIEW intent
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                // Launch the URL in the selected Custom Tabs provider
                val customTabsIntent = builder.build()
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
            }
        } catch (e: Exception) {
            // view can be null if the fragment's view is already destroyed, so the snackbar is
            // skipped in that case while the error is still logged.
            Timber.e(e, "Could not open url = $url")
            view?.let {
                Snackbar.make(it, "Não foi possível abrir o link. Tente novamente mais tarde.", Snackbar.LENGTH_SHORT).apply {
                    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorError))
                }.show()
            }
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SettingsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SettingsFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
