package ch.beekeeper.sdk.ui.viewmodels

/**
 * A [WithDialog] built from two functions, for screens that show a dialog without being the
 * listener themselves.
 */
class DialogHandler(
    private val onDismissEvent: (dialogId: String) -> Unit,
    private val onButtonEvent: (dialogId: String, event: WithDialog.DialogEvent) -> Unit,
) : WithDialog {

    override fun onDialogCancelled(dialogId: String) {
        onDismissEvent(dialogId)
    }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        onButtonEvent(dialogId, event)
    }
}
