/*
 * Log tag that prefixes inbox sync log lines with "[SYNC]".
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

internal object SyncTag: LogTag {
    override val tag: String = "[SYNC]"
}
