/*
 * Supplies a fixed bracketed tag string for labelling log lines.
 */
package ch.beekeeper.sdk.core.utils.logs

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag

internal object AuthTag : LogTag {

    override val tag: String =
        "[AUTH]"
}
