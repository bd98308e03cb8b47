/*
 * Holds one flag telling whether the user is an admin.
 */
package ch.beekeeper.clients.shared.sdk.components.config.models

data class User(val isAdmin: Boolean)
