package ch.beekeeper.sdk.core.domains.files

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Multipart upload to a storage URL given by an upload token.
 */
interface UploadService {

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url documentsPath: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part,
    ): ResponseBody
}
