/*
 * Builds a fixed Event that takes no constructor arguments and has an empty properties map.
 */
package ly.iterative.itly

class AccountViewMyCompanyIdClicked: Event(
    name = "Account View My Company ID Clicked",
    version = "1.0.0",
    id = "2c51286b-6c54-4aa0-ae94-4d8c11b5f90a",
    properties = mapOf(
    ),
)
