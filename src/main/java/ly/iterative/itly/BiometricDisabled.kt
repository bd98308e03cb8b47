/*
 * Builds an Event whose only property, Type, is the enum's value string; UNKNOWN sends "Unknown".
 */
package ly.iterative.itly

class BiometricDisabled(
    /** Type */
    type: Type,
): Event(
    name = "Biometric Disabled",
    version = "2.0.0",
    id = "67235ece-15bb-491a-ae82-962227697fba",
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
