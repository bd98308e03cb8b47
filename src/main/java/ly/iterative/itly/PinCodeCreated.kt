/*
 * Defines the pin-code-created event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class PinCodeCreated : Event(
    name = "Pin Code Created",
    properties = mapOf(

    ),
    id = "9042de79-1e06-4d2a-94dc-3c0deb929f2f",
    version = "1.0.0"
)
