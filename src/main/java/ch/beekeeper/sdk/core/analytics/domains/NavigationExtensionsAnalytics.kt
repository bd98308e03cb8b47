/*
 * Reports a navigation extension being opened to Itly.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class NavigationExtensionsAnalytics @Inject constructor() {

    fun trackNavigationExtensionOpened(
        id: String,
        trackingType: String,
        urlDomain: String?,
        itemOffset: Int,
        itemTotal: Int
    ) {
        // Itly takes offset and total first, then id, tracking type and the nullable URL domain.
        Itly.navigationExtensionClicked(itemOffset, itemTotal, id, trackingType, urlDomain)
    }
}
