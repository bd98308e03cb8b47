package ch.beekeeper.clients.shared.sdk.components.support.models.metadata

/**
 * Where the support service files a request: its tag, its ticket form and the ids of the form's
 * custom fields for the user name, tenant, user id and app.
 */
data class SupportRequestMetadata(
    val tag: String,
    val ticketFormIdentifier: Long,
    val usernameCustomField: Long,
    val tenantCustomField: Long,
    val userIdCustomField: Long,
    val app: Long,
) {
    val requestTag: String
        get() = tag
}
