package ch.beekeeper.sdk.ui.dialogs.events

import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * A button of an alert dialog was tapped; [data] is what the dialog's config carried.
 */
data class AlertDialogButtonClicked(
    val button: Button,
    val data: Any? = null,
) : WithDialog.DialogEvent {

    enum class Button {
        POSITIVE,
        NEGATIVE,
        NEUTRAL,
    }
}
