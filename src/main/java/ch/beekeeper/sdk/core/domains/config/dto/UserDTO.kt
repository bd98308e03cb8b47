package ch.beekeeper.sdk.core.domains.config.dto

import ch.beekeeper.sdk.core.domains.profiles.dto.ProfileFieldDTO

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * The current user as the API sends it. Every field has a default, so absent JSON fields keep
 * these values.
 */
data class UserDTO(
    val id: String = "",
    val email: String? = null,
    val mobile: String? = null,
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("display_name_extension")
    val displayNameExtension: String? = null,
    val role: String = "",
    val roles: List<String> = emptyList(),
    val avatar: String? = null,
    @SerializedName("custom_fields")
    val customFields: List<ProfileFieldDTO> = emptyList(),
    @SerializedName("first_login")
    val firstLogin: Date? = null,
    @SerializedName("last_login")
    val lastLogin: Date? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val username: String = ""
)
