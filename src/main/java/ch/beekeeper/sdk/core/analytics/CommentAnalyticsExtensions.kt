/*
 * Derives analytics fields for a comment from its text and attached media: whether it holds an
 * image, and the first medium's extension, width-to-height ratio and size. It also assigns a
 * content-type label. The label is computed once as CommonCommentContentType and converted by enum
 * name into each event's own CommentContentType, so every event enum needs constants with matching
 * names or valueOf throws. All image fields are null when the comment has no media.
 */
package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ly.iterative.itly.CommentCreated
import ly.iterative.itly.CommentDeleted
import ly.iterative.itly.CommentEdited
import ly.iterative.itly.CommentLiked
import ly.iterative.itly.CommentReported
import ly.iterative.itly.CommentTranslated
import ly.iterative.itly.CommentUnliked
import java.util.Locale

internal val CommentRealmModel.containsImage: Boolean
    get() = !media.isNullOrEmpty()

/**
 * Text together with media gives TEXT_IMAGE and media alone gives IMAGE. Anything else counts as
 * TEXT, including a comment with empty text and no media.
 */
private val CommentRealmModel.commonCommentContentType: CommonCommentContentType
    get() = when {
        !text.isNullOrEmpty() && containsImage -> CommonCommentContentType.TEXT_IMAGE
        containsImage -> CommonCommentContentType.IMAGE
        else -> CommonCommentContentType.TEXT
    }

private fun CommentRealmModel.getFirstCommentMedia(): MediumRealmModel? {
    return media?.firstOrNull()
}

internal fun CommentRealmModel.getImageExtension(): String? {
    return if (containsImage) {
        // The extension is the text after the last dot, lowercased, so "Photo.JPG" gives "jpg". A
        // name with no dot gives an empty string, not null.
        getFirstCommentMedia()?.name?.substringAfterLast('.', "")?.lowercase(Locale.ROOT)
    } else {
        null
    }
}

internal fun CommentRealmModel.getImageRatio(): String? {
    return if (containsImage) {
        getFirstCommentMedia()?.let { media ->
            val height = media.height
            val width = media.width
            // The ratio is width over height, returned as a decimal string, so 1920 by 1080 gives
            // "1.7777777777777777". Missing or non-positive dimensions give null, which also
            // prevents division by zero.
            if (height != null && width != null && height > 0 && width > 0) {
                val ratio = width.toDouble() / height
                ratio.toString()
            } else {
                null
            }
        }
    } else {
        null
    }
}

internal fun CommentRealmModel.getImageSize(): Double? {
    return if (containsImage) {
        // Only the first medium's size is reported, even when the comment holds several media.
        getFirstCommentMedia()?.size?.toDouble()
    } else {
        null
    }
}

internal fun CommentRealmModel.getCreatedCommentType(): CommentCreated.CommentContentType {
    return CommentCreated.CommentContentType.valueOf(commonCommentContentType.name)
}

internal fun CommentRealmModel.getDeletedCommentType(): CommentDeleted.CommentContentType {
    return CommentDeleted.CommentContentType.valueOf(commonCommentContentType.name)
}

internal fun CommentRealmModel.getEditedCommentType(): CommentEdited.CommentContentType {
    return CommentEdited.CommentContentType.valueOf(commonCommentContentType.name)
}

internal fun CommentRealmModel.getLikedCommentType(): CommentLiked.CommentContentType {
    return CommentLiked.CommentContentType.valueOf(commonCommentContentType.name)
}

internal fun CommentRealmModel.getUnlikedCommentType(): CommentUnliked.CommentContentType {
    return CommentUnliked.CommentContentType.valueOf(commonCommentContentType.name)
}

internal fun CommentRealmModel.getReportedCommentType(): CommentReported.CommentContentType {
    return CommentReported.CommentContentType.valueOf(commonCommentContentType.name)
}

internal fun CommentRealmModel.getTranslatedCommentType(): CommentTranslated.CommentContentType {
    return CommentTranslated.CommentContentType.valueOf(commonCommentContentType.name)
}
