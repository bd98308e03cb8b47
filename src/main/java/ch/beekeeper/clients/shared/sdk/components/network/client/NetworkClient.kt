/*
 * Wraps a Ktor HTTP client so that callers get a Result holding a decoded body (or a
 * ServerResponse with status and headers) instead of thrown exceptions. setConfig stores the
 * tenant settings, headers and unauthorized callback, then rebuilds the client so every request
 * gets the base URL and default headers. Each request method sends its request through call or
 * callReturningHeaders, and all failures are mapped in executeNetworkCallSafely. A 401 leads to a
 * second request to token/check, and the callback runs only when that check reports the token
 * INVALID. setConfig should run before requests so that relative URLs and the authorization header
 * are applied.
 */
package ch.beekeeper.clients.shared.sdk.components.network.client

import ch.beekeeper.clients.shared.sdk.components.network.NetworkConnectionMonitor
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkDeviceConfig
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.clients.shared.sdk.components.network.client.headers.BeekeeperHttpHeaderBuilder
import ch.beekeeper.clients.shared.sdk.components.network.client.headers.BeekeeperHttpHeaderBuilder.BeekeeperHeader
import ch.beekeeper.clients.shared.sdk.components.network.models.TokenStatusDTO
import com.github.kittinunf.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the mutable tenant state shared by all requests. Subclasses may override the request
 * methods and setConfig, but not tenantConfig.
 */
