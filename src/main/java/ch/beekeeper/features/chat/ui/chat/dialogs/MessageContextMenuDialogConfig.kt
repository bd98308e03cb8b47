/*
 * Describes a message's long-press menu as a DialogConfig that delegates to a
 * SelectableListBottomSheetDialogConfig built from the given ContextMenuItems. The caller chooses
 * which actions appear and in what order; create takes the list unchanged. createDialog and
 * updateDialog wrap the caller's listener, so a tap arrives as ItemClicked with the full item and
 * other events pass through. Equality is over the item list.
 */
package ch.beekeeper.features.chat.ui.chat.dialogs

import android.app.Dialog
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.SelectableListBottomSheetDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * The context menu of a message (long press): a bottom sheet listing what can be done with it.
 * A tap reports [ItemClicked] with the tapped [ContextMenuItem], which carries the message's id and
 * the action.
 */
class MessageContextMenuDialogConfig private constructor(
    val items: List<ContextMenuItem>,
) : DialogConfig {

    override val dialogId: String
        get() = DIALOG_ID

    /**
     * No title is passed, unlike the file attachment menu.
     */
    private val sheetConfig = SelectableListBottomSheetDialogConfig(id = DIALOG_ID, items = items)

    /**
     * Only the kind of action; label and icon come with each ContextMenuItem, so a caller can
     * style the same action differently.
     */
    enum class ActionType {
        REPLY,
        COPY,
        RESEND,
        CANCEL_SENDING,
        SHOW_TRANSLATION,
        HIDE_TRANSLATION,
        CREATE_TASK,
        SHOW_MESSAGE_INFO,
        DELETE,
        REPORT,
    }

    /**
     * Unlike the file menu, label, icon and optional colours are given by the caller, and
     * contentId becomes the sheet's data id.
     */
    class ContextMenuItem(
        val label: Localizable,
        @DrawableRes iconRes: Int,
        val contentId: MessageId,
        val actionType: ActionType,
        @ColorRes val textColorRes: Int? = null,
        @ColorRes val iconTintRes: Int? = null,
    ) : SelectableListBottomSheetDialogConfig.ListItem<ActionType, MessageId>(
        title = label,
        iconRes = iconRes,
        clickDataType = actionType,
        dataId = contentId,
    ) {
        val type: ActionType
            get() = actionType

        /**
         * Hands the optional colour resource to the sheet as the title colour, and null when none
         * was given.
         */
        override val titleColor: Int?
            get() = textColorRes

        override val iconTintColor: Int?
            get() = iconTintRes

        /**
         * All six values are compared, so the same action styled differently counts as a different
         * item.
         */
        override fun equals(other: Any?): Boolean =
            other is ContextMenuItem && other.label == label && other.iconRes == iconRes &&
                other.contentId == contentId && other.actionType == actionType &&
                other.textColorRes == textColorRes && other.iconTintRes == iconTintRes

        /**
         * Only the id and the action are hashed; items equal under equals share both, so this
         * stays consistent with equals.
         */
        override fun hashCode(): Int = 31 * contentId.hashCode() + actionType.hashCode()
    }

    data class ItemClicked(val item: ContextMenuItem) : WithDialog.DialogEvent

    override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog? =
        sheetConfig.createDialog(context, ItemClickedListener(actionListener), colors)

    override fun updateDialog(context: Context, dialog: Dialog, actionListener: WithDialog) {
        sheetConfig.updateDialog(context, dialog, ItemClickedListener(actionListener))
    }

    /**
     * Equal only when both lists hold equal items in the same order.
     */
    override fun equals(other: Any?): Boolean = other is MessageContextMenuDialogConfig && other.items == items

    override fun hashCode(): Int = items.hashCode()

    /**
     * Hands a tap on an entry on as this menu's [ItemClicked].
     */
    private class ItemClickedListener(private val actionListener: WithDialog) : WithDialog {

        override fun onDialogCancelled(dialogId: String) = actionListener.onDialogCancelled(dialogId)

        override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
            // Yields null for events that are not the sheet's ItemClicked or carry another item
            // type.
            val item = (event as? SelectableListBottomSheetDialogConfig.ItemClicked<*, *>)?.item as? ContextMenuItem
            // When no ContextMenuItem was found, the original event goes on as it came.
            actionListener.onDialogEvent(dialogId, item?.let(::ItemClicked) ?: event)
        }
    }

    companion object {
        const val DIALOG_ID = "message_context_menu"

        /**
         * The items are kept as given, in their order and with any duplicates.
         */
        fun create(items: List<ContextMenuItem>): MessageContextMenuDialogConfig = MessageContextMenuDialogConfig(items)
    }
}
