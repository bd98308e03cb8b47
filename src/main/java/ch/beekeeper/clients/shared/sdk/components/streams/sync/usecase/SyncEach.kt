package ch.beekeeper.clients.shared.sdk.components.streams.sync.usecase

import ch.beekeeper.clients.shared.sdk.components.logging.logWarn
import ch.beekeeper.clients.shared.sdk.components.offline.OfflineStreamsSyncTag
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.AggregatedSyncErrorException
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.ErrorTolerantList
import ch.beekeeper.clients.shared.sdk.components.streams.sync.errors.OfflineResourceFetchError
import ch.beekeeper.clients.shared.sdk.extensions.isNonRetryableException
import com.github.kittinunf.result.Result
import kotlinx.datetime.Instant

/**
 * The lower bound passed on when the content is to be synced without one (first sync).
 */
internal val NO_LOWER_BOUND: Instant = Instant.fromEpochMilliseconds(0)

/**
 * Runs [fetch] for every resource one after the other and keeps going past the ones that fail:
 * their ids and errors end up in the failures of the list. The step fails as a whole when every
 * resource failed, or at once when one failed in a way that the others would too (cancelled, no
 * internet, unauthorized). No resources is a success with nothing in it.
 */
internal suspend fun <R, T> Any.syncEach(
    resources: List<R>,
    resourceName: String,
    idOf: (R) -> String,
    fetch: suspend (R) -> Result<List<T>, Throwable>,
): Result<ErrorTolerantList<T>, Throwable> {
    val data = mutableListOf<T>()
    val failures = mutableListOf<OfflineResourceFetchError>()
    resources.forEach { resource ->
        when (val result = fetch(resource)) {
            is Result.Success -> data += result.value
            is Result.Failure -> {
                if (result.error.isNonRetryableException()) return Result.failure(result.error)
                failures += OfflineResourceFetchError(idOf(resource), result.error)
            }
        }
    }
    if (failures.isNotEmpty() && failures.size == resources.size) {
        return Result.failure(AggregatedSyncErrorException(failures, resourceName))
    }
    if (failures.isNotEmpty()) {
        logWarn(OfflineStreamsSyncTag, AggregatedSyncErrorException(failures, resourceName).toString())
    }
    return Result.success(ErrorTolerantList(data, failures))
}
