/*
 * Starts the given service class through an explicit intent that callers may adjust with a lambda
 * before it is sent.
 */
package ch.beekeeper.sdk.core.services

import android.app.Service
import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.core.logging.Logging

abstract class ServiceStarter<T : Service>(
    protected val context: Context,
    protected val serviceClass: Class<T>
) {

    fun startService(intentMutation: (Intent) -> Unit = { }) {
        // startService can throw, for example when the app may not start background services; such
        // failures are logged and not rethrown.
        try {
            Intent(context, serviceClass).apply(intentMutation).also {
                context.startService(it)
            }
        } catch (t: Throwable) {
            Logging.exception(javaClass.name, t)
        }
    }
}
