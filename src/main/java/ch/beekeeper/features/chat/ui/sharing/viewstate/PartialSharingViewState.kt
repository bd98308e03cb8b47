package ch.beekeeper.features.chat.ui.sharing.viewstate

import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.ui.inbox.models.InboxItemUIModel
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * One part of the sharing screen's state (the chats to share into), put into [SharingViewState]
 * in place of the part's previous value.
 */
public sealed class PartialSharingViewState {

    public data class InitialLoading(val data: Boolean) : PartialSharingViewState()

    /**
     * A sync or a reload of the chats is running.
     */
    public data class LoadingIndicator(val data: Boolean) : PartialSharingViewState()

    public data class LoadingMore(val data: Boolean) : PartialSharingViewState()

    public data class EmptyState(
        val visible: Boolean,
        val title: Localizable,
        val subtitle: Localizable,
    ) : PartialSharingViewState()

    public data class InboxItems(val data: List<InboxItemUIModel>) : PartialSharingViewState()

    public data class Dialog(val data: DialogConfig?) : PartialSharingViewState()

    public data class Filters(val data: List<InboxFilter>) : PartialSharingViewState() {
        /**
         * The selected filter, if any (only one can be selected).
         */
        val selected: InboxFilter?
            get() = data.firstOrNull { it.selected }
    }
}
