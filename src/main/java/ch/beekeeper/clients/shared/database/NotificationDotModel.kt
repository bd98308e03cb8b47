/*
 * Holds one user's notification dot count with a UTC date string.
 */
package ch.beekeeper.clients.shared.database

data class NotificationDotModel(
    val userId: String,
    val count: Long,
    val dateUTC: String
)
