/*
 * Sends Itly library log messages to the app's Logging under the tag "Itly". Errors are wrapped in
 * a RuntimeException and passed to Logging.exception.
 */
package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.sdk.core.logging.Logging
import ly.iterative.itly.Logger

class CustomItlyLogger : Logger {

    override fun debug(message: String) = Logging.debug(TAG, message)

    override fun info(message: String) = Logging.info(TAG, message)

    override fun warn(message: String) = Logging.warn(TAG, message)

    override fun error(message: String) {
        // errors mentioning an IOException are not reported
        if (message.contains("IOException")) return
        // The exception is created here, so its stack trace points at this logger rather than at
        // the Itly failure.
        Logging.exception(TAG, RuntimeException(message))
    }

    companion object {

        private const val TAG = "Itly"
    }
}
