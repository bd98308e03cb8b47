package ch.beekeeper.features.chat.ui.inbox

import ch.beekeeper.features.chat.ui.inbox.dialogs.InboxFilterDialogConfig
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter

/**
 * The filter's entry in the filter dialog, checked when the filter is selected.
 */
fun InboxFilter.toListItem(): InboxFilterDialogConfig.InboxFilterListItem =
    InboxFilterDialogConfig.InboxFilterListItem(
        title = name,
        iconRes = iconRes,
        isSelected = selected,
    )
