package ch.beekeeper.clients.shared.sdk.components.support.models.metadata

/**
 * The device a support request is sent from.
 */
data class SupportDeviceInformation(
    val manufacturer: String,
    val model: String,
    val operatingSystem: String,
    val systemVersion: String,
)
