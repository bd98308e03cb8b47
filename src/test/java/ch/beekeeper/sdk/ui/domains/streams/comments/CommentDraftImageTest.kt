/*
 * Runs ClearCommentDraftFileUseCase on a CommentRepository over a test Realm and a FakeApi. The
 * freemium flag is on, so MarkFileForDeletionForFreemiumAccount passes marking through to the
 * uploaded-file use case given here. clearDraftFile builds a fresh use case whose marking step is
 * a lambda. By default that lambda records the id it gets, and a test can swap in one that throws.
 * The tests then check the use case's Result, the recorded ids and the draft image id left in the
 * repository.
 */
package ch.beekeeper.sdk.ui.domains.streams.comments

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.files.usecases.MarkFileForDeletionForFreemiumAccount
import ch.beekeeper.sdk.core.domains.streams.comments.CommentDAOImpl
import ch.beekeeper.sdk.core.domains.streams.comments.CommentRepository
import ch.beekeeper.sdk.core.domains.streams.comments.CommentServiceProvider
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.domains.streams.comments.usecases.ClearCommentDraftFileUseCase
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The image uploaded for a comment draft is remembered until the draft is cleared; clearing it
 * marks the uploaded file for deletion (freemium quota) and forgets it, or keeps it for a retry
 * when marking fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentDraftImageTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The freemium flag is on because the marking under test goes through
     * MarkFileForDeletionForFreemiumAccount.
     */
    private val userPreferences = UserPreferences(context).apply {
        tenantConfigJson = """{"feature_flags": {"freemium": true}}"""
    }
    private val realmFactory = TestRealmFactory()
    private val api = FakeApi(context)
    /**
     * Each call builds a repository on the same Realm factory and preferences, so a second
     * instance reads back what the first one stored there.
     */
    private fun newRepository() = CommentRepository(
        CommentDAOImpl(realmFactory, realmFactory.transactionHandler(), TrampolineSchedulerProvider),
        CommentServiceProvider(api.apiManager, api.client),
        AppPreferences(context, userPreferences),
    )
    private val repository = newRepository()
    /**
     * Holds the ids passed to marking, in order; it stays empty when marking is never called.
     */
    private val marked = mutableListOf<String?>()

    private fun clearDraftFile(markForDeletion: suspend (String?) -> Unit = { marked += it }) =
        ClearCommentDraftFileUseCase(
            repository,
            MarkFileForDeletionForFreemiumAccount(
                object : MarkUploadedFileForDeletionUseCaseType {
                    // A throw from markForDeletion leaves invoke before Result.success, so the
                    // exception propagates to the caller.
                    override suspend fun invoke(fileUploadId: String?): Result<Unit, Throwable> {
                        markForDeletion(fileUploadId)
                        return Result.success(Unit)
                    }
                },
                FeatureFlags(userPreferences),
                Dispatchers.Unconfined,
            ),
            Dispatchers.Unconfined,
        )

    @Test
    fun `the draft image is marked for deletion and forgotten, by any repository`() = runBlocking {
        repository.draftCommentImageFileId = "upload-1"

        // The first call builds the use case, and the second runs it.
        val result = clearDraftFile()()

        assertTrue(result.isSuccess)
        assertEquals(listOf<String?>("upload-1"), marked)
        // A separate repository finds no draft image id, so the clearing reached the shared
        // storage.
        assertNull(newRepository().draftCommentImageFileId)
    }

    @Test
    fun `without a draft image nothing is sent`() = runBlocking {
        repository.draftCommentImageFileId = null

        assertTrue(clearDraftFile()().isSuccess)
        // A null draft image id leads to no marking call at all, and the result is still a
        // success.
        assertTrue(marked.isEmpty())
    }

    @Test
    fun `when marking fails the failure is returned and the image is kept for a retry`() = runBlocking {
        repository.draftCommentImageFileId = "upload-2"

        // The thrown exception comes back inside the result rather than escaping, and the draft id
        // stays upload-2.
        val result = clearDraftFile { throw IllegalStateException("offline") }()

        assertEquals("offline", result.exceptionOrNull()?.message)
        assertEquals("upload-2", repository.draftCommentImageFileId)
    }
}
