package ch.beekeeper.features.chat.xmpp

/**
 * The chat server did not answer an XMPP request in time.
 */
class XMPPTimeoutException(cause: Throwable) : XMPPException("XMPP request timed out", cause)
