package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.clients.shared.sdk.components.files.usecases.MarkUploadedFileForDeletionUseCaseType
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Freemium accounts have a daily upload quota. An uploaded file that will not be used after all
 * (removed from a draft, upload failed or cancelled) is marked for deletion, so it does not count
 * against the quota. Other accounts have no quota, and nothing is sent for them.
 */
class MarkFileForDeletionForFreemiumAccount @Inject constructor(
    private val markUploadedFileForDeletionUseCase: MarkUploadedFileForDeletionUseCaseType,
    private val featureFlags: FeatureFlags,
    dispatcher: CoroutineDispatcher,
) : SuspendParamsUseCase<MarkFileForDeletionForFreemiumAccount.Params, Result<Unit>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<Unit> {
        if (!featureFlags.isFreemium()) return Result.success(Unit)

        return markUploadedFileForDeletionUseCase(params.fileUploadId)
            .fold({ Result.success(Unit) }, { error -> Result.failure(error) })
    }

    data class Params(
        val fileUploadId: String,
    )
}
