package ch.beekeeper.sdk.core.utils.services

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

/**
 * Binds a [Bindable] service of this app (starting it when needed) and holds on to it until
 * [unbindService].
 */
class ServiceConnectionManager<T : Service>(
    private val context: Context,
    private val serviceClass: Class<T>,
) {

    /**
     * The bound service, once the system has connected it.
     */
    @Volatile
    var service: T? = null
        private set

    private var isBound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as? ServiceBinder<*>)?.service?.let { serviceClass.cast(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    /**
     * Asks the system to bind the service; returns whether it can be bound.
     */
    @Synchronized
    fun bindService(): Boolean {
        if (isBound) return true
        isBound = context.bindService(Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE)
        return isBound
    }

    /**
     * Releases the service; calling it again, or without binding, does nothing.
     */
    @Synchronized
    fun unbindService() {
        if (!isBound) return
        isBound = false
        service = null
        context.unbindService(connection)
    }
}
