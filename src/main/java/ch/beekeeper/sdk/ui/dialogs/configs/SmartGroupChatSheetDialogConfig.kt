package ch.beekeeper.sdk.ui.dialogs.configs

import android.app.Dialog
import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.SmartGroupChatInfoDialogBuilder
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * The sheet explaining smart group chats, with a link to the help center article.
 */
object SmartGroupChatSheetDialogConfig : DialogConfig {

    val SMART_GROUP_HELP_CENTER_URL: Uri =
        Uri.parse("https://support.workplace.example/hc/articles/smart-group-chats")

    override val dialogId: String = "smart_group_chat_info_dialog"

    /**
     * The user asked to read more about smart group chats.
     */
    data object OnLearnMoreClicked : WithDialog.DialogEvent

    override fun createDialog(context: Context, actionListener: WithDialog, colors: BeekeeperColors): Dialog =
        SmartGroupChatInfoDialogBuilder.build(context, actionListener, this)

    override fun updateDialog(context: Context, dialog: Dialog, actionListener: WithDialog) {
        SmartGroupChatInfoDialogBuilder.update(context, dialog, actionListener, this)
    }
}
