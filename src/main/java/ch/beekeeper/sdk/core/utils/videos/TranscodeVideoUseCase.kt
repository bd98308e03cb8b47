package ch.beekeeper.sdk.core.utils.videos

import android.net.Uri
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Turns a picked video into the MP4 file that is uploaded (see [VideoCompressor]), off the main
 * thread.
 */
class TranscodeVideoUseCase @Inject constructor(
    private val videoCompressor: VideoCompressor,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * The URI of the new file, or the failure.
     */
    suspend operator fun invoke(source: Uri): Result<Uri> = withContext(ioDispatcher) {
        suspendRunCatching { Uri.fromFile(videoCompressor.compress(source)) }
    }
}
