package ch.beekeeper.sdk.ui.domains.streams.posts.duplicate.fragments.reactions

import ch.beekeeper.clients.shared.sdk.CommonBaseViewModel
import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.streams.models.ReactionSummary
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.PostReactionsPaginator
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.usecases.GetPostReactionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.view.PartialPostReactionsViewState
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.view.PostReactionsViewEvent
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.view.PostReactionsViewReducer
import ch.beekeeper.clients.shared.sdk.components.streams.reactions.view.PostReactionsViewState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Who reacted to a post, one page (tab) per reaction plus one for all: each page loads its
 * profiles when it is first shown and more as the list is scrolled.
 */
class PostReactionsViewModel @Inject constructor(
    getPostReactionsUseCase: GetPostReactionsUseCaseType,
    mainDispatcher: CoroutineDispatcher,
) : CommonBaseViewModel<PostReactionsViewState, PartialPostReactionsViewState, ViewEvent>(
    CoroutineScope(SupervisorJob() + mainDispatcher),
    PostReactionsViewReducer,
) {
    private val paginator = PostReactionsPaginator(scope, getPostReactionsUseCase)
    private val loadedPages = mutableSetOf<String?>()
    private var pageEmojis: List<String?> = emptyList()
    private var isInitialized = false

    val viewState: Flow<PostReactionsViewState> get() = state
    val sharedEvents: Flow<ViewEvent> get() = event

    override fun createInitialState() = PostReactionsViewState()

    fun initialize(postId: String, reactions: List<ReactionSummary>) {
        if (isInitialized) return
        isInitialized = true
        scope.launch {
            paginator.items.collect { updatePartialViewState(PartialPostReactionsViewState.Reactions(it)) }
        }
        // The pages in the order the paginator lists them: all reactions first when there are
        // several, then one per reaction, the most given first.
        val byCount = reactions.sortedByDescending { it.count }.map { it.reaction?.emoji }
        pageEmojis = if (reactions.size > 1) listOf(null) + byCount else byCount
        paginator.initialize(postId, reactions)
    }

    /**
     * Loads the first page (all reactions, or the only reaction there is).
     */
    override suspend fun initialLoad() {
        onActivePageChanged(0)
    }

    /**
     * The page at [index] loads its first profiles when it is shown for the first time.
     */
    fun onActivePageChanged(index: Int) {
        if (index !in pageEmojis.indices) return
        val emoji = pageEmojis[index]
        if (loadedPages.add(emoji)) loadMore(emoji)
    }

    fun loadMore(emoji: String?) {
        paginator.loadMore(emoji)
    }

    fun onProfileClicked(profileId: String) {
        emitEvent(PostReactionsViewEvent.OpenProfileScreen(profileId))
    }
}
