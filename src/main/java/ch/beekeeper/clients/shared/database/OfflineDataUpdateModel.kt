/*
 * Holds one OfflineDataUpdateModel row, with every column kept as a String.
 */
package ch.beekeeper.clients.shared.database

public data class OfflineDataUpdateModel(
  public val key: String,
  public val type: String,
  public val dataRecords: String,
  public val syncStrategy: String,
  public val state: String,
  public val userId: String,
)
