/*
 * Reports onboarding marker, video and tour events to Itly, and the marker methods pass the marker
 * string through unchanged.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class OnboardingAnalytics @Inject constructor() {

    fun trackOnboardingMarkerOpened(marker: String) {
        Itly.onboardingMarkerOpened(marker)
    }

    fun trackOnboardingMarkerDiscarded(marker: String) {
        Itly.onboardingMarkerDiscarded(marker)
    }

    fun trackOnboardingMarkerSkipped(marker: String) {
        Itly.onboardingMarkerSkipped(marker)
    }

    fun trackOnboardingVideoPlayed(canceled: Boolean, position: Int, length: Int) {
        // Itly expects length before position, so the two are swapped relative to this method's
        // parameters. For example, position 12 and length 60 are sent as (canceled, 60, 12).
        Itly.onboardingVideoPlayed(canceled, length, position)
    }

    fun trackOnboardingVideoSkipped() {
        Itly.onboardingVideoSkipped()
    }

    fun trackOnboardingTourRestart() {
        Itly.onboardingRestarted()
    }

}
