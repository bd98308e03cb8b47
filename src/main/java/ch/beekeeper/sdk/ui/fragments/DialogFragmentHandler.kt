package ch.beekeeper.sdk.ui.fragments

import android.app.Dialog
import android.content.Context
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Shows the one dialog of a screen that is not an [ch.beekeeper.sdk.ui.activities.Activity]
 * (bottom sheets, the call screen): the same rules as the activity's dialog state. An equal
 * config changes nothing, a new one updates the shown dialog in place, null dismisses it.
 */
class DialogFragmentHandler {

    var dialogConfig: DialogConfig? = null
        private set
    private var dialog: Dialog? = null

    fun updateDialogState(
        dialogConfig: DialogConfig?,
        actionListener: WithDialog,
        context: Context,
        colors: BeekeeperColors,
    ) {
        if (dialogConfig == this.dialogConfig) return

        val wasShowing = this.dialogConfig != null && dialog != null
        this.dialogConfig = dialogConfig

        when {
            dialogConfig == null -> {
                dialog?.dismiss()
                dialog = null
            }

            wasShowing -> dialog?.also { dialogConfig.updateDialog(context, it, actionListener) }

            else -> dialog = dialogConfig.createDialog(context, actionListener, colors)?.apply {
                showIfPossible()
            }
        }
    }

    /**
     * Dismisses the dialog, e.g. when the view of the screen goes away.
     */
    fun destroy() {
        dialog?.dismiss()
        dialog = null
        dialogConfig = null
    }
}
