/*
 * Keeps at most one running native transaction per transaction type, plus named sub-spans under
 * each one, and forwards metrics to running transactions. Each public call only launches a
 * coroutine in the provider's app main scope and returns before the work runs. Starting a
 * transaction or sub-span that is already running finishes the old one first. Sub-spans and
 * metrics are dropped when their parent transaction is not running.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

import ch.beekeeper.clients.shared.sdk.CoroutinesScopeProviderType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class PerformanceTrackingService(
    internal val service: NativePerformanceTrackerType,
    private val scopeProvider: CoroutinesScopeProviderType
) : PerformanceTrackingServiceType {

    private val mainScope get() = scopeProvider.appMainScope

    internal val activeTransactions = mutableMapOf<
            PerformanceTransaction,
            PerformanceTransactionWrapperType
            >()

    /**
     * Sub-spans grouped by parent type. Entries are added only while the parent is in
     * activeTransactions.
     */
    private val activeSubSpans = mutableMapOf<
            PerformanceTransaction,
            MutableMap<PerformanceSubSpan, PerformanceSpanWrapperType>
            >()

    override fun startTransaction(transactionType: PerformanceTransaction) = runOnMainThread {
        // Restarting a running type finishes the old transaction with status Ok before the new one
        // replaces it.
        finishTransactionInternal(transactionType)
        val transaction = service.startTransaction(transactionType.name, TRANSACTION_OPERATION_NAME)
        activeTransactions[transactionType] = transaction
    }

    override fun startSubSpan(
        parentType: PerformanceTransaction,
        subSpan: PerformanceSubSpan
    ) = runOnMainThread {
        // With no running parent, the request is ignored and no sub-span is created.
        activeTransactions[parentType]?.let { parentTransaction ->
            finishSubSpanInternal(parentType, subSpan)
            val activeSubSpan = parentTransaction.startSubSpan(subSpan.name)
            activeSubSpans.getOrPut(parentType) { mutableMapOf() }[subSpan] = activeSubSpan
        }
    }

    override fun finishSubSpan(
        parentType: PerformanceTransaction,
        subSpan: PerformanceSubSpan
    ) = runOnMainThread {
        finishSubSpanInternal(parentType, subSpan)
    }

    private fun finishSubSpanInternal(
        parentType: PerformanceTransaction,
        subSpan: PerformanceSubSpan
    ) {
        // A missing parent or sub-span makes both lines no-ops, so finishing twice is harmless.
        activeSubSpans[parentType]?.get(subSpan)?.finish()
        activeSubSpans[parentType]?.remove(subSpan)
    }

    override fun finishTransaction(
        transactionType: PerformanceTransaction,
        status: PerformanceSpanStatusType,
    ) = runOnMainThread {
        finishTransactionInternal(transactionType, status)
    }

    private fun finishTransactionInternal(
        transactionType: PerformanceTransaction,
        status: PerformanceSpanStatusType = PerformanceSpanStatusType.Ok
    ) {
        // The status is applied before finish so that the native transaction closes with it.
        activeTransactions[transactionType]?.also {
            it.setStatus(status)
            it.finish()
        }
        activeTransactions.remove(transactionType)
    }

    override fun recordMetric(
        transactionType: PerformanceTransaction?,
        metric: PerformanceMetrics,
        value: Number
    ) = runOnMainThread {
        // Metrics are only attached to a transaction that is currently running
        transactionType?.let { activeTransactions[it] }?.setMeasurement(metric.name, value, metric.measurementUnit)
    }

    /**
     * Every read and write of the two maps goes through here, inside a coroutine launched in the
     * same scope.
     */
    private fun runOnMainThread(block: suspend CoroutineScope.() -> Unit) {
        mainScope.launch { block() }
    }

    companion object {
        const val TRANSACTION_OPERATION_NAME = "task"
    }
}
