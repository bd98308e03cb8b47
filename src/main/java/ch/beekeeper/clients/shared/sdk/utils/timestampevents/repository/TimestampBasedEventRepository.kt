/*
 * Records, reads and deletes timestamped events keyed by event type and user id, handing all
 * storage to the DAO. Each per-user operation first resolves the current user's id through the use
 * case, and rethrows a lookup failure inside suspendRunCatching so the caller gets a Result
 * instead of a bare exception. Storing stamps the event with the clock's current date and converts
 * it to the DB model before saving.
 */
package ch.beekeeper.clients.shared.sdk.utils.timestampevents.repository

import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.extensions.suspendRunCatching
import ch.beekeeper.clients.shared.sdk.utils.clock.Clock
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.dao.TimestampBasedEventModelDao
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.models.TimestampBasedEvent
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.models.toDbModel
import ch.beekeeper.clients.shared.sdk.utils.timestampevents.models.toDomainModel

import com.github.kittinunf.result.Result

class TimestampBasedEventRepository(
    private val timestampBasedEventDao: TimestampBasedEventModelDao,
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType,
    private val clock: Clock
) : TimestampBasedEventRepositoryType {

    /**
     * A success holding null means the DAO found no event of this type for the current user.
     */
    override suspend fun fetchTimestampBasedEvent(type: String): Result<TimestampBasedEvent?, Throwable> =
        suspendRunCatching {
            // Rethrowing here stops the DAO call, so no query runs without a resolved user id.
            val userId = when (val result = getCurrentUserUseCase()) {
                is Result.Success -> result.value.userId
                is Result.Failure -> throw result.error
            }

            timestampBasedEventDao.getTimestampBasedEvent(type = type, userId = userId)?.toDomainModel()
        }

    override suspend fun storeTimestampBasedEvent(type: String): Result<Unit, Throwable> =
        suspendRunCatching {
            val userId = when (val result = getCurrentUserUseCase()) {
                is Result.Success -> result.value.userId
                is Result.Failure -> throw result.error
            }
            // The timestamp is read at call time, so each store builds a fresh model; whether it
            // replaces an earlier row is up to the DAO.
            timestampBasedEventDao.saveTimestampBasedEvent(
                model = TimestampBasedEvent(
                    type = type,
                    timestamp = clock.date(),
                    userId = userId,
                ).toDbModel()
            )
        }

    override suspend fun removeTimestampBasedEventForCurrentUser(type: String): Result<Unit, Throwable> =
        suspendRunCatching() {
            val userId = when (val result = getCurrentUserUseCase()) {
                is Result.Success -> result.value.userId
                is Result.Failure -> throw result.error
            }
            timestampBasedEventDao.removeTimestampBasedEvent(type = type, userId = userId)
        }

    /**
     * Skips the user lookup, so this removal does not depend on a current user being available.
     */
    override suspend fun removeTimestampBasedEventForAllUsers(type: String): Result<Unit, Throwable> =
        suspendRunCatching {
            timestampBasedEventDao.removeTimestampBasedEventForAllUsers(type = type)
        }
}
