/*
 * Compose previews that render the offline home placeholder and its more-items list with fixed
 * sample data inside BeekeeperPreviewScreen. Both are private and take no parameters, so they
 * serve only preview tooling. The sample items reuse the real view events and localizable strings,
 * so changes to those types show up here.
 */
package ch.beekeeper.sdk.ui.domains.home

import androidx.compose.runtime.Composable
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewEvent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.compose.immutableListOf
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

@BeekeeperPreviewComponent
@Composable
private fun OfflineHomePlaceholderPreview() {
    BeekeeperPreviewScreen {
        // "Test User" is passed as the format argument of the title string resource, showing how a
        // personalised greeting looks.
        OfflineHomePlaceholder(
            title = StringResLocalizable(R.string.title_offline_home_placeholder, "Test User"),
            subtitle = StringResLocalizable(R.string.subtitle_offline_home_placeholder),
            moreItems = immutableListOf(
                HomeMoreItemUIModel(
                    title = StringResLocalizable(R.string.title_streams),
                    iconRes = 17301533,
                    onClickEvent = OfflineHomeViewEvent.OpenStreams,
                ),
                HomeMoreItemUIModel(
                    title = StringResLocalizable(R.string.title_offile_forms),
                    iconRes = 17301533,
                    onClickEvent = OfflineHomeViewEvent.OpenStreams,
                ),
                HomeMoreItemUIModel(
                    title = StringResLocalizable(R.string.title_chats),
                    iconRes = 17301533,
                    onClickEvent = OfflineHomeViewEvent.OpenChats,
                ),
            ),
        )
    }
}

@BeekeeperPreviewComponent
@Composable
private fun OfflineHomeMoreItemsPreview() {
    BeekeeperPreviewScreen {
        // Previews the list by itself with a single item, separate from the full placeholder
        // layout above.
        MoreItemsList(
            items = immutableListOf(
                HomeMoreItemUIModel(
                    title = StringResLocalizable(R.string.title_streams),
                    iconRes = 17301533,
                    onClickEvent = OfflineHomeViewEvent.OpenStreams,
                ),
            ),
        )
    }
}
