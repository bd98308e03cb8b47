/*
 * Stores an outgoing chat message and then starts its background delivery. It looks up the chat
 * state addons for the chat's next message and merges them with any addons in Params. It then
 * creates the outgoing message, saves the merged addons, and records analytics for the message and
 * for any mentions. The sending worker starts only after all of these steps complete. The lookup
 * subscribes on the IO scheduler, the chaining runs on computation, and the caller is notified on
 * the main thread.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.features.chat.data.repositories.ChatStateAddonRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable

import javax.inject.Inject

class SendMessageUseCase @Inject constructor(
    private val chatStateAddonRepository: ChatStateAddonRepository,
    private val messageRepository: MessageRepository,
    private val messageSendingWorkerStarter: MessageSendingWorker.Starter,
    private val schedulerProvider: SchedulerProvider,
    private val getNextMessageParametersUseCase: GetNextMessageParametersUseCase,
    private val trackChatMessageSentUseCase: TrackChatMessageSentUseCase,
    private val trackChatMentionSentUseCase: TrackChatMentionSentUseCase,
    private val clock: Clock,
) : CompletableParamsUseCase<SendMessageUseCase.Params>() {

    /**
     * Each step is chained with andThen or flatMapCompletable, so an error in any step skips all
     * later steps, including starting the worker.
     */
    override fun buildUseCase(params: Params): Completable =
        getNextMessageParametersUseCase(GetNextMessageParametersUseCase.Params(params.chatId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.computation())
            .flatMapCompletable { chatStateAddonsOptional ->
                val combinedChateStateAddons =
                    if (chatStateAddonsOptional.value != null && params.chatStateAddons != null) {
                        // When both lists exist, the fetched addons come first and are followed by
                        // the supplied ones, so fetched [A] plus supplied [B] gives [A, B].
                        // Nothing is deduplicated.
                        chatStateAddonsOptional.value!! + params.chatStateAddons!!
                    } else {
                        // When only one list exists, that list is used as it is. When neither
                        // exists, the result is null, and the addon update below is skipped.
                        params.chatStateAddons ?: chatStateAddonsOptional.value
                    }
                // The creation time is read from the injected clock when the lookup emits, not
                // when buildUseCase is called. The default empty body passes through
                // takeUnlessEmpty before storage.
                val createMessage = messageRepository.createOutgoingMessage(
                    chatId = params.chatId,
                    body = params.body.takeUnlessEmpty(),
                    fileUploadId = params.fileUploadIdPair?.fileUploadId,
                    thumbnailFileUploadId = params.fileUploadIdPair?.thumbnailUploadId,
                    chatStateAddons = combinedChateStateAddons,
                    messageAddons = params.messageAddons,
                    reply = params.reply,
                    mentions = params.mentions,
                    created = clock.date(),
                )
                // The addons are saved only after the message is created successfully, so a failed
                // creation never updates them.
                if (combinedChateStateAddons != null) {
                    createMessage.andThen(
                        chatStateAddonRepository.updateChatStateAddons(
                            chatId = params.chatId,
                            chatStates = combinedChateStateAddons,
                        )
                    )
                } else {
                    createMessage
                }
            }
            .andThen(
                trackChatMessageSentUseCase(
                    TrackChatMessageSentUseCase.Params(
                        chatId = params.chatId,
                        body = params.body,
                        fileUploadIdPair = params.fileUploadIdPair,
                        reply = params.reply,
                        mentions = params.mentions,
                    )
                )
            )
            .let { completable -> // only track mentions if mentions are present
                val mentions = params.mentions
                // Mention analytics are appended only for non-null mentions and run after message
                // tracking. Message tracking receives the raw body, not the takeUnlessEmpty
                // result.
                if (mentions != null) {
                    completable.andThen(
                        trackChatMentionSentUseCase(
                            TrackChatMentionSentUseCase.Params(
                                chatId = params.chatId,
                                mentions = mentions
                            )
                        )
                    )
                } else {
                    completable
                }
            }
            .doOnComplete {
                // The worker starts only on completion. If tracking fails, the message can already
                // be stored while no worker is started from here.
                messageSendingWorkerStarter.start()
            }
            .observeOn(schedulerProvider.mainThread())

    /**
     * Only chatId is required. With every default, the message has an empty body and no addons,
     * file, reply or mentions.
     */
    data class Params(
        val chatId: ChatId,
        val body: String = "",
        val chatStateAddons: List<ChatStateAddon>? = null,
        val messageAddons: List<MessageAddon>? = null,
        val fileUploadIdPair: FileUploadIdPair? = null,
        val reply: Reply? = null,
        val mentions: Mentions? = null,
    )
}
