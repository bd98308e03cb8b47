/*
 * Shows the smart group chat info sheet in Compose with no theme override. Close only cancels the
 * dialog. Learn more first sends OnLearnMoreClicked and then cancels, so the owner receives the
 * event before the dismissal.
 */
package ch.beekeeper.sdk.ui.dialogs

import androidx.compose.runtime.Composable

import ch.beekeeper.sdk.ui.dialogs.configs.SmartGroupChatSheetDialogConfig
import ch.beekeeper.sdk.ui.dialogs.ui.SmartGroupChatInfoDialog
import ch.beekeeper.sdk.ui.viewmodels.WithDialog

object SmartGroupChatInfoDialogBuilder : ComposeBottomSheetDialogBuilder<SmartGroupChatSheetDialogConfig>() {

    override fun getBottomSheetThemeResId(): Int? = null

    @Composable
    override fun ComposableContent(withDialog: WithDialog, config: SmartGroupChatSheetDialogConfig) {
        SmartGroupChatInfoDialog(
            onCloseClicked = { withDialog.onDialogCancelled(config.dialogId) },
            onLearnMoreClicked = {
                withDialog.onDialogEvent(config.dialogId, SmartGroupChatSheetDialogConfig.OnLearnMoreClicked)
                withDialog.onDialogCancelled(config.dialogId)
            },
        )
    }
}
