/*
 * Defines the pin-code-changed event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class PinCodeChanged : Event(
    name = "Pin Code Changed",
    properties = mapOf(

    ),
    id = "69c47a9c-d66b-4ecf-9124-c5245d9ef065",
    version = "1.0.0"
)
