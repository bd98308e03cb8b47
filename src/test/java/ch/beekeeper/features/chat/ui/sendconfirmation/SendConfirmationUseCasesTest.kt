/*
 * Runs the send-confirmation use cases on real files written to the app cache, with a tenant
 * config stored in UserPreferences. The size checks block on each result. The transcoding and
 * preview tests read streams fed from other threads, so they wait with awaitCount before reading
 * values. The transcoding use case keeps one result per picked file across calls. The preview use
 * case reads upload rows from a test Realm that the test writes through the same DAO the
 * repository uses.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.sendconfirmation.media.usecases.UpdateActivePreviewUseCase
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.files.FileDAOImpl
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.FileServiceProvider
import ch.beekeeper.sdk.core.domains.files.UploadServiceProvider
import ch.beekeeper.sdk.core.domains.files.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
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

    /**
     * All four schedulers run work at once on the calling thread, so the size checks finish inside
     * blockingGet.
     */
    private val schedulers = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
        override fun createSingleThreadWorker(destroyer: Destroyer) = Schedulers.trampoline()
    }

    /**
     * Writes that many zero bytes under the given name and returns a file URI, so both the size
     * and the extension the use cases see are set by the test.
     */
    private fun file(name: String, size: Int): Uri {
        val file = File(context.cacheDir, name)
        file.writeBytes(ByteArray(size))
        return Uri.fromFile(file)
    }

    private fun checkFileSize(): CheckFileSizeUseCase {
        val preferences = UserPreferences(context)
        // File limit 100, video limit 1000; the 500-byte files below fall between the two, so only
        // their type decides the outcome.
        preferences.tenantConfigJson = """{"max_file_size": 100, "max_video_upload_size": 1000}"""
        return CheckFileSizeUseCase(schedulers, FileUtilsImpl(context), preferences)
    }

    @Test
    fun `videos are held to the video limit, every other file to the file limit`() {
        val useCase = checkFileSize()

        // A 500-byte .mp4 is checked against 1000 and passes.
        val video = useCase(CheckFileSizeUseCase.Params(file("clip.mp4", 500))).blockingGet()
        assertEquals(1000L, video.maxSize)
        assertFalse(video.isTooBig)

        // The same 500 bytes as a .pdf is checked against 100 and is too big.
        val document = useCase(CheckFileSizeUseCase.Params(file("notes.pdf", 500))).blockingGet()
        assertEquals(100L, document.maxSize)
        assertTrue(document.isTooBig())

        // 100 bytes against a limit of 100 is not too big, so the limit itself is allowed.
        val exactlyAtLimit = useCase(CheckFileSizeUseCase.Params(file("photo.jpg", 100))).blockingGet()
        assertFalse(exactlyAtLimit.isTooBig)
    }

    @Test
    fun `a file whose size cannot be read is not held back`() {
        // An https URI has no readable local size, so size stays null and the file is not held
        // back.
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
        // Subscribes to the video's results before transcoding starts, so the failure emitted
        // later is recorded.
        val results = useCase.observeTranscodingResults(listOf(video)).test()

        val started = useCase(
            TranscodeVideoForUploadUseCase.Params(
                listOf(
                    MediaPreviewData(uri = video, isVideo = true, videoTranscodingStatus = null),
                    MediaPreviewData(uri = photo, isVideo = false, videoTranscodingStatus = null),
                )
            )
        ).blockingGet()

        // The video is marked IN_PROGRESS as soon as transcoding starts, while the photo keeps a
        // null status.
        assertEquals(listOf(TranscodingStatus.IN_PROGRESS, null), started.map { it.videoTranscodingStatus })

        // Checks every 10 ms, for up to ten seconds, until a second emission has arrived from the
        // transcoding thread.
        results.awaitCount(2, { Thread.sleep(10) }, TimeUnit.SECONDS.toMillis(10))
        // The last emission maps the picked video URI to its result: FAILED, with no transcoded
        // URI.
        val failed = results.values().last().getValue(video)
        assertEquals(TranscodingStatus.FAILED, failed.transcodingStatus)
        assertNull(failed.transcodedUri)

        // The list given again (e.g. after another pick) gets the known result, no second run.
        val again = useCase(
            TranscodeVideoForUploadUseCase.Params(listOf(MediaPreviewData(uri = video, isVideo = true, videoTranscodingStatus = null)))
        ).blockingGet()
        // The status comes from the result already stored for this URI, and the item keeps the
        // picked URI because no transcoded one exists.
        assertEquals(TranscodingStatus.FAILED, again.single().videoTranscodingStatus)
        assertEquals(video, again.single().uri)
        useCase.destroy()
    }

    @Test
    fun `the preview follows its uploads, a failed upload keeps it beside the error and tells a lost connection, a failed transcoding outranks that`() {
        val realmFactory = TestRealmFactory()
        // The DAO writes to the test Realm on trampolined schedulers, and the repository reads
        // upload rows through this same DAO.
        val dao = FileDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider)
        val api = FakeApi(context)
        val repository = FileRepository(dao, FileServiceProvider(api.apiManager, api.client), UploadServiceProvider(api.retrofit))
        val useCase = UpdateActivePreviewUseCase(schedulers, checkFileSize(), FileUtilsImpl(context), repository)
        val video = file("clip.mp4", 10)
        val thumbnail = file("clip.jpg", 10)
        // Two upload rows, both for the video file with video attachment usage; the params below
        // tie one to the video and one to the thumbnail.
        listOf("video", "thumbnail").forEach { id ->
            dao.storeFileUpload(
                FileUpload(id = id, originalFileUrl = video.toString(), usageType = FileUsageType.ATTACHMENT_VIDEO).toDbModel()
            ).blockingAwait()
        }
        val params = UpdateActivePreviewUseCase.Params(
            uri = video, fileUploadId = "video", thumbnailUri = thumbnail, thumbnailUploadId = "thumbnail", isVideo = true,
        )
        val previews = useCase(params).test()
        // The uploads are observed on the database's own thread.
        fun latest(count: Int) = previews.awaitCount(count, { Thread.sleep(10) }, 5_000).values().last()

        // While both uploads are pending, the preview shows the thumbnail and is loading.
        assertEquals(thumbnail, latest(1).uri)
        assertTrue(latest(1).isLoading)

        dao.updateFileUpload(id = "thumbnail", status = FileUpload.Status.DONE.value).blockingAwait()
        // Thumbnail done and video failed without network: the next preview stops loading, keeps
        // the thumbnail and adds the upload error with the no-internet description.
        dao.markFileUploadAsFailed("video", FileUpload.ErrorType.NO_NETWORK.value).blockingAwait()
        val failed = latest(2)
        assertEquals(thumbnail, failed.uri)
        assertFalse(failed.isLoading)
        assertEquals(StringResLocalizable(R.string.error_send_video_confirmation_upload_failed), failed.mediaError?.title)
        assertEquals(StringResLocalizable(R.string.subtitle_send_gallery_media_confirmation_no_internet), failed.mediaError?.description)

        // A FAILED transcoding status in the params gives the transcoding error as title, although
        // the upload failure is still stored.
        val transcodingFailed = useCase(params.copy(videoTranscodingStatus = TranscodingStatus.FAILED)).blockingFirst()
        assertEquals(
            StringResLocalizable(R.string.error_send_video_confirmation_transcoding_failed),
            transcodingFailed.mediaError?.title,
        )
        // Ends the subscription to the preview stream started above.
        previews.dispose()
    }
}
