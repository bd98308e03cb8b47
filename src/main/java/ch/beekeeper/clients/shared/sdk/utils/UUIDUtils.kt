package ch.beekeeper.clients.shared.sdk.utils

import java.util.UUID

object UUIDUtils {
    /**
     * A new random (version 4) UUID in its 36-character text form.
     */
    fun generate(): String = UUID.randomUUID().toString()
}
