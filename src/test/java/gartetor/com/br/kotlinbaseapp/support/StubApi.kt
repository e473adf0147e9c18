package gartetor.com.br.kotlinbaseapp.support

import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.models.LoginResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import gartetor.com.br.kotlinbaseapp.utils.toUser

import android.net.Uri
import android.os.Looper

import com.google.gson.Gson
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Test support: the stand-in API server on the port of the app's own `api_url` setting, and a user
 * signed in the way LoginViewModel leaves one (UserPref.auth and UserPref.activeUser).
 * Run the tests in a network namespace of their own when several builds share the machine.
 */
class StubApi {
    val server: StubServer = StubServer().start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).port)
    private val gson = Gson()
    private val http = HttpClient.newHttpClient()

    fun stop() = server.stop()

    fun call(method: String, path: String, body: Any? = null, auth: String? = null): String {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
            .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(gson.toJson(body)))
            .header("Content-Type", "application/json")
        auth?.let { request.header("Authorization", it) }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    /** Registers [email] on the server, signs it in on the app's side; subscribed only if asked. */
    fun signIn(email: String = "ana@example.com", password: String = "segredo1", subscribed: Boolean = false): UserResponse {
        call("POST", "app/user", User(name = "Ana", email = email, password = password, phonenumber = "(11) 9876-5432"))
        if (subscribed) server.setSubscribed(email, true)
        val token = gson.fromJson(call("POST", "app/login?terms=true", User(email = email, password = password)), LoginResponse::class.java).api_token
        UserPref.auth = "Bearer $token"
        UserPref.termsAccepted = true
        val user = gson.fromJson(call("GET", "app/user", auth = UserPref.auth), UserResponse::class.java)
        UserPref.activeUser = user.toUser()
        return user
    }

    companion object {
        /** Lets the app's background calls (RxJava io threads, Glide) finish and their results
         *  reach the main looper. */
        fun settle(millis: Long = 1500) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
