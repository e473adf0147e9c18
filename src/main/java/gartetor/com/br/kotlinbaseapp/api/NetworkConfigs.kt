package gartetor.com.br.kotlinbaseapp.api

import android.content.Context
import gartetor.com.br.kotlinbaseapp.R

/**
 * The addresses of the API, of maintenance.json, of the upload store and of the Slack log, read
 * from the settings in res/values/config.xml.
 */
class NetworkConfigs(context: Context) {
    val apiUrl: String = context.getString(R.string.api_url)
    val maintenanceUrl: String = context.getString(R.string.maintenance_url)
    val uploadUrl: String = context.getString(R.string.upload_url)
    val slackUrl: String = context.getString(R.string.slack_url)
}
