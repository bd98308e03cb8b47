/*
 * Prepares web content for offline use for the stored user id, as worker-executor work with a
 * forceSync flag taken from the params. The use case is resolved through a Provider on each run.
 * Its result is converted to a Kotlin Result, logged on both branches, and rethrown on failure.
 */
package ch.beekeeper.sdk.core.domains.offline

import ch.beekeeper.clients.shared.sdk.components.offline.OfflineModeSyncTag
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.PrepareWebContentForOfflineUseCaseType
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.toKotlinResult
import ch.beekeeper.sdk.core.utils.workers.BaseParamsWorkerExecutor
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@CoreScope
class OfflineManifestSyncExecutor @Inject constructor(
    private val webContentSyncProvider: Provider<PrepareWebContentForOfflineUseCaseType>,
    private val userPreferences: UserPreferences,
    private val dispatcher: CoroutineDispatcher,
) : BaseParamsWorkerExecutor<OfflineManifestSyncExecutor.Params>(dispatcher) {

    /**
     * Passed unchanged as the second argument of the use case.
     */
    data class Params(
        val forceSync: Boolean,
    )

    override suspend fun executeWork(params: Params) {
        /**
         * Resolving through the Provider at run time defers creating the use case until work
         * actually executes.
         */
        webContentSyncProvider.get()
            .invoke(userPreferences.userId, params.forceSync)
            .toKotlinResult()
            .onSuccess {
                // On success the value is only logged, because executeWork returns nothing.
                logInfo(OfflineModeSyncTag, "Finished preparing Web Content for offline use")
            }
            .onFailure { throwable ->
                logError(
                    OfflineModeSyncTag,
                    "Failed to prepare Web Content for offline use: ${throwable.stackTraceToString()}",
                )
            }
            // The failure ends the work with an error, so whoever awaits the sync (the page) hears of it.
            .getOrThrow()
    }
}
