package ch.beekeeper.clients.shared.sdk.components.logging

/**
 * Log calls of the shared code. The receiver is the calling object; its class name is passed to
 * the platform logger as the caller. Nothing is written before [Logging.init] ran.
 */
fun Any.logError(message: String) = Logging.error(message = message, caller = callerName)

fun Any.logError(tag: LogTag, message: String) = Logging.error(tag, message, callerName)

fun Any.logWarn(message: String) = Logging.warn(message = message, caller = callerName)

fun Any.logWarn(tag: LogTag, message: String) = Logging.warn(tag, message, callerName)

fun Any.logInfo(message: String) = Logging.info(message = message, caller = callerName)

fun Any.logInfo(tag: LogTag, message: String) = Logging.info(tag, message, callerName)

fun Any.logDebug(message: String) = Logging.debug(message = message, caller = callerName)

fun Any.logDebug(tag: LogTag, message: String) = Logging.debug(tag, message, callerName)

fun Any.logException(exception: Throwable) = Logging.exception(exception)

/**
 * Anonymous and local classes have no simple name, so their full JVM name is used instead.
 */
private val Any.callerName: String
    get() = javaClass.simpleName.ifEmpty { javaClass.name }
