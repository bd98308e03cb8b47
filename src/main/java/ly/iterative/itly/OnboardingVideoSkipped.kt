/*
 * Defines the onboarding-video-skipped event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class OnboardingVideoSkipped : Event(
    name = "Onboarding Video Skipped",
    properties = mapOf(

    ),
    id = "b3a1dff8-ab16-4891-bb42-cdc6defbdfe4",
    version = "2.0.0"
)
