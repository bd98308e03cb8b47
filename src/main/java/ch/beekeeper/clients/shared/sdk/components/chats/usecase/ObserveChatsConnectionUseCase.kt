/*
 * Turns the connection monitor's state stream into ChatsConnectionState values for display. Each
 * monitor state maps to its counterpart, but Synced is followed two seconds later by Hidden.
 * flatMapLatest starts a small inner flow for each state and cancels the previous one, so a newer
 * state arriving during the delay stops the pending Hidden.
 */
package ch.beekeeper.clients.shared.sdk.components.chats.usecase

import ch.beekeeper.clients.shared.sdk.components.chats.ChatsConnectionMonitorType

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal open class ObserveChatsConnectionUseCase(
    private val chatsConnectionMonitor: ChatsConnectionMonitorType,
) : ObserveChatsConnectionUseCaseType {

    /**
     * flatMapLatest is experimental in kotlinx.coroutines, hence the opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(): Flow<ChatsConnectionState> {
        // secondsToRetry passes through unchanged, so the retry countdown reaches the UI.
        return chatsConnectionMonitor.stateChanges
            .map { state ->
                when (state) {
                    is ChatsConnectionMonitorType.State.Synchronizing -> ChatsConnectionState.Synchronizing
                    is ChatsConnectionMonitorType.State.ConnectionError ->
                        ChatsConnectionState.ConnectionError(state.secondsToRetry)
                    is ChatsConnectionMonitorType.State.WaitingForConnection -> ChatsConnectionState.WaitingForConnection
                    is ChatsConnectionMonitorType.State.Synced -> ChatsConnectionState.Synced
                    is ChatsConnectionMonitorType.State.NoNetwork -> ChatsConnectionState.NoNetwork
                }
            }
            .flatMapLatest { connectionState ->
                // Once synced, the bar is shown briefly and then hidden
                if (connectionState == ChatsConnectionState.Synced) {
                    // A repeated Synced restarts this block, which pushes Hidden back by another
                    // two seconds.
                    flow {
                        emit(connectionState)
                        // For example, Synced at t=0 emits Synced, then Hidden at t=2s unless
                        // another state cancels this block first.
                        delay(HORIZONTAL_BAR_HIDE_DELAY)
                        emit(ChatsConnectionState.Hidden)
                    }
                } else {
                    // Other states emit once with no timer, replacing any pending Hidden.
                    flowOf(connectionState)
                }
            }
    }

    companion object {
        /**
         * How long Synced stays visible before Hidden is emitted.
         */
        private val HORIZONTAL_BAR_HIDE_DELAY = 2.toDuration(DurationUnit.SECONDS)
    }
}
