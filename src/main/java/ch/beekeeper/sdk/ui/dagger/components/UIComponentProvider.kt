/*
 * Builds the UI graph for an application, feeding that Application in as a bound instance along
 * with the core graph that CoreComponentProvider returns for it.
 */
package ch.beekeeper.sdk.ui.dagger.components

import android.app.Application

import ch.beekeeper.sdk.core.dagger.ComponentProvider
import ch.beekeeper.sdk.core.dagger.components.CoreComponentProvider

object UIComponentProvider : ComponentProvider<UIComponent>() {

    override fun initComponent(application: Application): UIComponent {

        return DaggerUIComponent.builder()
            .application(application)
            .coreComponent(CoreComponentProvider.get(application))
            .build()
    }
}
