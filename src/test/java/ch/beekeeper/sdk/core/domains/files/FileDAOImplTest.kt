/*
 * Tests FileDAOImpl over a TestRealmFactory database with trampoline schedulers. Uploads are
 * stored as FileUploadRealmModel, either built directly or mapped from a FileUpload domain model,
 * and read back by id, in full or filtered by status values. The tests expect sequence numbers in
 * storage order, partial updates that touch only the fields passed and create missing metadata,
 * and no effect from updates of unknown ids. Downloads are updated and deleted by their download
 * manager id, found by URL, and observed by tag and state.
 */
package ch.beekeeper.sdk.core.domains.files

import android.app.Application
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.files.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownloadState
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.transactionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDAOImplTest {

    private val realmFactory = TestRealmFactory()
    private val dao = FileDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider)

    /**
     * Builds a pending image upload with file name and MIME type metadata and maps it to its Realm
     * model.
     */
    private fun upload(id: String, status: FileUpload.Status = FileUpload.Status.PENDING) =
        FileUpload(
            id = id,
            originalFileUrl = "file:///data/$id.jpg",
            usageType = FileUsageType.ATTACHMENT_IMAGE,
            status = status,
            originalFileMetadata = FileUpload.OriginalFileMetadata(fileName = "$id.jpg", mimeType = "image/jpeg"),
        ).toDbModel()

    @Test
    fun `uploads are numbered in the order they are stored, after the highest number`() {
        dao.storeFileUpload(upload("a")).blockingAwait()
        dao.storeFileUpload(upload("b")).blockingAwait()
        // The sequence 41 set here is not kept: "c" gets one more than the highest stored number,
        // 1, which makes 2.
        dao.storeFileUpload(FileUploadRealmModel(id = "c", sequence = 41)).blockingAwait()

        val sequences = dao.getFileUploads().blockingGet().associate { it.id to it.sequence }

        assertEquals(mapOf("a" to 0, "b" to 1, "c" to 2), sequences)
    }

    @Test
    fun `an update changes only the given fields and creates the metadata it sets`() {
        dao.storeFileUpload(FileUploadRealmModel(id = "a", processedFilePath = "/cache/a.jpg")).blockingAwait()

        dao.updateFileUpload(id = "a", progressPercentage = 40).blockingAwait()
        // The stored upload has no metadata yet, so setting mimeType must create it.
        dao.updateFileUpload(id = "a", mimeType = "image/png", medium = MediumRealmModel(id = 7, url = "https://cdn/7")).blockingAwait()

        val stored = dao.getFileUpload("a").blockingGet()
        assertEquals(40, stored.progressPercentage)
        assertEquals("/cache/a.jpg", stored.processedFilePath)
        assertEquals("image/png", stored.originalFileMetadata?.mimeType)
        assertEquals(7, stored.medium?.id)
        // The status was never set, so the model's default, PENDING, must survive both updates.
        assertEquals(FileUpload.Status.PENDING.value, stored.status)
    }

    @Test
    fun `the size update keeps the mime type, and updates of unknown uploads change nothing`() {
        dao.storeFileUpload(upload("a")).blockingAwait()

        // Only width and height are passed; the stored mime type "image/jpeg" must remain.
        dao.updateFileUploadMediaSize("a", 640, 480).blockingAwait()
        // An update for an id that is not stored neither fails nor creates a row, so the count
        // stays at 1.
        dao.updateFileUpload(id = "missing", status = FileUpload.Status.DONE.value).blockingAwait()

        val metadata = dao.getFileUpload("a").blockingGet().originalFileMetadata!!
        assertEquals(listOf(640, 480, "image/jpeg"), listOf(metadata.width, metadata.height, metadata.mimeType))
        assertEquals(1, dao.getFileUploads().blockingGet().size)
    }

    @Test
    fun `failing, cancelling and cleaning an upload are kept with it`() {
        dao.storeFileUpload(FileUploadRealmModel(id = "a", processedFilePath = "/cache/a.jpg")).blockingAwait()
        dao.storeFileUpload(upload("b")).blockingAwait()

        dao.markFileUploadAsFailed("a", FileUpload.ErrorType.FILE_TOO_BIG.value).blockingAwait()
        dao.cleanFileUploadProcessedFile("a").blockingAwait()
        dao.cancelFileUpload("b").blockingAwait()

        val failed = dao.getFileUpload("a").blockingGet().toDomainModel()
        assertEquals(FileUpload.Status.FAILED, failed.status)
        assertEquals(FileUpload.ErrorType.FILE_TOO_BIG, failed.errorType)
        assertNull(failed.processedFilePath)
        assertEquals(FileUpload.Status.CANCELLED.value, dao.getFileUpload("b").blockingGet().status)
    }

    @Test
    fun `uploads are filtered by status`() {
        dao.storeFileUpload(upload("pending")).blockingAwait()
        dao.storeFileUpload(upload("done", FileUpload.Status.DONE)).blockingAwait()
        dao.storeFileUpload(upload("failed", FileUpload.Status.FAILED)).blockingAwait()

        // The filter takes status values, so the DONE upload is left out.
        val queued = dao.getFileUploads(listOf(FileUpload.Status.PENDING.value, FileUpload.Status.FAILED.value))
            .blockingGet().map { it.id }.toSet()

        assertEquals(setOf("pending", "failed"), queued)
    }

    @Test
    fun `downloads are found by url, updated by the download manager id and deleted`() {
        // The download manager id 5 is the key used by the later update and delete.
        dao.storeFileDownload(FileDownloadRealmModel(downloadManagerId = 5, url = "https://x/f.pdf", fileName = "f.pdf", tag = "t"))
            .blockingAwait()

        dao.updateFileDownload(5, state = FileDownloadState.FINISHED, progressPercentage = 100).blockingAwait()

        val download = dao.getFileDownload("https://x/f.pdf").blockingGet().toDomainModel()
        assertTrue(download.isFinished)
        assertEquals(100, download.downloadProgressPercentage)
        // Tag "t" and state FINISHED both match, giving one download in the first list emitted.
        assertEquals(1, dao.getObservableFileDownloads("t", FileDownloadState.FINISHED).blockingFirst().size)

        dao.deleteFileDownload(5).blockingAwait()
        // A null state filters by tag alone, and after the delete nothing matches.
        assertTrue(dao.getObservableFileDownloads("t", null).blockingFirst().isEmpty())
    }
}
