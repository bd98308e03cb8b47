/*
 * Builds the app component once the Application is available, fetching the UI and chat components
 * from their own providers and passing them with the Application to the generated builder.
 */
package ch.beekeeper.app.dagger

import android.app.Application
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.sdk.core.dagger.ComponentProvider
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider

object AppComponentProvider : ComponentProvider<AppComponent>() {

    override fun initComponent(application: Application): AppComponent =
        DaggerAppComponent.builder()
            .application(application)
            .uiComponent(UIComponentProvider.get(application))
            .chatComponent(ChatComponentProvider.get(application))
            .build()
}
