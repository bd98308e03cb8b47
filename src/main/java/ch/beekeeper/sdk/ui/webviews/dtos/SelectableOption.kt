package ch.beekeeper.sdk.ui.webviews.dtos

import org.json.JSONObject

/**
 * An option a web page offers through the bridge (an entry of a selection, a context menu item, a
 * dialog button): its label, how it is styled, and the event message that is sent back to the page
 * when the user picks it (null: nothing is sent).
 */
data class SelectableOption(
    val text: String,
    val style: ItemStyle = ItemStyle.DEFAULT,
    val event: String? = null,
) {

    enum class ItemStyle {
        DEFAULT,
        DESTRUCTIVE;

        companion object {
            /**
             * "destructive" (in any case) is destructive, everything else the default style.
             */
            fun from(value: String?): ItemStyle =
                if (value.equals("destructive", ignoreCase = true)) DESTRUCTIVE else DEFAULT
        }
    }

    companion object {
        /**
         * Reads {"text": ..., "style": ..., "event": ...}; an option without text is null. The event
         * may be a string or any JSON value (sent back as its JSON text).
         */
        fun fromJson(json: JSONObject?): SelectableOption? {
            if (json == null) return null
            val text = json.optString("text").takeIf { it.isNotEmpty() && json.has("text") && !json.isNull("text") }
                ?: return null
            return SelectableOption(
                text = text,
                style = ItemStyle.from(json.optString("style").takeIf { json.has("style") }),
                event = json.eventOrNull("event"),
            )
        }

        /**
         * The event message under [key]: a string as it is, another JSON value as its JSON text, null
         * when missing.
         */
        internal fun JSONObject.eventOrNull(key: String): String? {
            if (!has(key) || isNull(key)) return null
            return when (val value = get(key)) {
                is String -> value
                else -> value.toString()
            }
        }
    }
}
