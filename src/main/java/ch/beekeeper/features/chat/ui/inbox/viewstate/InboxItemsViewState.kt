package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.ui.inbox.models.InboxItemUIModel
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState

/**
 * The chats of an inbox folder as listed: [data] in order, which of them are selected, whether the
 * list loads for the first time ([initialLoading]), after a change of filters ([reloadingData]) or
 * further items ([loadingMore]), whether the chats are being synchronized, and the connection bar.
 */
data class InboxItemsViewState(
    val data: List<InboxItemUIModel>,
    val selectedChatIds: Set<ChatId>,
    val initialLoading: Boolean,
    val reloadingData: Boolean,
    val loadingMore: Boolean,
    val syncActive: Boolean,
    val chatsConnectionBar: HorizontalBarState,
) {

    val isInSelectionMode: Boolean
        get() = selectedChatIds.isNotEmpty()

    val selectedInboxItems: List<InboxItemUIModel>
        get() = data.filter { it.isSelected }

    /**
     * Nothing to show once loaded; while (re)loading the list is not empty but unknown.
     */
    val emptyStateVisible: Boolean
        get() = data.isEmpty() && !initialLoading && !reloadingData
}
