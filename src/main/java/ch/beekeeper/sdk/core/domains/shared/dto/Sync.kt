package ch.beekeeper.sdk.core.domains.shared.dto

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import com.google.gson.annotations.SerializedName

/**
 * The answer of the sync endpoint: the time of this sync, to send with the next request, and the
 * user's notifications.
 */
data class Sync(
    @SerializedName("synced_at")
    val syncedAt: String? = null,
    @SerializedName("notifications")
    val notifications: List<NotificationRealmModel> = emptyList(),
)
