/*
 * Singleton provider that builds the CoreComponent with the Dagger builder, binding the
 * Application. The base class caches the result.
 */
package ch.beekeeper.sdk.core.dagger.components

import android.app.Application
import ch.beekeeper.sdk.core.dagger.ComponentProvider

object CoreComponentProvider : ComponentProvider<CoreComponent>() {

    override fun initComponent(application: Application): CoreComponent =
        DaggerCoreComponent.builder()
            .application(application)
            .build()
}
