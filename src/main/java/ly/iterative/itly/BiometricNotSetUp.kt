/*
 * Builds an Event that stores the chosen enum's value string under the single key Type.
 */
package ly.iterative.itly

class BiometricNotSetUp(
    /** Type */
    type: Type,
): Event(
    name = "Biometric Not Set Up",
    version = "2.0.0",
    id = "8134ace5-2866-47ac-9e05-908c58c44132",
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
