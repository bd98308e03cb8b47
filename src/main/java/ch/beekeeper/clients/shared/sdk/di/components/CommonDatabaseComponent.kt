/*
 * Gives callers the two database clean-up use cases, one for a logged-out user and one for a
 * switched user, each resolved from Koin when requested.
 */
package ch.beekeeper.clients.shared.sdk.di.components

import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForLoggedOutUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.CleanUpDatabaseForSwitchedUserUseCaseType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

public class CommonDatabaseComponent: KoinComponent {
    public fun provideCleanUpDatabaseForLoggedOutUserUseCase(): CleanUpDatabaseForLoggedOutUserUseCaseType {
        return get()
    }

    public fun provideCleanUpDatabaseForSwitchedUserUseCase(): CleanUpDatabaseForSwitchedUserUseCaseType {
        return get()
    }
}
