@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.features.chat.dagger.components

import android.app.Application

import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent
import ch.beekeeper.features.chat.dagger.modules.ChatModule
import ch.beekeeper.features.chat.dagger.modules.ChatViewModelModule
import ch.beekeeper.features.chat.dagger.modules.MultiplatformProvidersModule
import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.initialization.ChatSharingTargetRegistrator
import ch.beekeeper.features.chat.initialization.TabRegistrator
import ch.beekeeper.features.chat.routing.RoutingInitializer
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView
import ch.beekeeper.features.chat.ui.chat.views.MessagePhotoView
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingPlayButton
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar
import ch.beekeeper.features.chat.ui.chat.views.RepliedMessageView
import ch.beekeeper.features.chat.ui.chat.views.html.EnterLinkView
import ch.beekeeper.features.chat.ui.chat.views.html.PreviewLinkView
import ch.beekeeper.features.chat.ui.chat.views.html.RtfComposerView
import ch.beekeeper.features.chat.xmpp.XMPPInitializer
import ch.beekeeper.sdk.ui.dagger.components.UIComponent

import dagger.BindsInstance
import dagger.Component

/**
 * The chat graph, built on the UI graph: only what UIComponent exposes is visible here, the rest
 * of the chat (repositories, XMPP session, sync, view models) is bound in this graph, once per
 * ChatComponent where it is ChatScope.
 */
@ChatScope
@Component(
    modules = [
        ChatModule::class,
        MultiplatformProvidersModule::class,
        ChatViewModelModule::class
    ],
    dependencies = [UIComponent::class]
)
interface ChatComponent {

    fun inject(chatSharingTargetRegistrator: ChatSharingTargetRegistrator)
    fun inject(tabRegistrator: TabRegistrator)
    fun inject(routingInitializer: RoutingInitializer)
    fun inject(xmppInitializer: XMPPInitializer)

    fun inject(customKeyboard: CustomKeyboard)
    fun inject(messageBarView: MessageBarView)
    fun inject(messageBubbleView: MessageBubbleView)
    fun inject(messagePhotoView: MessagePhotoView)
    fun inject(messageVoiceRecordingPlayButton: MessageVoiceRecordingPlayButton)
    fun inject(messageVoiceRecordingView: MessageVoiceRecordingView)
    fun inject(progressBar: ProgressBar)
    fun inject(repliedMessageView: RepliedMessageView)
    fun inject(enterLinkView: EnterLinkView)
    fun inject(previewLinkView: PreviewLinkView)
    fun inject(rtfComposerView: RtfComposerView)

    /**
     * Each call returns a new subcomponent over this graph; the chat-scoped objects it injects are
     * this component's instances.
     */
    fun getChatActivitySubcomponent(): ChatActivitySubcomponent
    fun getChatFragmentSubcomponent(): ChatFragmentSubcomponent
    fun getChatServiceSubcomponent(): ChatServiceSubcomponent

    /**
     * build() fails with IllegalStateException unless both the UI component and the Application
     * were set.
     */
    @Component.Builder
    interface Builder {

        fun uiComponent(uiComponent: UIComponent): Builder

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ChatComponent
    }
}
