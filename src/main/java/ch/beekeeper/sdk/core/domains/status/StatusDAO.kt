/*
 * Declares status storage: a suspending replace, a flow of the stored status, and a reset of its
 * notification count.
 */
package ch.beekeeper.sdk.core.domains.status

import ch.beekeeper.sdk.core.domains.status.dbmodels.StatusRealmModel

import io.reactivex.Completable

import kotlinx.coroutines.flow.Flow

internal interface StatusDAO {
    suspend fun insertOrReplace(status: StatusRealmModel)
    fun observeStatus(): Flow<StatusRealmModel>
    fun resetNotificationCount(): Completable
}
