/*
 * Adapts a Sentry span to the shared span interface, forwarding measurements and finish calls.
 */
package ch.beekeeper.sdk.core.utils.performance

import ch.beekeeper.clients.shared.sdk.utils.performance.MeasurementUnit
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanWrapperType
import io.sentry.ISpan

internal class SentrySpanWrapper(
    private val span: ISpan,
) : PerformanceSpanWrapperType {

    override fun setMeasurement(name: String, value: Number, unit: MeasurementUnit) {
        // A unit with no Sentry equivalent (toSentryUnit returns null) is recorded without a unit
        // rather than dropped.
        when (val measurementUnit = unit.toSentryUnit()) {
            null -> span.setMeasurement(name, value)
            else -> span.setMeasurement(name, value, measurementUnit)
        }
    }

    override fun finish() {
        span.finish()
    }
}
