package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * A measured piece of work, e.g. a sync. [name] names it in the performance monitoring; the
 * sub-spans and metrics say which parts and counts may be recorded under it.
 */
interface PerformanceTransaction {
    val name: String

    val subSpans: List<PerformanceSubSpan>

    val metrics: List<PerformanceMetrics>
        get() = emptyList()
}
