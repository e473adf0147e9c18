package gartetor.com.br.kotlinbaseapp.api

import com.google.gson.Gson
import com.google.gson.JsonParser
import gartetor.com.br.kotlinbaseapp.models.LoginResponse
import gartetor.com.br.kotlinbaseapp.models.User
import gartetor.com.br.kotlinbaseapp.models.UserResponse
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubserver.StubServer

/**
 * The account endpoints of EndpointsInterface (POST app/user, POST app/login, GET app/user) against the
 * stand-in server, with the app's own request and response models. Raw HTTP for now: EndpointsInterface.kt
 * does not compile yet (it waits for the Post, PostComment and BasicResponse models).
 */
class UserAccountEndpointsTest {

    private val gson = Gson()
    private val http = HttpClient.newHttpClient()
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer().start(0)
    }

    @After
    fun stop() = server.stop()

    private fun call(method: String, path: String, body: Any? = null, auth: String? = null): HttpResponse<String> {
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
            .method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(gson.toJson(body)))
            .header("Content-Type", "application/json")
        auth?.let { request.header("Authorization", it) }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString())
    }

    @Test
    fun registeredUserLogsInAndReadsProfileButBadTokenGets401() {
        val registered = call("POST", "app/user", User(name = "Ana", email = "ana@example.com", password = "segredo1"))
        assertEquals(200, registered.statusCode())
        assertEquals(false, gson.fromJson(registered.body(), UserResponse::class.java).subscribed)

        val duplicate = call("POST", "app/user", User(name = "Outra", email = "ana@example.com", password = "x"))
        assertEquals(409, duplicate.statusCode())
        assertTrue(JsonParser.parseString(duplicate.body()).asJsonObject.has("msg"))

        assertEquals(401, call("POST", "app/login", User(email = "ana@example.com", password = "errada")).statusCode())
        val login = gson.fromJson(call("POST", "app/login?terms=true", User(email = "ana@example.com", password = "segredo1")).body(), LoginResponse::class.java)
        assertNotNull(login.api_token)
        assertEquals(true, login.terms_accepted)

        val me = call("GET", "app/user", auth = "Bearer ${login.api_token}")
        assertEquals(200, me.statusCode())
        val user = gson.fromJson(me.body(), UserResponse::class.java)
        assertEquals("ana@example.com", user.email)
        assertEquals("Ana", user.name)

        assertEquals(401, call("GET", "app/user", auth = "Bearer ${login.api_token}x").statusCode())
        assertEquals(401, call("GET", "app/user").statusCode())
    }
}
