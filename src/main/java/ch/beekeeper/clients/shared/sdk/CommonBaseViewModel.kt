/*
 * Base view model that keeps the view state in a StateFlow, changed only by applying a reducer to
 * partial states, plus a separate flow for one-off events. The given scope runs event emissions
 * and is cancelled when the view model is cleared.
 */
package ch.beekeeper.clients.shared.sdk

import com.rickclephas.kmp.observableviewmodel.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class CommonBaseViewModel<ViewState, PartialViewState, Event : Any>(
    val scope: CoroutineScope,
    val viewStateReducer: Reducer<ViewState, PartialViewState>
) : ViewModel() {

    /**
     * Lazy so that the abstract createInitialState is not called from the base constructor, before
     * subclass properties are set.
     */
    private val initialState: ViewState by lazy { createInitialState() }
    private val _state: MutableStateFlow<ViewState> by lazy { MutableStateFlow(initialState) }
    val state: Flow<ViewState> by lazy { _state.asStateFlow() }

    val currentState: ViewState get() = _state.value

    abstract fun createInitialState(): ViewState

    abstract suspend fun initialLoad()

    fun updatePartialViewState(vararg partialStates: PartialViewState) {
        var newState = currentState
        // Partials are folded in order, so A then B gives reduce(reduce(current, A), B), and only
        // the final state is emitted.
        partialStates.forEach { newState = viewStateReducer.reduce(newState, it) }
        setViewState(newState)
    }

    /**
     * No replay, so an event emitted while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: Flow<Event> = _event.asSharedFlow()
    protected fun emitEvent(event: Event) = scope.launch { _event.emit(event) }

    private fun setViewState(viewState: ViewState) {
        _state.tryEmit(viewState)
    }

    public override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
