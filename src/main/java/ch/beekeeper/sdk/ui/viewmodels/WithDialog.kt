package ch.beekeeper.sdk.ui.viewmodels

/**
 * Receives what the user does with a dialog that was shown for it; dialogs are told apart by
 * their id.
 */
interface WithDialog {

    /**
     * Something the user did in a dialog (a button, a list entry ...); each dialog config defines
     * its own events.
     */
    interface DialogEvent

    /**
     * The dialog was closed without a choice (back, tap outside).
     */
    fun onDialogCancelled(dialogId: String)

    fun onDialogEvent(dialogId: String, event: DialogEvent)
}
