/*
 * Keeps one list of reaction details for a post, each holding a page of reacting profiles that
 * loads on its own. `initialize` builds one entry per emoji, plus a combined entry keyed by null
 * when there is more than one emoji, and one `Paginator` per entry. Each paginator's items and
 * loading callbacks are routed through `updateReactionsProfiles`, which replaces that entry in the
 * shared `reactions` map and republishes all values through `items`. `initialize` must run before
 * `loadMore`, which does nothing until paginators exist.
 */
package ch.beekeeper.clients.shared.sdk.components.streams.reactions

import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.paginator.Paginator
import ch.beekeeper.clients.shared.sdk.components.paginator.PaginatorResponse
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionDetail
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionsProfile
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.models.ReactionsProfiles
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.clock.CommonDate
import com.github.kittinunf.result.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class PostReactionsPaginator(
    private val scope: CoroutineScope,
    private val getPostReactionsUseCase: GetPostReactionsUseCaseType,
) {

    private var postId = ""
    private var reactions: MutableMap<String?, ReactionDetail> = mutableMapOf()
    private var paginators = emptyMap<String?, Paginator<ReactionsProfile>>()

    private val _items = MutableStateFlow(emptyList<ReactionDetail>())
    val items: Flow<List<ReactionDetail>> = _items

    fun initialize(
        postId: String,
        reactions: List<ReactionSummary>,
    ) {
        // A non-empty postId means setup already ran, so repeated calls are ignored.
        if (this.postId.isNotEmpty()) return

        // Summary entry without emoji that covers all reactions of the post
        val all = if (reactions.size > 1) {
            ReactionSummary(
                reaction = null,
                count = reactions.sumOf { it.count ?: 0 },
            )
        } else null

        this.postId = postId
        // The combined entry goes first, so it heads the emitted list; filterNotNull drops it when
        // it is null.
        val sortedReactions = listOf(all).plus(reactions.sortedByDescending { it.count })
        // The map keeps insertion order, which is the emitted order; a duplicate emoji keeps its
        // first position with the last summary's detail.
        this.reactions = sortedReactions.filterNotNull().map { ReactionDetail(it) }.associateBy { it.emoji }.toMutableMap()

        createPaginators()
        emitReactions()
    }

    /**
     * A null emoji pages the combined entry; an emoji with no paginator is a no-op.
     */
    fun loadMore(emoji: String? = null) {
        paginators[emoji]?.loadMoreData()
    }

    private fun createPaginators() {
        paginators = reactions.keys.associateWith { createPaginator(it) }
        observeItems()
    }

    private fun observeItems() {
        scope.launch {
            // Each paginator's lists are tagged with their emoji so that the merged stream can
            // update the matching entry.
            val updates = paginators.map { (emoji, paginator) -> paginator.items.map { emoji to it } }
            // Empty lists are skipped, so an entry keeps its last profiles until a non-empty page
            // arrives.
            updates.merge()
                .filter { (_, profiles) -> profiles.isNotEmpty() }
                .collect { (emoji, profiles) ->
                    updateReactionsProfiles(emoji, profiles)
                }
        }
    }

    private fun createPaginator(emoji: String?): Paginator<ReactionsProfile> = Paginator(
        scope,
        { lastLoadedItem: ReactionsProfile? ->
            getPostReactionsUseCase(
                GetPostReactionsUseCaseType.Params(
                    postId = postId,
                    emoji = emoji,
                    before = lastLoadedItem?.createdAt ?: CommonDate.now,
                )
            ).map {
                PaginatorResponse(
                    items = it.reactions,
                    hasMore = it.hasMore,
                )
            }.get()
        },
        { isInitialLoad: Boolean -> updateLoadingState(emoji, isInitialLoad, RemoteProcessState.IN_PROGRESS) },
        { isInitialLoad: Boolean -> updateLoadingState(emoji, isInitialLoad, RemoteProcessState.SUCCESS) },
        { error: Throwable, isInitialLoad: Boolean -> updateLoadingState(emoji, isInitialLoad, RemoteProcessState.FAILED, error) },
    )

    private fun updateReactionsProfiles(
        emoji: String?,
        profiles: List<ReactionsProfile>,
    ) {
        updateReactionsProfiles(emoji) {
            it.copy(
                profiles = profiles,
            )
        }
    }

    /**
     * An initial load sets loadState and error; a later load sets only loadMoreState and clears
     * error.
     */
    private fun updateLoadingState(
        emoji: String?,
        isInitialLoad: Boolean,
        state: RemoteProcessState,
        error: Throwable? = null,
    ) {
        updateReactionsProfiles(emoji) {
            it.copy(
                loadState = if (isInitialLoad) state else it.loadState,
                loadMoreState = if (isInitialLoad) it.loadMoreState else state,
                error = error.takeIf { isInitialLoad },
            )
        }
    }

    private fun updateReactionsProfiles(
        emoji: String?,
        update: (ReactionsProfiles) -> ReactionsProfiles,
    ) {
        // Emojis not built by `initialize` are ignored.
        val detail = reactions[emoji] ?: return
        reactions[emoji] = detail.copy(profiles = update(detail.profiles))
        emitReactions()
    }

    private fun emitReactions() {
        // The snapshot of values is taken when this coroutine runs, not when emitReactions is
        // called.
        scope.launch {
            _items.emit(reactions.values.toList())
        }
    }
}
