/*
 * Runs a layout inflation and returns its result. If an InflateException's message mentions
 * "webview" in any letter case, the exception is logged, passed to onError and null is returned;
 * any other InflateException is rethrown.
 */
package ch.beekeeper.sdk.ui.utils

import android.view.InflateException
import ch.beekeeper.sdk.core.utils.extensions.logException

object InflateUtils {

    fun <T> tryInflatingWebViewLayout(
        contextClass: Any,
        inflateFunction: () -> T,
        onError: (Exception) -> Unit
    ): T? {
        return try {
            inflateFunction()
        } catch (e: InflateException) {
            if (e.message?.contains("webview", ignoreCase = true) == true) {
                contextClass.logException(e)
                onError(e)
                null
            } else {
                throw e
            }
        }
    }
}
