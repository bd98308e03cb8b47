package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

/**
 * Puts a [PartialChatsTabViewState] into [ChatsTabViewState] in place of the part's previous
 * value.
 */
object ChatsTabViewStateReducer : ViewStateReducer<ChatsTabViewState, PartialChatsTabViewState> {

    override fun reduce(state: ChatsTabViewState, partialState: PartialChatsTabViewState): ChatsTabViewState =
        when (partialState) {
            is PartialChatsTabViewState.Folder -> state.copy(folder = partialState)
            is PartialChatsTabViewState.CreateChatButton -> state.copy(createChatButton = partialState)
        }
}
