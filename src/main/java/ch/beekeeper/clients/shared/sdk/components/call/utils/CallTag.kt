/*
 * Log tag that prefixes call-related log lines with "[CALLS]".
 */
package ch.beekeeper.clients.shared.sdk.components.call.utils

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

internal object CallTag: LogTag {
    override val tag: String
        get() = "[CALLS]"
}
