package gartetor.com.br.kotlinbaseapp

import android.app.Application
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.marcinmoskala.kotlinpreferences.PreferenceHolder
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OneSignal
import gartetor.com.br.kotlinbaseapp.utils.MyMigration
import gartetor.com.br.kotlinbaseapp.utils.MyNotificationOpenedHandler
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber

/**
 * The application: sets up the stored preferences (UserPref), the Realm of downloads, push
 * notifications, logging and analytics, and keeps itself in caInstance.instance for code that
 * needs a Context, e.g. CustomApplication.caInstance.instance.getString(...).
 */
class CustomApplication : Application() {

    companion object caInstance {
        lateinit var instance: CustomApplication
    }

    private var mixPanel: MixpanelAPI? = null

    /**
     * Play-compliant mode (the google_enabled setting): when true, the links to buy outside the
     * store are hidden.
     */
    val isGoogleEnabled: Boolean
        get() = resources.getBoolean(R.bool.google_enabled)

    override fun onCreate() {
        super.onCreate()
        instance = this

        if (BuildConfig.DEBUG) Timber.plant(Timber.DebugTree())

        PreferenceHolder.setContext(applicationContext)

        // Schema 3: MyMigration adds DownloadItem.download_id (1 to 2) and DownloadItem.type (2 to 3).
        Realm.init(this)
        val config = RealmConfiguration.Builder()
            .schemaVersion(3)
            .migration(MyMigration())
            .build()
        Realm.setDefaultConfiguration(config)

        // MyNotificationReceivedHandler is registered by the manifest meta-data. No app id is set:
        // it is not in the tree, and with one the SDK registers with its own fixed server.
        OneSignal.initWithContext(this)
        OneSignal.setNotificationOpenedHandler(MyNotificationOpenedHandler(this))

        FacebookSdk.sdkInitialize(applicationContext)

        // What FirebaseInitProvider does on a phone, from the google-services settings in config.xml.
        FirebaseApp.initializeApp(this)
    }

    /**
     * The running application, also when called on a new CustomApplication() as MixPanelUtils
     * does.
     */
    fun getInstance(): CustomApplication = instance

    /**
     * The Mixpanel client, made on first use, sending to the mixpanel_url setting.
     */
    fun getMixPanel(): MixpanelAPI {
        return mixPanel ?: MixpanelAPI.getInstance(this, getString(R.string.mixpanel_token)).also {
            it.setServerURL(getString(R.string.mixpanel_url))
            mixPanel = it
        }
    }
}
