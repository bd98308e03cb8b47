/*
 * Builds an Event with one property, Type, holding the chosen enum's value string; for example,
 * FACE_ID sends "Face ID".
 */
package ly.iterative.itly

class AppUnlockWithBiometricFailed(
    /** Type */
    type: Type,
): Event(
    name = "App Unlock with Biometric Failed",
    version = "2.0.0",
    id = "64d213da-1b13-40c7-acd0-3ef7ba6baf98",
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
