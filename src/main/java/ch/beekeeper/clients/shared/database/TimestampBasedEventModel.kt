/*
 * Holds one event record, in which only metadata may be null.
 */
package ch.beekeeper.clients.shared.database

data class TimestampBasedEventModel(
  val type: String,
  val dateUTC: String,
  val userId: String,
  val metadata: String?
)
