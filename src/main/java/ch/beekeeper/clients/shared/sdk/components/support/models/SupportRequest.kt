package ch.beekeeper.clients.shared.sdk.components.support.models

import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportRequestMetadata
import ch.beekeeper.clients.shared.sdk.components.support.models.metadata.SupportUserMetadata

/**
 * A support request as it is sent: the form's content, the sender and the data that the support
 * team's ticket form files into its custom fields.
 */
data class SupportRequest(
    val externalId: String,
    val name: String,
    val email: String,
    val subject: String,
    val body: String,
    val tags: List<String>,
    val attachments: List<SupportAttachment>,
    val userMetadata: SupportUserMetadata,
    val requestMetadata: SupportRequestMetadata,
) {

    val identifier: String
        get() = externalId

    val title: String
        get() = subject

    val attachment: List<SupportAttachment>
        get() = attachments

    /**
     * The user's name, tenant, id and app version, each in the custom field the ticket form keeps
     * for it.
     */
    val customFields: List<CustomField>
        get() = listOf(
            CustomField(requestMetadata.usernameCustomField, userMetadata.username),
            CustomField(requestMetadata.tenantCustomField, userMetadata.tenantName),
            CustomField(requestMetadata.userIdCustomField, userMetadata.userId),
            CustomField(requestMetadata.app, userMetadata.appVersion),
        )

    data class CustomField(
        val identifier: Long,
        val value: String,
    )
}
