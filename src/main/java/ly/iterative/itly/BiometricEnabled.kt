/*
 * Builds an Event with one Type property taken from the enum's value; FACE_ID maps to "Face ID".
 */
package ly.iterative.itly

class BiometricEnabled(
    /** Type */
    type: Type,
): Event(
    name = "Biometric Enabled",
    version = "2.0.0",
    id = "64a4073a-cfff-4dc5-92f4-ed19a3d18306",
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
