package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.clients.shared.sdk.components.logging.LogTag
import ch.beekeeper.sdk.core.BuildConfig
import ch.beekeeper.sdk.core.logging.Logging
import kotlin.reflect.KClass

/*
 * Logging from anywhere: the receiver (or the caller passed first) names the class the entry comes
 * from, and an optional [LogTag] prefixes the message, e.g. "[AUTH] Session loaded".
 */

fun Any.logDebug(message: String) = logDebug(this, null, message)

fun Any.logDebug(tag: LogTag?, message: String) = logDebug(this, tag, message)

@JvmName("logDebugFrom")
fun logDebug(caller: Any, tag: LogTag?, message: String) {
    Logging.debug(caller.logCallerName, tag.prefix(message))
}

fun Any.logInfo(message: String) = logInfo(this, null, message)

fun Any.logInfo(tag: LogTag?, message: String) = logInfo(this, tag, message)

@JvmName("logInfoFrom")
fun logInfo(caller: Any, tag: LogTag?, message: String) {
    Logging.info(caller.logCallerName, tag.prefix(message))
}

fun Any.logWarn(message: String) = logWarn(this, null, message)

fun Any.logWarn(tag: LogTag?, message: String) = logWarn(this, tag, message)

@JvmName("logWarnFrom")
fun logWarn(caller: Any, tag: LogTag?, message: String) {
    Logging.warn(caller.logCallerName, tag.prefix(message))
}

fun Any.logError(message: String) = logError(this, null, message)

fun Any.logError(tag: LogTag?, message: String) = logError(this, tag, message)

@JvmName("logErrorFrom")
fun logError(caller: Any, tag: LogTag?, message: String) {
    Logging.error(caller.logCallerName, tag.prefix(message))
}

fun Any.logError(error: Throwable) = logError(this, null, error.toString())

/**
 * [forceReporting] sends the exception to the crash reporters even when it is of a kind that is
 * normally left out (network and HTTP failures).
 */
fun Any.logException(exception: Throwable, forceReporting: Boolean = false) {
    Logging.exception(logCallerName, exception, forceReporting)
}

/**
 * Keeps personal data (account names, e-mail addresses...) out of the logs of release builds: all
 * characters but the first and the last are masked, e.g. "jordan" gives "j****n". Debug builds
 * log the text as it is.
 */
fun String.obfuscateIfNotDebug(): String = if (BuildConfig.DEBUG) this else obfuscate()

internal fun String.obfuscate(): String = when (length) {
    0 -> this
    1, 2 -> "*".repeat(length)
    else -> first() + "*".repeat(length - 2) + last()
}

private fun LogTag?.prefix(message: String): String = if (this == null) message else "$tag $message"

/**
 * The simple name of the caller's class; a class or KClass passed as caller names itself.
 * Anonymous classes, which have no simple name, give their full name.
 */
internal val Any.logCallerName: String
    get() {
        val type = when (this) {
            is Class<*> -> this
            is KClass<*> -> this.java
            else -> javaClass
        }
        return type.simpleName.takeUnlessEmpty() ?: type.name
    }
