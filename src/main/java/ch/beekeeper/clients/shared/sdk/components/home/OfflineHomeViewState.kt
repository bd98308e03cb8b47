package ch.beekeeper.clients.shared.sdk.components.home

import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString

/**
 * The placeholder shown on the home screen while the home page cannot be loaded offline; hidden
 * and empty until the view model decides otherwise.
 */
data class OfflineHomeViewState(
    val isVisible: Boolean = false,
    val title: LocalizedString? = null,
    val subtitle: LocalizedString? = null,
    val items: List<OfflineHomeItem> = emptyList(),
)
