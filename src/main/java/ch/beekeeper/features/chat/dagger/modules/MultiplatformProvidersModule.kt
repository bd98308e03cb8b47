/*
 * Bridges the shared SDK and the platform chat code in both directions. The monitor and connection
 * use-case providers hand out what BriteRel's chatsComponent creates.
 * provideGetMessageDetailsUseCase goes the other way and wraps the Rx-based MessageRepository in
 * the SDK's suspending interface. provideObserveMessageDetailsUseCase then passes that adapter and
 * the profiles use case back into chatsComponent, so observed message details are fetched through
 * MessageRepository. No provider is scoped, so whether repeated requests share a monitor depends
 * on chatsComponent.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.features.chat.dagger.modules

import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.ChatsConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.InboxSyncMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.usecase.ObserveChatsConnectionUseCaseType
import ch.beekeeper.clients.shared.sdk.components.messages.ObserveMessageDetailsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts
import ch.beekeeper.clients.shared.sdk.components.messages.platform.GetMessageDetailsUseCase
import ch.beekeeper.clients.shared.sdk.components.profiles.platform.ObserveProfilesUseCase
import ch.beekeeper.features.chat.data.repositories.MessageRepository

import com.github.kittinunf.result.Result

import dagger.Module
import dagger.Provides

import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.rx2.await

/**
 * Hands the shared SDK's chat monitors and message use cases to the chat graph, and gives the
 * SDK the platform's side of them (the read receipts fetched from the chat server).
 */
@Module
object MultiplatformProvidersModule {

    @Provides
    @JvmStatic
    fun provideChatsConnectionMonitor(briteRel: BriteRel): ChatsConnectionMonitorType =
        briteRel.chatsComponent.provideChatsConnectionMonitor()

    @Provides
    @JvmStatic
    fun provideXmppConnectionMonitor(briteRel: BriteRel): XMPPConnectionMonitorType =
        briteRel.chatsComponent.provideXmppConnectionMonitor()

    @Provides
    @JvmStatic
    fun provideInboxSyncMonitor(briteRel: BriteRel): InboxSyncMonitorType =
        briteRel.chatsComponent.provideInboxSyncMonitor()

    @Provides
    @JvmStatic
    fun provideObserveChatsConnectionUseCase(briteRel: BriteRel): ObserveChatsConnectionUseCaseType =
        briteRel.chatsComponent.provideObserveChatsConnectionUseCase()

    /**
     * Asks the chat server for the receipts of one message of a one-to-one or group chat; a
     * failed request comes back as a failed Result.
     */
    @Provides
    @JvmStatic
    fun provideGetMessageDetailsUseCase(messageRepository: MessageRepository): GetMessageDetailsUseCase =
        object : GetMessageDetailsUseCase {
            // await from kotlinx-coroutines-rx2 suspends until the repository's Rx source emits
            // and rethrows its error, which turns the Rx call into a plain suspending one.
            override suspend fun invoke(
                chatId: String,
                messageId: String,
                isGroupChat: Boolean,
            ): Result<MessageReceipts, Throwable> =
                try {
                    // ChatId.create uses isGroupChat to decide what kind of chat id the plain
                    // chatId string becomes.
                    Result.success(
                        messageRepository.fetchMessageDetails(ChatId.create(chatId, isGroupChat), messageId).await()
                    )
                } catch (cancellation: CancellationException) {
                    // Cancellation is rethrown before the catch-all, so a cancelled coroutine
                    // stops instead of returning a failed Result; because CancellationException is
                    // a Throwable, swapping the two catch blocks would swallow it.
                    throw cancellation
                } catch (error: Throwable) {
                    // Any other error, such as a failed request, becomes a failure value, so apart
                    // from cancellation invoke does not throw.
                    Result.failure(error)
                }
        }

    /**
     * Takes the adapter above as its GetMessageDetailsUseCase, so the SDK's message details come
     * from MessageRepository.
     */
    @Provides
    @JvmStatic
    fun provideObserveMessageDetailsUseCase(
        getMessageDetailsUseCase: GetMessageDetailsUseCase,
        observeProfilesUseCase: ObserveProfilesUseCase,
        briteRel: BriteRel,
    ): ObserveMessageDetailsUseCaseType =
        briteRel.chatsComponent.provideMessageDetailsUseCase(getMessageDetailsUseCase, observeProfilesUseCase)
}
