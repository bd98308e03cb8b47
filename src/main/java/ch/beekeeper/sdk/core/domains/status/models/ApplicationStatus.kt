/*
 * Domain status: counters plus an optional update and announcement.
 */
package ch.beekeeper.sdk.core.domains.status.models

public data class ApplicationStatus(
    val id: Int,
    val notifications: Int,
    val unreadMessages: Int,
    val update: AppUpdate?,
    val announcement: InAppAnnouncement?
) {
    /**
     * Set once at construction and left out of equals.
     */
    val hasUpdate = update != null
    val hasAnnouncement: Boolean = announcement != null
}
