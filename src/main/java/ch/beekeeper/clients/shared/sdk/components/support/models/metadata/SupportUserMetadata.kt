package ch.beekeeper.clients.shared.sdk.components.support.models.metadata

/**
 * Who sends a support request. [fullName] and [email] are the sender's contact details, which the
 * form may override; the other values identify the account.
 */
data class SupportUserMetadata(
    val userId: String,
    val username: String,
    val email: String,
    val tenantName: String,
    val appVersion: String,
    val supportDeviceInformation: SupportDeviceInformation,
    val fullName: String = username,
)
