package ch.beekeeper.features.chat.dagger.components

import android.app.Application

import ch.beekeeper.sdk.core.dagger.ComponentProvider
import ch.beekeeper.sdk.ui.dagger.components.UIComponentProvider

/**
 * Being an object, it keeps one ChatComponent for the whole process, built over the process's one
 * UIComponent.
 */
object ChatComponentProvider : ComponentProvider<ChatComponent>() {

    override fun initComponent(application: Application): ChatComponent =
        DaggerChatComponent.builder()
            .application(application)
            .uiComponent(UIComponentProvider.get(application))
            .build()
}
