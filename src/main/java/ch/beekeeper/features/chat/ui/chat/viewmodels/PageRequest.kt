package ch.beekeeper.features.chat.ui.chat.viewmodels

import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The outcome of asking for a page of a paged list: loading, a page added, everything loaded, or
 * no more page to be had because of [NoMoreItemsToLoad.error].
 */
sealed class PageRequest {

    data object LoadingPage : PageRequest()

    data object NewPageLoaded : PageRequest()

    data object AllItemsLoaded : PageRequest()

    data class NoMoreItemsToLoad(val error: Localizable?) : PageRequest()
}
