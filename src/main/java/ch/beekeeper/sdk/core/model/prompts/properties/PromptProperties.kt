/*
 * Turns a prompt's raw properties JSON into a typed value, chosen by the prompt's type name. Only
 * the URL type has a properties class here.
 */
package ch.beekeeper.sdk.core.model.prompts.properties

import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

sealed interface PromptProperties {

    data class UrlPromptProperties(
        val url: String,
    ) : PromptProperties

    companion object {
        /**
         * Example: type "url" with an object holding a url key gives UrlPromptProperties with that
         * url; any other type, or null JSON, gives null.
         */
        fun deserializeProperties(type: String, serializedProperties: JsonObject?): PromptProperties? {
            return when (type) {
                Prompt.PROMPT_TYPE_URL -> {
                    serializedProperties ?: return null
                    // The anonymous TypeToken subclass gives Gson the target type to build.
                    val propertiesType = object : TypeToken<UrlPromptProperties>() {}.type
                    GsonUtil.gson.fromJson(serializedProperties, propertiesType)
                }
                else -> null
            }
        }
    }
}
