package ch.beekeeper.sdk.core.domains.profiles.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A custom profile field as the API sends it. The JSON type of [value] follows the field type: a
 * boolean for checkboxes, a user object for user fields, a string (or number) otherwise.
 */
data class ProfileFieldDTO(
    val key: String = "",
    val label: String = "",
    val type: String = "",
    @SerializedName("editable")
    val isEditable: Boolean = false,
    @SerializedName("required")
    val isRequired: Boolean = false,
    val value: JsonElement? = null,
    val options: List<DropdownOptionDTO>? = null,
) {
    data class DropdownOptionDTO(
        val key: Int? = null,
        val value: String? = null,
    )
}
