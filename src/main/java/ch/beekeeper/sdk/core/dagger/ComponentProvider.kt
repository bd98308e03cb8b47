/*
 * Lazily creates one component per provider through initComponent and reuses it on later calls.
 */
package ch.beekeeper.sdk.core.dagger

import android.app.Application

abstract class ComponentProvider<T> {

    private var component: T? = null

    fun get(application: Application): T {
        var component = this.component
        if (component == null) {
            component = initComponent(application)
            this.component = component
        }
        // Never null here, because a missing component was just created and stored. Later
        // Application arguments are ignored.
        return component!!
    }

    abstract fun initComponent(application: Application): T
}
