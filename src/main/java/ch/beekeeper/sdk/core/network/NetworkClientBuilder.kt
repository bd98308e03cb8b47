/*
 * Wraps an OkHttp client builder preset with 20-second read, write and connect timeouts and with
 * redirect following. Callers add application interceptors and an event listener, and build
 * appends the debug network interceptors before creating the client.
 */
package ch.beekeeper.sdk.core.network

import ch.beekeeper.sdk.core.utils.DebugUtils
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class NetworkClientBuilder {

    private val builder = OkHttpClient.Builder()
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)

    fun addInterceptor(interceptor: Interceptor) = apply {
        builder.addInterceptor(interceptor)
    }

    fun eventListener(listener: EventListener) = apply {
        builder.eventListener(listener)
    }

    fun build(): OkHttpClient {
        var finalBuilder = builder
        // Network interceptors run around the actual network exchange, after any application
        // interceptors added through addInterceptor.
        DebugUtils.getNetworkInterceptors().forEach { interceptor ->
            finalBuilder = finalBuilder.addNetworkInterceptor(interceptor)
        }
        return finalBuilder.build()
    }

    companion object {
        private const val READ_TIMEOUT = 20L
        private const val WRITE_TIMEOUT = 20L
        private const val CONNECT_TIMEOUT = 20L
    }
}
