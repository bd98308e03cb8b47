package ch.beekeeper.sdk.ui.domains.home

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewEvent
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * One entry of the offline home placeholder: a part of the app that works offline, and the event
 * its tap sends.
 */
@Immutable
data class HomeMoreItemUIModel(
    val title: Localizable,
    @DrawableRes val icon: Int,
    val viewEvent: OfflineHomeViewEvent,
) {
    @get:DrawableRes
    val image: Int
        get() = icon
}
