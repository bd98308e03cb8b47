/*
 * Resolves chat-related monitors and use cases from Koin for callers that do not use Koin
 * themselves. The message details use case is the only one that needs outside input. The caller
 * supplies platform implementations for fetching message details and observing profiles, and these
 * are handed to its Koin definition as injection parameters.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.chats.ChatsConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.messages.ObserveMessageDetailsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.messages.platform.GetMessageDetailsUseCase
import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

public class ChatsComponent: KoinComponent {
    public fun provideMessageDetailsUseCase(
        getMessageDetailsUseCase: GetMessageDetailsUseCase,
        observeProfilesUseCase: ObserveProfilesUseCase,
    ): ObserveMessageDetailsUseCaseType {
        // The two platform use cases are passed as positional Koin parameters, so the definition
        // must read them in this order: message details first, then profiles.
        return get { parametersOf(getMessageDetailsUseCase, observeProfilesUseCase) }
    }

    public fun provideChatsConnectionMonitor(): ChatsConnectionMonitorType {
        return get()
    }

    public fun provideXmppConnectionMonitor(): XMPPConnectionMonitorType {
        return get()
    }

    public fun provideInboxSyncMonitor(): InboxSyncMonitorType {
        return get()
    }

    public fun provideObserveChatsConnectionUseCase(): ObserveChatsConnectionUseCaseType {
        return get()
    }
}
