/*
 * Fixed Event: name, version and id are constants, and the properties map stays empty.
 */
package ly.iterative.itly

class AccountViewAddAnotherAccountClicked: Event(
    name = "Account View Add Another Account Clicked",
    version = "1.0.0",
    id = "292b5d46-0d81-4d2c-894c-74582609a872",
    properties = mapOf(
    ),
)
