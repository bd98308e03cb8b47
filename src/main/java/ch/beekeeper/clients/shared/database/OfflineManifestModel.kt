/*
 * Carries one OfflineManifestModel table row as five non-null strings.
 */
package ch.beekeeper.clients.shared.database

data class OfflineManifestModel(
  val entityTag: String,
  val endpointUrl: String,
  val manifestJson: String,
  val updatedAt: String,
  val userId: String
)
