/*
 * Builds an alert dialog with one single-line text field for renaming a group chat. It reports the
 * outcome to a `WithDialog` listener under `DIALOG_ID`. Cancel, back and a title that trims to
 * empty all end in `onDialogCancelled`.
 */
package ch.beekeeper.features.chat.ui.chatdetails.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * Asks for a new title of a group chat, starting with the current [title]; saving an empty title
 * is not offered. The new title comes back as [Renamed].
 */
data class RenameGroupChatDialogConfig(
    val title: String,
    val maxLength: Int,
) : DialogConfig {

    override val dialogId: String
        get() = DIALOG_ID

    data class Renamed(val title: String) : WithDialog.DialogEvent

    override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog {
        // The text is set before the length filter is added, so a current title longer than
        // `maxLength` is still shown in full.
        val input = EditText(context).apply {
            setText(title)
            setSelection(title.length)
            filters = arrayOf(InputFilter.LengthFilter(maxLength))
            setSingleLine()
        }
        // Save trims the input: "  Team  " becomes `Renamed("Team")`, while "   " trims to empty
        // and is reported as a cancellation, so listeners never receive an empty title.
        return AlertDialog.Builder(context)
            .setTitle(R.string.title_rename_group_chat)
            .setView(input)
            .setPositiveButton(R.string.btn_save) { _, _ ->
                input.text.toString().trim().takeIf { it.isNotEmpty() }?.let { newTitle ->
                    actionListener.onDialogEvent(dialogId, Renamed(newTitle))
                } ?: actionListener.onDialogCancelled(dialogId)
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ -> actionListener.onDialogCancelled(dialogId) }
            .setOnCancelListener { actionListener.onDialogCancelled(dialogId) }
            .create()
    }

    companion object {
        const val DIALOG_ID = "rename_group_chat"
    }
}
