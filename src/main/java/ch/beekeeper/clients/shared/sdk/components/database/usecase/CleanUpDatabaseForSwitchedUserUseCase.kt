/*
 * Wipes the read-post records when the account changes and runs the delete on the IO dispatcher
 * through withIO.
 */
package ch.beekeeper.clients.shared.sdk.components.database.usecase

import ch.beekeeper.clients.shared.sdk.components.data.daos.ReadPostDAO
import ch.beekeeper.clients.shared.sdk.extensions.withIO
import ch.beekeeper.clients.shared.sdk.utils.coroutines.DispatcherProviderType

internal class CleanUpDatabaseForSwitchedUserUseCase(
    private val readPostDAO: ReadPostDAO,
    private val dispatchers: DispatcherProviderType
) : CleanUpDatabaseForSwitchedUserUseCaseType {

    override suspend fun invoke() = withIO(dispatchers) {
        // No user filter is applied, so every read-post row is removed and invoke needs no userId.
        readPostDAO.removeAllReadPosts()
    }
}
