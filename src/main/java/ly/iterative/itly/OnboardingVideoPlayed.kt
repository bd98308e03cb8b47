/*
 * Records an onboarding video play, sending the skip flag, length and position as raw Boolean and
 * Int values without conversion.
 */
package ly.iterative.itly

class OnboardingVideoPlayed(skippedVideo: Boolean, videoLength: Int, videoPosition: Int) : Event(
    name = "Onboarding Video Played",
    properties = mapOf(
        "Skipped Video" to skippedVideo,
        "Video Length" to videoLength,
        "Video Position" to videoPosition
    ),
    id = "9b568d4a-8500-4731-87d9-74089a06242a",
    version = "5.0.0"
)
