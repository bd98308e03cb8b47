package ch.beekeeper.sdk.core.domains.profiles.dto

import com.google.gson.annotations.SerializedName

/**
 * A user as the API sends it inside other objects (e.g. as the value of a user profile field).
 */
data class SimpleProfileDTO(
    val id: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("display_name_short")
    val displayNameShort: String? = null,
    @SerializedName("display_name_extension")
    val displayNameExtension: String? = null,
    val firstname: String? = null,
    val avatar: String? = null,
    val suspended: Boolean = false,
)
