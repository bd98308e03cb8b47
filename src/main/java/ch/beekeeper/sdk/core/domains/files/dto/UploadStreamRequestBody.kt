package ch.beekeeper.sdk.core.domains.files.dto

import android.content.Context
import ch.beekeeper.sdk.core.domains.files.scheme.handler.SchemeHandler
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Streams the file behind [schemeHandler] into the request instead of loading it into memory, and
 * reports each chunk written on [progress].
 */
class UploadStreamRequestBody(
    private val context: Context,
    private val schemeHandler: SchemeHandler,
    private val mimeType: String? = null,
) : RequestBody() {

    private val progressFlow = MutableSharedFlow<UploadProgress>(
        replay = 1,
        extraBufferCapacity = PROGRESS_BUFFER,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Replays the latest progress to new collectors. A retried request writes the body again, so
     * progress may restart from zero.
     */
    val progress: SharedFlow<UploadProgress> = progressFlow.asSharedFlow()

    override fun contentType(): MediaType? = mimeType?.toMediaTypeOrNull()

    override fun contentLength(): Long = schemeHandler.getSize(context) ?: -1L

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var uploaded = 0L
        schemeHandler.openInputStream(context).use { input ->
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                uploaded += read
                progressFlow.tryEmit(UploadProgress(uploaded, total))
            }
        }
    }

    private companion object {
        const val BUFFER_SIZE = 8 * 1024
        const val PROGRESS_BUFFER = 64
    }
}
