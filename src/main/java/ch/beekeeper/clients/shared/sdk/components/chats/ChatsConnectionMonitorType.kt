/*
 * Contract exposing the chats connection state as a flow. ConnectionError can carry the seconds
 * until the next retry.
 */
package ch.beekeeper.clients.shared.sdk.components.chats

import kotlinx.coroutines.flow.Flow

internal interface ChatsConnectionMonitorType {

    val stateChanges: Flow<State>

    sealed interface State {
        object WaitingForConnection : State
        data class ConnectionError(val secondsToRetry: Int? = null) : State
        object NoNetwork : State
        object Synced : State
        object Synchronizing : State
    }

}
