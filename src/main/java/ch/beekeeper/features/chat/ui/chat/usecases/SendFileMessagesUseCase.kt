/*
 * Builds one send per uploaded file and runs them with Completable.concat, so each send starts
 * only after the previous one completes, and the first failure stops the rest.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.models.Mentions
import ch.beekeeper.features.chat.data.models.Reply
import ch.beekeeper.sdk.core.domains.files.models.FileUploadIdPair
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends each uploaded file as a message of its own, one after the other. The caption, the reply
 * and the mentions go with the first file only.
 */
class SendFileMessagesUseCase @Inject constructor(
    private val sendMessageUseCase: SendMessageUseCase,
) : CompletableParamsUseCase<SendFileMessagesUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        Completable.concat(
            params.fileUploadIds.mapIndexed { index, fileUploadIdPair ->
                val isFirst = index == 0
                // Only index 0 gets the body, reply and mentions; later files get an empty body
                // and no reply or mentions. Three files with the caption "hi" send "hi", "" and
                // "". An empty list completes at once and sends nothing.
                sendMessageUseCase(
                    SendMessageUseCase.Params(
                        chatId = params.chatId,
                        body = if (isFirst) params.body else "",
                        fileUploadIdPair = fileUploadIdPair,
                        reply = params.reply.takeIf { isFirst },
                        mentions = params.mentions.takeIf { isFirst },
                    )
                )
            }
        )

    data class Params(
        val chatId: ChatId,
        val fileUploadIds: List<FileUploadIdPair>,
        val body: String = "",
        val reply: Reply? = null,
        val mentions: Mentions? = null,
    )
}
