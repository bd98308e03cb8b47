/*
 * Holds the user details and credentials that GetCallServiceConfiguration assembles for the call
 * service.
 */
package ch.beekeeper.clients.shared.sdk.components.call.model

data class CallServiceConfiguration(
    val userId: String,
    val displayName: String,
    val userAvatar: String,
    val token: String,
    val key: String
)
