/*
 * Implements the shared performance-tracker interface on top of the Sentry SDK. Every transaction
 * or span is returned inside this package's wrappers, so callers never handle Sentry types.
 */
package ch.beekeeper.sdk.core.utils.performance

import ch.beekeeper.clients.shared.sdk.utils.performance.NativePerformanceTrackerType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSpanWrapperType
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransactionWrapperType
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import io.sentry.Sentry
import javax.inject.Inject

@CoreScope
internal class SentryPerformanceTracker @Inject constructor() : NativePerformanceTrackerType {

    override val currentTransaction: PerformanceSpanWrapperType?
        get() = Sentry.getSpan()?.let(::SentrySpanWrapper)

    override fun startTransaction(
        title: String,
        operation: String,
    ): PerformanceTransactionWrapperType {
        val transaction = Sentry.startTransaction(title, operation)
        return SentryTransactionWrapper(transaction)
    }
}
