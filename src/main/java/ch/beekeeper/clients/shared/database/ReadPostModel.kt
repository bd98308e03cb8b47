/*
 * Carries one ReadPostModel table row as three non-null strings.
 */
package ch.beekeeper.clients.shared.database

data class ReadPostModel(
  val postId: String,
  val dateUTC: String,
  val viewedIn: String
)
