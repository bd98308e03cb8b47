package ch.beekeeper.features.chat.ui.sendconfirmation

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData
import ch.beekeeper.features.chat.ui.sendconfirmation.media.models.MediaPreviewData.TranscodingStatus
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.TranscodeVideoForUploadUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.file.FileUtilsImpl
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.videos.TranscodeVideoUseCase
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * What may be sent from the confirmation screens: files and photos against the tenant's file
 * limit, videos against its video limit; each picked video is transcoded once and its result is
 * told per picked file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SendConfirmationUseCasesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private val schedulers = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer) = Schedulers.trampoline()
    }

    private fun file(name: String, size: Int): Uri {
        val file = File(context.cacheDir, name)
        file.writeBytes(ByteArray(size))
        return Uri.fromFile(file)
    }

    private fun checkFileSize(): CheckFileSizeUseCase {
        val preferences = UserPreferences(context)
        preferences.tenantConfigJson = """{"max_file_size": 100, "max_video_upload_size": 1000}"""
        return CheckFileSizeUseCase(schedulers, FileUtilsImpl(context), preferences)
    }

    @Test
    fun `videos are held to the video limit, every other file to the file limit`() {
        val useCase = checkFileSize()

        val video = useCase(CheckFileSizeUseCase.Params(file("clip.mp4", 500))).blockingGet()
        assertEquals(1000L, video.maxSize)
        assertFalse(video.isTooBig)

        val document = useCase(CheckFileSizeUseCase.Params(file("notes.pdf", 500))).blockingGet()
        assertEquals(100L, document.maxSize)
        assertTrue(document.isTooBig())

        val exactlyAtLimit = useCase(CheckFileSizeUseCase.Params(file("photo.jpg", 100))).blockingGet()
        assertFalse(exactlyAtLimit.isTooBig)
    }

    @Test
    fun `a file whose size cannot be read is not held back`() {
        val unknown = checkFileSize()(CheckFileSizeUseCase.Params(Uri.parse("https://example.org/a.pdf"))).blockingGet()

        assertNull(unknown.size)
        assertFalse(unknown.isTooBig)
    }

    @Test
    fun `each picked video is transcoded once, photos are left alone, and a failed transcoding is told for the picked file`() {
        // The picked "video" holds no video stream, so transcoding it fails.
        val video = file("broken.mp4", 10)
        val photo = file("photo.jpg", 10)
        val useCase = TranscodeVideoForUploadUseCase(TranscodeVideoUseCase(VideoCompressor(context), Dispatchers.IO), Dispatchers.IO)
        val results = useCase.observeTranscodingResults(listOf(video)).test()

        val started = useCase(
            TranscodeVideoForUploadUseCase.Params(
                listOf(
                    MediaPreviewData(uri = video, isVideo = true, videoTranscodingStatus = null),
                    MediaPreviewData(uri = photo, isVideo = false, videoTranscodingStatus = null),
                )
            )
        ).blockingGet()

        assertEquals(listOf(TranscodingStatus.IN_PROGRESS, null), started.map { it.videoTranscodingStatus })

        results.awaitCount(2, { Thread.sleep(10) }, TimeUnit.SECONDS.toMillis(10))
        val failed = results.values().last().getValue(video)
        assertEquals(TranscodingStatus.FAILED, failed.transcodingStatus)
        assertNull(failed.transcodedUri)

        // The list given again (e.g. after another pick) gets the known result, no second run.
        val again = useCase(
            TranscodeVideoForUploadUseCase.Params(listOf(MediaPreviewData(uri = video, isVideo = true, videoTranscodingStatus = null)))
        ).blockingGet()
        assertEquals(TranscodingStatus.FAILED, again.single().videoTranscodingStatus)
        assertEquals(video, again.single().uri)
        useCase.destroy()
    }
}
