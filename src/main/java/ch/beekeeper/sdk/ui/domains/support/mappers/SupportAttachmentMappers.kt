/*
 * Converts a picked content Uri into a SupportAttachment, and SupportAttachments into the UI
 * models shown to the user. Uri.toSupportAttachment reads the name and size through FileUtils and
 * classifies the file type. toUiModel uses that type to choose between an image preview path and
 * an icon. The list mapper compares against the previous list, so items that were removed are
 * still mapped, but hidden.
 */
package ch.beekeeper.sdk.ui.domains.support.mappers

import android.net.Uri

import ch.beekeeper.clients.shared.sdk.components.support.models.FileType
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.support.uimodel.SupportAttachmentUIModel
import ch.beekeeper.sdk.ui.domains.support.uimodel.SupportAttachmentUIModels
import ch.beekeeper.sdk.ui.utils.compose.ComposeDiffUtil

fun List<SupportAttachment>.toUiModels(
    previousList: List<SupportAttachment>? = null,
): SupportAttachmentUIModels {
    // Items are matched by identifier. An item that is in previousList but not in this list goes
    // through onItemDeletedMapper and comes out with isVisible false.
    val uiModels = ComposeDiffUtil.mapDetectingDeletions(
        newList = this,
        previousList = previousList,
        itemId = SupportAttachment::identifier,
        defaultMapper = SupportAttachment::toUiModel,
        onItemDeletedMapper = { it.toUiModel().copy(isVisible = false) },
    )
    return SupportAttachmentUIModels(uiModels)
}

fun SupportAttachment.toUiModel(): SupportAttachmentUIModel {
    return SupportAttachmentUIModel(
        identifier = identifier,
        filename = filename,
        formattedSize = formattedSize(),
        isSelected = this.isValid(),
        previewDrawable = when (fileType) {
            // Images get no icon, because previewPath below carries the file itself.
            FileType.IMAGE -> null
            FileType.VIDEO -> R.drawable.more_icon_video
            FileType.PDF -> R.drawable.more_icon_pdf
            FileType.DEFAULT -> R.drawable.more_icon_file
        },
        previewPath = when (fileType) {
            // Only images expose a path; every other type shows the icon chosen above.
            FileType.IMAGE -> filePath
            else -> null
        },
    )
}

fun Uri.toSupportAttachment(fileUtils: FileUtils): SupportAttachment? {
    // If either the name or the size cannot be read, the result is null and no attachment is
    // built.
    val fileName = fileUtils.getFileName(this) ?: return null
    val fileSize = fileUtils.getFileSize(this) ?: return null

    // Each call creates a new identifier, so picking the same Uri twice gives two distinct
    // attachments. filePath keeps the Uri string.
    return SupportAttachment(
        identifier = UUIDUtils.createUUID(),
        filename = fileName,
        filePath = toString(),
        fileType = toSupportFileType(fileUtils, fileName),
        fileSize = fileSize,
    )
}

/**
 * The image and video checks run on the Uri first, and the file name decides only when both fail.
 * For example, report.PDF becomes PDF because the suffix test ignores case.
 */
private fun Uri.toSupportFileType(fileUtils: FileUtils, fileName: String): FileType {
    return when {
        fileUtils.isImage(this) -> FileType.IMAGE
        fileUtils.isVideo(this) -> FileType.VIDEO
        fileName.endsWith(".pdf", true) -> FileType.PDF
        else -> FileType.DEFAULT
    }
}
