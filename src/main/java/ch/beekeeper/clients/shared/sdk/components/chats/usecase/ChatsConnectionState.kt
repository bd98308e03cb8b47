/*
 * States the chats connection indicator can show, produced from the connection monitor's states.
 */
package ch.beekeeper.clients.shared.sdk.components.chats.usecase

sealed interface ChatsConnectionState {
    object Synchronizing : ChatsConnectionState

    /**
     * secondsToRetry defaults to null, so an error can carry no retry countdown.
     */
    data class ConnectionError(val secondsToRetry: Int? = null) : ChatsConnectionState

    object WaitingForConnection : ChatsConnectionState

    object Synced : ChatsConnectionState

    /**
     * Hidden has no monitor counterpart; only the use case emits it, after Synced.
     */
    object Hidden : ChatsConnectionState

    object NoNetwork : ChatsConnectionState
}
