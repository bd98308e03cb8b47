/*
 * Holds the colours and hidden state for the chats connection bar.
 */
package ch.beekeeper.features.chat.ui.inbox.models

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ch.beekeeper.clients.shared.sdk.ui.theme.color.LocalBeekeeperSemanticColors
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBarState

class ChatsConnectionBar {

    companion object {
        /**
         * Each colour is a composable lambda that reads the current theme's semantic colours, so
         * it must be invoked inside a composition. The no-network and connection-error cases share
         * the same medium grey, while synced uses the action background.
         */
        val noNetwork: @Composable () -> Color = {
            LocalBeekeeperSemanticColors.current.illustrationMediumGrey
        }

        val connectionError: @Composable () -> Color = {
            LocalBeekeeperSemanticColors.current.illustrationMediumGrey
        }

        val synced: @Composable () -> Color = {
            LocalBeekeeperSemanticColors.current.backgroundAction
        }

        /**
         * No connection bar: the chats are connected and nothing needs to be told.
         */
        fun hidden(): HorizontalBarState = HorizontalBarState.HIDDEN
    }
}
