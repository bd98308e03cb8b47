/*
 * Describes the file attachment bottom sheet as a DialogConfig by delegating drawing and updating
 * to a SelectableListBottomSheetDialogConfig built from its items. create gives one MenuItem for
 * each ActionType entry of a single message. createDialog and updateDialog both wrap the caller's
 * listener, so the sheet's generic click event reaches the caller as this class's ItemClicked;
 * other events and cancellations pass through unchanged. Equality over the title and items lets
 * two configs for the same file compare equal.
 */
package ch.beekeeper.features.chat.ui.chat.dialogs

import android.app.Dialog
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.SelectableListBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * What can be done with the downloaded file of a message: open it, share it or delete the
 * download. A tap reports [ItemClicked] with the message's id and the action.
 */
class FileAttachmentMenuDialogConfig private constructor(
    val title: Localizable?,
    val items: List<MenuItem>,
) : DialogConfig {

    override val dialogId: String
        get() = DIALOG_ID

    /**
     * Built once from the constructor values; this class never changes title or items afterwards.
     */
    private val sheetConfig = SelectableListBottomSheetDialogConfig(id = DIALOG_ID, items = items, title = title)

    enum class ActionType(@StringRes val label: Int, @DrawableRes val icon: Int) {
        // The order of entries is the order of the rows, because create maps ActionType.entries.
        OPEN(R.string.btn_open_file, R.drawable.ic_file_attachment_open),
        SHARE(R.string.btn_share_file, R.drawable.ic_file_attachment_share),
        DELETE(R.string.btn_delete_file_download, R.drawable.ic_file_attachment_delete),
    }

    /**
     * Each row carries the action as click data and the message id as data id, and takes its label
     * and icon from the action.
     */
    class MenuItem(
        val messageId: MessageId,
        val actionType: ActionType,
    ) : SelectableListBottomSheetDialogConfig.ListItem<ActionType, MessageId>(
        title = StringResLocalizable(actionType.label),
        iconRes = actionType.icon,
        clickDataType = actionType,
        dataId = messageId,
    ) {
        val type: ActionType
            get() = actionType

        /**
         * Only the message id and the action are compared, since the title and icon follow from
         * the action.
         */
        override fun equals(other: Any?): Boolean =
            other is MenuItem && other.messageId == messageId && other.actionType == actionType

        /**
         * Built from the same two fields as equals, so equal items hash alike.
         */
        override fun hashCode(): Int = 31 * messageId.hashCode() + actionType.hashCode()
    }

    data class ItemClicked(val item: MenuItem) : WithDialog.DialogEvent

    /**
     * The sheet sends its events to the wrapper, not directly to actionListener.
     */
    override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog? =
        sheetConfig.createDialog(context, ItemClickedListener(actionListener), colors)

    override fun updateDialog(context: Context, dialog: Dialog, actionListener: WithDialog) {
        sheetConfig.updateDialog(context, dialog, ItemClickedListener(actionListener))
    }

    /**
     * Two configs for the same message and title are equal, with the item lists compared in order.
     */
    override fun equals(other: Any?): Boolean =
        other is FileAttachmentMenuDialogConfig && other.title == title && other.items == items

    /**
     * A null title counts as 0.
     */
    override fun hashCode(): Int = 31 * (title?.hashCode() ?: 0) + items.hashCode()

    /**
     * Turns the sheet's click event into this menu's ItemClicked and forwards everything else.
     */
    private class ItemClickedListener(private val actionListener: WithDialog) : WithDialog {

        override fun onDialogCancelled(dialogId: String) = actionListener.onDialogCancelled(dialogId)

        override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
            // Yields null when the event is not the sheet's ItemClicked or its item is not a
            // MenuItem.
            val item = (event as? SelectableListBottomSheetDialogConfig.ItemClicked<*, *>)?.item as? MenuItem
            // In that null case the original event is forwarded unchanged.
            actionListener.onDialogEvent(dialogId, item?.let(::ItemClicked) ?: event)
        }
    }

    companion object {
        const val DIALOG_ID = "file_attachment_menu"

        /**
         * The menu of the file of [messageId], titled with the file's name.
         */
        fun create(title: Localizable?, messageId: MessageId): FileAttachmentMenuDialogConfig =
            FileAttachmentMenuDialogConfig(title, ActionType.entries.map { MenuItem(messageId, it) })
    }
}
