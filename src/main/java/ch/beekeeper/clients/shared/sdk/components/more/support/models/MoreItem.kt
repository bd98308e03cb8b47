package ch.beekeeper.clients.shared.sdk.components.more.support.models

import ch.beekeeper.clients.shared.sdk.utils.images.CommonImage
import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString

/**
 * Entries that the shared code adds to the "More" screen.
 */
sealed class MoreItem {
    data class SectionHeader(val title: LocalizedString) : MoreItem()

    data class IconButton(
        val actionId: MoreActionId,
        val title: LocalizedString,
        val icon: CommonImage? = null,
    ) : MoreItem()
}
