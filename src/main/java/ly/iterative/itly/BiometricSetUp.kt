/*
 * Builds an Event with a single Type property, taken from the enum's value; TOUCH_ID sends "Touch
 * ID".
 */
package ly.iterative.itly

class BiometricSetUp(
    /** Type */
    type: Type,
): Event(
    name = "Biometric Set Up",
    version = "2.0.0",
    id = "57f09614-5abf-4b60-9cb7-02a91d8c97e8",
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
