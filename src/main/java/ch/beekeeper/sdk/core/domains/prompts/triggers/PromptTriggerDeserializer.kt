/*
 * A Gson deserializer that builds a PromptTrigger tree. It calls itself for each operand, so
 * boolean triggers can nest to any depth.
 */
package ch.beekeeper.sdk.core.domains.prompts.triggers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date

/**
 * Reads a prompt's trigger by its "type": "timeframe" ("start", "end"), or "boolean" ("operator"
 * and, or, not over "operands", triggers again); any other kind is an [UnsupportedTrigger].
 */
internal class PromptTriggerDeserializer : JsonDeserializer<PromptTrigger> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PromptTrigger? {
        // Anything other than an object gives null, and the operand list drops it through
        // mapNotNull.
        if (!json.isJsonObject) return null
        val trigger = json.asJsonObject
        return when (trigger.get("type")?.asString) {
            // Dates are read through the context, so the Gson instance's Date handling applies. A
            // missing key gives null.
            TimeFrameTrigger.TYPE_NAME -> TimeFrameTrigger(
                start = context.deserialize<Date?>(trigger.get("start"), Date::class.java),
                end = context.deserialize<Date?>(trigger.get("end"), Date::class.java),
            )

            BooleanPromptTrigger.TYPE_NAME -> {
                // Missing operands give an empty list, and unreadable operands are dropped. For
                // example, the operands [{"type":"timeframe"}, 5] give a single TimeFrameTrigger.
                val operands = trigger.getAsJsonArray("operands")?.mapNotNull { deserialize(it, typeOfT, context) }.orEmpty()
                // An unknown or missing operator makes the whole trigger unsupported, even though
                // its operands have already been read.
                when (trigger.get("operator")?.asString) {
                    AndPromptTrigger.OPERATOR -> AndPromptTrigger(operands)
                    OrPromptTrigger.OPERATOR -> OrPromptTrigger(operands)
                    NotPromptTrigger.OPERATOR -> NotPromptTrigger(operands)
                    else -> UnsupportedTrigger
                }
            }

            else -> UnsupportedTrigger
        }
    }
}
