package ch.beekeeper.features.chat.ui.inbox.viewstate

/**
 * One part of the chats tab's state, put into [ChatsTabViewState] in place of the part's previous
 * value.
 */
sealed class PartialChatsTabViewState {

    /**
     * @param isArchive true while the archive is shown instead of the inbox
     */
    data class Folder(val isArchive: Boolean) : PartialChatsTabViewState()

    data class CreateChatButton(val visible: Boolean) : PartialChatsTabViewState()
}
