/*
 * OkHttp interceptor that lets a single request override the chain's connect, read and write
 * timeouts through headers holding millisecond values. Each override header is removed before the
 * request proceeds, and a timeout without a header keeps the chain's current value.
 */
package ch.beekeeper.sdk.core.client.v2.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

internal class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        var connectTimeoutMs = chain.connectTimeoutMillis()
        var readTimeoutMs = chain.readTimeoutMillis()
        var writeTimeoutMs = chain.writeTimeoutMillis()

        val requestBuilder = request.newBuilder()
        if (request.header(CONNECT_TIMEOUT_MS) != null) {
            // The header must hold a whole number of milliseconds, for example "5000" for five
            // seconds; toInt throws on anything else.
            connectTimeoutMs = request.header(CONNECT_TIMEOUT_MS)!!.toInt()
            requestBuilder.removeHeader(CONNECT_TIMEOUT_MS)
        }

        if (request.header(READ_TIMEOUT_MS) != null) {
            readTimeoutMs = request.header(READ_TIMEOUT_MS)!!.toInt()
            requestBuilder.removeHeader(READ_TIMEOUT_MS)
        }

        if (request.header(WRITE_TIMEOUT_MS) != null) {
            writeTimeoutMs = request.header(WRITE_TIMEOUT_MS)!!.toInt()
            requestBuilder.removeHeader(WRITE_TIMEOUT_MS)
        }
        request = requestBuilder.build()

        return chain
            .withConnectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
            .proceed(request)
    }

    companion object {
        /**
         * These are header names, not millisecond values; the suffix only says what the header
         * carries.
         */
        const val CONNECT_TIMEOUT_MS = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT_MS = "READ_TIMEOUT"
        const val WRITE_TIMEOUT_MS = "WRITE_TIMEOUT"
    }
}
