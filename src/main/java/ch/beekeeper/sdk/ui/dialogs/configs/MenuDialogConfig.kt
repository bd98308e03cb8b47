/*
 * MenuDialogConfig turns a list of typed actions into a menu dialog built by MenuDialogBuilder,
 * with one entry per action in list order. Choosing an entry sends a MenuItemSelected event
 * holding the whole Action to the listener under dialogId, and cancelling calls onDialogCancelled.
 * An empty action list gives a dialog that closes itself on show and reports a cancel.
 */
package ch.beekeeper.sdk.ui.dialogs.configs

import android.content.Context

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.events.MenuItemSelected
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

data class MenuDialogConfig<ActionType, DataIdType>(
    override val dialogId: String = "",
    val actions: List<Action<ActionType, DataIdType>> = emptyList(),
    val title: Localizable? = null
) : DialogConfig {

    /**
     * The listener receives the full Action, so it can branch on type and use dataId without
     * looking up the label.
     */
    data class Action<ActionType, DataIdType>(
        val dataId: DataIdType? = null,
        val label: Localizable,
        val type: ActionType
    )

    override fun createDialog(
        context: Context,
        actionListener: WithDialog,
        colors: BeekeeperColors
    ): AlertDialog {
        /**
         * Declared as AlertDialog.Builder so the result of setTitle can be stored back into it
         * below.
         */
        var builder: AlertDialog.Builder = MenuDialogBuilder(context).apply {
            actions.forEach { action ->
                addEntry(label = action.label.localize(context)) {
                    actionListener.onDialogEvent(
                        dialogId = dialogId,
                        event = MenuItemSelected(action)
                    )
                }
            }
            setOnCancelListener {
                actionListener.onDialogCancelled(dialogId)
            }
        }
        title?.let { builder = builder.setTitle(it.localize(context)) }
        return builder
            .create()
            .apply {
                // A menu without entries is closed right away and reported as cancelled.
                if (actions.isEmpty()) {
                    setOnShowListener {
                        dismiss()
                        // dismiss does not trigger the cancel listener, so the cancel is reported
                        // here by hand.
                        actionListener.onDialogCancelled(dialogId)
                    }
                }
            }
    }
}
