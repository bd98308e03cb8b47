package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Shared utilities. The performance tracking service is a single in Koin, so the app and the
 * shared code report through one service.
 */
public class UtilsComponent: KoinComponent {
    public fun providePerformanceTrackingService(): PerformanceTrackingServiceType {
        return get()
    }
}
