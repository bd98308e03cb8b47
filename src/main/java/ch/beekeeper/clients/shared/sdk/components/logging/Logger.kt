package ch.beekeeper.clients.shared.sdk.components.logging

/**
 * Platform logger the shared code writes to, set once through [Logging.init]. The tag and the
 * calling class travel next to the message, so the platform decides how to print them.
 */
interface Logger {
    fun logError(message: String, logTag: String?, caller: String?)

    fun logWarn(message: String, logTag: String?, caller: String?)

    fun logInfo(message: String, logTag: String?, caller: String?)

    fun logDebug(message: String, logTag: String?, caller: String?)

    fun logException(e: Throwable)
}
