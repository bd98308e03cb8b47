/*
 * Converts between the SDK's file models and their Realm models, in both directions, for media,
 * file attachments, uploads and downloads. Each pair of functions copies the fields one by one.
 * Enums are stored as their string value or index and read back through their own lookup
 * functions. Nullable nested parts (thumbnails, versions, progress, metadata, medium, attachment)
 * stay null when absent and are converted only when present.
 */
package ch.beekeeper.sdk.core.domains.files.mappers

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.files.models.FileAttachment
import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.clients.shared.sdk.components.files.models.Media
import ch.beekeeper.clients.shared.sdk.components.files.models.MediaProgress
import ch.beekeeper.clients.shared.sdk.components.files.models.MediaVersion
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachmentRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileDownloadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUploadRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumProgressRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersionRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.OriginalFileMetadataRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileDownload
import ch.beekeeper.sdk.core.domains.files.models.FileUpload

import io.realm.RealmList

// Media

fun Media.toDBModel(): MediumRealmModel =
    MediumRealmModel(
        id = id ?: 0,
        name = name,
        url = url,
        width = width ?: 0,
        height = height ?: 0,
        duration = duration,
        mediaType = mediaType,
        size = size,
        status = status,
        tenantId = tenantId,
        thumbnails = thumbnails?.toDBModels(),
        versions = versions?.toDBModels(),
        progress = progress?.let { MediumProgressRealmModel(started = it.started, eta = it.eta) },
        usageTypeString = usageTypeString,
    )

/**
 * The defaults filled in on the way in (id, width and height written as 0 when missing) are not
 * turned back into null here, so a medium stored without them reads back with whatever the Realm
 * model holds.
 */
fun MediumRealmModel.toDomainModel(): Media =
    Media(
        duration = duration,
        height = height,
        width = width,
        id = id,
        mediaType = mediaType,
        name = name,
        size = size,
        status = status,
        tenantId = tenantId,
        thumbnails = thumbnails?.map { it.toDomainModel() },
        url = url,
        usageTypeString = usageTypeString,
        versions = versions?.map { it.toDomainModel() },
        progress = progress?.let { MediaProgress(started = it.started, eta = it.eta) },
    )

/**
 * The arguments are positional and follow the constructor's order, url, name, height, width,
 * mediaType; height comes before width, so swapping them here would silently swap the dimensions.
 * An empty list gives an empty RealmList.
 */
private fun List<MediaVersion>.toDBModels(): RealmList<MediumVersionRealmModel> =
    RealmList(*map { MediumVersionRealmModel(it.url, it.name, it.height, it.width, it.mediaType) }.toTypedArray())

/**
 * Reads the url through the Kotlin property, so the renamed JVM getter plays no part here.
 */
private fun MediumVersionRealmModel.toDomainModel(): MediaVersion =
    MediaVersion(url = url, name = name, height = height, width = width, mediaType = mediaType)

// File attachments

fun FileAttachment.toDBModel(): FileAttachmentRealmModel =
    FileAttachmentRealmModel(
        id = id,
        url = url,
        name = name,
        size = size,
        mediaType = mediaType,
        usageTypeString = usageTypeString,
    )

/**
 * Field-for-field copy; an attachment survives the round trip unchanged.
 */
fun FileAttachmentRealmModel.toDomainModel(): FileAttachment =
    FileAttachment(
        id = id,
        url = url,
        name = name,
        size = size,
        mediaType = mediaType,
        usageTypeString = usageTypeString,
    )

// File uploads

/**
 * The usage type is stored as its server value and read back with FileUsageType.parse.
 */
fun FileUpload.toDbModel(): FileUploadRealmModel =
    FileUploadRealmModel(
        id = id,
        originalFileUrl = originalFileUrl,
        usageType = usageType.value,
        status = status.value,
        maxFileSize = maxFileSize,
        maxPixelSize = maxPixelSize,
        originalFileMetadata = originalFileMetadata?.let {
            // Copied into a new embedded object, which can only exist inside this upload's Realm
            // model.
            OriginalFileMetadataRealmModel(
                fileName = it.fileName,
                mimeType = it.mimeType,
                durationMs = it.durationMs,
                width = it.width,
                height = it.height,
            )
        },
        originUrl = originUrl,
        progressPercentage = progressPercentage,
        processedFilePath = processedFilePath,
        key = key,
        errorType = errorType?.value,
        medium = media?.toDBModel(),
        fileAttachment = fileAttachment?.toDBModel(),
        sequence = sequence,
    )

/**
 * A stored status that matches no Status value reads as FAILED. An errorType that is null or
 * unknown reads as no error. How an unknown usage type is read back depends on
 * FileUsageType.parse.
 */
fun FileUploadRealmModel.toDomainModel(): FileUpload =
    FileUpload(
        id = id,
        originalFileUrl = originalFileUrl,
        usageType = FileUsageType.parse(usageType),
        status = FileUpload.Status.fromValue(status),
        maxFileSize = maxFileSize,
        maxPixelSize = maxPixelSize,
        originalFileMetadata = originalFileMetadata?.let {
            // The embedded metadata becomes a plain data class again, with the same five fields.
            FileUpload.OriginalFileMetadata(
                fileName = it.fileName,
                mimeType = it.mimeType,
                durationMs = it.durationMs,
                width = it.width,
                height = it.height,
            )
        },
        originUrl = originUrl,
        progressPercentage = progressPercentage,
        processedFilePath = processedFilePath,
        key = key,
        errorType = FileUpload.ErrorType.fromValue(errorType),
        media = medium?.toDomainModel(),
        fileAttachment = fileAttachment?.toDomainModel(),
        sequence = sequence,
    )

/**
 * Keeps the order of the list it is given.
 */
fun List<FileUploadRealmModel>.toDomainModels(): List<FileUpload> = map { it.toDomainModel() }

// File downloads

fun FileDownload.toDbModel(): FileDownloadRealmModel =
    FileDownloadRealmModel(
        downloadManagerId = downloadManagerId,
        url = uri.toString(),
        fileName = fileName,
        mimeType = mimeType,
        tag = tag,
        serializedState = state.index,
        downloadProgressPercentage = downloadProgressPercentage,
    )

/**
 * The url stored as a string by toDbModel is parsed back into a Uri. The state comes from the
 * stored model, which toDbModel fills with the state's index.
 */
fun FileDownloadRealmModel.toDomainModel(): FileDownload =
    FileDownload(
        uri = Uri.parse(url),
        fileName = fileName,
        downloadManagerId = downloadManagerId,
        mimeType = mimeType,
        tag = tag,
        state = state,
        downloadProgressPercentage = downloadProgressPercentage,
    )
