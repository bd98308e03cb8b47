package ch.beekeeper.sdk.ui.dialogs

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Shows the one dialog of a screen: a new config replaces the shown dialog (or updates it in
 * place), null dismisses it. What the user does with the dialog goes to the action listener.
 */
interface DialogManager {

    fun updateDialogState(dialogConfig: DialogConfig?, actionListener: WithDialog)
}
