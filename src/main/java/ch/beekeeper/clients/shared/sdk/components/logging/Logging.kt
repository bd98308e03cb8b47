/*
 * Keeps one app-wide Logger set by init and forwards each level's message, caller and tag string
 * (null when no tag is given) to it. Until init runs, every call is silently dropped.
 */
package ch.beekeeper.clients.shared.sdk.components.logging

object Logging {

    /**
     * Stays null until init runs; a later init replaces the earlier logger.
     */
    private var logger: Logger? = null

    fun init(appLogger: Logger) {
        logger = appLogger
    }

    fun exception(e: Throwable) {
        logger?.logException(e)
    }

    fun error(
        logTag: LogTag? = null,
        message: String,
        caller: String,
    ) {
        logger?.logError(message, logTag?.tag, caller)
    }

    fun warn(
        logTag: LogTag? = null,
        message: String,
        caller: String,
    ) {
        logger?.logWarn(message, logTag?.tag, caller)
    }

    fun info(
        logTag: LogTag? = null,
        message: String,
        caller: String,
    ) {
        logger?.logInfo(message, logTag?.tag, caller)
    }

    fun debug(
        logTag: LogTag? = null,
        message: String,
        caller: String,
    ) {
        logger?.logDebug(message, logTag?.tag, caller)
    }
}
