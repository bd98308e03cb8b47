/*
 * Drives FileUploader.process from start to end against FakeApi and a test Realm database, then
 * checks the stored FileUpload and what the uploader reported. Each test queues a real file
 * through FileRepository, registers fake answers for the token, storage and register endpoints,
 * runs process, and reads the row back. The listener and the freemium mark-for-deletion fake write
 * into shared lists, so the assertions can see completions, failures and deletion marks. Freemium
 * is on for every test, so the failed and cancelled uploads are expected to be marked for deletion
 * and the successful one is not.
 */
package ch.beekeeper.sdk.core.domains.files.utils

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.files.FileDAOImpl
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.FileServiceProvider
import ch.beekeeper.sdk.core.domains.files.UploadServiceProvider
import ch.beekeeper.sdk.core.domains.files.dto.UploadProgress
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.core.domains.files.usecases.CleanProcessedFileFromUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadTokenUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.GetFileUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileUploadAsFailedUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.ProcessImageForUploadUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.RegisterUploadedFileUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadProgressUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.UpdateFileUploadStatusUseCase
import ch.beekeeper.sdk.core.domains.files.usecases.UploadFileToS3UseCase
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import com.github.kittinunf.result.Result
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUploaderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Answers requests from the routes a test registers with on, and keeps every request for
     * requestsTo and requests to inspect.
     */
    private val api = FakeApi(context)
    private val realmFactory = TestRealmFactory()
    /**
     * One repository backs every use case and is also used by the tests to create and read
     * uploads, so all of them work on the same Realm rows.
     */
    private val repository = FileRepository(
        FileDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider),
        FileServiceProvider(api.apiManager, api.client),
        UploadServiceProvider(api.retrofit),
    )
    /**
     * JUnit creates a new test class instance for each test, so these lists start empty in every
     * test.
     */
    private val markedForDeletion = mutableListOf<String?>()
    private val completed = mutableListOf<FileUpload>()
    private val failed = mutableListOf<FileUpload>()

    /**
     * All use cases share Dispatchers.Unconfined, so their work starts in the caller's coroutine
     * inside runBlocking.
     */
    private val uploader: FileUploader = run {
        val dispatcher = Dispatchers.Unconfined
        // Freemium is on, so MarkFileForDeletionForFreemiumAccount forwards ids to the fake below.
        val userPreferences = UserPreferences(context).apply { tenantConfigJson = """{"feature_flags": {"freemium": true}}""" }
        val markForDeletion = object : MarkUploadedFileForDeletionUseCaseType {
            override suspend fun invoke(fileUploadId: String?): Result<Unit, Throwable> {
                markedForDeletion += fileUploadId
                return Result.success(Unit)
            }
        }
        FileUploader(
            context,
            GetFileUploadUseCase(repository),
            GetFileUploadTokenUseCase(dispatcher, repository),
            ProcessImageForUploadUseCase(dispatcher, context, repository),
            RegisterUploadedFileUseCase(context, dispatcher, repository),
            CleanProcessedFileFromUploadUseCase(dispatcher, repository),
            MarkFileForDeletionForFreemiumAccount(markForDeletion, FeatureFlags(userPreferences), dispatcher),
            MarkFileUploadAsFailedUseCase(dispatcher, repository),
            UploadFileToS3UseCase(dispatcher, repository),
            UpdateFileUploadStatusUseCase(dispatcher, repository),
            UpdateFileUploadProgressUseCase(dispatcher, repository),
            setOf(object : UploadListener {
                // Progress is ignored. Only completion and failure are recorded, by the FileUpload
                // the uploader passes.
                override suspend fun onUploadProgress(fileUpload: FileUpload, uploadProgress: UploadProgress) = Unit
                override suspend fun onUploadComplete(fileUpload: FileUpload) { completed += fileUpload }
                override suspend fun onUploadFailed(fileUpload: FileUpload) { failed += fileUpload }
            }),
        )
    }

    /**
     * Writes a file of the given number of zero bytes, named by its size, so queueFile(10) gives
     * report-10.pdf with 10 bytes. It then creates the upload row with the optional size limit and
     * reads it back, so the test holds the stored FileUpload with its id. runBlocking is needed
     * because await suspends.
     */
    private fun queueFile(bytes: Int, maxFileSize: Long? = null): FileUpload = runBlocking {
        val file = File(context.cacheDir, "report-$bytes.pdf").apply { writeBytes(ByteArray(bytes)) }
        val id = repository.createFileUpload(
            uri = Uri.fromFile(file),
            mimeType = "application/pdf",
            usageType = FileUsageType.ATTACHMENT_FILE,
            fileName = file.name,
            maxFileSize = maxFileSize,
        ).await()
        repository.getFileUpload(id).await()
    }

    /**
     * The token answer points the upload URL at a path ending in storage, which the POST storage
     * route answers. Its XML Key is the value the success test expects as the stored key.
     */
    private fun serveStorage() {
        api.on("GET", "files/attachment_file/upload_token") {
            """{"upload_url": "https://tenant.example/api/2/storage", "additional_form_data": [{"name": "policy", "value": "p"}]}"""
        }
        api.on("POST", "storage") { "<PostResponse><Key>uploads/report.pdf</Key></PostResponse>" }
    }

    @Test
    fun `an uploaded file is registered and stored with its key`() = runBlocking {
        serveStorage()
        // The register answer's id 31 is what the test later expects as the stored attachment's
        // id.
        api.on("POST", "files/attachment_file") { """{"id": 31, "url": "https://files/31", "name": "report-10.pdf"}""" }
        val upload = queueFile(10)

        // process is awaited directly, so the stored row and the lists hold its final outcome when
        // the asserts run.
        uploader.process(upload)

        val stored = repository.getFileUpload(upload.id).await()
        assertEquals(FileUpload.Status.DONE, stored.status)
        assertEquals("uploads/report.pdf", stored.key)
        assertEquals(31, stored.fileAttachment?.id)
        assertEquals(listOf(upload.id), completed.map { it.id })
        assertTrue(markedForDeletion.isEmpty())
    }

    @Test
    fun `a file over its limit fails as too big without being sent`() = runBlocking {
        serveStorage()
        // The 10-byte file exceeds the limit of 5 bytes, so the test expects FILE_TOO_BIG and no
        // storage POST.
        val upload = queueFile(10, maxFileSize = 5)

        uploader.process(upload)

        val stored = repository.getFileUpload(upload.id).await()
        assertEquals(FileUpload.Status.FAILED to FileUpload.ErrorType.FILE_TOO_BIG, stored.status to stored.errorType)
        assertTrue(api.requestsTo("POST", "storage").isEmpty())
        assertEquals(listOf(upload.id), failed.map { it.id })
        assertEquals(listOf<String?>(upload.id), markedForDeletion)
    }

    @Test
    fun `the daily quota of the server fails the upload as quota reached, without retrying`() = runBlocking {
        serveStorage()
        // A 403 whose error text equals the use case's own constant should map to the quota error
        // type.
        api.on("POST", "files/attachment_file", status = 403) {
            """{"error": "${RegisterUploadedFileUseCase.FREEMIUM_UPLOAD_QUOTE_REACHED_SERVER_ERROR_MESSAGE}"}"""
        }
        val upload = queueFile(10)

        uploader.process(upload)

        val stored = repository.getFileUpload(upload.id).await()
        assertEquals(FileUpload.ErrorType.FREEMIUM_UPLOAD_QUOTA_REACHED, stored.errorType)
        // Exactly one register request shows that the quota error was not retried.
        assertEquals(1, api.requestsTo("POST", "files/attachment_file").size)
    }

    @Test
    fun `a cancelled upload is given up without being sent`() = runBlocking {
        serveStorage()
        val upload = queueFile(10)
        // The upload is cancelled before processing and read again, so process receives the
        // cancelled row and not the stale copy.
        repository.cancelFileUpload(upload.id).await()

        uploader.process(repository.getFileUpload(upload.id).await())

        assertEquals(FileUpload.Status.FAILED, repository.getFileUpload(upload.id).await().status)
        // An empty request log means not even the upload token was fetched.
        assertTrue(api.requests.isEmpty())
        assertEquals(listOf<String?>(upload.id), markedForDeletion)
    }
}
