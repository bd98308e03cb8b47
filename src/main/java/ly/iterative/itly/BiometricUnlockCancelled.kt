/*
 * Builds an Event whose one property, Type, holds the enum's value string; for example, FACE_ID
 * sends "Face ID".
 */
package ly.iterative.itly

class BiometricUnlockCancelled(
    /** Type */
    type: Type,
): Event(
    name = "Biometric Unlock Cancelled",
    version = "2.0.0",
    id = "b34fdf43-f099-481d-9f43-d680df399ca6",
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
