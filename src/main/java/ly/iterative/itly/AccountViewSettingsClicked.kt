/*
 * Builds an Event with no constructor arguments and no properties.
 */
package ly.iterative.itly

class AccountViewSettingsClicked: Event(
    name = "Account View Settings Clicked",
    version = "1.0.0",
    id = "6aedaf3c-2903-4061-82c3-5ea5c92a7443",
    properties = mapOf(
    ),
)
