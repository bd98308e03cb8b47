package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * A running span of the platform's performance monitoring.
 */
interface PerformanceSpanWrapperType {
    fun setMeasurement(name: String, value: Number, unit: MeasurementUnit)

    fun finish()
}
