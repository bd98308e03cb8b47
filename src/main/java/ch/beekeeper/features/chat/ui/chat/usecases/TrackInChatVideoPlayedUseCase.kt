/*
 * Sends one video-played analytics event. It fetches the chat metadata and the message in parallel
 * and derives the video figures from the message's attachment. Errors from either lookup, or from
 * the event call, end quietly without an event.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import io.reactivex.Single
import ly.iterative.itly.InChatVideoPlayed
import ly.iterative.itly.Itly
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds

/**
 * Tracks that the embedded video of a message was played: its length (seconds), size (bytes) and
 * whether the user sent it. Tracking never fails the caller.
 */
class TrackInChatVideoPlayedUseCase @Inject constructor(
    private val messageRepository: MessageRepository,
    private val trackingHelper: TrackingHelper,
    private val preferences: UserPreferences,
) : CompletableParamsUseCase<TrackInChatVideoPlayedUseCase.Params>() {

    /**
     * Single.zip subscribes to both lookups and continues only when both succeed. If either one
     * fails, the zip fails, and onErrorComplete turns that into completion with no event sent.
     */
    override fun buildUseCase(params: Params): Completable =
        Single.zip(
            trackingHelper.getChatMeta(params.messageId.chatId),
            messageRepository.getMessageById(params.messageId),
            ::Pair,
        ).flatMapCompletable { (chatMeta, message) ->
            Completable.fromAction {
                // A message without an attachment still produces an event: length 0, size 0 and
                // mediaId null.
                val attachment = message.attachment
                // Duration is treated as milliseconds, and whole seconds are cut off rather than
                // rounded: 95400 ms gives 95. A size above 2147483647 bytes does not fit in an
                // Int, so the conversion wraps it. The sender check compares the message's
                // senderUserId with the userId stored in preferences.
                Itly.inChatVideoPlayed(
                    chatId = params.messageId.chatId.toString(),
                    conversationType = chatMeta.chatType.toConversationType(),
                    isMessageSender = message.senderUserId == preferences.userId,
                    videoLength = (attachment?.duration ?: 0L).milliseconds.inWholeSeconds.toInt(),
                    videoSize = (attachment?.size ?: 0L).toInt(),
                    mediaId = attachment?.id?.toString(),
                )
            }
        }.onErrorComplete()

    /**
     * An exhaustive when with no else branch, so a new ChatType value will not compile until it is
     * mapped. SMART maps to SMART_GROUP.
     */
    private fun ChatType.toConversationType() = when (this) {
        ChatType.GROUP -> InChatVideoPlayed.ConversationType.GROUP
        ChatType.SMART -> InChatVideoPlayed.ConversationType.SMART_GROUP
        ChatType.ONE_ON_ONE -> InChatVideoPlayed.ConversationType.ONE_ON_ONE
        ChatType.CAMPAIGN -> InChatVideoPlayed.ConversationType.CAMPAIGN
        ChatType.SURVEY -> InChatVideoPlayed.ConversationType.SURVEY
    }

    /**
     * The message id also carries the chat id used for the metadata lookup and for the event.
     */
    data class Params(val messageId: MessageId)
}
