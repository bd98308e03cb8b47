package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.sdk.core.client.v2.dto.RegisterFileUpload
import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Upload tokens and the registration of uploaded files with the tenant API. The file itself goes
 * to the storage URL of the token, not through this API.
 */
internal interface FileService {

    @GET("files/{usage_type}/upload_token")
    fun getUploadToken(
        @Path(PATH_USAGE_TYPE) usageType: String,
        @Query(QUERY_MEDIA_TYPE) mediaType: String,
    ): Call<UploadToken>

    @POST("media/{usage_type}")
    fun registerMedium(
        @Path(PATH_USAGE_TYPE) usageType: String,
        @Body upload: RegisterFileUpload,
    ): Call<MediumRealmModel>

    @POST("files/{usage_type}")
    fun registerFile(
        @Path(PATH_USAGE_TYPE) usageType: String,
        @Body upload: RegisterFileUpload,
    ): Call<FileAttachmentRealmModel>

    companion object {
        private const val PATH_USAGE_TYPE = "usage_type"
        private const val QUERY_MEDIA_TYPE = "media_type"
    }
}
