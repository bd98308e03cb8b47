package ch.beekeeper.sdk.ui.dialogs.configs.defaults

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.applyThemeColorsToButtons
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * A dialog that lists [labels] to choose one from; [onChosen] gets the index of the tapped one.
 * Cancelling reports [WithDialog.onDialogCancelled].
 */
internal fun buildChoiceDialog(
    context: Context,
    dialogId: String,
    @StringRes title: Int,
    labels: List<Int>,
    actionListener: WithDialog,
    colors: BeekeeperColors,
    onChosen: (index: Int) -> WithDialog.DialogEvent,
): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setItems(labels.map { context.getString(it) }.toTypedArray()) { _, index ->
            actionListener.onDialogEvent(dialogId, onChosen(index))
        }
        .setOnCancelListener { actionListener.onDialogCancelled(dialogId) }
        .create()
        .apply { setOnShowListener { applyThemeColorsToButtons(colors) } }
