package ch.beekeeper.sdk.core.utils.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * A service that hands itself to the clients that bind it (through a [ServiceBinder]), so that
 * a [ServiceConnectionManager] can reach it.
 */
interface Bindable<T : Service> {

    fun onBind(intent: Intent): IBinder?
}
