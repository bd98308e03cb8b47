/*
 * Turns FileService calls into suspending functions that return Result, through callWithResult
 * from BaseServiceProvider. An upload first gets a token for its usage type and media type. The
 * file then goes to the token's storage URL, and its storage key is finally registered, either as
 * a medium or as a plain file. Usage types are sent as their wire string values in the path.
 */
package ch.beekeeper.sdk.core.domains.files

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.RegisterFileUpload
import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import javax.inject.Inject

/**
 * One instance per core component scope.
 */
@CoreScope
internal class FileServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient,
) : BaseServiceProvider<FileService>(apiManager, client, FileService::class.java) {

    /**
     * usageType.value fills the {usage_type} path segment and mediaType goes into the media_type
     * query parameter.
     */
    suspend fun getFileUploadToken(
        usageType: FileUsageType,
        mediaType: String,
    ): Result<UploadToken> =
        callWithResult(service.getUploadToken(usageType.value, mediaType))

    /**
     * Registers a medium, which can carry duration, width and height, each of them optional.
     * Without a file name, the key "uploads/abc/photo.jpg" registers as "photo.jpg"; a key without
     * '/' is used whole.
     */
    suspend fun registerUploadedMedium(
        fileName: String?,
        key: String,
        mediaType: String,
        fileSize: Long,
        usageType: FileUsageType,
        mediaDuration: Long? = null,
        mediaWidth: Int? = null,
        mediaHeight: Int? = null,
    ): Result<MediumRealmModel> =
        callWithResult(
            service.registerMedium(
                usageType.value,
                RegisterFileUpload(
                    name = fileName ?: nameFromKey(key),
                    key = key,
                    mediaType = mediaType,
                    size = fileSize,
                    duration = mediaDuration,
                    width = mediaWidth,
                    height = mediaHeight,
                ),
            )
        )

    /**
     * Registers a plain file, with no dimensions or duration. The response is a
     * FileAttachmentRealmModel, not a MediumRealmModel.
     */
    suspend fun registerUploadedFile(
        fileName: String?,
        key: String,
        mediaType: String,
        fileSize: Long,
        usageType: FileUsageType,
    ): Result<FileAttachmentRealmModel> =
        callWithResult(
            service.registerFile(
                usageType.value,
                RegisterFileUpload(
                    name = fileName ?: nameFromKey(key),
                    key = key,
                    mediaType = mediaType,
                    size = fileSize,
                ),
            )
        )

    /**
     * Without a known file name, the last segment of the storage key (the stored file's name)
     * names the upload.
     */
    private fun nameFromKey(key: String): String = key.substringAfterLast('/')
}
