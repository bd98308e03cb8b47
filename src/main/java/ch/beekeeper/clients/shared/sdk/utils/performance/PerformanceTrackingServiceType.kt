package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * Measures transactions and their sub-spans by type; at most one transaction of a type runs at a
 * time. Sub-spans and metrics of a transaction that is not running are ignored.
 */
interface PerformanceTrackingServiceType {
    fun startTransaction(transactionType: PerformanceTransaction)

    fun startSubSpan(transactionName: PerformanceTransaction, subSpanType: PerformanceSubSpan)

    fun finishSubSpan(parentType: PerformanceTransaction, subSpan: PerformanceSubSpan)

    fun finishTransaction(
        transaction: PerformanceTransaction,
        status: PerformanceSpanStatusType = PerformanceSpanStatusType.Ok,
    )

    fun recordMetric(transactionType: PerformanceTransaction?, metric: PerformanceMetrics, value: Number)
}
