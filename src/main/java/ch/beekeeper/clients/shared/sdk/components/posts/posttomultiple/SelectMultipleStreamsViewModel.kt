/*
 * Runs the picker for choosing the streams a new post goes into. initialize stores the starting
 * stream and the earlier picks. initialLoad fetches the streams and marks them picked or disabled
 * from those values. toggleStreamSelection flips picks and recomputes the select button.
 * confirmSelection emits the picked streams and then Dismiss. State changes go through
 * updatePartialViewState and the reducer; viewState and events expose the base class's flows.
 * initialize has to run before the streams load, otherwise nothing is pre-picked or disabled.
 */
package ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple

import ch.beekeeper.clients.shared.sdk.CommonBaseViewModel
import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.network.RemoteProcessState
import ch.beekeeper.clients.shared.sdk.components.posts.models.toUIModel
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.usecase.GetStreamsForPostingIntoMultipleUseCaseType
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.PartialSelectMultipleStreamsViewState
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.SelectMultipleStreamsViewEvent
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.SelectMultipleStreamsViewState
import ch.beekeeper.clients.shared.sdk.components.posts.posttomultiple.view.SelectMultipleStreamsViewStateReducer
import com.github.kittinunf.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Lets the user pick the streams a new post goes into. The stream the post was started in is
 * always picked and cannot be unpicked; the streams picked earlier start picked.
 */
open class SelectMultipleStreamsViewModel(
    scope: CoroutineScope,
    private val getStreamsUseCase: GetStreamsForPostingIntoMultipleUseCaseType,
) : CommonBaseViewModel<SelectMultipleStreamsViewState, PartialSelectMultipleStreamsViewState, ViewEvent>(
    scope,
    SelectMultipleStreamsViewStateReducer,
) {
    /**
     * Null until initialize runs; after that, the matching stream is both picked and disabled.
     */
    private var originalStreamId: String? = null
    /**
     * Ids that match no fetched stream have no effect, because only the fetched streams are
     * mapped.
     */
    private var initiallySelectedStreamIds: Set<String> = emptySet()

    val viewState: Flow<SelectMultipleStreamsViewState> get() = state
    val events: Flow<ViewEvent> get() = event

    override fun createInitialState() = SelectMultipleStreamsViewState()

    fun initialize(originalStreamId: String, selectedStreamIds: Set<String>) {
        this.originalStreamId = originalStreamId
        initiallySelectedStreamIds = selectedStreamIds
    }

    override suspend fun initialLoad() {
        updatePartialViewState(PartialSelectMultipleStreamsViewState.FetchingStreams(RemoteProcessState.IN_PROGRESS))
        when (val result = getStreamsUseCase()) {
            is Result.Success -> {
                val streams = result.value.map {
                    val isOriginal = it.id == originalStreamId
                    // Example: original "a", earlier picks {"b"}, streams a, b, c give a picked
                    // and disabled, b picked, and c unpicked.
                    it.toUIModel(selected = isOriginal || it.id in initiallySelectedStreamIds, disabled = isOriginal)
                }
                val newStreams = PartialSelectMultipleStreamsViewState.Streams(streams)
                // The select button can start enabled because the original stream, and any earlier
                // picks, are already picked.
                updatePartialViewState(
                    newStreams,
                    PartialSelectMultipleStreamsViewState.SelectButtonEnabled(newStreams.selected.isNotEmpty()),
                    PartialSelectMultipleStreamsViewState.FetchingStreams(RemoteProcessState.SUCCESS),
                )
            }
            is Result.Failure -> updatePartialViewState(
                PartialSelectMultipleStreamsViewState.FetchingStreams(RemoteProcessState.FAILED)
            )
        }
    }

    fun toggleStreamSelection(streamId: String) {
        val streams = currentState.allStreams.data.map {
            // Disabled streams keep their pick, which is why the original stream cannot be
            // unpicked.
            if (it.id == streamId && !it.disabled) it.copy(selected = !it.selected) else it
        }
        val newStreams = PartialSelectMultipleStreamsViewState.Streams(streams)
        updatePartialViewState(
            newStreams,
            PartialSelectMultipleStreamsViewState.SelectButtonEnabled(newStreams.selected.isNotEmpty()),
        )
    }

    /**
     * Hands the picked streams to the screen and closes the picker.
     */
    fun confirmSelection() {
        val selected = currentState.allStreams.selected
        // With no stream picked, neither event is emitted and the picker stays open.
        if (selected.isEmpty()) return
        // ConfirmSelection carries the picked stream models and comes before Dismiss.
        emitEvent(SelectMultipleStreamsViewEvent.ConfirmSelection(selected))
        emitEvent(ViewEvent.Dismiss)
    }

    /**
     * The user gave up after the streams could not be fetched: the picker closes.
     */
    fun cancel() {
        // Closes the picker whatever state the fetch or the picks are in.
        emitEvent(ViewEvent.Dismiss)
    }
}
