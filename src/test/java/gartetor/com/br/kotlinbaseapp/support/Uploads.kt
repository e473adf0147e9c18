package gartetor.com.br.kotlinbaseapp.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import com.amazonaws.mobile.config.AWSConfiguration
import java.io.File

/**
 * What the photo uploads (TransferUtility to the upload_url store) need here. The S3 client signs
 * with the credentials of the Cognito identity pool in res/raw/awsconfiguration.json (a
 * placeholder): the SDK's CognitoCachingCredentialsProvider keeps them in the SharedPreferences
 * "com.amazonaws.android.auth" under "<pool id>.<name>" and uses them without calling Cognito while
 * they are valid, as on a phone that got them earlier. [seedCredentials] puts such credentials
 * there; the stub server checks no signature.
 */
object Uploads {
    fun seedCredentials(context: Context) {
        val pool = AWSConfiguration(context).optJsonObject("CredentialsProvider")
            .getJSONObject("CognitoIdentity").getJSONObject("Default").getString("PoolId")
        context.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE).edit()
            .putString("$pool.identityId", pool.substringBefore(":") + ":11111111-2222-3333-4444-555555555555")
            .putString("$pool.accessKey", "ASIAEXAMPLEKEY").putString("$pool.secretKey", "example-secret")
            .putString("$pool.sessionToken", "example-token")
            .putLong("$pool.expirationDate", System.currentTimeMillis() + 24 * 3600_000L)
            .commit()
    }

    /** A small JPEG, as a gallery or another app hands one over. */
    fun photo(context: Context): File = File(context.cacheDir, "foto.jpg").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
