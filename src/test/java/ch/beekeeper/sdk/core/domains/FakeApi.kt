/*
 * Answers Retrofit calls in process. A single OkHttp interceptor hands each request to answer,
 * which records it, strips the "/api/2/" prefix and looks up a handler by method and remaining
 * path. The same retrofit instance backs both the BeekeeperClient and the TokenManager inside
 * apiManager. That manager's session is built from the given context, and its connection monitor
 * always reports connected. A route registered with on applies from the next request, and a later
 * on with the same key replaces it.
 */
package ch.beekeeper.sdk.core.domains

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.TokenManager
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections

/**
 * The tenant API for tests, answered in process: each route ("GET profiles") gives a status and a
 * JSON body; a request without a route is answered 404. Every request is kept in [requests].
 */
class FakeApi(private val context: Context) {

    /**
     * Keys look like "GET config": the method, a space, then the path below BASE_PATH with no
     * leading slash.
     */
    private val routes = Collections.synchronizedMap(mutableMapOf<String, (Request) -> Pair<Int, String>>())

    val requests: MutableList<Request> = Collections.synchronizedList(mutableListOf())

    fun on(method: String, path: String, status: Int = 200, body: (Request) -> String) {
        routes["$method $path"] = { request -> status to body(request) }
    }

    /**
     * Compares the full encoded path, so "config" matches only "/api/2/config", and query strings
     * play no part.
     */
    fun requestsTo(method: String, path: String): List<Request> =
        requests.filter { it.method == method && it.url.encodedPath == "$BASE_PATH$path" }

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://tenant.example$BASE_PATH")
        .client(OkHttpClient.Builder().addInterceptor { chain -> answer(chain.request()) }.build())
        .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
        .build()

    val client: BeekeeperClient = BeekeeperClient(retrofit)

    val apiManager: APIManager = APIManager(
        TokenManager(retrofit),
        UserSession(BeekeeperConfig(context)),
        object : NetworkConnectionMonitor {
            override val isConnected: Boolean = true
            override var onConnectionChanged: (Boolean) -> Unit = {}
        },
    )

    private fun answer(request: Request): Response {
        requests += request
        val path = request.url.encodedPath.removePrefix(BASE_PATH)
        // The body function runs anew for each request and receives it; a key with no route gets
        // 404 with a JSON error body.
        val (status, body) = routes["${request.method} $path"]?.invoke(request) ?: (404 to """{"error": "not found"}""")
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(status)
            .message(if (status in 200..299) "OK" else "Error")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }

    private companion object {
        const val BASE_PATH = "/api/2/"
    }
}
