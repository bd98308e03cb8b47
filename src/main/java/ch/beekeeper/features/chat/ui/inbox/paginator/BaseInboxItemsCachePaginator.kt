package ch.beekeeper.features.chat.ui.inbox.paginator

import ch.beekeeper.features.chat.data.models.InboxItem
import ch.beekeeper.features.chat.ui.inbox.models.InboxFilter
import ch.beekeeper.features.chat.usecases.inbox.ObserveFilteredInboxItemsUseCase
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Pages through the stored items of an inbox folder ([archive]) that pass the current filters and
 * search query: the first [PAGE_SIZE] items at first, [PAGE_SIZE] more on each [loadMore]. A change
 * of the filters or of the query starts again at the first page.
 */
internal abstract class BaseInboxItemsCachePaginator(
    private val schedulerProvider: SchedulerProvider,
    private val observeFilteredInboxItemsUseCase: ObserveFilteredInboxItemsUseCase,
) {

    protected abstract val archive: Boolean

    /**
     * The items for one request; [hasMore] when the page is full, so that more may be stored.
     */
    data class Page(
        val request: Request,
        val items: List<InboxItem>,
    ) {
        val hasMore: Boolean
            get() = items.size >= request.limit
    }

    data class Request(
        val filters: List<InboxFilter>,
        val query: String?,
        val limit: Int,
    )

    private val requestSubject = BehaviorSubject.createDefault(Request(emptyList(), null, PAGE_SIZE))

    val currentRequest: Request
        get() = requestSubject.value ?: Request(emptyList(), null, PAGE_SIZE)

    private var lastPage: Page? = null

    /**
     * The items of the current request, again on every change of the stored items.
     */
    fun observePages(): Observable<Page> =
        requestSubject
            .distinctUntilChanged()
            .switchMap { request ->
                observeFilteredInboxItemsUseCase(
                    ObserveFilteredInboxItemsUseCase.Params(
                        archive = archive,
                        filters = request.filters,
                        query = request.query,
                        limit = request.limit,
                    )
                )
                    .subscribeOn(schedulerProvider.io())
                    .map { items -> Page(request, items) }
            }
            .doOnNext { lastPage = it }
            .observeOn(schedulerProvider.mainThread())

    fun setCriteria(filters: List<InboxFilter>, query: String?) {
        requestSubject.onNext(Request(filters, query, PAGE_SIZE))
    }

    /**
     * Asks for the next page; false when the stored items are all shown already (or the current
     * page has not been loaded yet).
     */
    fun loadMore(): Boolean {
        val page = lastPage?.takeIf { it.request == currentRequest } ?: return false
        if (!page.hasMore) return false
        requestSubject.onNext(currentRequest.copy(limit = currentRequest.limit + PAGE_SIZE))
        return true
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
