package ch.beekeeper.sdk.core.domains.streams.comments.dto

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel

/**
 * The new text and media of an edited comment.
 */
data class EditCommentDTO(
    val text: String,
    val media: List<MediumRealmModel> = emptyList(),
)
