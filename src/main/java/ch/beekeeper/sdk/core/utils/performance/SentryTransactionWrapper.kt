/*
 * Adapts a Sentry transaction to the shared transaction interface. Child spans come back as
 * SentrySpanWrapper, status is mapped to Sentry's span status, and measurements use the same unit
 * fallback as the span wrapper.
 */
package ch.beekeeper.sdk.core.utils.performance

import ch.beekeeper.clients.shared.sdk.utils.performance.MeasurementUnit
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanStatusType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanWrapperType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransactionWrapperType
import io.sentry.ITransaction
import io.sentry.SpanStatus

internal class SentryTransactionWrapper(
    private val transaction: ITransaction,
) : PerformanceTransactionWrapperType {

    override fun finish() {
        transaction.finish()
    }

    override fun startSubSpan(name: String): PerformanceSpanWrapperType {
        // The child span is started under this transaction, and finishing it is left to the caller
        // through the returned wrapper.
        val span = transaction.startChild(name)
        return SentrySpanWrapper(span)
    }

    override fun setStatus(status: PerformanceSpanStatusType) {
        when (status) {
            is PerformanceSpanStatusType.Ok -> {
                transaction.status = SpanStatus.OK
            }

            is PerformanceSpanStatusType.InternalError -> {
                // Only the error case sets a throwable; the Ok branch leaves any earlier throwable
                // in place.
                transaction.throwable = status.error
                transaction.status = SpanStatus.INTERNAL_ERROR
            }
        }
    }

    override fun setMeasurement(name: String, value: Number, unit: MeasurementUnit) {
        when (val measurementUnit = unit.toSentryUnit()) {
            null -> transaction.setMeasurement(name, value)
            else -> transaction.setMeasurement(name, value, measurementUnit)
        }
    }
}
