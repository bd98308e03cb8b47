package ch.beekeeper.sdk.ui.dialogs.configs

import android.app.Dialog
import android.content.Context
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Describes a dialog as data, so view models can hold it in their state and screens can show it
 * again after a configuration change. Events of the dialog reach the listener tagged with
 * [dialogId].
 */
interface DialogConfig {

    val dialogId: String

    /**
     * Builds the dialog (not shown yet); null when nothing can be shown for this config.
     */
    fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog?

    /**
     * Brings a dialog that [createDialog] made for an earlier config of the same screen up to
     * date with this one. A config whose dialog has no changing content keeps the shown dialog as
     * it is.
     */
    fun updateDialog(context: Context, dialog: Dialog, actionListener: WithDialog) = Unit
}
