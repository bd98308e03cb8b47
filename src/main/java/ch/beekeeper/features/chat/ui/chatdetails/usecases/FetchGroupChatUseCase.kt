/*
 * Refreshes one group chat through the repository as a Completable. If the refresh fails, it falls
 * back to reading the stored chat. A successful read completes normally. A failed read surfaces
 * the original refresh error, not the read error.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.data.repositories.GroupChatRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class FetchGroupChatUseCase @Inject constructor(
    private val groupChatRepository: GroupChatRepository
) : CompletableParamsUseCase<FetchGroupChatUseCase.Params>() {

    data class Params(
        val chatId: ChatId.GroupChatId
    )

    override fun buildUseCase(params: Params): Completable {
        /**
         * The typed ChatId.GroupChatId is unwrapped to its raw id before each repository call.
         */
        return groupChatRepository.refreshGroupChat(params.chatId.groupChatId)
            .onErrorResumeNext { throwable ->
                // If the group chat can still be loaded, complete without error; otherwise rethrow the refresh error
                groupChatRepository.getGroupChat(params.chatId.groupChatId)
                    .ignoreElement()
                    .onErrorResumeNext { Completable.error(throwable) }
            }
    }
}
