/*
 * Exposes the repository's status stream as a flow of nullable BeekeeperStatus, with the
 * dispatcher handed to SuspendUseCase.
 */
package ch.beekeeper.sdk.core.domains.status.usecases

import ch.beekeeper.sdk.core.domains.status.BeekeeperStatus
import ch.beekeeper.sdk.core.domains.status.StatusRepository
import ch.beekeeper.sdk.core.usecases.SuspendUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

public class ObserveStatusUseCase @Inject constructor(
    private val statusRepository: StatusRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Flow<BeekeeperStatus?>>(dispatcher) {

    /**
     * distinctUntilChanged compares by equals, so consecutive equal statuses, including two nulls
     * in a row, reach collectors only once.
     */
    override suspend fun buildUseCase(): Flow<BeekeeperStatus?> =
        statusRepository.observeStatus().distinctUntilChanged()

}
