/*
 * Pages through the inbox or the archive, using item dates as the cursor. The first page is
 * fetched with a null offset. Each later offset is the updated date of the oldest stored item, and
 * each page is saved: REPLACE for the first page, APPEND after it.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase
import ch.beekeeper.sdk.core.utils.Paginator

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.Date

internal class InboxPaginator(
    private val inboxRepository: InboxRepository,
    private val saveInboxUseCase: SaveInboxUseCase,
    private val archive: Boolean,
    private val limit: Int,
) : Paginator<List<InboxItem>, Date>() {
    override fun fetchData(offset: Date?): Single<List<InboxItem>> {
        return inboxRepository.fetchInbox(
            archive = archive,
            limit = limit,
            before = offset,
        )
    }

    override fun hasMore(result: List<InboxItem>): Boolean {
        // A full page means there may be more. With limit 20, 20 items gives true and 19 gives
        // false; a final page of exactly 20 causes one further fetch.
        return result.size >= limit
    }

    override fun nextOffset(): Maybe<Date> {
        return inboxRepository.getOldestInboxItem(
            archive = archive,
        ).map {
            it.updated
        }.toMaybe().onErrorComplete()
    }

    override fun onResult(offset: Date?, result: List<InboxItem>): Completable {
        return saveInboxUseCase(
            params = SaveInboxUseCase.Params(
                chats = result,
                archive = archive,
                mode = if (offset == null) SaveInboxUseCase.Mode.REPLACE else SaveInboxUseCase.Mode.APPEND,
            ),
        )

    }
}
