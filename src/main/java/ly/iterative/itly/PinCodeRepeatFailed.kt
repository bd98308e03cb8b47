/*
 * Defines the pin-code-repeat-failed event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class PinCodeRepeatFailed : Event(
    name = "Pin Code Repeat Failed",
    properties = mapOf(

    ),
    id = "8a4073d1-a1d7-4af3-b928-1037859d2255",
    version = "1.0.0"
)
