package gartetor.com.br.kotlinbaseapp.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Picks the browser package that opens a URL in a Custom Tab.
 */
class CustomTabHelper {

    /**
     * The default browser when it supports Custom Tabs, otherwise the first browser that does;
     * null when none does, so the caller opens the URL another way.
     */
    fun getPackageNameToUse(context: Context, url: String): String? {
        val packageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
        val defaultViewHandlerPackageName = defaultViewHandlerInfo?.activityInfo?.packageName

        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)) {
            val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        return if (defaultViewHandlerPackageName != null && packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName))
            defaultViewHandlerPackageName
        else
            packagesSupportingCustomTabs.firstOrNull()
    }
}
