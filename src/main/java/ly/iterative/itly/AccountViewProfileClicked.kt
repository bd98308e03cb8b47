/*
 * Builds a fixed Event with constant metadata and an empty properties map.
 */
package ly.iterative.itly

class AccountViewProfileClicked: Event(
    name = "Account View Profile Clicked",
    version = "1.0.0",
    id = "0a69a20d-0218-409a-83bd-33bb4cd2b041",
    properties = mapOf(
    ),
)
