package ch.beekeeper.features.chat.workers.sync.usecases.syncv2

import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.sdk.core.usecases.SingleParamsUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * The most recently updated stored chats: those of the inbox, or with [Params.hidden] those of
 * the archive. These are the chats whose messages the sync brings up to date.
 */
class GetTopOfInboxUseCase @Inject constructor(
    private val inboxRepository: InboxRepository,
) : SingleParamsUseCase<GetTopOfInboxUseCase.Params, List<InboxItem>>() {

    override fun buildUseCase(params: Params): Single<List<InboxItem>> =
        inboxRepository.getInboxItems(archive = params.hidden, limit = params.limit)

    data class Params(
        val hidden: Boolean,
        val limit: Int = TOP_OF_INBOX_SIZE,
    )

    companion object {
        const val TOP_OF_INBOX_SIZE = 20
    }
}
