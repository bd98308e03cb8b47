/*
 * Builds the configuration for a selectable bottom-sheet list used to filter the inbox, tagged
 * with a fixed dialog id. Items and clicks carry Unit data, so a click holds no payload. Each
 * item's click event wraps the item itself, so a handler can tell which filter was chosen.
 */
package ch.beekeeper.features.chat.ui.inbox.dialogs

import ch.beekeeper.sdk.ui.dialogs.configs.SelectableListBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable

object InboxFilterDialogConfig {

    /**
     * Fixed id given to every config built here.
     */
    const val DIALOG_ID: String = "INBOX_FILTER_DIALOG_CONFIG"

    fun create(
        items: List<SelectableListBottomSheetDialogConfig.ListItem<Unit, Unit>>
    ): SelectableListBottomSheetDialogConfig<Unit, Unit> {
        return SelectableListBottomSheetDialogConfig(
            id = DIALOG_ID,
            items = items
        )
    }

    /**
     * Being a data class, two items with the same title, icon and selection state are equal.
     */
    data class InboxFilterListItem(
        override val title: Localizable,
        override val iconRes: Int,
        override val isSelected: Boolean,
    ) : SelectableListBottomSheetDialogConfig.ListItem<Unit, Unit>(
        title = title,
        iconRes = iconRes,
        clickDataType = Unit,
    ) {
        /**
         * The getter builds a new ItemClicked on each read, wrapping this item.
         */
        override val clickEvent: SelectableListBottomSheetDialogConfig.ItemClicked<Unit, Unit>
            get() = ItemClicked(this)
    }

    class ItemClicked(item: SelectableListBottomSheetDialogConfig.ListItem<Unit, Unit>) :
        SelectableListBottomSheetDialogConfig.ItemClicked<Unit, Unit>(item)
}
