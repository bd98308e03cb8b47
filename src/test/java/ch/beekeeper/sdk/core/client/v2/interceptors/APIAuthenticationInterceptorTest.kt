/*
 * Drives APIAuthenticationInterceptor through a real OkHttpClient. A second interceptor records
 * each request in sent and answers through the replaceable server function, so no network is used.
 * The interceptor is expected to move the request to the signed-in UserSession's host, add a
 * "Token ..." Authorization header and keep headers the caller set. Without credentials it answers
 * 403 itself. A custom-credentials header overrides the session and is stripped before sending. An
 * IOException thrown further down comes back as a 400 response carrying the exception's message.
 */
package ch.beekeeper.sdk.core.client.v2.interceptors

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.AccountName
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.extensions.toJson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APIAuthenticationInterceptorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val session = UserSession(BeekeeperConfig(context))
    /**
     * Filled only by the recording interceptor, so an empty list proves the request never got past
     * the authentication interceptor.
     */
    private val sent = mutableListOf<Request>()

    /**
     * Stands where the network would be: records what the interceptor passes on.
     */
    private var server: (Request) -> Response = { request ->
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody()).build()
    }

    /**
     * OkHttp runs application interceptors in the order they are added, so the authentication
     * interceptor sees each request first and the recorder sees only what it passes on.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(APIAuthenticationInterceptor(context, session))
        .addInterceptor(Interceptor { chain -> sent += chain.request(); server(chain.request()) })
        .build()

    private fun call(request: Request) = client.newCall(request).execute()

    /**
     * Signs the session in with the domain "acme.example.com", which the tests then expect as the
     * host of every request.
     */
    private fun signIn(token: String) = session.onUserAuthenticated(
        CredentialsBundle(token = token, domainName = "acme.example.com", publicId = "p"),
        AccountName("acme.example.com", "u1"),
        User(id = "u1"),
        null,
    )

    @Test
    fun `without credentials nothing is sent and the caller gets 403`() {
        // No signIn has happened here, so the session holds no credentials.
        val response = call(Request.Builder().url("https://placeholder.invalid/api/2/status").build())

        assertEquals(403, response.code)
        assertEquals(emptyList<Request>(), sent)
    }

    @Test
    fun `the session's credentials address and authorize the request, caller headers win`() {
        signIn("token-1")

        call(Request.Builder().url("https://placeholder.invalid/api/2/posts?limit=5").header("Accept", "text/plain").build())

        val request = sent.single()
        // The request's own host is replaced by the session domain, while the path and the query
        // "?limit=5" are kept.
        assertEquals("https://acme.example.com/api/2/posts?limit=5", request.url.toString())
        assertEquals("Token token-1", request.header("Authorization"))
        assertEquals("text/plain", request.header("Accept"))

        // Credentials that change in the session are used from the next request on.
        session.onSessionReloadRequired()
        signIn("token-2")
        call(Request.Builder().url("https://placeholder.invalid/api/2/status").build())
        assertEquals("Token token-2", sent.last().header("Authorization"))
    }

    @Test
    fun `custom credentials replace the session's and their marker does not leave the app`() {
        val custom = ApiCredentials(https = false, domainName = "other.example.com", token = "custom", tokenPublicId = "c")

        call(
            Request.Builder().url("https://placeholder.invalid/api/2/config")
                .header(HttpHeaderBuilder.HEADER_CUSTOM_API_CREDENTIALS, custom.toJson())
                .build()
        )

        val request = sent.single()
        assertEquals("other.example.com", request.url.host)
        assertEquals("Token custom", request.header("Authorization"))
        // The marker header carries the credentials as JSON, and the recorder must not see it.
        assertNull(request.header(HttpHeaderBuilder.HEADER_CUSTOM_API_CREDENTIALS))
    }

    @Test
    fun `a failure on the way becomes a 400 answer with its message`() {
        signIn("token-1")
        // Replacing server makes the recording interceptor throw; the authentication interceptor
        // must turn that into a response instead of letting the exception reach execute().
        server = { throw IOException("connection reset") }

        val response = call(Request.Builder().url("https://placeholder.invalid/api/2/status").build())

        assertEquals(400, response.code)
        assertEquals("connection reset", response.message)
    }
}
