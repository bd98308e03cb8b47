package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * A value recorded on a running transaction, e.g. how many items a sync handled.
 */
interface PerformanceMetrics {
    val name: String

    val measurementUnit: MeasurementUnit
}
