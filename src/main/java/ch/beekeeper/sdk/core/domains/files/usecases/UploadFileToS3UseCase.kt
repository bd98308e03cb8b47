/*
 * Uploads a request body stream to the URL carried by an upload token as a multipart form, sending
 * the token's form fields as extra text parts; the dispatcher is only passed on to the base use
 * case.
 */
package ch.beekeeper.sdk.core.domains.files.usecases

import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.domains.files.FileRepository
import ch.beekeeper.sdk.core.domains.files.dto.UploadStreamRequestBody
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

internal class UploadFileToS3UseCase @Inject constructor(
    dispatcher: CoroutineDispatcher,
    private val fileRepository: FileRepository,
) : SuspendParamsUseCase<UploadFileToS3UseCase.Params, Result<ResponseBody>>(dispatcher) {

    override suspend fun buildUseCase(params: Params): Result<ResponseBody> {
        return fileRepository.uploadFile(
            serverUrl = params.uploadToken.uploadUrl,
            fileName = params.fileName ?: DEFAULT_FILE_NAME,
            request = params.requestBody,
            params = params.uploadToken.formData
                .filter { it.name != null && it.value != null }
                .associate { it.name!! to it.value!!.toRequestBody(MultipartBody.FORM) },
        )
    }

    companion object {
        private const val DEFAULT_FILE_NAME = "file"
    }

    data class Params(
        val uploadToken: UploadToken,
        val requestBody: UploadStreamRequestBody,
        val fileName: String? = null,
    )
}
