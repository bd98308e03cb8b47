/*
 * Fixed log tag that marks file upload log entries.
 */
package ch.beekeeper.sdk.core.domains.files.utils

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

object FileUploadTag : LogTag {
    override val tag = "[FileUpload]"
}
