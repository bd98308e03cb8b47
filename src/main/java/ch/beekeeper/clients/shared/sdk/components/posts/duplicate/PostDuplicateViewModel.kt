/*
 * Runs the picker for copying a post into other streams. initialLoad fetches the streams and maps
 * them to UI models with the post's own stream disabled. toggleStreamSelection flips picks and
 * turns the post button on whenever any stream is picked. duplicatePost hands the picked ids to
 * the use case and, on success, emits PostDuplicated and then Dismiss. Every change goes through
 * updatePartialViewState and PostDuplicateViewStateReducer. initialize has to set the post and
 * stream id before the streams load and before duplicatePost; otherwise no stream is disabled and
 * duplicatePost does nothing.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.duplicate

import ch.beekeeper.clients.shared.sdk.CommonBaseViewModel
import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.DuplicatePostUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.usecase.GetStreamsForPostDuplicationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PartialPostDuplicateViewState
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PostDuplicateViewEvent
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PostDuplicateViewState
import ch.beekeeper.clients.shared.sdk.components.posts.duplicate.view.PostDuplicateViewStateReducer
import ch.beekeeper.clients.shared.sdk.components.posts.models.toUIModel
import ch.beekeeper.clients.shared.sdk.components.streams.models.Post
import com.github.kittinunf.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Lets the user pick the streams a post is copied into, and posts the copies. The post's own
 * stream is listed but cannot be picked.
 */
open class PostDuplicateViewModel(
    scope: CoroutineScope,
    private val getStreamsUseCase: GetStreamsForPostDuplicationUseCaseType,
    private val duplicatePostUseCase: DuplicatePostUseCaseType,
) : CommonBaseViewModel<PostDuplicateViewState, PartialPostDuplicateViewState, ViewEvent>(
    scope,
    PostDuplicateViewStateReducer,
) {
    /**
     * Null until initialize runs; while it is null, duplicatePost returns at once without posting.
     */
    private var post: Post? = null
    /**
     * Compared with each stream id when the streams load; while it is null, no stream is disabled.
     */
    private var originalStreamId: String? = null

    val events: Flow<ViewEvent> get() = event

    override fun createInitialState() = PostDuplicateViewState()

    fun initialize(post: Post, originalStreamId: String) {
        this.post = post
        this.originalStreamId = originalStreamId
    }

    override suspend fun initialLoad() {
        updatePartialViewState(PartialPostDuplicateViewState.FetchingStreams(RemoteProcessState.IN_PROGRESS))
        when (val result = getStreamsUseCase()) {
            is Result.Success -> {
                // Every stream starts unpicked. For example, with originalStreamId "s1" and
                // streams s1 and s2, only s1 is disabled and both are unpicked.
                val streams = result.value.map { it.toUIModel(disabled = it.id == originalStreamId) }
                // The post button starts disabled because no stream is picked yet.
                updatePartialViewState(
                    PartialPostDuplicateViewState.Streams(streams),
                    PartialPostDuplicateViewState.PostButtonEnabled(false),
                    PartialPostDuplicateViewState.FetchingStreams(RemoteProcessState.SUCCESS),
                )
            }
            is Result.Failure -> updatePartialViewState(
                PartialPostDuplicateViewState.FetchingStreams(RemoteProcessState.FAILED)
            )
        }
    }

    /**
     * Picks the stream, or unpicks it when it was picked; the post's own stream stays as it is.
     */
    fun toggleStreamSelection(streamId: String) {
        // A disabled stream or an id that is not listed leaves the list as it is, but the button
        // state is still recomputed.
        val streams = currentState.allStreams.data.map {
            if (it.id == streamId && !it.disabled) it.copy(selected = !it.selected) else it
        }
        val newStreams = PartialPostDuplicateViewState.Streams(streams)
        // The button follows whether the new list has any selected streams, so unpicking the last
        // one disables it again.
        updatePartialViewState(newStreams, PartialPostDuplicateViewState.PostButtonEnabled(newStreams.selected.isNotEmpty()))
    }

    /**
     * Posts the copies into the picked streams; on success the picker closes.
     */
    fun duplicatePost() {
        val post = post ?: return
        val streamIds = currentState.allStreams.selected.map { it.id }
        // Stops posting when nothing is picked, and stops a second call while the streams load or
        // a duplication is already running.
        if (streamIds.isEmpty() || currentState.isInProgress()) return
        // IN_PROGRESS is set before the coroutine launches, so isInProgress blocks repeated calls
        // immediately rather than once the coroutine starts.
        updatePartialViewState(PartialPostDuplicateViewState.PostDuplication(RemoteProcessState.IN_PROGRESS))
        scope.launch {
            // The stream ids in the success value are not used here; only success or failure
            // matters.
            when (duplicatePostUseCase(post, streamIds)) {
                is Result.Success -> {
                    updatePartialViewState(PartialPostDuplicateViewState.PostDuplication(RemoteProcessState.SUCCESS))
                    // PostDuplicated is emitted before Dismiss, so a collector sees the result
                    // before the picker closes.
                    emitEvent(PostDuplicateViewEvent.PostDuplicated)
                    emitEvent(ViewEvent.Dismiss)
                }
                is Result.Failure -> updatePartialViewState(
                    PartialPostDuplicateViewState.PostDuplication(RemoteProcessState.FAILED)
                )
            }
        }
    }

    /**
     * The user gave up after an error: without streams there is nothing to pick, so the picker
     * closes; after a failed duplication the picks stay for another try.
     */
    fun cancel() {
        // The two checks are independent: a failed fetch closes the picker whatever the
        // duplication state is.
        if (currentState.fetchingStreams.data == RemoteProcessState.FAILED) {
            emitEvent(ViewEvent.Dismiss)
        }
        if (currentState.postDuplication.data == RemoteProcessState.FAILED) {
            // Resetting to NONE clears the failure; isInProgress stays false, so the same picks
            // can be posted again.
            updatePartialViewState(PartialPostDuplicateViewState.PostDuplication(RemoteProcessState.NONE))
        }
    }
}
