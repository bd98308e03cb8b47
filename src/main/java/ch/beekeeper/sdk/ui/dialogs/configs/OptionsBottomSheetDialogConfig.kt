/*
 * Describes an options bottom sheet as data and leaves building and updating the sheet to
 * OptionsBottomSheetDialogBuilder. ItemClicked events with the tapped option go to whatever
 * WithDialog is passed in. ActionListener is one such listener: it clears the dialog state through
 * the DialogManager, then forwards the option.
 */
package ch.beekeeper.sdk.ui.dialogs.configs

import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.DialogManager
import ch.beekeeper.sdk.ui.dialogs.OptionsBottomSheetDialogBuilder
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * A bottom sheet with a row of options (icon and title). A tap reports [ItemClicked] with the
 * option.
 */
data class OptionsBottomSheetDialogConfig(
    val id: String = "",
    val items: List<Option>,
) : DialogConfig {

    /**
     * With the default empty id, every such config has the same dialog id, so a listener cannot
     * tell two of them apart by id.
     */
    override val dialogId: String
        get() = id

    data class Option(
        val id: String,
        val title: Localizable,
        @DrawableRes val iconRes: Int,
    )

    /**
     * Carries the whole Option, so the listener gets its id, title and icon without looking it up
     * in items.
     */
    data class ItemClicked(val option: Option) : WithDialog.DialogEvent

    /**
     * The colors argument is not passed on; the builder gets only the context, the listener and
     * this config.
     */
    override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog =
        OptionsBottomSheetDialogBuilder.build(context, actionListener, this)

    /**
     * Overrides the default no-op, so a shown sheet is handed this newer config instead of being
     * left as built.
     */
    override fun updateDialog(context: Context, dialog: Dialog, actionListener: WithDialog) {
        OptionsBottomSheetDialogBuilder.update(context, dialog, actionListener, this)
    }

    /**
     * Closes the sheet on any tap or cancel and passes a tapped option to [onItemClicked].
     */
    class ActionListener(
        private val dialogManager: DialogManager,
        private val onItemClicked: (Option) -> Unit = {},
    ) : WithDialog {

        override fun onDialogCancelled(dialogId: String) {
            // A null config tells the DialogManager to dismiss the shown dialog.
            dialogManager.updateDialogState(null, this)
        }

        override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
            // Other event types are ignored, and dialogId is not checked.
            if (event is ItemClicked) {
                // Dismissing before the callback means a dialog the callback opens through the
                // same manager comes after this dismissal.
                dialogManager.updateDialogState(null, this)
                onItemClicked(event.option)
            }
        }
    }
}
