/*
 * Holds one prompt as Gson reads it from JSON, with snake_case keys mapped through SerializedName.
 * Every parameter has a default, so a missing key leaves an empty string, null or false.
 */
package ch.beekeeper.sdk.core.model.prompts.dto

import ch.beekeeper.sdk.core.domains.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.model.prompts.properties.PromptProperties

import com.google.gson.annotations.SerializedName

data class Prompt(
    val id: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("type_name") val typeName: String = "",
    @SerializedName("triggers") val trigger: PromptTrigger? = null,
    @SerializedName("properties") val properties: PromptProperties.UrlPromptProperties? = null,
    val dismissible: Boolean = false,
) {
    companion object {
        /**
         * Type name that PromptProperties.deserializeProperties turns into UrlPromptProperties;
         * any other name gives null there.
         */
        const val PROMPT_TYPE_URL = "url"
        val TRIGGER_TYPES = setOf("boolean", "timeframe")
    }
}
