package ch.beekeeper.sdk.ui.dialogs.events

import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * An entry of a menu dialog was chosen; [action] carries its type and the id of the data it
 * applies to.
 */
data class MenuItemSelected<ActionType, DataIdType>(
    val action: MenuDialogConfig.Action<ActionType, DataIdType>,
) : WithDialog.DialogEvent
