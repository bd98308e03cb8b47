/*
 * Builds the launch configuration for a one-to-one video call with a single callee, joining that
 * chat's ongoing call if the video call manager reports one. Otherwise it starts with a fresh call
 * id. The whole body runs inside suspendRunCatching, so the use case hands back a Result.
 */
package ch.beekeeper.sdk.ui.domains.videocall.usecases

import ch.beekeeper.clients.shared.sdk.components.call.usecase.GetCallIdUseCaseType
import ch.beekeeper.clients.shared.sdk.components.call.utils.CallTag
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.clients.shared.sdk.components.chats.getId
import ch.beekeeper.sdk.core.usecases.SuspendParamsUseCase
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallActivity
import ch.beekeeper.sdk.ui.domains.videocall.VideoCallManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

internal class GetProfileCallConfigurationUseCase @Inject constructor(
    private val getCallId: GetCallIdUseCaseType,
    private val videoCallManager: VideoCallManager,
    dispatcher: CoroutineDispatcher
) : SuspendParamsUseCase<GetProfileCallConfigurationUseCase.Params, Result<VideoCallActivity.IntentBuilder.CallConfiguration>>(dispatcher) {

    data class Params(
        val calleeId: String
    )

    override suspend fun buildUseCase(params: Params): Result<VideoCallActivity.IntentBuilder.CallConfiguration> =
        suspendRunCatching {

            /**
             * The callee is both the only listed member and the source of the user chat id, so
             * both always refer to the same person.
             */
            val memberIds = listOf(
                params.calleeId
            )

            val chatId = ChatId.UserChatId(
                params.calleeId
            )

            /**
             * A failed lookup is turned into null by getOrNull, so a failure is treated the same
             * as having no ongoing call.
             */
            val ongoingCall = videoCallManager
                .getOngoingCallForChat(chatId.getId(), false)
                .getOrNull()

            when (ongoingCall) {
                null -> logDebug(
                    CallTag,
                    "No ongoing call found for chat: ${chatId.getId()}"
                )

                else -> logDebug(
                    CallTag,
                    "Ongoing call found for chat: ${chatId.getId()}, id: ${ongoingCall.call.id}"
                )
            }

            /**
             * The call id is reused from the ongoing call when there is one, and only otherwise
             * comes from getCallId. The second argument is true exactly when an ongoing call was
             * found.
             */
            VideoCallActivity.IntentBuilder.CallConfiguration(
                ongoingCall?.call?.id ?: getCallId(),
                ongoingCall != null,
                null,
                null,
                false,
                false,
                chatId.getId(),
                memberIds,
            )
        }
}
