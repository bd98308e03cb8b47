/*
 * Runs APIManager.call over a real Retrofit and OkHttp stack whose only interceptor answers from
 * the answers map and logs each path, so no request leaves the process. TokenManager uses the same
 * retrofit, so the token check made after a 401 is answered from the same map and appears in the
 * log. Each test sets answers, makes calls, and checks the emitted value or the
 * BeekeeperServiceException, the session state and the request log.
 */
package ch.beekeeper.sdk.core.client.v2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APIManagerTest {

    /**
     * One GET endpoint relative to the base URL, so its path reaches the interceptor as "ping".
     */
    interface PingService {
        @GET("ping")
        fun ping(@Header("Custom-Api-Credentials") customCredentials: String? = null): Call<Map<String, String>>
    }

    private val session = UserSession(BeekeeperConfig(ApplicationProvider.getApplicationContext()))
    /**
     * isConnected is a var, so a test can report the device as offline.
     */
    private val monitor = object : NetworkConnectionMonitor {
        override var isConnected = true
        override var onConnectionChanged: (Boolean) -> Unit = {}
    }
    /**
     * Paths in the order the interceptor saw them.
     */
    private val requests = mutableListOf<String>()

    /**
     * The server's answers by path; a missing path fails the call as the network would.
     */
    private val answers = mutableMapOf<String, Pair<Int, String>>()

    private val retrofit = Retrofit.Builder()
        .baseUrl("https://acme.example.com/api/2/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val path = chain.request().url.encodedPath.removePrefix("/api/2/")
            requests += path
            // An unknown path throws IOException, which OkHttp reports as a network failure.
            val (code, body) = answers[path] ?: throw IOException("unreachable")
            // The response is built in place, with the status code also used in its message.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status $code")
                .body(body.toResponseBody()).build()
        }).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    private val service = retrofit.create(PingService::class.java)
    /**
     * TokenManager shares the interceptor, so its token checks are answered and logged here.
     */
    private val apiManager = APIManager(TokenManager(retrofit), session, monitor)

    /**
     * Waits up to 5 seconds and expects exactly one error of this type; a value, a timeout or
     * another exception type fails the test.
     */
    private fun failureOf(call: Call<*>, handleAuthErrors: Boolean = true, custom: Boolean = false): BeekeeperServiceException =
        apiManager.call(call, handleAuthErrors, custom).test().awaitDone(5, TimeUnit.SECONDS)
            .errors().single() as BeekeeperServiceException

    /**
     * Puts the session in FullyAuthenticated with token "t" and a null tenant FQDN.
     */
    private fun signIn() = session.onUserAuthenticated(
        CredentialsBundle(token = "t", domainName = "acme.example.com", publicId = "p"),
        AccountName("acme.example.com", "u1"), User(id = "u1"), null,
    )

    @Test
    fun `answers come back as values, errors as service exceptions with code and message`() {
        answers["ping"] = 200 to """{"pong": "yes"}"""
        // Gson parses the 200 body into the map, which is emitted as the single value.
        apiManager.call(service.ping()).test().awaitDone(5, TimeUnit.SECONDS).assertValue(mapOf("pong" to "yes"))

        answers["ping"] = 404 to """{"error": "No such thing"}"""
        val notFound = failureOf(service.ping(), handleAuthErrors = false)
        assertTrue(notFound.isNotFoundError)
        // The body's "error" field becomes the exception message.
        assertEquals("No such thing", notFound.message)

        answers.clear()
        monitor.isConnected = false
        // Offline and with no answers, the failure is traced back to NoInternetException.
        assertTrue(failureOf(service.ping()).isCausedBy(NoInternetException::class))
    }

    @Test
    fun `a 401 expires the session only when the server calls the token invalid`() {
        signIn()
        answers["ping"] = 401 to "{}"
        answers["token/check"] = 200 to """{"token_status": "valid"}"""

        // The 401 is an authentication error, and the check, answered "valid", leaves the session
        // as it was.
        assertTrue(failureOf(service.ping()).isAuthenticationError)
        assertEquals(SessionState.FullyAuthenticated, session.currentState)

        answers["token/check"] = 200 to """{"token_status": "invalid"}"""
        failureOf(service.ping(), custom = true)
        // Neither a custom-credentials call nor one with auth handling off checks the token, so
        // the "invalid" answer is not read yet.
        failureOf(service.ping(), handleAuthErrors = false)
        assertEquals(SessionState.FullyAuthenticated, session.currentState)

        // Only a plain call with handling on reads the "invalid" answer and expires the session.
        failureOf(service.ping())
        assertTrue(session.currentState is SessionState.SessionExpired)
        // Token checks follow only the first and last ping, so there are 6 requests for 4 calls.
        assertEquals(listOf("ping", "token/check", "ping", "ping", "ping", "token/check"), requests)
    }
}
