package ch.beekeeper.sdk.core.utils

import java.util.UUID

object UUIDUtils {

    /**
     * Creates a new random UUID
     *
     * @return new [UUID] String
     */
    fun createUUID(): String = UUID.randomUUID().toString()

    /**
     * Determines if given string is a valid UUID or not.
     *
     * Takes a string and returns true if the string can be parsed as a UUID,
     * false otherwise.
     *
     * @param uuid The uuid string
     * @return true iff the uuid string can be parsed as a UUID else false
     */
    fun isUUID(uuid: String): Boolean = runCatching {
        // Any exception from parsing yields false instead of propagating.
        UUID.fromString(uuid)
    }.isSuccess
}
