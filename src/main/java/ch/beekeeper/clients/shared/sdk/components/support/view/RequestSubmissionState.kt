package ch.beekeeper.clients.shared.sdk.components.support.view

/**
 * Where the sending of the support request stands.
 */
enum class RequestSubmissionState {
    NONE,
    IN_PROGRESS,
    FAILED,
}
