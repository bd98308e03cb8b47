/*
 * Defines the onboarding-restarted event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class OnboardingRestarted : Event(
    name = "Onboarding Restarted",
    properties = mapOf(

    ),
    id = "25ad968f-2c62-4415-8b59-68cc5a9af3ae",
    version = "2.0.0"
)
