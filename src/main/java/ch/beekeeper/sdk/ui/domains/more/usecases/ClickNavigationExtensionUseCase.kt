/*
 * Narrows the stored navigation extensions to supported link entries, finds the tapped one,
 * records the open in analytics and emits its URL. Any exception thrown inside map becomes the
 * Single's error.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases

import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository
import ch.beekeeper.sdk.core.usecases.ParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

/**
 * The link a tapped navigation extension opens; the tap is tracked with the extension's place
 * among the links of the tab. Fails when the extension is no longer stored or has no link.
 */
class ClickNavigationExtensionUseCase @Inject internal constructor(
    private val navigationExtensionRepository: NavigationExtensionRepository,
    private val navigationExtensionsAnalytics: NavigationExtensionsAnalytics,
) : ParamsUseCase<ClickNavigationExtensionUseCase.Params, Single<String>>() {

    data class Params(val navigationExtensionId: String)

    override fun buildUseCase(params: Params): Single<String> =
        navigationExtensionRepository.getNavigationExtensions().map { navigationExtensions ->
            val links = navigationExtensions.filter { it.isSupported && it.isUrl }
            /**
             * The index is taken among the filtered links, not the full list, so offset and total
             * describe the tab's links only. For example, the second of three links tracks offset
             * 1 and total 3.
             */
            val index = links.indexOfFirst { it.id == params.navigationExtensionId }
            /**
             * An unknown id gives -1, and getOrNull(-1) returns null, which leads to the
             * NoSuchElementException.
             */
            val navigationExtension = links.getOrNull(index)
                ?: throw NoSuchElementException("No navigation extension ${params.navigationExtensionId}")
            val url = navigationExtension.url
                ?: throw IllegalStateException("Navigation extension ${navigationExtension.id} has no link")
            /**
             * Tracking runs only after the URL is found, so an extension that fails is never
             * counted as opened.
             */
            navigationExtensionsAnalytics.trackNavigationExtensionOpened(
                id = navigationExtension.id,
                trackingType = navigationExtension.trackingType.orEmpty(),
                urlDomain = navigationExtension.trackingUrlDomain,
                itemOffset = index,
                itemTotal = links.size,
            )
            /**
             * The last expression of the lambda is the link the Single emits.
             */
            url
        }
}
