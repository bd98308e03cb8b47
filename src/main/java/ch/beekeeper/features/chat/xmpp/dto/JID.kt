package ch.beekeeper.features.chat.xmpp.dto

/**
 * A bare XMPP address ("local@domain") in its unescaped string form, as the chat code passes it
 * between the XMPP layer and the repositories. Smack's Jid is converted with toJID/toJid.
 */
data class JID(val jidString: String) {

    constructor(localpart: String, domain: String) : this("$localpart@$domain")

    /**
     * The part before the '@', empty for a domain-only address.
     */
    val localpart: String
        get() = jidString.substringBefore('@', missingDelimiterValue = "")

    val domain: String
        get() = jidString.substringAfter('@')

    override fun toString(): String = jidString
}
