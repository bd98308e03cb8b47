/*
 * Outcome set on a transaction when it finishes: success or an error.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

sealed interface PerformanceSpanStatusType {
    object Ok : PerformanceSpanStatusType
    data class InternalError(val error: Throwable) : PerformanceSpanStatusType
}
