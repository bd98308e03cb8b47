/*
 * Records a skipped onboarding marker, sending the marker string unchanged under the Onboarding
 * Marker key.
 */
package ly.iterative.itly

class OnboardingMarkerSkipped(onboardingMarker: String) : Event(
    name = "Onboarding Marker Skipped",
    properties = mapOf(
        "Onboarding Marker" to onboardingMarker
    ),
    id = "1508b7d7-3db9-497e-a0fd-18a064eb2f92",
    version = "2.0.0"
)
