/*
 * Builds an Event with a constant name, version and id, and no properties.
 */
package ly.iterative.itly

class AccountViewLogOutClicked: Event(
    name = "Account View Log Out Clicked",
    version = "1.0.0",
    id = "c80c0321-9e9d-446d-8e29-6f7a8b474ef6",
    properties = mapOf(
    ),
)
