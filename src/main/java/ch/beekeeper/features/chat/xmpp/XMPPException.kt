package ch.beekeeper.features.chat.xmpp

/**
 * A failure of the chat's XMPP layer: not connected, no answer, or an error answer from the
 * server. Smack's own exceptions are wrapped in it.
 */
open class XMPPException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause.message, cause)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
