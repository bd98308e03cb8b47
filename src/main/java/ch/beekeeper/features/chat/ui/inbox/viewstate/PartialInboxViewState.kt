package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.ui.inbox.models.InboxItemUIModel
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.features.chat.ui.inbox.models.ToolbarActions as ToolbarActionsModel

/**
 * One part of the inbox (or archive) screen's state, put into [InboxViewState] in place of the
 * part's previous value.
 */
sealed class PartialInboxViewState {

    data class InitialLoading(val data: Boolean) : PartialInboxViewState()

    /**
     * A sync, a reload or a bulk action is running.
     */
    data class LoadingIndicator(val data: Boolean) : PartialInboxViewState()

    data class LoadingMore(val data: Boolean) : PartialInboxViewState()

    data class EmptyState(
        val visible: Boolean,
        val title: Localizable,
        val subtitle: Localizable,
    ) : PartialInboxViewState()

    data class InboxItems(val data: List<InboxItemUIModel>) : PartialInboxViewState()

    /**
     * The bulk actions for the selected chats; null outside selection mode.
     */
    data class ToolbarActions(val data: ToolbarActionsModel?) : PartialInboxViewState()

    data class Dialog(val data: DialogConfig?) : PartialInboxViewState()

    data class Filters(val data: List<InboxFilter>) : PartialInboxViewState() {
        /**
         * The selected filter, if any (only one can be selected).
         */
        val selected: InboxFilter?
            get() = data.firstOrNull { it.selected }
    }

    data class ChatsConnectionBarState(val data: HorizontalBarState) : PartialInboxViewState()
}
