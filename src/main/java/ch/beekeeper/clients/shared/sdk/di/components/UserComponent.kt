package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpNotificationDotForUserUseCase
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpNotificationDotForUserUseCaseType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What the shared code keeps per user and clears when that user leaves the device.
 */
public class UserComponent: KoinComponent {
    /**
     * A new use case per call over the notification dot DAO and the shared scope provider of the
     * Koin context.
     */
    public fun provideCleanUpNotificationDotForUserUseCase(): CleanUpNotificationDotForUserUseCaseType {
        return CleanUpNotificationDotForUserUseCase(dao = get(), scopeProvider = get())
    }
}
