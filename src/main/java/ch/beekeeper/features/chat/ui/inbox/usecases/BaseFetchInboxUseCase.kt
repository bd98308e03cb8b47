package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.usecases.inbox.SaveInboxUseCase
import ch.beekeeper.features.chat.workers.sync.LoadingInboxMonitor
import ch.beekeeper.sdk.core.usecases.UseCase
import io.reactivex.Completable

/**
 * Fetches the inbox folder ([archive] or not) from the server page by page and stores it: the
 * first call fetches the newest page, each further call the page after the oldest stored item.
 * Fetching shows the inbox as loading. Completes at once when all pages are fetched (or one is
 * being fetched) until [resetEndReached] or [reset].
 */
internal abstract class BaseFetchInboxUseCase(
    inboxRepository: InboxRepository,
    saveInboxUseCase: SaveInboxUseCase,
    private val loadingInboxMonitor: LoadingInboxMonitor,
    archive: Boolean,
) : UseCase<Completable>() {

    private val paginator = InboxPaginator(
        inboxRepository = inboxRepository,
        saveInboxUseCase = saveInboxUseCase,
        archive = archive,
        limit = PAGE_SIZE,
    )

    override fun buildUseCase(): Completable =
        paginator.fetchMore()?.compose(loadingInboxMonitor.loadingTransformer()) ?: Completable.complete()

    /**
     * Lets the next call fetch again after the last page was reached (items may have come since).
     */
    fun resetEndReached() {
        paginator.resetHasMore()
    }

    /**
     * The next call fetches the newest page again, replacing the stored folder.
     */
    fun reset() {
        paginator.reset()
    }

    private companion object {
        const val PAGE_SIZE = 30
    }
}
