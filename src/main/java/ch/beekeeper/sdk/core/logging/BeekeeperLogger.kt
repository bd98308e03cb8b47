/*
 * Adapts the shared SDK Logger interface onto the Logging facade. Each level method passes the
 * caller as the tag, or "UnknownClass" when it is null, and puts the log tag before the message;
 * for example, tag "Sync" and message "failed" become "Sync failed".
 */
package ch.beekeeper.sdk.core.logging

import ch.beekeeper.clients.shared.sdk.components.logging.Logger
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import javax.inject.Inject

@CoreScope
class BeekeeperLogger @Inject constructor() : Logger {

    override fun logError(message: String, logTag: String?, caller: String?) {
        Logging.error(caller ?: UNKNOWN_CLASS, createMessage(logTag, message))
    }

    override fun logWarn(message: String, logTag: String?, caller: String?) {
        Logging.warn(caller ?: UNKNOWN_CLASS, createMessage(logTag, message))
    }

    override fun logInfo(message: String, logTag: String?, caller: String?) {
        Logging.info(caller ?: UNKNOWN_CLASS, createMessage(logTag, message))
    }

    override fun logDebug(message: String, logTag: String?, caller: String?) {
        Logging.debug(caller ?: UNKNOWN_CLASS, createMessage(logTag, message))
    }

    /**
     * Forced reporting sends the exception to Crashlytics and to the debug error display even when
     * shouldLogError would filter it out.
     */
    override fun logException(e: Throwable) {
        Logging.exception(e, forceReporting = true)
    }

    private fun createMessage(logTag: String?, message: String) = if (logTag == null) {
        message
    } else {
        "$logTag $message"
    }

    companion object {

        private const val UNKNOWN_CLASS = "UnknownClass"
    }
}
