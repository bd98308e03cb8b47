/*
 * Starts a forced manifest sync and waits for the job the starter returns, turning its outcome
 * into a Result; when the starter returns no job, the call reports success.
 */
package ch.beekeeper.sdk.ui.domains.offline.usecases

import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncManifestUseCaseType
import ch.beekeeper.sdk.core.utils.extensions.joinWithoutStarting
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter

import com.github.kittinunf.result.Result

/**
 * Use Case responsible for starting manifest synchronization.
 */
public class SyncManifestUseCase(
    private val offlineModeSyncStarter: OfflineModeSyncStarter,
) : SyncManifestUseCaseType {
    override suspend fun invoke(): Result<Unit, Throwable> {
        // forceSync is always true here, and the elvis fallback makes a null job count as success
        // rather than an error.
        return offlineModeSyncStarter.startOfflineManifestSync(forceSync = true)
            ?.joinWithoutStarting()
            ?.toMultiplatformResult()
            ?: Result.success(Unit)
    }
}
