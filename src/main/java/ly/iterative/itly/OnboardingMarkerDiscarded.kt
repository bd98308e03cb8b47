/*
 * Records a discarded onboarding marker, sending the marker string unchanged under the Onboarding
 * Marker key.
 */
package ly.iterative.itly

class OnboardingMarkerDiscarded(onboardingMarker: String) : Event(
    name = "Onboarding Marker Discarded",
    properties = mapOf(
        "Onboarding Marker" to onboardingMarker
    ),
    id = "295e4006-0c45-4d4c-999b-b8ad025eac26",
    version = "2.0.0"
)
