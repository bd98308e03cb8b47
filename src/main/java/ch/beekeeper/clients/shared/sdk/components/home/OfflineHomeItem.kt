package ch.beekeeper.clients.shared.sdk.components.home

import ch.beekeeper.clients.shared.sdk.utils.images.CommonImage
import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString

/**
 * One entry of the offline home placeholder and the event its click sends.
 */
data class OfflineHomeItem(
    val title: LocalizedString,
    val image: CommonImage,
    val viewEvent: OfflineHomeViewEvent,
)
