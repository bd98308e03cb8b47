package ch.beekeeper.clients.shared.sdk.components.network.models

/**
 * A server model that lists the operations (`_operations`) the current user may perform on it.
 */
interface WithHATEOASOperations {
    val operations: HATEOASOperations?
}
