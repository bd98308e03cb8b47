/*
 * Checks that MarkFileForDeletionForFreemiumAccount passes a file upload id to the injected
 * mark-for-deletion use case only when the tenant config turns the freemium flag on, and returns
 * that use case's result. Each test builds the use case through useCase, which writes the flag
 * into UserPreferences before FeatureFlags is created over them. A RecordingMarkForDeletion fake
 * stands in for the real call, so a test can both check the ids sent and choose whether the call
 * succeeds or fails.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarkFileForDeletionForFreemiumAccountTest {

    private val userPreferences = UserPreferences(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Records every id it is called with, in call order, and returns the result fixed at
     * construction for each call.
     */
    private class RecordingMarkForDeletion(private val result: Result<Unit, Throwable>) : MarkUploadedFileForDeletionUseCaseType {
        val marked = mutableListOf<String?>()

        override suspend fun invoke(fileUploadId: String?): Result<Unit, Throwable> {
            marked += fileUploadId
            return result
        }
    }

    private fun useCase(freemium: Boolean, markForDeletion: MarkUploadedFileForDeletionUseCaseType): MarkFileForDeletionForFreemiumAccount {
        // The Boolean is interpolated into the JSON, so useCase(true, …) stores {"feature_flags":
        // {"freemium": true}}. The same preferences object serves every call, so a later call
        // overwrites the earlier config.
        userPreferences.tenantConfigJson = """{"feature_flags": {"freemium": $freemium}}"""
        // Dispatchers.Unconfined starts the work in the calling coroutine, so runBlocking gets the
        // result without a second thread.
        return MarkFileForDeletionForFreemiumAccount(markForDeletion, FeatureFlags(userPreferences), Dispatchers.Unconfined)
    }

    @Test
    fun `files of freemium accounts are marked for deletion, and a failure is passed on`() = runBlocking {
        val succeeding = RecordingMarkForDeletion(Result.success(Unit))
        assertTrue(useCase(freemium = true, succeeding)(MarkFileForDeletionForFreemiumAccount.Params("f1")).isSuccess)
        assertEquals(listOf<String?>("f1"), succeeding.marked)

        // The failure carries its own message so the test can check that it reaches the caller
        // unchanged.
        val failing = RecordingMarkForDeletion(Result.failure(IllegalStateException("offline")))
        val result = useCase(freemium = true, failing)(MarkFileForDeletionForFreemiumAccount.Params("f2"))
        assertEquals("offline", result.exceptionOrNull()?.message)
    }

    @Test
    fun `other accounts have no quota and nothing is sent`() = runBlocking {
        val markForDeletion = RecordingMarkForDeletion(Result.success(Unit))

        // With the flag off the test expects a success even though the fake is never called.
        val result = useCase(freemium = false, markForDeletion)(MarkFileForDeletionForFreemiumAccount.Params("f1"))

        assertTrue(result.isSuccess)
        assertTrue(markForDeletion.marked.isEmpty())
    }
}
