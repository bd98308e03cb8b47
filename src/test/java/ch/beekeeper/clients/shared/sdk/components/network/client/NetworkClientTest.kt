/*
 * Starts a JDK HttpServer on the loopback interface for each test. It answers every path from the
 * answers map, or with an empty 404, and records each request as method, path and Authorization
 * header. The client is pointed at that server as its tenant API base, so the real stream and file
 * services run against it, and the unauthorized callback only bumps a counter. Each test sets its
 * answers first, then calls a service and checks the Result together with the recorded requests.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCase
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.clients.shared.sdk.components.network.services.FileServiceImpl
import ch.beekeeper.clients.shared.sdk.components.network.services.StreamServiceImpl
import com.github.kittinunf.result.Result
import com.sun.net.httpserver.HttpServer
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.http.HttpStatusCode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How the shared network client turns server answers and connection failures into results, against
 * a small HTTP server on the loopback interface.
 */
class NetworkClientTest {

    private class Answer(val status: Int, val body: String)

    private val answers = mutableMapOf<String, Answer>()
    /**
     * The server handles exchanges on its own thread while the test reads the list, so a
     * concurrent list is used.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, and baseUrl reads the chosen one back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path ${exchange.requestHeaders.getFirst("Authorization")}"
            val answer = answers[path] ?: Answer(404, "")
            val bytes = answer.body.toByteArray()
            // A length of -1 tells the JDK server there is no body, which is how empty answers
            // such as 204 or 401 are sent.
            exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val baseUrl = "http://${server.address.hostString}:${server.address.port}/api/2/"
    private val monitor = object : NetworkConnectionMonitor {
        override var isConnected = true
        override var onConnectionChanged: (Boolean) -> Unit = {}
    }
    private var unauthorizedCalls = 0
    private val client = NetworkClient(
        engineConfig = NetworkClient.EngineConfig(OkHttp, OkHttpConfig()),
        deviceConfig = NetworkDeviceConfig("agent", "device", { "de" }, "bundle", "android", "1.0"),
        contentConverter = JsonConverter.DEFAULT,
        connectionMonitor = monitor,
    ).apply {
        // The recorded Authorization header is Token followed by the token given here.
        setConfig(NetworkTenantConfig("https://tenant.example", baseUrl, "secret"), onUnauthorizedCallback = { unauthorizedCalls++ })
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun `a success is decoded with the shared JSON settings and sent to the tenant with its token`() = runBlocking {
        // The body carries an unknown key and fields the test never reads, yet decoding still
        // succeeds. A permission list containing write makes canPostTo true.
        answers["/api/2/streams"] = Answer(
            200,
            """{"streams":[{"id":"7","name":"News","description":"","coverimage":null,
               "self":{"membership":"active","permission":["read","write"]},"unknown":1}],"total":1}""",
        )

        val streams = StreamServiceImpl(client).getAll()

        val stream = (streams as Result.Success).value.streams.single()
        assertEquals("7", stream.id)
        assertTrue(stream.canPostTo)
        assertEquals(listOf("GET /api/2/streams Token secret"), requests)
    }

    @Test
    fun `an error status fails with its status code`() = runBlocking {
        answers["/api/2/streams"] = Answer(503, "")

        val error = (StreamServiceImpl(client).getAll() as Result.Failure).error

        assertEquals(HttpStatusCode.ServiceUnavailable, (error as NetworkException).statusCode)
        assertEquals(0, unauthorizedCalls)
    }

    @Test
    fun `a 401 ends the session only when the token check says the token is invalid`() = runBlocking {
        // A 401 makes the client POST to token/check with the same token. A valid answer keeps the
        // plain 401 failure and leaves the callback uncalled.
        answers["/api/2/streams"] = Answer(401, "")
        answers["/api/2/token/check"] = Answer(200, """{"status":"valid"}""")

        val stillValid = (StreamServiceImpl(client).getAll() as Result.Failure).error
        assertEquals(HttpStatusCode.Unauthorized, (stillValid as NetworkException).statusCode)
        assertEquals(0, unauthorizedCalls)

        // An invalid answer turns the failure into the UnauthorizedException object and calls the
        // callback exactly once.
        answers["/api/2/token/check"] = Answer(200, """{"status":"invalid"}""")
        val invalid = (StreamServiceImpl(client).getAll() as Result.Failure).error
        assertSame(UnauthorizedException, invalid)
        assertEquals(1, unauthorizedCalls)
        assertEquals("POST /api/2/token/check Token secret", requests.last())
    }

    @Test
    fun `a call that cannot reach the server fails as no internet only while offline`() = runBlocking {
        // With the server stopped every call fails to connect. Only the monitor's connectivity
        // decides whether that failure becomes NoInternetException.
        server.stop(0)

        val online = (StreamServiceImpl(client).getAll() as Result.Failure).error
        assertFalse(online is NetworkClientException)

        monitor.isConnected = false
        assertSame(NoInternetException, (StreamServiceImpl(client).getAll() as Result.Failure).error)
    }

    @Test
    fun `marking an upload for deletion accepts an empty answer and needs an id`() = runBlocking {
        // The 204 comes with no body. The null id fails without a request, since only the one POST
        // is recorded.
        answers["/api/2/files/uploads/42/mark_for_deletion"] = Answer(204, "")
        val useCase = MarkUploadedFileForDeletionUseCase(FileServiceImpl(client))

        assertTrue(useCase("42") is Result.Success)
        assertTrue(useCase(null) is Result.Failure)
        assertEquals(listOf("POST /api/2/files/uploads/42/mark_for_deletion Token secret"), requests)
    }
}
