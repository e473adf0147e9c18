package gartetor.com.br.kotlinbaseapp.api

import android.app.Application
import com.marcinmoskala.kotlinpreferences.PreferenceHolder
import com.sun.net.httpserver.HttpServer
import gartetor.com.br.kotlinbaseapp.R
import gartetor.com.br.kotlinbaseapp.utils.UserPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyApiTest {

    @Test
    fun getUserReachesTheConfiguredServerWithTheAuthHeader() {
        val context = RuntimeEnvironment.getApplication()
        PreferenceHolder.setContext(context)
        UserPref.auth = "Bearer token-1"

        // A tiny server on the address of the api_url setting, answering GET app/user.
        val address = URL(context.getString(R.string.api_url))
        val server = HttpServer.create(InetSocketAddress(address.host, address.port), 0)
        var seenAuth: String? = null
        server.createContext("/app/user") { exchange ->
            seenAuth = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"id": 7, "name": "Ana", "terms_accepted": "true"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val user = MyApi.getInstance(context).getUser().blockingGet()

            assertEquals("Bearer token-1", seenAuth)
            assertEquals(7, user.id)
            assertEquals("Ana", user.name)
            // BooleanTypeAdapter reads the quoted "true"
            assertEquals(true, user.terms_accepted)
        } finally {
            server.stop(0)
        }
    }
}
