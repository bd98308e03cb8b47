/*
 * Base service that runs dependency injection before the platform onCreate.
 */
package ch.beekeeper.sdk.core.services

import android.app.Service

abstract class BaseService : Service() {

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    abstract fun inject()

}
