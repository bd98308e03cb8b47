/*
 * Sends home screen events to Itly and chooses between the V2 and the original event names by the
 * home screen V2 feature flag. When V2 is on, opening also asks Analytics to time until the next
 * HomeScreenV2Closed event.
 */
package ch.beekeeper.sdk.core.analytics.domains

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.utils.FeatureFlags
import javax.inject.Inject
import ly.iterative.itly.HomeScreenV2Closed
import ly.iterative.itly.Itly

class HomeScreenAnalytics @Inject constructor(
    private val featureFlags: FeatureFlags,
    private var analytics: Analytics,
) {

    fun trackHomeScreenProfileClicked() {
        Itly.homeScreenProfileClicked()
    }

    fun trackHomeScreenSearchClicked() {
        Itly.homeScreenSearchIconClicked()
    }

    fun trackHomeScreenOpened() {
        if (featureFlags.isHomeScreenV2Enabled) {
            Itly.homeScreenV2Initialized()
            // The timer is keyed by the name of a new HomeScreenV2Closed instance, which matches
            // the event trackHomeScreenClosed sends under the same flag.
            analytics.trackTimeUntilNextEventOccurrenceOf(HomeScreenV2Closed().name)
        } else {
            Itly.homeScreenOpened()
        }
    }

    fun trackHomeScreenClosed() {
        if (featureFlags.isHomeScreenV2Enabled) {
            Itly.homeScreenV2Closed()
        } else {
            Itly.homeScreenClosed()
        }
    }

    fun trackHomeScreenAccountButtonClicked() {
        Itly.homeScreenAccountButtonClicked()
    }
}
