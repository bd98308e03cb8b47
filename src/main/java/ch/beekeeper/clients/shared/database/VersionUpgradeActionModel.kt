/*
 * Holds one VersionUpgradeActionModel row: a major/minor/patch version and a date string.
 */
package ch.beekeeper.clients.shared.database

public data class VersionUpgradeActionModel(
  public val major: Long,
  public val minor: Long,
  public val patch: Long,
  public val dateUTC: String,
)
