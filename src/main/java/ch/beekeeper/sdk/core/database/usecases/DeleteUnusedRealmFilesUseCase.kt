/*
 * A suspend use case that deletes unused Realm files: first the account-level files, then the
 * app-level files, with the injected dispatcher handed to SuspendUseCase.
 */
package ch.beekeeper.sdk.core.database.usecases

import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.database.filemanager.AppRealmFileManager
import ch.beekeeper.sdk.core.usecases.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class DeleteUnusedRealmFilesUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val accountRealmFileManager: AccountRealmFileManager,
    private val appRealmFileManager: AppRealmFileManager
) : SuspendUseCase<Unit>(ioDispatcher) {

    override suspend fun buildUseCase() {
        // The account manager runs first, so an exception thrown here skips the app cleanup.
        accountRealmFileManager.deleteUnusedRealmFiles()
        appRealmFileManager.deleteUnusedRealmFiles()
    }
}
