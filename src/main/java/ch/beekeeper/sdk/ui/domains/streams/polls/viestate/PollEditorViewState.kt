/*
 * Keeps the poll editor's state as three wrappers; the reducer swaps in one wrapper at a time and
 * copies the rest, so each update changes one part only.
 */
package ch.beekeeper.sdk.ui.domains.streams.polls.viestate

import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * The poll editor: the options the poll had when the editor opened, the options as edited, and
 * the dialog shown, if any.
 */
data class PollEditorViewState(
    val originalOptions: PartialPollEditorViewState.OriginalOptions = PartialPollEditorViewState.OriginalOptions(emptyList()),
    val options: PartialPollEditorViewState.Options = PartialPollEditorViewState.Options(emptyList()),
    val dialog: PartialPollEditorViewState.Dialog = PartialPollEditorViewState.Dialog(null),
)

sealed class PartialPollEditorViewState {
    /**
     * Both option lists start empty and stay so until a partial update fills them.
     */
    data class OriginalOptions(val data: List<PollOptionRealmModel>) : PartialPollEditorViewState()

    data class Options(val data: List<PollOptionRealmModel>) : PartialPollEditorViewState()

    /**
     * A null config means no dialog is shown, which is also the starting state.
     */
    data class Dialog(val data: DialogConfig?) : PartialPollEditorViewState()
}

object PollEditorViewStateReducer : ViewStateReducer<PollEditorViewState, PartialPollEditorViewState> {
    /**
     * Exhaustive over the three subclasses; each branch returns a copy with only that field
     * replaced.
     */
    override fun reduce(state: PollEditorViewState, partialState: PartialPollEditorViewState): PollEditorViewState =
        when (partialState) {
            is PartialPollEditorViewState.OriginalOptions -> state.copy(originalOptions = partialState)
            is PartialPollEditorViewState.Options -> state.copy(options = partialState)
            is PartialPollEditorViewState.Dialog -> state.copy(dialog = partialState)
        }
}
