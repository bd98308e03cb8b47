/*
 * Turns alert dialog events into one of three callbacks. On a button click it clears the dialog
 * state through the manager, then runs the callback for that button. Cancelling also clears the
 * state but runs no callback.
 */
package ch.beekeeper.sdk.ui.dialogs

import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

class GenericDialogActionListener(
    private val dialogManager: DialogManager,
    private val onPositiveButtonClicked: () -> Unit = {},
    private val onNegativeButtonClicked: () -> Unit = {},
    private val onNeutralButtonClicked: () -> Unit = {},
) : WithDialog {

    override fun onDialogCancelled(dialogId: String) {
        dialogManager.updateDialogState(null, this)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // Events other than button clicks are ignored.
        when (event) {
            is AlertDialogButtonClicked -> {
                // The state is cleared before the callback, so a callback that sets a new dialog
                // state is not overwritten afterwards.
                onDialogCancelled(dialogId)
                when (event.button) {
                    AlertDialogButtonClicked.Button.POSITIVE -> onPositiveButtonClicked()
                    AlertDialogButtonClicked.Button.NEGATIVE -> onNegativeButtonClicked()
                    AlertDialogButtonClicked.Button.NEUTRAL -> onNeutralButtonClicked()
                }
            }
        }
    }
}
