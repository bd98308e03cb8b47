/*
 * Each bind call builds a new BeekeeperAuthenticator around this service and returns its binder.
 */
package ch.beekeeper.sdk.ui.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Exposes [BeekeeperAuthenticator] through a separate service.
 */
internal class AuthenticatorService : Service() {

    override fun onBind(intent: Intent): IBinder {
        return BeekeeperAuthenticator(this).iBinder
    }
}
