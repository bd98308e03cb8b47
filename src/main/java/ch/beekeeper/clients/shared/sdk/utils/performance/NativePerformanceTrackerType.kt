package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * The platform's performance monitoring (Sentry on Android).
 */
interface NativePerformanceTrackerType {
    /**
     * The span running at the moment, if any.
     */
    val currentTransaction: PerformanceSpanWrapperType?

    fun startTransaction(title: String, operation: String): PerformanceTransactionWrapperType
}
