/*
 * Holds the general tenant settings, currently just a nullable support email address.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class General(
    val supportEmail: String?
)
