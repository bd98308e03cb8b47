/*
 * Domain form of an announcement, mapped field for field from AnnouncementRealmModel.
 */
package ch.beekeeper.sdk.core.domains.status.models

public data class InAppAnnouncement(
    val id: String,
    val isDismissible: Boolean,
    val url: String
)