open class NetworkClient(
    private val engineConfig: EngineConfig,
    protected open val deviceConfig: NetworkDeviceConfig,
    internal val contentConverter: ContentConverter,
    private val connectionMonitor: NetworkConnectionMonitor,
) : NetworkTenantConfigProviderType {

    /**
     * Set by setConfig and invoked only from executeNetworkCallSafely, when a result fails with
     * UnauthorizedException.
     */
    private var onUnauthorizedCallback: (() -> Unit)? = null

    /**
     * Stays null until setConfig runs; only setConfig can change it.
     */
    final override var tenantConfig: NetworkTenantConfig? = null
        private set
    /**
     * Read by the defaultRequest block that updateDefaultClientConfig installs.
     */
    private var defaultHeaders = mapOf<String, BeekeeperHeader>()

    /**
     * An OkHttpConfig is turned straight into an OkHttpEngine, so all of its settings are kept.
     * Any other config goes through the factory, and only proxy and pipelining are copied over.
     * The Logging plugin gets a logger that discards every message.
     */
    internal var httpClient = HttpClient(
        (engineConfig.networkEngineConfig as? OkHttpConfig)?.let(::OkHttpEngine)
            ?: engineConfig.networkEngine.create {
                proxy = engineConfig.networkEngineConfig.proxy
                pipelining = engineConfig.networkEngineConfig.pipelining
            },
    ) {
        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) = Unit
            }
        }
    }

    open fun setConfig(
        tenantConfig: NetworkTenantConfig?,
        customHeaders: Map<String, BeekeeperHeader>? = null,
        onUnauthorizedCallback: () -> Unit,
    ) {
        // Custom headers take precedence over headers built from the tenant. With neither
        // customHeaders nor tenantConfig, the map is empty.
        defaultHeaders = customHeaders ?: tenantConfig?.let {
            BeekeeperHttpHeaderBuilder(deviceConfig)
                .userAgent()
                .acceptJson()
                .authorization(it.authToken)
                .build()
        } ?: emptyMap()
        // These fields must be assigned before updateDefaultClientConfig, because its
        // defaultRequest block reads tenantConfig and defaultHeaders.
        this.tenantConfig = tenantConfig
        this.onUnauthorizedCallback = onUnauthorizedCallback
        updateDefaultClientConfig()
    }

    private fun updateDefaultClientConfig() {
        // config builds a new client from the current one plus this block, and the property is
        // then replaced with that new client.
        httpClient = httpClient.config {
            defaultRequest {
                url(tenantConfig?.baseApiUrl ?: "")
                headers {
                    defaultHeaders.forEach { (key, value) ->
                        if (contains(key) && value.skipDefaultValueIfExists) return@forEach
                        appendMissing(key, listOf(value.value))
                    }
                }
            }
        }
    }

    open suspend fun <T> get(
        block: HttpRequestBuilder.() -> Unit = {},
        typeInfo: TypeInfo,
    ): Result<T, Throwable> {
        return call(
            request = {
                httpClient.prepareRequest {
                    block()
                    // The method is set after block runs, so any method the caller chose inside
                    // block is overwritten with GET.
                    method = HttpMethod.Get
                }.execute()
            },
            typeInfo = typeInfo,
        )
    }

    open suspend fun <T> getWithMetadata(
        block: HttpRequestBuilder.() -> Unit = {},
        typeInfo: TypeInfo,
    ): Result<ServerResponse<T>, Throwable> {
        return callReturningHeaders(
            request = {
                httpClient.prepareRequest {
                    block()
                    method = HttpMethod.Get
                }.execute()
            },
            typeInfo = typeInfo,
        )
    }

    open suspend fun <T> delete(
        block: HttpRequestBuilder.() -> Unit = {},
        typeInfo: TypeInfo = typeInfo<Unit>(),
    ): Result<T, Throwable> {
        return call(
            request = {
                httpClient.prepareRequest {
                    block()
                    method = HttpMethod.Delete
                }.execute()
            },
            typeInfo = typeInfo,
        )
    }

    open suspend fun <T> post(
        block: HttpRequestBuilder.() -> Unit = {},
        typeInfo: TypeInfo = typeInfo<Unit>(),
    ): Result<T, Throwable> {
        return call(
            request = {
                httpClient.prepareRequest {
                    block()
                    method = HttpMethod.Post
                }.execute()
            },
            typeInfo = typeInfo,
        )
    }

    open suspend fun <T> patch(
        block: HttpRequestBuilder.() -> Unit = {},
        typeInfo: TypeInfo,
    ): Result<T, Throwable> {
        return call(
            request = {
                httpClient.prepareRequest {
                    block()
                    method = HttpMethod.Patch
                }.execute()
            },
            typeInfo = typeInfo,
        )
    }

    open suspend fun <T> put(
        block: HttpRequestBuilder.() -> Unit = {},
        typeInfo: TypeInfo,
    ): Result<T, Throwable> {
        return call(
            request = {
                httpClient.prepareRequest {
                    block()
                    method = HttpMethod.Put
                }.execute()
            },
            typeInfo = typeInfo,
        )
    }

    open suspend fun getResponseBytesWithMetadata(
        block: HttpRequestBuilder.() -> Unit = {},
    ): Result<ServerResponse<ByteArray>, Throwable> {
        // The raw bytes are read with body<ByteArray>() rather than the content converter, so no
        // decoding happens here.
        return executeNetworkCallSafely {
            val response = httpClient.prepareRequest {
                block()
                method = HttpMethod.Get
            }.execute()
            if (response.status.isSuccess()) {
                ServerResponse(
                    data = response.body<ByteArray>(),
                    responseCode = response.status,
                    headers = response.headers,
                )
            } else {
                throw NetworkException(response.status, "Network call failed with status ${response.status}")
            }
        }
    }

    private suspend fun <T> call(
        request: suspend () -> HttpResponse,
        typeInfo: TypeInfo,
    ): Result<T, Throwable> {
        // Reuses the full pipeline, then drops the status and headers, passing on only the decoded
        // data or the original error.
        val result = callReturningHeaders<T>(request, typeInfo)
        return try {
            when (result) {
                is Result.Success -> Result.success(result.value.data)
                is Result.Failure -> Result.failure(result.error)
            }
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    private suspend fun <T> callReturningHeaders(
        request: suspend () -> HttpResponse,
        typeInfo: TypeInfo,
    ): Result<ServerResponse<T>, Throwable> {
        return executeNetworkCallSafely {
            val response = request()
            if (!response.status.isSuccess()) {
                // Thrown so that executeNetworkCallSafely can handle 401 separately from other
                // error statuses.
                throw NetworkException(response.status, "Network call failed with status ${response.status}")
            }
            @Suppress("UNCHECKED_CAST")
            val data = contentConverter.deserialize(Charsets.UTF_8, typeInfo, response.bodyAsChannel()) as T
            ServerResponse(
                data = data,
                responseCode = response.status,
                headers = response.headers,
            )
        }
    }

    private suspend fun <T> executeNetworkCallSafely(
        networkCall: suspend () -> T,
    ): Result<T, Throwable> {
        // A NetworkException keeps its status unless it is a 401, in which case checkToken decides
        // the error. Other throwables keep their type unless the monitor reports no connection.
        val result: Result<T, Throwable> = try {
            Result.success(networkCall())
        } catch (exception: NetworkException) {
            // An unauthorized response is verified against the token status before being reported
            if (exception.statusCode != HttpStatusCode.Unauthorized) {
                Result.failure(exception)
            } else {
                checkToken(defaultError = exception)
            }
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a failure
            // value.
            throw cancellation
        } catch (throwable: Throwable) {
            // This also covers decoding errors: while disconnected, any such throwable is reported
            // as NoInternetException.
            if (connectionMonitor.isConnected) {
                Result.failure(throwable)
            } else {
                Result.failure(NoInternetException)
            }
        }
        // A 401 with a token that checkToken does not find INVALID keeps the NetworkException, so
        // the callback does not fire for it.
        if (result is Result.Failure && result.error == UnauthorizedException) {
            onUnauthorizedCallback?.invoke()
        }
        return result
    }

    /**
     * Always returns a failure: UnauthorizedException only if the server says the token is
     * INVALID, otherwise the original error.
     */
    private suspend fun <T> checkToken(defaultError: Throwable): Result<T, Throwable> {
        return try {
            val tokenStatus = httpClient.prepareRequest {
                // The relative path is resolved against the default base URL, and the default
                // authorization header is sent with it.
                url("token/check")
                method = HttpMethod.Post
            }.execute().let { contentConverter.deserialize(Charsets.UTF_8, typeInfo<TokenStatusDTO>(), it.bodyAsChannel()) as TokenStatusDTO }
            if (tokenStatus.status == TokenStatusDTO.Status.INVALID) {
                Result.failure(UnauthorizedException)
            } else {
                Result.failure(defaultError)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            // Any failure of the check itself, network or decoding, leaves the original 401
            // exception as the result.
            Result.failure(defaultError)
        }
    }

    /**
     * The typed forms of the requests: the response body is read as [T].
     */
    suspend inline fun <reified T> get(noinline block: HttpRequestBuilder.() -> Unit = {}): Result<T, Throwable> =
        get(block, typeInfo<T>())

    /**
     * The reified form keeps the status and headers by returning a ServerResponse.
     */
    suspend inline fun <reified T> getWithMetadata(
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): Result<ServerResponse<T>, Throwable> = getWithMetadata(block, typeInfo<T>())

    suspend inline fun <reified T> delete(noinline block: HttpRequestBuilder.() -> Unit = {}): Result<T, Throwable> =
        delete(block, typeInfo<T>())

    suspend inline fun <reified T> post(noinline block: HttpRequestBuilder.() -> Unit = {}): Result<T, Throwable> =
        post(block, typeInfo<T>())

    suspend inline fun <reified T> patch(noinline block: HttpRequestBuilder.() -> Unit = {}): Result<T, Throwable> =
        patch(block, typeInfo<T>())

    suspend inline fun <reified T> put(noinline block: HttpRequestBuilder.() -> Unit = {}): Result<T, Throwable> =
        put(block, typeInfo<T>())

    /**
     * Status and headers are copied from the successful response. Failures never produce this
     * type.
     */
    data class ServerResponse<out T>(val data: T, val responseCode: HttpStatusCode, val headers: Headers)

    /**
     * Where the requests of one account go and the token they are sent with.
     */
    data class Config(val baseApiUrl: String, val authToken: String)

    /**
     * networkEngine is used only when networkEngineConfig is not an OkHttpConfig.
     */
    data class EngineConfig(
        val networkEngine: HttpClientEngineFactory<HttpClientEngineConfig>,
        val networkEngineConfig: HttpClientEngineConfig,
    )
}
