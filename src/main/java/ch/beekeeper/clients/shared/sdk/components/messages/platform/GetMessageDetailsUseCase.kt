package ch.beekeeper.clients.shared.sdk.components.messages.platform

import ch.beekeeper.clients.shared.sdk.components.messages.models.MessageReceipts
import com.github.kittinunf.result.Result

/**
 * Fetches the read receipts of one message from the chat server; the platform provides it.
 */
interface GetMessageDetailsUseCase {
    suspend operator fun invoke(chatId: String, messageId: String, isGroupChat: Boolean): Result<MessageReceipts, Throwable>
}
