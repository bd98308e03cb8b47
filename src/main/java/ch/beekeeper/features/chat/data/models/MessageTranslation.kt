package ch.beekeeper.features.chat.data.models

/**
 * The translation of the message [stanzaId]; while it is being fetched, [isInProgress] holds and
 * the body is empty.
 */
data class StoredMessageTranslation(
    val stanzaId: String,
    val body: String,
) {
    val isInProgress: Boolean
        get() = body.isEmpty()
}
