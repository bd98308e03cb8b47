package ch.beekeeper.clients.shared.sdk.utils.performance

/**
 * A named part of a [PerformanceTransaction], timed on its own within the transaction.
 */
abstract class PerformanceSubSpan(val name: String)
