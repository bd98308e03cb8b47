/*
 * Exposes application status to callers. Reads come from the local store, mapped to
 * ApplicationStatus. fetchStatus pulls the status from the server, converts it to the Realm model
 * and stores it, and observeStatus reads from that same store.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.domains.status.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.status.mappers.toRealmModel
import ch.beekeeper.sdk.core.domains.status.models.ApplicationStatus
import ch.beekeeper.sdk.core.utils.extensions.suspendRunCatching

import io.reactivex.Completable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StatusRepository @Inject internal constructor(
    private val statusDAO: StatusDAO,
    private val statusService: StatusServiceProvider
) {

    fun resetNotificationCount(): Completable = statusDAO.resetNotificationCount()

    fun observeStatus(): Flow<ApplicationStatus> {
        return statusDAO.observeStatus().map { it.toDomainModel() }
    }

    /**
     * getOrThrow rethrows a failed service Result before toRealmModel runs, so insertOrReplace
     * runs only when the fetch succeeded.
     */
    suspend fun fetchStatus(isInstalledFromPlayStore: Boolean): Result<Unit> = suspendRunCatching {
        val status = statusService.fetchStatus(isInstalledFromPlayStore)
            .getOrThrow()
            .toRealmModel()

        statusDAO.insertOrReplace(status)
    }
}
