package ch.beekeeper.features.chat.xmpp.dto

/**
 * How far a sent message has been read by its recipients. The states are ordered, and a state
 * only ever moves forward: a late NOT_READ never replaces PARTIALLY_READ.
 */
enum class MessageReceiptStateDTO(val value: String, private val order: Int) {
    NOT_READ("not-read", 0),
    PARTIALLY_READ("partially-read", 1),
    FULLY_READ("fully-read", 2);

    /**
     * True when this state is further along than [other]. Any state supersedes a missing one.
     */
    fun supersedes(other: MessageReceiptStateDTO?): Boolean = other == null || order > other.order

    companion object {
        /**
         * A missing or unknown status counts as NOT_READ.
         */
        fun parse(value: String?): MessageReceiptStateDTO =
            entries.find { it.value.equals(value, ignoreCase = true) } ?: NOT_READ
    }
}
