package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Asks the API where (and with which form fields) a file of this usage and media type may be
 * uploaded.
 */
internal class GetFileUploadTokenUseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<GetFileUploadTokenUseCase.Params, Result<UploadToken>>(dispatcher) {

    /**
     * Without the file's own mime type, the usage type's default is used, then a generic binary
     * type.
     */
    override suspend fun buildUseCase(params: Params): Result<UploadToken> =
        fileRepository.getFileUploadToken(
            usageType = params.usageType,
            mediaType = params.mimeType ?: params.usageType.defaultMimeType ?: DEFAULT_MIME_TYPE,
        )

    data class Params(
        val usageType: FileUsageType,
        val mimeType: String?,
    )

    private companion object {
        const val DEFAULT_MIME_TYPE = "application/octet-stream"
    }
}
