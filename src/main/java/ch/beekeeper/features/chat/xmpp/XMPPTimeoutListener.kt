package ch.beekeeper.features.chat.xmpp

/**
 * Told when the chat server stops answering, so that the session can be rebuilt.
 */
interface XMPPTimeoutListener {
    /**
     * A request got no answer within the reply timeout.
     */
    fun onRequestTimeout()

    /**
     * The server did not answer the keep-alive ping.
     */
    fun onPingTimeout()
}
