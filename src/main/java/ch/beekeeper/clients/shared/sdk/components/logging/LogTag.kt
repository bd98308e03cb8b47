package ch.beekeeper.clients.shared.sdk.components.logging

/**
 * Marks the log lines of one area (sync, file system, calls ...); the tag is put in front of the
 * message by the platform logger.
 */
interface LogTag {
    val tag: String
}
