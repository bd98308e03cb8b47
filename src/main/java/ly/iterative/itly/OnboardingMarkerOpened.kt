/*
 * Records an opened onboarding marker, sending the marker string unchanged under the Onboarding
 * Marker key.
 */
package ly.iterative.itly

class OnboardingMarkerOpened(onboardingMarker: String) : Event(
    name = "Onboarding Marker Opened",
    properties = mapOf(
        "Onboarding Marker" to onboardingMarker
    ),
    id = "8e7ebe55-017a-4699-b16d-c17934316066",
    version = "2.0.0"
)
