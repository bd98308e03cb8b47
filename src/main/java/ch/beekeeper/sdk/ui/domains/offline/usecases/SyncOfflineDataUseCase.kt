package ch.beekeeper.sdk.ui.domains.offline.usecases

import ch.beekeeper.clients.shared.sdk.components.bridge.JavaScriptEvaluatorType
import ch.beekeeper.clients.shared.sdk.components.offline.usecase.SyncOfflineDataUseCaseType
import ch.beekeeper.sdk.core.utils.extensions.joinWithoutStarting
import ch.beekeeper.sdk.core.utils.extensions.toMultiplatformResult
import ch.beekeeper.sdk.ui.domains.offline.OfflineModeSyncStarter

import com.github.kittinunf.result.Result

import javax.inject.Inject

/**
 * Use Case responsible for starting offline data synchronization.
 */
public class SyncOfflineDataUseCase @Inject constructor(
    private val offlineModeSyncStarter: OfflineModeSyncStarter,
) : SyncOfflineDataUseCaseType {
    /**
     * The evaluator is passed to the starter unchanged. If no job comes back, the call reports
     * success instead of an error.
     */
    override suspend fun invoke(javaScriptEvaluator: JavaScriptEvaluatorType): Result<Unit, Throwable> {
        return offlineModeSyncStarter.startOfflineDataSync(javaScriptEvaluator)
            ?.joinWithoutStarting()
            ?.toMultiplatformResult()
            ?: Result.success(Unit)
    }
}
