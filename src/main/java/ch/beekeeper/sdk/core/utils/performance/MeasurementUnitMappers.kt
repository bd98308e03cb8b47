package ch.beekeeper.sdk.core.utils.performance

import ch.beekeeper.clients.shared.sdk.utils.performance.MeasurementUnit
import io.sentry.MeasurementUnit as SentryMeasurementUnit

/**
 * The Sentry unit of a shared SDK measurement; null for a plain number, which Sentry records
 * without a unit.
 */
internal fun MeasurementUnit.toSentryUnit(): SentryMeasurementUnit? = when (this) {
    MeasurementUnit.Numeric.Number -> null
    MeasurementUnit.Duration.Millisecond -> SentryMeasurementUnit.Duration.MILLISECOND
    MeasurementUnit.Duration.Second -> SentryMeasurementUnit.Duration.SECOND
}
