package ch.beekeeper.features.chat.xmpp

/**
 * An XMPP operation was asked for while no session is connected and logged in.
 */
class XMPPNotConnectedException(operation: String) :
    XMPPException("Cannot run $operation: XMPP is not connected")
