/*
 * Stores a composable lambda showing SmartGroupChatInfoDialog, with both click callbacks doing
 * nothing.
 */
package ch.beekeeper.sdk.ui.dialogs.ui

import androidx.compose.runtime.Composable

@JvmField
internal val smartGroupChatInfoDialogPreviewContent: @Composable () -> Unit = {
    SmartGroupChatInfoDialog(onCloseClicked = {}, onLearnMoreClicked = {},)
}
