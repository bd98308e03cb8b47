package ly.iterative.itly

/**
 * Builds an Event with a single Type property set from the enum's value, so TOUCH_ID sends "Touch
 * ID".
 */
class AppUnlockedWithBiometric(
    /** Type */
    type: Type,
): Event(
    name = "App Unlocked with Biometric",
    version = "2.0.0",
    id = "e53465a6-1bed-4d73-9bea-b94e6e1f1d4c",
    properties = mapOf(
      "Type" to type.value,
    ),
) {
    enum class Type(val value: String) {
        FACE_ID("Face ID"),
        TOUCH_ID("Touch ID"),
        UNKNOWN("Unknown"),
    }
}
