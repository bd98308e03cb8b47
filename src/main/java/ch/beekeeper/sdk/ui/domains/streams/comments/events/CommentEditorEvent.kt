package ch.beekeeper.sdk.ui.domains.streams.comments.events

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the comment editor asks its screen to do.
 */
sealed class CommentEditorEvent : BaseActivityEvent() {

    /**
     * Show [text] in the editor, with its [mentions] highlighted.
     */
    data class UpdateCommentText(
        val text: String,
        val mentions: List<StreamMentionRealmModel>,
    ) : CommentEditorEvent() {
        val commentText: String
            get() = text

        val mentionDetails: List<StreamMentionRealmModel>
            get() = mentions
    }

    /**
     * The edited comment could not be saved.
     */
    data class SaveCommentFailed(val error: Throwable) : CommentEditorEvent()
}
