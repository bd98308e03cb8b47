package ch.beekeeper.features.chat.ui.inbox.viewstate

/**
 * The state of the chats tab: which folder it shows and whether it offers starting a chat.
 */
data class ChatsTabViewState(
    val folder: PartialChatsTabViewState.Folder,
    val createChatButton: PartialChatsTabViewState.CreateChatButton,
)
