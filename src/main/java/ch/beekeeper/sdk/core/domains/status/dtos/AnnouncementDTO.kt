/*
 * Immutable network form of an announcement; Gson reads the JSON key "dismissible" into
 * isDismissible.
 */
package ch.beekeeper.sdk.core.domains.status.dtos

import com.google.gson.annotations.SerializedName

data class AnnouncementDTO(
    val id: String = "",
    @SerializedName("dismissible")
    val isDismissible: Boolean = false,
    val url: String = "",
)
