package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import ly.iterative.itly.ChatArchived
import javax.inject.Inject

/**
 * Archives (or unarchives) one chat; archiving is tracked once done. Archiving does not leave a
 * group chat: the chat view ([Params.skipGroupLeaving], e.g. a bot's "archive" option) and the chat
 * details leave it only through their own action, so the tracking tells the two apart.
 */
class ArchiveChatUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
    private val chatAnalytics: ChatAnalytics,
) : CompletableParamsUseCase<ArchiveChatUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        inboxRepository.archiveChats(params.archive, listOf(params.chatOrEmployeeId))
            .doOnComplete {
                if (params.archive) {
                    chatAnalytics.trackChatArchived(
                        if (params.skipGroupLeaving) ChatArchived.TriggeredFrom.CHAT_VIEW else ChatArchived.TriggeredFrom.CHAT_INFO_WINDOW
                    )
                }
            }

    data class Params(
        val chatOrEmployeeId: ChatId,
        val skipGroupLeaving: Boolean = false,
        val archive: Boolean = true,
    )
}
