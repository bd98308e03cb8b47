/*
 * Holds the post editor's screen state as one field per part of the screen, and a reducer that
 * merges a change into it. Each field is itself a PartialPostEditorViewState subclass. A change to
 * one part is sent as that subclass, and PostEditorViewStateReducer copies it into the matching
 * field, leaving the others as they were. The defaults describe an empty editor: blank texts,
 * empty lists, no dialog, hidden buttons and no blocking.
 */
package ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate

import android.text.Spannable
import android.text.SpannableString
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapperRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewmodels.PostStream
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StaticLocalizable
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The post editor: the screen's title, the post's title, text, poll, labels, mentions, media and
 * extra streams, which buttons are offered, the dialog shown and whether the screen is blocked.
 */
data class PostEditorViewState(
    val navigationTitle: PartialPostEditorViewState.NavigationTitle = PartialPostEditorViewState.NavigationTitle(StaticLocalizable("")),
    val title: PartialPostEditorViewState.Title = PartialPostEditorViewState.Title(SpannableString("")),
    val text: PartialPostEditorViewState.Text = PartialPostEditorViewState.Text(SpannableString("")),
    val addPhotoButton: PartialPostEditorViewState.AddPhotoButton = PartialPostEditorViewState.AddPhotoButton(visible = false),
    val addPollButton: PartialPostEditorViewState.AddPollButton = PartialPostEditorViewState.AddPollButton(visible = false),
    val addStreamsButton: PartialPostEditorViewState.AddStreamsButton = PartialPostEditorViewState.AddStreamsButton(visible = false),
    val streams: PartialPostEditorViewState.Streams = PartialPostEditorViewState.Streams(emptyList()),
    val pollOptions: PartialPostEditorViewState.PollOptions = PartialPostEditorViewState.PollOptions(emptyList()),
    val labels: PartialPostEditorViewState.Labels = PartialPostEditorViewState.Labels(emptyList()),
    val labelDraft: PartialPostEditorViewState.LabelDraft = PartialPostEditorViewState.LabelDraft(""),
    val mentionDetails: PartialPostEditorViewState.MentionDetails = PartialPostEditorViewState.MentionDetails(emptyList()),
    val media: PartialPostEditorViewState.Media = PartialPostEditorViewState.Media(emptyList()),
    val dialog: PartialPostEditorViewState.Dialog = PartialPostEditorViewState.Dialog(null),
    val blockingLoading: PartialPostEditorViewState.BlockingLoading = PartialPostEditorViewState.BlockingLoading(visible = false),
    val waitingForApproval: PartialPostEditorViewState.WaitingForApproval = PartialPostEditorViewState.WaitingForApproval(false),
) {
    /**
     * The text fields of the editor.
     */
    enum class EditTextType {
        TITLE,
        TEXT,
        LABEL,
    }
}

/**
 * Each subclass is stored whole in one field of PostEditorViewState. A new subclass needs a new
 * field and a new reducer branch, since the reducer's when is an exhaustive expression and will
 * not compile without it.
 */
sealed class PartialPostEditorViewState {
    data class NavigationTitle(val data: Localizable) : PartialPostEditorViewState()

    /**
     * Spannable, so spans set on the text stay with it while it passes through the state.
     */
    data class Title(val data: Spannable) : PartialPostEditorViewState()

    data class Text(val data: Spannable) : PartialPostEditorViewState()

    data class AddPhotoButton(val visible: Boolean) : PartialPostEditorViewState()

    /**
     * [enabled] once the post has a poll; the button is then shown highlighted ([colored]).
     */
    data class AddPollButton(val visible: Boolean, val enabled: Boolean = false) : PartialPostEditorViewState() {
        /**
         * Derived from enabled and declared outside the constructor, so it is not part of equals,
         * copy or componentN.
         */
        val colored: Boolean
            get() = enabled
    }

    data class AddStreamsButton(val visible: Boolean) : PartialPostEditorViewState()

    /**
     * The reducer replaces this list instead of merging it, so each partial must carry every
     * stream, including disabled ones; the same holds for the other lists.
     */
    data class Streams(val data: List<PostStream>) : PartialPostEditorViewState()

    data class PollOptions(val data: List<PollOptionRealmModel>) : PartialPostEditorViewState()

    data class Labels(val data: List<String>) : PartialPostEditorViewState()

    /**
     * The label being typed, not added yet.
     */
    data class LabelDraft(val data: String) : PartialPostEditorViewState()

    data class MentionDetails(val data: List<StreamMentionRealmModel>) : PartialPostEditorViewState()

    data class Media(val data: List<MediumWrapperRealmModel>) : PartialPostEditorViewState()

    /**
     * null means no dialog; a dialog stays in the state until another Dialog partial replaces it.
     */
    data class Dialog(val data: DialogConfig?) : PartialPostEditorViewState()

    data class BlockingLoading(val visible: Boolean) : PartialPostEditorViewState()

    /**
     * The post will wait for an admin's approval before it is published; the screen says so.
     */
    data class WaitingForApproval(val canShowWaitingForApproval: Boolean) : PartialPostEditorViewState() {
        /**
         * Mirrors canShowWaitingForApproval; as a derived property, it is not part of equals or
         * copy.
         */
        val visible: Boolean
            get() = canShowWaitingForApproval
    }
}

/**
 * Stateless: reduce builds a new state with copy, so the given state is never changed and the same
 * inputs always give the same result.
 */
object PostEditorViewStateReducer : ViewStateReducer<PostEditorViewState, PartialPostEditorViewState> {
    /**
     * Each branch replaces exactly one field with the partial as given: reducing Labels(["a"])
     * with Labels(["b"]) yields Labels(["b"]), not both lists.
     */
    override fun reduce(state: PostEditorViewState, partialState: PartialPostEditorViewState): PostEditorViewState =
        when (partialState) {
            is PartialPostEditorViewState.NavigationTitle -> state.copy(navigationTitle = partialState)
            is PartialPostEditorViewState.Title -> state.copy(title = partialState)
            is PartialPostEditorViewState.Text -> state.copy(text = partialState)
            is PartialPostEditorViewState.AddPhotoButton -> state.copy(addPhotoButton = partialState)
            is PartialPostEditorViewState.AddPollButton -> state.copy(addPollButton = partialState)
            is PartialPostEditorViewState.AddStreamsButton -> state.copy(addStreamsButton = partialState)
            is PartialPostEditorViewState.Streams -> state.copy(streams = partialState)
            is PartialPostEditorViewState.PollOptions -> state.copy(pollOptions = partialState)
            is PartialPostEditorViewState.Labels -> state.copy(labels = partialState)
            is PartialPostEditorViewState.LabelDraft -> state.copy(labelDraft = partialState)
            is PartialPostEditorViewState.MentionDetails -> state.copy(mentionDetails = partialState)
            is PartialPostEditorViewState.Media -> state.copy(media = partialState)
            is PartialPostEditorViewState.Dialog -> state.copy(dialog = partialState)
            is PartialPostEditorViewState.BlockingLoading -> state.copy(blockingLoading = partialState)
            is PartialPostEditorViewState.WaitingForApproval -> state.copy(waitingForApproval = partialState)
        }
}
