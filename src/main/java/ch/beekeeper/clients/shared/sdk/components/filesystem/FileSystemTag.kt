/*
 * Log tag used for file system operations in this package.
 */
package ch.beekeeper.clients.shared.sdk.components.filesystem

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

internal object FileSystemTag : LogTag {

    override val tag: String = "[FILE-SYSTEM]"
}
