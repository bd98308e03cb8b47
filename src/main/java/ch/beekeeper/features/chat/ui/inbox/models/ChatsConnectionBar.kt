package ch.beekeeper.features.chat.ui.inbox.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors

class ChatsConnectionBar {

    companion object {
        val noNetwork: @Composable () -> Color = {
            LocalBeekeeperSemanticColors.current.illustrationMediumGrey
        }

        val connectionError: @Composable () -> Color = {
            LocalBeekeeperSemanticColors.current.illustrationMediumGrey
        }

        val synced: @Composable () -> Color = {
            LocalBeekeeperSemanticColors.current.backgroundAction
        }
    }
}
