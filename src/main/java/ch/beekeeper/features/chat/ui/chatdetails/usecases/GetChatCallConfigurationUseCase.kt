/*
 * Builds the configuration for starting or joining a call in a chat, wrapped in a Result so that
 * any thrown failure is returned instead of propagated. It loads the other members' ids and asks
 * the call manager whether a call is already running for the chat. It then reuses that call's id
 * or requests a new one. Group title and avatar are filled in only for group chats.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.getId
import ch.beekeeper.clients.shared.sdk.components.chats.isGroupChat
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.GetChatMembersIdsUseCase
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity.IntentBuilder
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.await

internal class GetChatCallConfigurationUseCase @Inject constructor(
    private val context: Context,
    private val getChatMembersIdsUseCase: GetChatMembersIdsUseCase,
    private val videoCallManager: VideoCallManager,
    private val getCallId: GetCallIdUseCaseType,
    dispatcher: CoroutineDispatcher
) : SuspendParamsUseCase<GetChatCallConfigurationUseCase.Params, Result<IntentBuilder.CallConfiguration>>(dispatcher) {

    data class Params(
        val chatId: ChatId,
        val chatMetadata: ChatMetaLookupUseCase.ChatMeta?,
        val enableVideo: Boolean

    )

    override suspend fun buildUseCase(params: Params): Result<IntentBuilder.CallConfiguration> = suspendRunCatching {
        /**
         * Members are read with no age limit, so cached membership is accepted. The current user
         * is left out to match chatMembersExcludingCurrentUser.
         */
        val chatMembersIds = getChatMembersIdsUseCase(
            GetChatMembersIdsUseCase.Params(
                chatId = params.chatId,
                includeCurrentUser = false,
                maxAge = Duration.INFINITE,
            )
        ).await()

        val chatId = params.chatId.getId()
        val isGroupChat = params.chatId.isGroupChat()
        /**
         * getOrNull makes a failed lookup count the same as no ongoing call.
         */
        val callOptions = videoCallManager.getOngoingCallForChat(chatId, isGroupChat).getOrNull()

        if (callOptions == null) {

            this@GetChatCallConfigurationUseCase.logDebug(CallTag, "No ongoing call found for chat: $chatId")

        } else {

            this@GetChatCallConfigurationUseCase.logDebug(
                CallTag,
                "Ongoing call found for chat: $chatId, id: ${callOptions.call?.id}"
            )
        }

        /**
         * If an ongoing call has a null call or call id, a fresh id still comes from getCallId,
         * while isCallOngoing below reports true.
         */
        val callId = callOptions?.call?.id ?: getCallId()
        val groupAvatar = if (isGroupChat) params.chatMetadata?.avatar?.toString() else null
        /**
         * For one-to-one chats, or when the metadata is null, both group fields stay null.
         */
        val groupTitle = if (isGroupChat) params.chatMetadata?.title?.localize(context)?.toString() else null

        IntentBuilder.CallConfiguration(
            callId = callId,
            isCallOngoing = callOptions != null,
            groupChatName = groupTitle,
            groupChatAvatar = groupAvatar,
            enableVideo = params.enableVideo,
            isGroupChat = isGroupChat,
            chatId = chatId,
            chatMembersExcludingCurrentUser = chatMembersIds
        )
    }
}
