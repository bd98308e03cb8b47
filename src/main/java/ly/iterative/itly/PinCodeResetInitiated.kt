/*
 * Defines the pin-code-reset-initiated event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class PinCodeResetInitiated : Event(
    name = "Pin Code Reset Initiated",
    properties = mapOf(

    ),
    id = "441a1fee-802d-48d9-b5e1-dd4d574b491f",
    version = "1.0.0"
)
