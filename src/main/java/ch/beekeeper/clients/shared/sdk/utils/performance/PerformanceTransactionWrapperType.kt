package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * A running transaction of the platform's performance monitoring; its sub-spans are started from
 * it, and the status set last is the one it finishes with.
 */
interface PerformanceTransactionWrapperType : PerformanceSpanWrapperType {
    fun startSubSpan(name: String): PerformanceSpanWrapperType

    fun setStatus(status: PerformanceSpanStatusType)
}
