package ch.beekeeper.sdk.core.utils

import android.util.Log
import okhttp3.Interceptor

/**
 * Help for debug builds: console output and network logging. Release builds get no interceptors.
 */
object DebugUtils {

    private const val TAG = "DebugUtils"

    /**
     * Logcat cuts entries at about 4000 characters; longer messages are split.
     */
    private const val MAX_LOG_LENGTH = 4000

    fun log(logLevel: Int, tag: String, message: String) {
        message.chunked(MAX_LOG_LENGTH).ifEmpty { listOf("") }.forEach { Log.println(logLevel, tag, it) }
    }

    /**
     * Puts the error in plain sight in the console of a debug build.
     */
    fun showErrorMessage(e: Throwable) {
        log(Log.ERROR, TAG, "Error: ${e.javaClass.simpleName}: ${e.message}")
    }

    /**
     * In debug builds, one interceptor that logs every request with its response code and time.
     */
    fun getNetworkInterceptors(): List<Interceptor> {
        if (!AppUtil.isDebugBuild()) return emptyList()
        return listOf(
            Interceptor { chain ->
                val request = chain.request()
                val start = System.nanoTime()
                val response = chain.proceed(request)
                val tookMs = (System.nanoTime() - start) / 1_000_000
                log(Log.DEBUG, TAG, "${request.method} ${request.url} -> ${response.code} (${tookMs} ms)")
                response
            }
        )
    }
}
