package ly.iterative.itly

/**
 * Fired when the Sharing Extension is attempted to be used, but the user is not authenticated
 */
class SharingExtensionNotAuthenticated() : Event(
    name = "Sharing Extension Not Authenticated",
    properties = mapOf(),
    id = "1c2e66bb-b484-49b2-bd64-0b770f4b6752",
    version = "2.0.0"
)
