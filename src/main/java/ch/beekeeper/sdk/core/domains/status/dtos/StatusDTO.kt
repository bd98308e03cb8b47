/*
 * Immutable network form of the status; unread_messages maps to unreadMessages, and update and
 * announcement stay null when absent.
 */
package ch.beekeeper.sdk.core.domains.status.dtos

import com.google.gson.annotations.SerializedName

data class StatusDTO(
    val id: Int = 0,
    val notifications: Int = 0,
    @SerializedName("unread_messages")
    val unreadMessages: Int = 0,
    val update: UpdateDTO? = null,
    val announcement: AnnouncementDTO? = null,
)
