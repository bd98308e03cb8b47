package ch.beekeeper.sdk.core.domains.profiles.models

import ch.beekeeper.sdk.core.domains.profiles.dto.SimpleProfileDTO

/**
 * A custom profile field of a user. As in the stored form, the value that counts depends on the
 * [type]: checkboxes use [valueAsBool], user fields [valueAsProfile], all others [valueAsText].
 */
data class ProfileField(
    val key: String = "",
    val label: String = "",
    val type: String = "",
    val isEditable: Boolean = false,
    val isRequired: Boolean = false,
    val valueAsText: String? = null,
    val valueAsBool: Boolean = false,
    val valueAsProfile: SimpleProfileDTO? = null,
    val options: List<DropdownOption> = emptyList(),
) {
    data class DropdownOption(
        val key: Int? = null,
        val value: String? = null,
    )
}
