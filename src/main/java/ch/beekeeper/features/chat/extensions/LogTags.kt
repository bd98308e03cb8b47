package ch.beekeeper.features.chat.extensions

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

/**
 * Log tag of the chat sync (inbox, messages and metadata).
 */
internal object SyncTag : LogTag {
    override val tag: String = "[SYNC]"

    override fun toString(): String = tag
}

/**
 * Log tag of the XMPP session.
 */
internal object XMPPTag : LogTag {
    override val tag: String = "[XMPP]"

    override fun toString(): String = tag
}
