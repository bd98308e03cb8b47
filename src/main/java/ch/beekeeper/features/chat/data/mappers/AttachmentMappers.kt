/*
 * Maps chat attachments between upload, storage and display models. A finished FileUpload and an
 * optional thumbnail upload become an AttachmentRealmModel. A stored attachment can then become a
 * MediumRealmModel for media display or a FileAttachment for file rows. Each of those two mappings
 * returns null unless the attachment's own isMedium or isFileAttachment check passes for the given
 * videosInChatsEnabled flag.
 */
package ch.beekeeper.features.chat.data.mappers

import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.files.models.FileUsageType
import ch.beekeeper.features.chat.data.dbmodels.AttachmentRealmModel
import ch.beekeeper.features.chat.data.toAttachmentVersionDbModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersionRealmModel
import ch.beekeeper.sdk.core.domains.files.models.FileUpload
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentStatus
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType

import io.realm.RealmList

/**
 * Used when a stored attachment has no dimensions, so such a medium is sized 300x300.
 */
private const val MEDIUM_FALLBACK_WIDTH = 300
private const val MEDIUM_FALLBACK_HEIGHT = 300

/**
 * The id is the upload id's hashCode, so the same upload always yields the same Int id. The url
 * prefers the uploaded url over the local file uri. Versions and thumbnails stay null when the
 * upload has no media.
 */
internal fun FileUpload.toAttachment(thumbnailFileUpload: FileUpload?): AttachmentRealmModel =
  AttachmentRealmModel(
    id = this.id.hashCode(),
    name = this.originalFileMetadata?.fileName ?: "",
    width = this.originalFileMetadata?.width,
    height = this.originalFileMetadata?.height,
    mediaType = this.originalFileMetadata?.mimeType,
    url = this.uploadedUrl?.toString() ?: this.originalFileUri.toString(),
    usageType = this.usageType.toString(),
    duration = this.originalFileMetadata?.duration,
    versions = this.media?.versions?.map { it.toAttachmentVersionDbModel() }?.let { RealmList(*it.toTypedArray()) },
    thumbnails = thumbnailFileUpload?.media?.versions?.map { it.toAttachmentVersionDbModel() }?.let { RealmList(*it.toTypedArray()) },
  )

internal fun AttachmentRealmModel.toMedium(videosInChatsEnabled: Boolean): MediumRealmModel? {
  return if (isMedium(videosInChatsEnabled)) {
    MediumRealmModel().also {
      it.id = id
      it.name = name
      it.width = width ?: MEDIUM_FALLBACK_WIDTH
      it.height = height ?: MEDIUM_FALLBACK_HEIGHT
      // Embedded videos are tagged as ATTACHMENT_VIDEO regardless of the stored usage type.
      it.usageType = if (isEmbeddedVideo(videosInChatsEnabled)) {
        FileUsageType.ATTACHMENT_VIDEO
      } else {
        usageType
      }
      it.url = url
      it.mediaType = mediaType
      it.duration = duration
      // Each version is copied field by field into a new Realm object, and a null list stays null.
      it.thumbnails = thumbnails?.map { version ->
        MediumVersionRealmModel(
          version.url,
          version.name,
          version.height,
          version.width
        )
      }?.let { list -> RealmList(*list.toTypedArray()) }
      it.versions = versions?.map { version ->
        MediumVersionRealmModel(
          version.url,
          version.name,
          version.height,
          version.width
        )
      }?.let { list -> RealmList(*list.toTypedArray()) }
    }
  } else null
}

internal fun AttachmentRealmModel.toFileAttachment(
  videosInChatsEnabled: Boolean,
  fileDownloads: Map<Uri, FileAttachmentStatus>? = null,
  fileDownloadsLocked: Boolean = false
): FileAttachment? {
  // Status: a null fileDownloads gives Disabled. Otherwise the entry for this uri is used, and a
  // missing entry gives Locked when fileDownloadsLocked is true, else Initial.
  return if (isFileAttachment(videosInChatsEnabled)) {
    FileAttachment(
      name = this.name,
      type = FileAttachmentType.fromMimeType(mediaType),
      status = fileDownloads?.let { fileDownloads[this.uri] ?: if (fileDownloadsLocked) FileAttachmentStatus.Locked else FileAttachmentStatus.Initial } ?: FileAttachmentStatus.Disabled,
      size = this.size
    )
  } else null
}
