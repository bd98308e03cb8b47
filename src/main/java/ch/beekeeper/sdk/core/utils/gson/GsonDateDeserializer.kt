package ch.beekeeper.sdk.core.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the dates of the API and of stored JSON: ISO 8601 with or without fractions of a second
 * and with "Z" or an offset ("2024-03-01T12:30:00Z", "2024-03-01T12:30:00.123+01:00"), a plain
 * date ("2024-03-01", taken as midnight UTC), or a number of epoch milliseconds.
 */
class GsonDateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json.isJsonNull) return null
        val primitive = json.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            ?: throw JsonParseException("Not a date: $json")
        if (primitive.isNumber) return Date(primitive.asLong)
        return parse(primitive.asString) ?: throw JsonParseException("Unparseable date: \"${primitive.asString}\"")
    }

    companion object {
        private const val OUTPUT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private val INPUT_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
        )
        private val FRACTION = Regex("\\.(\\d+)")

        fun format(date: Date): String = utcFormat(OUTPUT_PATTERN).format(date)

        /**
         * Null when no known format matches. Fractions beyond milliseconds are cut off; times
         * without a zone are taken as UTC.
         */
        fun parse(text: String): Date? {
            val value = text.trim().replace(FRACTION) { "." + it.groupValues[1].padEnd(3, '0').take(3) }
            if (value.isEmpty()) return null
            value.toLongOrNull()?.let { return Date(it) }
            for (pattern in INPUT_PATTERNS) {
                val format = utcFormat(pattern).apply { isLenient = false }
                val position = ParsePosition(0)
                val date = format.parse(value, position)
                if (date != null && position.index == value.length) return date
            }
            return null
        }

        private fun utcFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }
}
