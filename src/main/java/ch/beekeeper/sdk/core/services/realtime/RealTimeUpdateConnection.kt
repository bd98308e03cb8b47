/*
 * Connection to RealTimeUpdateService created from an activity; construction installs a
 * ServiceConnection that hands the bound service to the base class and then binds at once.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class RealTimeUpdateConnection(activity: Activity) : BaseRealTimeConnection(activity, RealTimeUpdateService::class.java) {

    init {
        setServiceConnection(object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, service: IBinder) {
                val binder = service as RealTimeUpdateService.ServiceBinder
                setRealTimeService(binder.service)
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                // Clears only the service and channel state; isBound stays true, so destroy still
                // unbinds.
                unbind()
            }
        })
        bind()
    }

}
