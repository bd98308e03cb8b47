package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit

/**
 * Sends files to the storage URL of an upload token. The URL is absolute, so the base URL of the
 * given Retrofit is not used.
 */
@CoreScope
class UploadServiceProvider @Inject constructor(
    retrofit: Retrofit,
) {

    private val service: UploadService = retrofit.create(UploadService::class.java)

    /**
     * The form fields of the token go first, as storage services require, then the file part.
     * Failures (including HTTP errors) come back as a failed Result.
     */
    suspend fun uploadFile(
        documentsPath: String,
        params: Map<String, @JvmSuppressWildcards RequestBody>,
        file: MultipartBody.Part,
    ): Result<ResponseBody> = suspendRunCatching {
        service.uploadFile(documentsPath, params, file)
    }
}
