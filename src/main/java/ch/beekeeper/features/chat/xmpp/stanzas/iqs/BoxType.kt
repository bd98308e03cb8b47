package ch.beekeeper.features.chat.xmpp.stanzas.iqs

/**
 * The folders of the server inbox. Deleted (left or removed) chats end up in the bin.
 */
enum class BoxType(val value: String) {
    INBOX("inbox"),
    ARCHIVE("archive"),
    BIN("bin");

    companion object {
        fun from(archive: Boolean): BoxType = if (archive) ARCHIVE else INBOX

        fun parse(value: String?): BoxType? = entries.find { it.value == value }
    }
}
