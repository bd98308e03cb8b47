/*
 * Per-message hints; hideReceipts is false unless the message sets it.
 */
package ch.beekeeper.features.chat.xmpp.dto

data class MessageHintsDTO(val hideReceipts: Boolean = false)
