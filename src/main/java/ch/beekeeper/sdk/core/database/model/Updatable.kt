package ch.beekeeper.sdk.core.database.model

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * A cached database object that remembers when it was written. The cache layer compares
 * [cacheTimestamp] (epoch millis, set by the transactions through RealmUtils) with [maxCacheAge]
 * to decide whether the object must be fetched again.
 */
interface Updatable {

    var cacheTimestamp: Long

    /**
     * How long a stored object counts as fresh; models that say nothing keep theirs five minutes.
     */
    val maxCacheAge: Duration
        get() = DEFAULT_MAX_CACHE_AGE

    /**
     * True when the object was never written through the cache or is older than [maxCacheAge].
     */
    fun isOutdated(now: Long): Boolean =
        cacheTimestamp == 0L || now - cacheTimestamp > maxCacheAge.inWholeMilliseconds

    companion object {
        val DEFAULT_MAX_CACHE_AGE: Duration = 5.minutes
    }
}
