// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp), which
// the registry does not serve: an HTTP data source that loads media through an OkHttp client, with
// the user agent and default request properties that its factory is given.
package com.google.android.exoplayer2.ext.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.io.InputStream

class OkHttpDataSource private constructor(
    private val callFactory: Call.Factory,
    private val userAgent: String?,
    private val defaultRequestProperties: RequestProperties,
) : BaseDataSource(/* isNetwork = */ true), HttpDataSource {

    private val requestProperties = RequestProperties()
    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesToRead: Long = C.LENGTH_UNSET.toLong()
    private var bytesRead: Long = 0

    /**
     * Builds the request for [dataSpec] (its range as a Range header), sends it and returns how
     * many bytes the range holds, or [C.LENGTH_UNSET] when the server does not tell. A server that
     * answers a ranged request with the whole resource has the bytes before the range skipped.
     */
    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        bytesRead = 0
        transferInitializing(dataSpec)
        val response = try {
            callFactory.newCall(buildRequest(dataSpec)).execute()
        } catch (e: IOException) {
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        this.response = response
        val body = response.body
        if (!response.isSuccessful || body == null) {
            val headers = response.headers.toMultimap()
            val errorBody = runCatching { body?.bytes() }.getOrNull() ?: ByteArray(0)
            response.close()
            this.response = null
            throw InvalidResponseCodeException(response.code, response.message, null, headers, dataSpec, errorBody)
        }
        val input = body.byteStream()
        stream = input

        val skip = if (response.code == 200 && dataSpec.position != 0L) dataSpec.position else 0L
        val contentLength = body.contentLength()
        bytesToRead = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            contentLength != -1L -> contentLength - skip
            else -> C.LENGTH_UNSET.toLong()
        }
        try {
            var toSkip = skip
            while (toSkip > 0) {
                val skipped = input.skip(toSkip)
                if (skipped <= 0) throw IOException("The response ended before the requested position")
                toSkip -= skipped
            }
        } catch (e: IOException) {
            closeResponse()
            throw HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSourceException.TYPE_OPEN)
        }
        transferStarted(dataSpec)
        return bytesToRead
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        val remaining = if (bytesToRead == C.LENGTH_UNSET.toLong()) length.toLong() else bytesToRead - bytesRead
        if (remaining <= 0) return C.RESULT_END_OF_INPUT
        val read = try {
            stream?.read(buffer, offset, minOf(length.toLong(), remaining).toInt()) ?: -1
        } catch (e: IOException) {
            throw HttpDataSourceException.createForIOException(e, dataSpec!!, HttpDataSourceException.TYPE_READ)
        }
        if (read == -1) return C.RESULT_END_OF_INPUT
        bytesRead += read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = response?.request?.url?.toString()?.let(Uri::parse)

    override fun getResponseCode(): Int = response?.code ?: -1

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap().orEmpty()

    override fun close() {
        if (response != null) {
            closeResponse()
            transferEnded()
        }
    }

    override fun setRequestProperty(name: String, value: String) = requestProperties.set(name, value)

    override fun clearRequestProperty(name: String) = requestProperties.remove(name)

    override fun clearAllRequestProperties() = requestProperties.clear()

    private fun closeResponse() {
        response?.close()
        response = null
        stream = null
    }

    private fun buildRequest(dataSpec: DataSpec): Request {
        val builder = Request.Builder().url(dataSpec.uri.toString())
        // No Accept-Encoding header is added here, even when the data spec lacks
        // DataSpec.FLAG_ALLOW_GZIP, unlike ExoPlayer's OkHttpDataSource, which then sends
        // Accept-Encoding: identity.
        val headers = defaultRequestProperties.snapshot + requestProperties.snapshot + dataSpec.httpRequestHeaders
        headers.forEach { (name, value) -> builder.header(name, value) }
        userAgent?.let { builder.header("User-Agent", it) }
        if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
            val end = if (dataSpec.length != C.LENGTH_UNSET.toLong()) (dataSpec.position + dataSpec.length - 1).toString() else ""
            builder.header("Range", "bytes=${dataSpec.position}-$end")
        }
        val body = dataSpec.httpBody?.toRequestBody()
            ?: if (dataSpec.httpMethod == DataSpec.HTTP_METHOD_POST) ByteArray(0).toRequestBody() else null
        return builder.method(dataSpec.httpMethodString, body).build()
    }

    /**
     * Makes data sources that share [callFactory], a user agent and default request properties.
     */
    class Factory(private val callFactory: Call.Factory) : HttpDataSource.Factory {

        private val defaultRequestProperties = RequestProperties()
        private var userAgent: String? = null

        fun setUserAgent(userAgent: String?): Factory = apply { this.userAgent = userAgent }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): Factory = apply {
            this.defaultRequestProperties.clearAndSet(defaultRequestProperties)
        }

        override fun createDataSource(): OkHttpDataSource =
            OkHttpDataSource(callFactory, userAgent, defaultRequestProperties)
    }
}
