package ch.beekeeper.clients.shared.sdk.components.network

/**
 * Where a request to the server stands: not started, running, done or failed.
 */
enum class RemoteProcessState {
    NONE,
    IN_PROGRESS,
    SUCCESS,
    FAILED,
}
