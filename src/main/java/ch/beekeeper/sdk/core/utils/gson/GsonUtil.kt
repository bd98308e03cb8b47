package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.domains.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.domains.prompts.triggers.PromptTriggerDeserializer
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.util.Date

/**
 * The app's one Gson: snake_case JSON names for the Kotlin field names (fields with a
 * @SerializedName keep theirs), and dates as ISO 8601 text (numbers are read as epoch
 * milliseconds); a prompt's trigger by its kind.
 */
object GsonUtil {

    @JvmStatic
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(Date::class.java, GsonDateDeserializer())
        .registerTypeAdapter(
            Date::class.java,
            JsonSerializer<Date> { date, _, _ -> JsonPrimitive(GsonDateDeserializer.format(date)) },
        )
        .registerTypeAdapter(PromptTrigger::class.java, PromptTriggerDeserializer())
        .create()
}
