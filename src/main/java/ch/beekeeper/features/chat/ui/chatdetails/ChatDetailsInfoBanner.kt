/*
 * Renders the smart-group-chats info banner on the chat details screen, showing a localized label
 * at full width.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.beekeeper.clients.shared.sdk.components.chats.ui.smartgroups.SmartGroupChatsInfoBanner
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.features.chat.R

@Composable
fun ChatDetailsInfoBanner() {
    SmartGroupChatsInfoBanner(
        text = stringResource(R.string.label_smart_group_chats_info_banner),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialDimensions.standard16,
                end = MaterialDimensions.standard16,
                top = MaterialDimensions.standard8,
                bottom = MaterialDimensions.standard6
            )
    )
}
