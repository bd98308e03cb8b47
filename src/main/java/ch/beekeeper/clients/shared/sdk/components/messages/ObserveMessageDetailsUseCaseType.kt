package ch.beekeeper.clients.shared.sdk.components.messages

import com.github.kittinunf.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * The read receipts of a message with the profiles of their users, updated as the profiles change.
 */
interface ObserveMessageDetailsUseCaseType {
    suspend operator fun invoke(
        chatId: String,
        messageId: String,
        isGroupChat: Boolean,
    ): Flow<Result<ObserveMessageDetailsUseCase.Output, Throwable>>
}
