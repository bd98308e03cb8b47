package ly.iterative.itly

/**
 * Fired when the Sharing Extension is initiated
 */
class SharingExtensionInitiated() : Event(
    name = "Sharing Extension Initiated",
    properties = mapOf(),
    id = "26b2ff3d-cb37-4f9b-9859-42de5f291d5f",
    version = "2.0.0"
)
