/*
 * Holds a user profile decoded with kotlinx.serialization, mapping the JSON keys named in
 * @SerialName to properties; only id is required.
 */
package ch.beekeeper.clients.shared.sdk.components.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults apply only when a key is absent; an explicit JSON null still decodes as null, since
 * every optional field is nullable.
 */
@Serializable
internal data class ProfileDTO(
    val id: String,
    @SerialName("avatar")
    val avatarUrl: String? = null,
    @SerialName("display_name")
    val displayName: String? = "",
    @SerialName("display_name_extension")
    val displayNameExtension: String? = "",
    @SerialName("suspended")
    val isSuspended: Boolean? = false,
    @SerialName("deleted")
    val isDeleted: Boolean? = false,
)
