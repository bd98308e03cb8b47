/*
 * Maps chat type strings to enum constants by exact, case-sensitive match.
 */
package ch.beekeeper.features.chat.data.models

enum class ChatType(val type: String) {
    GROUP("group"),
    SMART("smart"),
    ONE_ON_ONE("one-on-one"),
    CAMPAIGN("campaign"),
    SURVEY("survey");

    companion object {
        /**
         * Null or unknown strings yield null.
         */
        fun parse(type: String?): ChatType? {
            return entries.find { it.type == type }
        }
    }
}
